/*
 * Hands out the same Context it was built with on every get(), adapting it to ValueProvider.
 */
package app.ads;

import android.content.Context;

public final class ContextProvider implements ValueProvider<Context> {
    public final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    @Override
    public Context get() {
        return context;
    }
}
