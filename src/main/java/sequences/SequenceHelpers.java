/*
 * Helper class whose two constructors both call SequenceUtils(0), ignoring any argument.
 */
package sequences;

public class SequenceHelpers extends SequenceUtils {
    public SequenceHelpers() {
        super(0);
    }

    public SequenceHelpers(int i) {
        super(0);
    }
}
