/*
 * Tests SM2P256V1Curve field elements against BigInteger arithmetic mod P, for every value in V
 * and every pair of values. curve() compares the curve constants with BouncyCastle's sm2p256v1. It
 * also checks that values outside 0..P-1 and null are rejected, and that points and clones belong
 * to the right curve.
 */
package sm2;

import static java.math.BigInteger.ONE;
import static java.math.BigInteger.TWO;
import static java.math.BigInteger.ZERO;
import static org.junit.Assert.*;

import android.support.v4.media.session.ECFieldElement;
import ec.ECPoint;
import java.math.BigInteger;
import java.util.Random;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.junit.Test;

public class SM2P256V1Test {
    // 2^256 - 2^224 - 2^96 + 2^64 - 1
    static final BigInteger P = ONE.shiftLeft(256).subtract(ONE.shiftLeft(224)).subtract(ONE.shiftLeft(96))
            .add(ONE.shiftLeft(64)).subtract(ONE);
    static final SM2P256V1Curve C = new SM2P256V1Curve();
    /**
     * 8 boundary values followed by 28 random ones.
     */
    static final BigInteger[] V = new BigInteger[36];

    static {
        // Values at the edges of reduction: 0, 1, 2, the two largest residues, the top bit, and
        // values lined up with the 2^224 and 2^96 terms of P.
        BigInteger[] edge = {ZERO, ONE, TWO, P.subtract(ONE), P.subtract(TWO), ONE.shiftLeft(255),
                ONE.shiftLeft(224).subtract(ONE), P.subtract(ONE.shiftLeft(96))};
        System.arraycopy(edge, 0, V, 0, edge.length);
        // The fixed seed repeats the same values on every run. The mod keeps them below P, which
        // fromBigInteger requires.
        Random r = new Random(8);
        for (int i = edge.length; i < V.length; i++)
            V[i] = new BigInteger(256, r).mod(P);
    }

    static ECFieldElement e(BigInteger v) {
        return C.fromBigInteger(v);
    }

    static BigInteger mod(BigInteger v) {
        return v.mod(P);
    }

    @Test
    public void fieldElementsMatchBigInteger() {
        for (BigInteger x : V) {
            ECFieldElement a = e(x);
            // mod keeps the expected value canonical, so that negating 0 must give 0 and not P.
            assertEquals(mod(x.negate()), a.negate().toBigInteger());
            assertEquals(mod(x.multiply(x)), a.square().toBigInteger());
            assertEquals(mod(x.add(ONE)), a.addOne().toBigInteger());
            // Zero has no inverse, so it is skipped here and as a divisor below.
            if (x.signum() != 0)
                assertEquals(x.modInverse(P), a.invert().toBigInteger());
            assertEquals(a, e(x));
            assertEquals(a.hashCode(), e(x).hashCode());
            for (BigInteger y : V) {
                ECFieldElement b = e(y);
                assertEquals(mod(x.add(y)), a.add(b).toBigInteger());
                assertEquals(mod(x.subtract(y)), a.subtract(b).toBigInteger());
                assertEquals(mod(x.multiply(y)), a.multiply(b).toBigInteger());
                if (y.signum() != 0)
                    assertEquals(mod(x.multiply(y.modInverse(P))), a.divide(b).toBigInteger());
                assertEquals(x.equals(y), a.equals(b));
            }
        }
    }

    @Test
    public void sqrtGivesARootOrNull() {
        for (BigInteger v : V) {
            for (BigInteger x : new BigInteger[] {v, mod(v.multiply(v))}) {
                ECFieldElement root = e(x).sqrt();
                // Euler's criterion: a nonzero x is a square exactly when x^((P-1)/2) is 1, and
                // P.shiftRight(1) equals (P-1)/2 because P is odd. Each v is also squared, so
                // about half the cases are known squares.
                if (x.signum() == 0 || x.modPow(P.shiftRight(1), P).equals(ONE))
                    assertEquals(x, mod(root.toBigInteger().pow(2)));
                else
                    assertNull(root);
            }
        }
        // Roots of 0 and 1 must be exactly 0 and 1, not another root such as P-1.
        assertEquals(e(ZERO), e(ZERO).sqrt());
        assertEquals(e(ONE), e(ONE).sqrt());
    }

    @Test
    public void curve() {
        assertEquals(P, SM2P256V1Curve.Q);
        assertEquals(256, C.getFieldSize());
        assertEquals(P.subtract(ONE), e(P.subtract(ONE)).toBigInteger());
        // -1, P and null must each throw IllegalArgumentException. P-1 above is the largest value
        // accepted.
        for (BigInteger bad : new BigInteger[] {ONE.negate(), P, null}) {
            try {
                e(bad);
                fail(String.valueOf(bad));
            } catch (IllegalArgumentException expected) {
            }
        }
        var sm2 = GMNamedCurves.getByName("sm2p256v1");
        assertEquals(sm2.getCurve().getA().toBigInteger(), C.coefficientA.toBigInteger());
        assertEquals(sm2.getCurve().getB().toBigInteger(), C.coefficientB.toBigInteger());
        assertEquals(sm2.getN(), C.groupOrder);

        ECPoint inf = C.getInfinity();
        assertSame(C, inf.curve);
        assertNull(inf.x);
        // The raw point keeps the given x and the owning curve.
        ECPoint pt = C.createRawPoint(e(TWO), e(ONE), false);
        assertSame(C, pt.curve);
        assertEquals(e(TWO), pt.x);
        // A clone is a separate curve, and its point at infinity belongs to the clone.
        SM2P256V1Curve clone = (SM2P256V1Curve) C.cloneCurve();
        assertNotSame(C, clone);
        assertSame(clone, clone.getInfinity().curve);
    }
}
