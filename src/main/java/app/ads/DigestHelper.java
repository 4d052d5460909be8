/*
 * Hashes a string with a MessageDigest that is looked up by algorithm name.
 */
package app.ads;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestHelper {
    /**
     * The digest of the text's UTF-8 bytes under the named algorithm.
     */
    public static byte[] digest(String text, String algorithm) {
        try {
            // getInstance returns a new digest object on each call, so no digest state carries
            // over between calls or threads.
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // An unknown algorithm name is rethrown as an unchecked IllegalArgumentException, so
            // callers need no throws clause.
            throw new IllegalArgumentException(e);
        }
    }
}
