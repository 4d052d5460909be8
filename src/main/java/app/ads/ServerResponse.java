/*
 * Pairs a response's metadata with its list of ad candidates, keeping both as the exact references
 * that were passed in, with no copy made.
 */
package app.ads;

import java.util.List;

public final class ServerResponse {
    public final ResponseMetadata metadata;
    public final List<AdCandidate> candidates;

    public ServerResponse(ResponseMetadata metadata, List<AdCandidate> candidates) {
        this.metadata = metadata;
        this.candidates = candidates;
    }
}
