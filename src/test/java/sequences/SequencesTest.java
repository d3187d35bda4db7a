/*
 * Checks that ExcludingSequence runs its predicate only while being iterated and once per element,
 * even across repeated hasNext, and drops the elements it matches. The even numbers go, leaving 1
 * and 3. Mapping those times ten gives 10 and 30. emptySequence returns the same empty instance
 * every time.
 */
package sequences;

import static org.junit.Assert.*;

import java.util.*;
import kotlin.sequences.Sequence;
import org.junit.Test;

public class SequencesTest {
    @Test
    public void sequencesFilterAndMapLazily() {
        Sequence source = () -> Arrays.asList(1, 2, 3, 4).iterator();
        int[] calls = {0};
        ExcludingSequence odd = new ExcludingSequence(source, x -> ++calls[0] > 0 && (Integer) x % 2 == 0);
        Iterator it = odd.iterator();
        assertEquals(0, calls[0]);
        assertTrue(it.hasNext());
        assertTrue(it.hasNext());
        assertEquals(1, calls[0]);
        assertEquals(1, it.next());

        List<Object> out = new ArrayList<>();
        // A new iterator over odd runs through the source again from 1.
        for (Object x : new SequenceIterable(new MappedSequence(odd, x -> (Integer) x * 10))) out.add(x);
        assertEquals(Arrays.asList(10, 30), out);

        assertFalse(SequenceUtils.emptySequence().iterator().hasNext());
        assertSame(SequenceUtils.emptySequence(), SequenceUtils.emptySequence());
    }
}
