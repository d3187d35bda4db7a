package math;

import org.bouncycastle.util.Arrays;

/** 256-bit naturals as eight little-endian 32-bit words; bcprov's Nat256 does the arithmetic. */
public abstract class Nat256 extends org.bouncycastle.math.raw.Nat256 {
    public static int hash(int len, int[] x) {
        return Arrays.hashCode(x, 0, len);
    }

    public static int lowBit(int[] x) {
        return x[0] & 1;
    }
}
