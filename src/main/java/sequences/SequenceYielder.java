/*
 * Abstract base whose subclasses implement yieldValue, which receives a value together with its
 * continuation reference.
 */
package sequences;

import coroutines.ContinuationRef;

public abstract class SequenceYielder {
    public SequenceYielder() {
    }

    public abstract void yieldValue(ContinuationRef completion, Object value);

    public SequenceYielder(int i) {
    }
}
