/*
 * Every call except the two boolean queries and build() returns an AdStateTracker. A whole load
 * can therefore be recorded in one chain of request, error, response and flag calls that ends in
 * build(), which yields an AdResult.
 */
package app.ads;

import app.client.AdErrorInfo;

/**
 * Per-load ad state; each setter returns the tracker so calls chain.
 */
public interface AdStateTracker {
    boolean isInitialized();

    boolean hasSessionId();

    AdResult build();

    AdStateTracker recordRequestTime();

    AdStateTracker setRequestId(String requestId);

    AdStateTracker prepare();

    AdStateTracker setAdFormat(int adFormat);

    AdStateTracker setSessionId(String sessionId);

    AdStateTracker setAdError(AdErrorInfo error);

    AdStateTracker setResponse(ServerResponse response);

    AdStateTracker setException(Throwable throwable);

    AdStateTracker setErrorTag(String errorTag);

    AdStateTracker setMuted(boolean muted);
}
