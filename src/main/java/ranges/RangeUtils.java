/*
 * Small range helpers: clamping a long into a symmetric bound, and building an IntRange that
 * excludes its upper end.
 */
package ranges;

import kotlin.ranges.IntRange;

public class RangeUtils extends RangeUtilsBase {

    public RangeUtils() {
        super(0);
    }

    /**
     * Values past the bound snap to it; for example, Long.MAX_VALUE returns 4611686018427387903.
     */
    public static final long clampToRange(long value) {
        if (value < -4611686018427387903L) {
            return -4611686018427387903L;
        }
        if (value > 4611686018427387903L) {
            return 4611686018427387903L;
        }
        return value;
    }

    /**
     * until(0, 3) gives 0..2, and until(5, 5) gives 5..4, which holds no elements.
     */
    public static IntRange until(int from, int to) {
        // to - 1 would overflow at Integer.MIN_VALUE, so that case returns the empty range.
        if (to <= Integer.MIN_VALUE) {
            return IntRange.Companion.getEMPTY();
        }
        return new IntRange(from, to - 1);
    }
}
