/*
 * Both calls cross a binder, so each declares RemoteException, and the context and the panel each
 * travel wrapped in an IObjectWrapper.
 */
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * The ad side of a custom-format media view: gives its context, takes the panel to show.
 */
public interface MediaDelegate {
    IObjectWrapper getWrappedContext() throws RemoteException;

    void setWrappedPanel(IObjectWrapper panel) throws RemoteException;
}
