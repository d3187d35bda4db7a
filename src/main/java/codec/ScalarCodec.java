/*
 * Turns a hex string into bytes with Bouncy Castle's strict hex decoder.
 */
package codec;

import org.bouncycastle.util.encoders.Hex;

public final class ScalarCodec {
    private ScalarCodec() {
    }

    public static byte[] decode(String hex) {
        return Hex.decodeStrict(hex);
    }
}
