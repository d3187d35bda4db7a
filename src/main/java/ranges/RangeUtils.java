package ranges;

import kotlin.ranges.IntRange;

public class RangeUtils extends RangeUtilsBase {

    public RangeUtils() {
        super(0);
    }

    /**
     * The bound 4611686018427387903 equals Long.MAX_VALUE / 2.
     */
    public static final long clampToRange(long j) {
        if (j < -4611686018427387903L) {
            return -4611686018427387903L;
        }
        if (j > 4611686018427387903L) {
            return 4611686018427387903L;
        }
        return j;
    }

    public static IntRange until(int i, int i2) {
        // i2 - 1 would overflow at Integer.MIN_VALUE, so that case returns the empty range.
        if (i2 <= Integer.MIN_VALUE) {
            return IntRange.Companion.getEMPTY();
        }
        // The end is exclusive: until(2, 5) gives 2..4.
        return new IntRange(i, i2 - 1);
    }
}
