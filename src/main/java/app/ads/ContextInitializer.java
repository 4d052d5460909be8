package app.ads;

import android.content.Context;
import android.os.RemoteException;

import app.nativead.MediaContent;
import app.nativead.MediaPanel;
import app.wrapper.Wrapper;

public final class ContextInitializer implements MediaContent {
    public final MediaDelegate wrapper;

    /**
     * Attaches a MediaPanel only when the wrapped context unwraps to a non-null Context. A
     * RemoteException or NullPointerException is logged and skips the panel.
     */
    public ContextInitializer(MediaDelegate delegate) {
        Context context;
        this.wrapper = delegate;

        try {
            context = (Context) Wrapper.unwrap(this.wrapper.getWrappedContext());
        } catch (NullPointerException | RemoteException e) {
            AdLog.error("", e);
            context = null;
        }
        if (context != null) {
            MediaPanel panel = new MediaPanel(context);
            try {
                this.wrapper.setWrappedPanel(new Wrapper<>(panel));
            } catch (RemoteException e2) {
                AdLog.error("", e2);
            }
        }
    }
}
