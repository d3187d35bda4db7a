/*
 * A lazy sequence built from another sequence and a predicate. Each iterator() call makes a new
 * FilteringIterator over this object, and that iterator does the filtering.
 */
package sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class ExcludingSequence implements Sequence {
    public final Sequence sequence;
    public final Function1 predicate;

    public ExcludingSequence(Sequence sequence, Function1 predicate) {
        this.sequence = sequence;
        this.predicate = predicate;
    }

    @Override // kotlin.sequences.Sequence
    public final Iterator iterator() {
        return new FilteringIterator(this);
    }
}
