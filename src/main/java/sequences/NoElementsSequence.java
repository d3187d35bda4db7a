/*
 * A sequence with no elements. The shared INSTANCE hands out the JDK's empty iterator, whose next
 * throws NoSuchElementException.
 */
package sequences;

import java.util.Collections;
import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class NoElementsSequence implements Sequence {
    public static final NoElementsSequence INSTANCE = new NoElementsSequence();

    @Override // kotlin.sequences.Sequence
    public final Iterator iterator() {
        return Collections.emptyIterator();
    }
}
