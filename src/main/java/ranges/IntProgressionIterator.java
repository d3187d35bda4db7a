/*
 * Produces the ints of an arithmetic progression from first to last by step, one per nextInt call.
 * Iteration stops only when the current value equals last, so last must be reachable from first in
 * whole steps.
 */
package ranges;

import collectionsbase.IntIteratorBase;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends IntIteratorBase {
    public final int finalElement;
    public boolean hasNext;
    public int next;
    public final int step;

    /**
     * An empty range starts with hasNext false and next set to last.
     */
    public IntProgressionIterator(int first, int last, int step) {
        super(0);
        this.step = step;
        this.finalElement = last;
        boolean hasElements = true;
        // A positive step needs first <= last and a non-positive step needs first >= last; for
        // example, (5, 1, 2) is empty.
        if (step <= 0 ? first < last : first > last) {
            hasElements = false;
        }
        this.hasNext = hasElements;
        this.next = !hasElements ? last : first;
    }

    @Override // collectionsbase.IntIteratorBase
    public int nextInt() {
        // For example, (1, 7, 3) yields 1, 4, 7, after which hasNext is false and any further call
        // throws.
        int value = this.next;
        if (value != this.finalElement) {
            this.next = this.step + value;
        } else {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
        }
        return value;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.hasNext;
    }
}
