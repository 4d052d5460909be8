/*
 * An immutable pair of the Context and settings string given at construction;
 * SignalSupplier.buildSignals returns one of these.
 */
package app.ads;

import android.content.Context;

/**
 * What signals are gathered from: the context and the request's settings.
 */
public final class SignalRequest {
    public final Context context;
    public final String settings;

    public SignalRequest(Context context, String settings) {
        this.context = context;
        this.settings = settings;
    }
}
