/*
 * Defines a 256-bit prime-field curve for SM2P256V1FieldElement. The constructor fixes prime,
 * coefficients, group order and cofactor, and every point it creates, including the shared point
 * at infinity, uses coordinate system 2. fromBigInteger is the entry from integers into the field:
 * it checks the range, converts to words and hands them to a new field element.
 */
package sm2;

import android.support.v4.media.session.ECFieldElement;

import codec.ScalarCodec;

import ec.ECCurve;
import ec.ECPoint;
import ec.ECPointJacobian;

import math.Nat256;

import java.math.BigInteger;

public final class SM2P256V1Curve extends ECCurve {
    // The field's prime.
    public static final BigInteger Q = new BigInteger(1, ScalarCodec.decode("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFF"));

    /**
     * The point at infinity has null coordinates and is created once per curve, so getInfinity
     * returns the same object each time.
     */
    public final ECPointJacobian infinity = new ECPointJacobian(this, null, null, false, 2);

    public SM2P256V1Curve() {
        super(Q);

        this.coefficientA = fromBigInteger(new BigInteger(1, ScalarCodec.decode("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFC")));
        this.coefficientB = fromBigInteger(new BigInteger(1, ScalarCodec.decode("28E9FA9E9D9F5E344D5A9E4BCF6509A7F39789F515AB8F92DDBCBD414D940E93")));
        this.groupOrder = new BigInteger(1, ScalarCodec.decode("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFF7203DF6B21C6052B53BBF40939D54123"));
        this.cofactor = BigInteger.valueOf(1L);
        // Only coordinate system 2 passes supportsCoordinateSystem, and createRawPoint always
        // builds points in it.
        this.coordinateSystem = 2;
    }

    @Override
    public final ECCurve cloneCurve() {
        return new SM2P256V1Curve();
    }

    @Override
    public final ECPoint createRawPoint(ECFieldElement x, ECFieldElement y, boolean withCompression) {
        return new ECPointJacobian(this, x, y, withCompression, 2);
    }

    @Override
    public final ECFieldElement fromBigInteger(BigInteger x) {
        SM2P256V1FieldElement element = new SM2P256V1FieldElement(4);
        // Rejects null, negative and too-large inputs, so the words always hold a value in the
        // range [0, Q).
        if (x == null || x.signum() < 0 || x.compareTo(SM2P256V1FieldElement.Q) >= 0)
            throw new IllegalArgumentException("x value invalid for SM2P256V1FieldElement");
        int[] words = Nat256.fromBigInteger(x);
        // A value can reach P only if its top word is 0xFFFFFFFE or 0xFFFFFFFF, because the top
        // word of P is 0xFFFFFFFE. The unsigned shift maps both of these to Integer.MAX_VALUE, so
        // the full comparison runs only then.
        if (words[7] >>> 1 >= Integer.MAX_VALUE) {
            int[] p = SM2P256V1Field.P;
            if (Nat256.gte(words, p))
                Nat256.subFrom(p, words);
        }
        element.words = words;
        return element;
    }

    @Override
    public final int getFieldSize() {
        return Q.bitLength();
    }

    @Override
    public final ECPoint getInfinity() {
        return this.infinity;
    }

    @Override
    public final boolean supportsCoordinateSystem(int coord) {
        return (coord == 2);
    }
}
