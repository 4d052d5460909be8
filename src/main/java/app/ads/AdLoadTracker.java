/*
 * Accumulates facts about one ad load for one slot and turns them into a single AdResult. It
 * records the device orientation, the network type, times from SystemClock.elapsedRealtime,
 * session and request ids, creative and response ids, the mute state and optional error details.
 * Every setter takes the instance lock and returns this, so calls can be chained. build runs
 * initialize if it is still needed and stamps requestTime if none was recorded. It yields a result
 * only once. Error hash, summary and tag are stored only while the RECORD_ERROR_DETAILS flag is
 * on.
 */
package app.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import app.client.AdErrorInfo;
import app.client.FlagRegistry;
import app.runtime.Services;

import java.util.List;
import java.util.Objects;

public final class AdLoadTracker implements AdStateTracker {
    public final Context context;
    public boolean built = false;
    public long initTime = 0;
    /**
     * Default 2 stays only until initialize runs, which always replaces it with 3 or 4.
     */
    public int orientation = 2;
    public int adFormat = 2;
    public String errorSummary = "";
    public String errorHash = "";
    public String errorTag = "";
    public String sessionId = "";
    public String requestId = "";
    /**
     * Negative means no request time was recorded, which build checks before creating the result.
     */
    public long requestTime = -1;
    public String creativeId = "";
    public String responseId = "";
    public boolean muted = false;
    public final int slotIndex;
    public int networkType = 0;
    /**
     * Set by initialize; build uses it to decide whether it still has to gather device state.
     */
    public boolean initialized = false;

    public AdLoadTracker(Context context, int slotIndex) {
        this.context = context;
        this.slotIndex = slotIndex;
    }

    @Override
    public final synchronized boolean isInitialized() {
        return initialized;
    }

    @Override
    public final boolean hasSessionId() {
        // TextUtils.isEmpty treats null and "" alike, so either one counts as no session.
        return !TextUtils.isEmpty(sessionId);
    }

    @Override
    public final AdResult build() {
        synchronized (this) {
            // A second call returns null, so only the first caller ever receives an AdResult.
            if (built) {
                return null;
            }
            built = true;
            // Makes sure network type, orientation and initTime are filled even if prepare was
            // never called.
            if (!initialized) {
                initialize();
            }

            // Falls back to build time as the request time when recordRequestTime was never
            // called.
            if (requestTime < 0) {
                recordRequestTime();
            }

            AdResult result = new AdResult(this);
            return result;
        }
    }

    @Override
    public final AdStateTracker recordRequestTime() {
        synchronized (this) {
            // Only checks that the clock service is present; the time itself comes straight from
            // SystemClock.
            Objects.requireNonNull(Services.INSTANCE.clock);
            requestTime = SystemClock.elapsedRealtime();
        }
        return this;
    }

    @Override
    public final AdStateTracker setRequestId(String requestId) {
        synchronized (this) {
            this.requestId = requestId;
        }
        return this;
    }

    /**
     * Can run more than once (build and prepare both call it), and each run overwrites
     * networkType, orientation and initTime.
     */
    public final synchronized AdLoadTracker initialize() {
        Services instance = Services.INSTANCE;
        this.networkType = instance.util.getNetworkType(this.context);
        Resources resources = context.getResources();
        int orientation;
        // A missing Resources or Configuration falls back to the default 2.
        if (resources == null) {
            orientation = 2;
        } else {
            Configuration configuration = resources.getConfiguration();
            if (configuration == null) {
                orientation = 2;
            } else {
                int i = configuration.orientation;
                // Android's landscape value 2 maps to 4; portrait (1) or undefined (0) maps to 3.
                orientation = i == 2 ? 4 : 3;
            }
        }

        this.orientation = orientation;
        Objects.requireNonNull(instance.clock);
        this.initTime = SystemClock.elapsedRealtime();
        initialized = true;
        return this;
    }

    @Override
    public final AdStateTracker prepare() {
        // Unlike build, this reruns initialize even when it has already run.
        this.initialize();
        return this;
    }

    @Override
    public final AdStateTracker setAdFormat(int i) {
        synchronized (this) {
            this.adFormat = i;
        }
        return this;
    }

    @Override
    public final AdStateTracker setSessionId(String str) {
        synchronized (this) {
            sessionId = str;
        }
        return this;
    }

    @Override
    public final AdStateTracker setAdError(AdErrorInfo n) {
        synchronized (this) {
            // Ids are read only when a response binder is present. Empty ids never overwrite ones
            // already stored.
            IBinder binder = n.responseBinder;
            if (binder != null) {
                AdSignalPayload payload = (AdSignalPayload) binder;
                String str = payload.creativeId;
                if (!TextUtils.isEmpty(str)) {
                    creativeId = str;
                }
                str = payload.responseId;
                if (!TextUtils.isEmpty(str)) {
                    responseId = str;
                }
            }
        }
        return this;
    }

    @Override
    public final AdStateTracker setResponse(ServerResponse response) {
        synchronized (this) {
            // The metadata's creativeId wins if non-empty; otherwise the earlier value is kept.
            String str = ((ResponseMetadata) response.metadata).creativeId;
            if (!TextUtils.isEmpty(str)) {
                creativeId = str;
            }

            // The first candidate, in list order, with a non-empty responseId supplies it; later
            // candidates are ignored.
            for (AdCandidate candidate : (List<AdCandidate>) response.candidates) {
                if (!TextUtils.isEmpty(candidate.responseId)) {
                    responseId = candidate.responseId;
                    break;
                }
            }
        }
        return this;
    }

    @Override
    public final AdStateTracker setException(Throwable th) {
        synchronized (this) {
            // With the flag off, the throwable is ignored and the earlier error fields stay as
            // they are.
            if (((Boolean) FlagRegistry.INSTANCE.store.get(FlagKeys.RECORD_ERROR_DETAILS)).booleanValue()) {
                // The hash is the hex form of a SHA-256 digest of the full stack description, so
                // equal traces give equal hashes.
                errorHash = HexEncoder.encode(DigestHelper.digest(StackTraces.describe(th), "SHA-256"));
                String e = StackTraces.describe(th);
                TextSplitter splitter = TextSplitter.on(new SingleCharMatcher('\n'));
                // Keeps only the text before the first newline, e.g. the exception line without
                // its stack frames.
                errorSummary = (String) ((SplitResult) splitter.split(e)).iterator().next();
            }
        }
        return this;
    }

    @Override
    public final AdStateTracker setErrorTag(String str) {
        synchronized (this) {
            // The tag is also kept only while error recording is enabled.
            if (((Boolean) FlagRegistry.INSTANCE.store.get(FlagKeys.RECORD_ERROR_DETAILS)).booleanValue()) {
                errorTag = str;
            }
        }
        return this;
    }

    @Override
    public final AdStateTracker setMuted(boolean z) {
        synchronized (this) {
            muted = z;
        }
        return this;
    }

}
