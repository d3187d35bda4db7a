// Stand-in for BouncyCastle's Nat and Mod, which the shrunk app keeps under this name: word arithmetic
// on naturals (little-endian 32-bit words), handed on to the served bcprov.
package androidx.work;

import org.bouncycastle.math.raw.Mod;
import org.bouncycastle.math.raw.Nat;

public abstract class NatMath extends Nat {
    /** z = 1/x mod the odd prime p; throws ArithmeticException when x is 0 mod p. */
    public static void invert(int[] p, int[] x, int[] z) {
        Mod.checkedModOddInverse(p, x, z);
    }
}
