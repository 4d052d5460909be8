/*
 * Collects listener–executor pairs into per-kind hash sets, then passes the whole registry to a
 * ListenerBundle through build. Each add method wraps its two arguments in a new ExecutorListener
 * and returns this for chaining. ExecutorListener does not override equals, so registering the
 * same listener twice keeps two entries. Nothing here locks the sets.
 */
package app.ads;

import app.client.AppEventListener;

import java.util.HashSet;
import java.util.concurrent.Executor;

public final class ListenerRegistry {
    public EventSink eventSink;
    public final HashSet pausedListeners = new HashSet();
    public final HashSet privacyListeners = new HashSet();
    public final HashSet appEventListeners = new HashSet();
    public final HashSet footerListeners = new HashSet();
    public final HashSet adLoadListeners = new HashSet();
    public final HashSet closeListeners = new HashSet();
    public final HashSet nativeListeners = new HashSet();
    public final HashSet sizeListeners = new HashSet();
    public final HashSet renderListeners = new HashSet();
    public final HashSet fullScreenListeners = new HashSet();
    public final HashSet rewardListeners = new HashSet();
    public final HashSet videoListeners = new HashSet();
    public final HashSet errorListeners = new HashSet();
    public final HashSet lifecycleListeners = new HashSet();

    /**
     * Hands over this registry itself, not copies of its sets.
     */
    public final ListenerBundle build() {
        return new ListenerBundle(this);
    }

    public final ListenerRegistry addAppEventListener(AppEventListener clickListener, Executor executor) {
        this.appEventListeners.add(new ExecutorListener(clickListener, executor));
        return this;
    }

    /**
     * The entry goes into renderListeners, not adLoadListeners.
     */
    public final ListenerRegistry addAdLoadListener(AdLoadListener adLoadListener, Executor executor) {
        this.renderListeners.add(new ExecutorListener(adLoadListener, executor));
        return this;
    }

    /**
     * The entry goes into videoListeners.
     */
    public final ListenerRegistry addRewardListener(RewardListener rewardListener, Executor executor) {
        this.videoListeners.add(new ExecutorListener(rewardListener, executor));
        return this;
    }

    /**
     * The entry goes into adLoadListeners.
     */
    public final ListenerRegistry addFullScreenListener(FullScreenListener fullScreenListener, Executor executor) {
        this.adLoadListeners.add(new ExecutorListener(fullScreenListener, executor));
        return this;
    }

    /**
     * The entry goes into sizeListeners.
     */
    public final ListenerRegistry addNativeListener(NativeListener nativeListener, Executor executor) {
        this.sizeListeners.add(new ExecutorListener(nativeListener, executor));
        return this;
    }

    /**
     * The entry goes into errorListeners.
     */
    public final ListenerRegistry addVideoListener(VideoListener videoListener, Executor executor) {
        this.errorListeners.add(new ExecutorListener(videoListener, executor));
        return this;
    }

    public final ListenerRegistry addPrivacyListener(PrivacyListener privacyListener, Executor executor) {
        this.privacyListeners.add(new ExecutorListener(privacyListener, executor));
        return this;
    }

    /**
     * The entry goes into rewardListeners.
     */
    public final ListenerRegistry addRenderListener(RenderListener renderListener, Executor executor) {
        this.rewardListeners.add(new ExecutorListener(renderListener, executor));
        return this;
    }

    public final ListenerRegistry addFooterListener(FooterListener footerListener, Executor executor) {
        this.footerListeners.add(new ExecutorListener(footerListener, executor));
        return this;
    }
}
