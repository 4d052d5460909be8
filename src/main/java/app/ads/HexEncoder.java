/*
 * Converts bytes to lower-case hex text; the output is always twice as long as the input, and an
 * empty array gives an empty string.
 */
package app.ads;

public final class HexEncoder {
    /**
     * Two lower-case hex digits a byte.
     */
    public static String encode(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xF drops the sign extension of negative bytes: -1, which is 0xFF,
            // gives a high digit of 15 and a low digit of 15, written as ff.
            builder.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return builder.toString();
    }
}
