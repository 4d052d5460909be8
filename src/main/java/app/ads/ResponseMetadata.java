/*
 * Holds a response's creative id, which is fixed once the object has been built.
 */
package app.ads;

public final class ResponseMetadata {
    public final String creativeId;

    public ResponseMetadata(String creativeId) {
        this.creativeId = creativeId;
    }
}
