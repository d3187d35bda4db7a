package ranges;

import collectionsbase.LongIteratorBase;

import java.util.NoSuchElementException;

public final class LongProgressionIterator extends LongIteratorBase {
    public final long finalElement;
    public boolean hasNext;
    public long next;
    public final long step;

    /**
     * j is the first element, j2 the last, j3 the step. An empty range starts with hasNext false
     * and next set to j2.
     */
    public LongProgressionIterator(long j, long j2, long j3) {
        super(0);
        this.step = j3;
        this.finalElement = j2;
        boolean z = true;
        if (j3 <= 0 ? j < j2 : j > j2) {
            z = false;
        }
        this.hasNext = z;
        this.next = !z ? j2 : j;
    }

    @Override // collectionsbase.LongIteratorBase
    public long nextLong() {
        long j = this.next;
        // Stops on equality with finalElement, so it must be reachable in whole steps; first 1,
        // last 7, step 3 gives 1, 4, 7.
        if (j != this.finalElement) {
            this.next = this.step + j;
        } else {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
        }
        return j;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.hasNext;
    }
}
