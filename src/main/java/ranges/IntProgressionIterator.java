package ranges;

import collectionsbase.IntIteratorBase;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends IntIteratorBase {
    public final int finalElement;
    public boolean hasNext;
    public int next;
    public final int step;

    /**
     * i is the first element, i2 the last, i3 the step. An empty range starts with hasNext false
     * and next set to i2.
     */
    public IntProgressionIterator(int i, int i2, int i3) {
        super(0);
        this.step = i3;
        this.finalElement = i2;
        boolean z = true;
        if (i3 <= 0 ? i < i2 : i > i2) {
            z = false;
        }
        this.hasNext = z;
        this.next = !z ? i2 : i;
    }

    @Override // collectionsbase.IntIteratorBase
    public int nextInt() {
        int i = this.next;
        // Stops on equality with finalElement, so it must be reachable in whole steps; first 1,
        // last 7, step 3 gives 1, 4, 7.
        if (i != this.finalElement) {
            this.next = this.step + i;
        } else {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
        }
        return i;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.hasNext;
    }
}
