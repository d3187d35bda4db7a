/*
 * Lazily iterates the parent sequence and yields only the elements its predicate returns false
 * for. hasNext and next share a one-element lookahead held in nextItem and state. So the predicate
 * runs only when a value is asked for, and each source element is tested once. For example, a
 * source of 1, 2, 3 with an is-odd predicate yields just 2.
 */
package sequences;

import markers.ReadOnlyMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteringIterator implements Iterator, ReadOnlyMarker {
    public final Iterator iterator;
    public final ExcludingSequence parent;
    public Object nextItem;
    /**
     * -1 means no lookahead has been computed since the last next call.
     */
    public int state = -1;

    public FilteringIterator(ExcludingSequence excludingSequence) {
        this.parent = excludingSequence;
        this.iterator = excludingSequence.sequence.iterator();
    }

    // Advances to the next element the predicate rejects; state 1 means found, 0 means exhausted
    public final void calcNext() {
        int nextState;
        while (true) {
            if (!this.iterator.hasNext()) {
                nextState = 0;
                break;
            }
            Object item = this.iterator.next();
            boolean matches = (Boolean) this.parent.predicate.invoke(item);
            if (!matches) {
                this.nextItem = item;
                nextState = 1;
                break;
            }
        }
        this.state = nextState;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        if (this.state == -1) {
            calcNext();
        }
        return this.state == 1;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (this.state == -1) {
            calcNext();
        }
        if (this.state == 0) {
            throw new NoSuchElementException();
        }
        Object item = this.nextItem;
        // Clearing the item drops the reference, and resetting the state makes the following call
        // search again.
        this.nextItem = null;
        this.state = -1;
        return item;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
