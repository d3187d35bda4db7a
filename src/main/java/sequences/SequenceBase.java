/*
 * Empty root class whose int constructor ignores its argument.
 */
package sequences;

public class SequenceBase {
    public SequenceBase() {
    }

    public SequenceBase(int i) {
    }
}
