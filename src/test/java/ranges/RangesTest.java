/*
 * Checks the progression iterators and RangeUtils. drain collects every element, then asserts that
 * next on an exhausted iterator throws and that remove is unsupported.
 */
package ranges;

import static org.junit.Assert.*;

import java.util.*;
import kotlin.ranges.IntRange;
import org.junit.Test;

public class RangesTest {
    static List<Object> drain(Iterator<?> it) {
        List<Object> out = new ArrayList<>();
        while (it.hasNext()) out.add(it.next());
        assertThrows(NoSuchElementException.class, it::next);
        assertThrows(UnsupportedOperationException.class, it::remove);
        return out;
    }

    @Test
    public void progressionsStepToTheLastElement() {
        // The step lands exactly on the last value: 1, 4, 7. With step 1 and first 5 above last 1,
        // nothing is produced.
        assertEquals(Arrays.asList(1, 4, 7), drain(new IntProgressionIterator(1, 7, 3)));
        assertEquals(Arrays.asList(5, 3, 1), drain(new IntProgressionIterator(5, 1, -2)));
        assertEquals(Arrays.asList(), drain(new IntProgressionIterator(5, 1, 1)));
        assertEquals(Arrays.asList(1L, 4L, 7L), drain(new LongProgressionIterator(1, 7, 3)));
        assertEquals(Arrays.asList(5L, 3L, 1L), drain(new LongProgressionIterator(5, 1, -2)));
        // A negative step with first below last gives nothing.
        assertEquals(Arrays.asList(), drain(new LongProgressionIterator(1, 5, -1)));
    }

    @Test
    public void untilExcludesTheEndAndClampHalvesTheLongRange() {
        assertEquals(new IntRange(2, 4), RangeUtils.until(2, 5));
        // An end of MIN_VALUE must give an empty range; wrapping end - 1 to MAX_VALUE would give
        // 3..MAX_VALUE instead.
        assertTrue(RangeUtils.until(3, Integer.MIN_VALUE).isEmpty());
        // The extremes map to plus or minus MAX_VALUE / 2, and values in range such as 5 pass
        // through unchanged.
        assertEquals(Long.MAX_VALUE / 2, RangeUtils.clampToRange(Long.MAX_VALUE));
        assertEquals(-(Long.MAX_VALUE / 2), RangeUtils.clampToRange(Long.MIN_VALUE));
        assertEquals(5, RangeUtils.clampToRange(5));
    }
}
