/*
 * Empty base class whose int constructor ignores its argument.
 */
package ranges;

public class RangeUtilsBase {
    public RangeUtilsBase() {
    }

    public RangeUtilsBase(int i) {
    }
}
