// Stand-in for Play services' ConnectionCallbacks (a type only).
package com.google.android.gms.common.api.internal;

public interface ConnectionCallbacks {
}
