/*
 * Holds only a response id, which is fixed at construction.
 */
package app.ads;

/**
 * One ad of a server response.
 */
public final class AdCandidate {
    public final String responseId;

    public AdCandidate(String responseId) {
        this.responseId = responseId;
    }
}
