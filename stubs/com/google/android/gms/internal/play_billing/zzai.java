// Stand-in for a Play Billing internal list type (Google Play, not part of this project): the flow
// parameters carry an empty one.
package com.google.android.gms.internal.play_billing;

public final class zzai {
    public static zzai zzk() {
        return new zzai();
    }
}
