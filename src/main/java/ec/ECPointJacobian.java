/*
 * An elliptic curve point that also keeps a compression flag and a coordinate system number. The x
 * and y it is given are stored through ECPoint, and the class does no arithmetic of its own.
 */
package ec;

import android.support.v4.media.session.ECFieldElement;

/** A point in Jacobian coordinates (coordinate system 2). */
public class ECPointJacobian extends ECPoint {
    public final boolean withCompression;
    public final int coordinateSystem;

    public ECPointJacobian(ECCurve curve, ECFieldElement x, ECFieldElement y, boolean withCompression,
            int coordinateSystem) {
        super(curve, x, y);
        this.withCompression = withCompression;
        this.coordinateSystem = coordinateSystem;
    }
}
