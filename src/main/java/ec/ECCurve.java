package ec;

import android.support.v4.media.session.ECFieldElement;

import java.math.BigInteger;

/** An elliptic curve over the prime field of q. */
public abstract class ECCurve {
    public final BigInteger q;
    public ECFieldElement coefficientA;
    public ECFieldElement coefficientB;
    public BigInteger groupOrder;
    public BigInteger cofactor;
    public int coordinateSystem;

    protected ECCurve(BigInteger q) {
        this.q = q;
    }

    public abstract ECCurve cloneCurve();

    public abstract ECPoint createRawPoint(ECFieldElement x, ECFieldElement y, boolean withCompression);

    public abstract ECFieldElement fromBigInteger(BigInteger x);

    public abstract int getFieldSize();

    /** The point at infinity: x and y are null. */
    public abstract ECPoint getInfinity();

    public abstract boolean supportsCoordinateSystem(int coord);
}
