// Stand-in for a Play services internal text helper (not part of this project): appends a number and
// a text, and gives the whole.
package com.google.android.gms.internal.firebase_auth_api;

public final class a_2 {
    public static String h(StringBuilder sb, int i, String s) {
        sb.append(i);
        sb.append(s);
        return sb.toString();
    }
}
