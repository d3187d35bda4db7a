// Stand-in for Play Billing's flow parameters (Google Play, not part of this project), with the
// fields that the purchase flow fills.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzai;

import java.util.ArrayList;

import billing.SubscriptionUpdate;

public final class b_2 {
    public boolean a;
    public String b;
    public String c;
    public SubscriptionUpdate d;
    public zzai e;
    public ArrayList f;
    public boolean g;
}
