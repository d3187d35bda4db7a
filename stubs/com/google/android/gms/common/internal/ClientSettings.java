// Stand-in for Play services' ClientSettings (a type only).
package com.google.android.gms.common.internal;

public final class ClientSettings {
}
