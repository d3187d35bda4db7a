/*
 * Adapts a Kotlin Sequence to Iterable so it can be used in for-each loops; every iterator() call
 * asks the sequence for a new iterator.
 */
package sequences;

import markers.ReadOnlyMarker;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class SequenceIterable implements Iterable, ReadOnlyMarker {
    public final Sequence sequence;

    public SequenceIterable(Sequence source) {
        this.sequence = source;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return this.sequence.iterator();
    }
}
