package app.ads;

import android.os.RemoteException;

import app.wrapper.Wrapper;

/**
 * The ad side of a custom-format media view: gives its context, takes the panel to show.
 */
public interface MediaDelegate {
    Wrapper<?> getWrappedContext() throws RemoteException;

    void setWrappedPanel(Wrapper<?> panel) throws RemoteException;
}
