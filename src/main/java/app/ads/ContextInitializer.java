/*
 * On construction, unwraps the delegate's context and, if that works, wraps a new MediaPanel built
 * on it and hands the panel back to the delegate. Remote and null-pointer failures are logged and
 * swallowed, so construction never throws them. When no context is available, no panel is set.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;

import app.nativead.MediaContent;
import app.nativead.MediaPanel;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class ContextInitializer implements MediaContent {
    public final MediaDelegate delegate;

    public ContextInitializer(MediaDelegate delegate) {
        Context context;
        this.delegate = delegate;

        try {
            context = (Context) ObjectWrapper.unwrap(this.delegate.getWrappedContext());
        } catch (NullPointerException | RemoteException e) {
            AdLog.error("", e);
            context = null;
        }
        if (context != null) {
            MediaPanel panel = new MediaPanel(context);
            try {
                this.delegate.setWrappedPanel(ObjectWrapper.wrap(panel));
            } catch (RemoteException e2) {
                AdLog.error("", e2);
            }
        }
    }
}
