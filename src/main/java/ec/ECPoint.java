package ec;

import android.support.v4.media.session.ECFieldElement;

/** A point of a curve; null coordinates make the point at infinity. */
public abstract class ECPoint {
    public final ECCurve curve;
    public final ECFieldElement x;
    public final ECFieldElement y;

    protected ECPoint(ECCurve curve, ECFieldElement x, ECFieldElement y) {
        this.curve = curve;
        this.x = x;
        this.y = y;
    }
}
