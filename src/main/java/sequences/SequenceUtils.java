/*
 * emptySequence returns the shared NoElementsSequence.INSTANCE, the same object on every call;
 * both constructors delegate with 0.
 */
package sequences;

import kotlin.sequences.Sequence;

public class SequenceUtils extends SequenceUtilsBase {
    public SequenceUtils() {
        super(0);
    }

    public static Sequence emptySequence() {
        return NoElementsSequence.INSTANCE;
    }

    public SequenceUtils(int i) {
        super(0);
    }
}
