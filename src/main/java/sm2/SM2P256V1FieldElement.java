/*
 * Wraps one value of the field modulo P as eight little-endian words and maps each ECFieldElement
 * operation onto the SM2P256V1Field routines. Add, subtract, multiply, divide, square, negate,
 * invert and addOne each allocate a new 8-word array and return a new element, leaving the
 * operands' words untouched. Operands must be SM2P256V1FieldElement, or the cast throws. Inversion
 * and division go through the Bouncy Castle Mod routine, and sqrt builds its exponent from
 * squarings and multiplications.
 */
package sm2;

import android.support.v4.media.session.ECFieldElement;

import java.math.BigInteger;

import math.Nat256;

import org.bouncycastle.math.raw.Mod;
import org.bouncycastle.math.raw.Nat;

public final class SM2P256V1FieldElement extends ECFieldElement {
    public static final BigInteger Q = SM2P256V1Curve.Q;

    /**
     * The constructor stores the caller's array itself, not a copy. The arithmetic expects it to
     * hold a value below P, as fromBigInteger ensures.
     */
    public int[] words;

    public SM2P256V1FieldElement(int[] words) {
        super(4);
        this.words = words;
    }

    @Override
    public final int getFieldSize() {
        return Q.bitLength();
    }

    @Override
    public final ECFieldElement invert() {
        int[] z = new int[8];
        // checkedModOddInverse throws ArithmeticException when no inverse exists, as for zero.
        Mod.checkedModOddInverse(SM2P256V1Field.P, this.words, z);
        return new SM2P256V1FieldElement(z);
    }

    @Override
    public final boolean isOne() {
        return Nat256.isOne(this.words);
    }

    @Override
    public final boolean isZero() {
        return Nat256.isZero(this.words);
    }

    @Override
    public final ECFieldElement multiply(ECFieldElement other) {
        int[] z = new int[8];
        int[] y = ((SM2P256V1FieldElement) other).words;
        SM2P256V1Field.multiply(this.words, y, z);
        return new SM2P256V1FieldElement(z);
    }

    @Override
    public final ECFieldElement negate() {
        int[] z = new int[8];
        int[] x = this.words;
        // Zero maps to zero rather than to P, which would fall outside the range [0, P).
        if (Nat256.isZero(x)) {
            Nat256.zero(z);
        } else {
            Nat256.sub(SM2P256V1Field.P, x, z);
        }
        return new SM2P256V1FieldElement(z);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof SM2P256V1FieldElement))
            return false;
        return Nat256.eq(this.words, ((SM2P256V1FieldElement) other).words);
    }

    @Override
    public final ECFieldElement add(ECFieldElement other) {
        int[] z = new int[8];
        int[] y = ((SM2P256V1FieldElement) other).words;
        SM2P256V1Field.add(this.words, y, z);
        return new SM2P256V1FieldElement(z);
    }

    @Override
    public final ECFieldElement addOne() {
        int[] z = new int[8];
        // Follows the same rule as SM2P256V1Field.add: a carry from Nat.inc, or a result of at
        // least P, subtracts P once. Example: P − 1 plus one gives P, which reduce turns into 0.
        if (Nat.inc(8, this.words, z) != 0 || (z[7] >>> 1) >= Integer.MAX_VALUE && Nat256.gte(z, SM2P256V1Field.P))
            SM2P256V1Field.reduce(z);
        return new SM2P256V1FieldElement(z);
    }

    @Override
    public final int hashCode() {
        // Equal word arrays give equal hashes, matching equals, and the Q hash is the same for
        // every element.
        return Q.hashCode() ^ Nat256.hash(8, this.words);
    }

    // Returns a square root, or null when none exists.
    @Override
    public final ECFieldElement sqrt() {
        int[] x = this.words;
        // Zero and one are their own roots and return this.
        if (!Nat256.isZero(x)) {
            if (Nat256.isOne(x))
                return this;
            int[] t1 = new int[8];
            // The chain raises x step by step to exponents of the form 2^k − 1. After these two
            // lines t1 = x^3, then t2 = x^15 and t3 = x^63, and t1 below becomes x^(2^12 − 1).
            SM2P256V1Field.square(x, t1);
            SM2P256V1Field.multiply(t1, x, t1);
            int[] t2 = new int[8];
            SM2P256V1Field.squareRepeated(2, t1, t2);
            SM2P256V1Field.multiply(t2, t1, t2);
            int[] t3 = new int[8];
            SM2P256V1Field.squareRepeated(2, t2, t3);
            SM2P256V1Field.multiply(t3, t1, t3);
            SM2P256V1Field.squareRepeated(6, t3, t1);
            SM2P256V1Field.multiply(t1, t3, t1);
            int[] t4 = new int[8];
            SM2P256V1Field.squareRepeated(12, t1, t4);
            SM2P256V1Field.multiply(t4, t1, t4);
            SM2P256V1Field.squareRepeated(6, t4, t1);
            SM2P256V1Field.multiply(t1, t3, t1);
            SM2P256V1Field.square(t1, t3);
            SM2P256V1Field.multiply(t3, x, t3);
            SM2P256V1Field.squareRepeated(31, t3, t4);
            SM2P256V1Field.multiply(t4, t3, t1);
            SM2P256V1Field.squareRepeated(32, t4, t4);
            SM2P256V1Field.multiply(t4, t1, t4);
            SM2P256V1Field.squareRepeated(62, t4, t4);
            SM2P256V1Field.multiply(t4, t1, t4);
            SM2P256V1Field.squareRepeated(4, t4, t4);
            SM2P256V1Field.multiply(t4, t2, t4);
            SM2P256V1Field.squareRepeated(32, t4, t4);
            SM2P256V1Field.multiply(t4, x, t4);
            SM2P256V1Field.squareRepeated(62, t4, t4);
            SM2P256V1Field.square(t4, t2);
            // The candidate is kept only if its square equals x. Otherwise x has no root and the
            // result is null.
            return Nat256.eq(x, t2) ? new SM2P256V1FieldElement(t4) : null;
        }
        return this;
    }

    @Override
    public final ECFieldElement square() {
        int[] z = new int[8];
        SM2P256V1Field.square(this.words, z);
        return new SM2P256V1FieldElement(z);
    }

    @Override
    public final ECFieldElement subtract(ECFieldElement other) {
        int[] z = new int[8];
        int[] y = ((SM2P256V1FieldElement) other).words;
        SM2P256V1Field.subtract(this.words, y, z);
        return new SM2P256V1FieldElement(z);
    }

    @Override
    public final boolean testBitZero() {
        return (Nat256.lowBit(this.words) == 1);
    }

    @Override
    public final BigInteger toBigInteger() {
        return Nat256.toBigInteger(this.words);
    }

    @Override
    public final ECFieldElement divide(ECFieldElement other) {
        int[] z = new int[8];
        // Computes the inverse of other first, then multiplies into the same array. A zero divisor
        // throws from checkedModOddInverse.
        Mod.checkedModOddInverse(SM2P256V1Field.P, ((SM2P256V1FieldElement) other).words, z);
        SM2P256V1Field.multiply(z, this.words, z);
        return new SM2P256V1FieldElement(z);
    }

    /**
     * Leaves words null, and fromBigInteger sets it right after construction.
     */
    public SM2P256V1FieldElement(int type) {
        super(type);
    }
}
