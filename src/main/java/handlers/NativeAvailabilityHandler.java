/*
 * Registered with a DeferredProvider; apply runs once the component exists and fills
 * session.delegate from the provider.
 */
package handlers;

import crashlytics.session.DeferredNativeSession;
import crashlytics.session.NativeComponent;
import inject.DeferredProvider;
import inject.InstanceProvider;

/**
 * Stores the native component as the session's delegate once the provider supplies it.
 */
public final class NativeAvailabilityHandler implements DeferredProvider.Handler<NativeComponent> {
    public final DeferredNativeSession session;

    public NativeAvailabilityHandler(DeferredNativeSession session) {
        this.session = session;
    }

    @Override
    public void apply(InstanceProvider<NativeComponent> provider) {
        // get() is called here, when apply runs, not when this handler is built.
        session.delegate.set(provider.get());
    }
}
