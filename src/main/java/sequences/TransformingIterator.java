/*
 * Applies the parent's transformer to each source element as next is called, invoking it once per
 * element. hasNext delegates straight to the source iterator, so no lookahead is kept. remove
 * always throws because the view is read-only.
 */
package sequences;

import markers.ReadOnlyMarker;

import java.util.Iterator;

public final class TransformingIterator implements Iterator, ReadOnlyMarker {
    public final Iterator iterator;
    public final MappedSequence parent;

    public TransformingIterator(MappedSequence mappedSequence) {
        this.parent = mappedSequence;
        this.iterator = mappedSequence.sequence.iterator();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        return this.parent.transformer.invoke(this.iterator.next());
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
