// Stand-in for BouncyCastle's ECFieldElement, which the shrunk app keeps under this name: an element
// of a finite field. The int is the shrinker's merged-class tag; nothing here reads it.
package android.support.v4.media.session;

import java.math.BigInteger;

public abstract class ECFieldElement {
    protected ECFieldElement(int classId) {
    }

    public abstract ECFieldElement add(ECFieldElement other);

    public abstract ECFieldElement addOne();

    public abstract ECFieldElement divide(ECFieldElement other);

    public abstract int getFieldSize();

    public abstract ECFieldElement invert();

    public abstract boolean isOne();

    public abstract boolean isZero();

    public abstract ECFieldElement multiply(ECFieldElement other);

    public abstract ECFieldElement negate();

    /** A square root, or null when there is none. */
    public abstract ECFieldElement sqrt();

    public abstract ECFieldElement square();

    public abstract ECFieldElement subtract(ECFieldElement other);

    public abstract boolean testBitZero();

    public abstract BigInteger toBigInteger();
}
