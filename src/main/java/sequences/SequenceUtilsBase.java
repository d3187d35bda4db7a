/*
 * Base class whose two constructors both delegate to SequenceBase(0).
 */
package sequences;

public class SequenceUtilsBase extends SequenceBase {
    public SequenceUtilsBase() {
        super(0);
    }

    public SequenceUtilsBase(int i) {
        super(0);
    }
}
