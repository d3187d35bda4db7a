// Stand-in for Play services' Api: the client builder, client and options types.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * Unlike Play services' Api, the Client interface here declares no methods, such as connect or
 * disconnect.
 */
public final class Api {
    public abstract static class AbstractClientBuilder {
        public abstract Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener);
    }

    public interface Client {
    }

    public interface ApiOptions {
        final class NoOptions implements ApiOptions {
        }
    }
}
