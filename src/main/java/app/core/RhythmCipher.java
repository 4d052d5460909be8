/*
 * Decrypts Base64 text with AES in CBC mode and PKCS5 padding and returns it as UTF-8 text. One
 * shared instance is created lazily through RhythmCipherInitializer. Any failure, from bad Base64
 * to a padding error, reaches the caller unchecked.
 */
package app.core;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class RhythmCipher {
    public static final Companion Companion = new Companion();
    
    public static final kotlin.Lazy<RhythmCipher> instance = kotlin.LazyKt.lazy(RhythmCipherInitializer.INSTANCE);
    
    public RhythmCipher() {
    }
    
    public final java.lang.String decrypt(@org.jetbrains.annotations.NotNull()
    java.lang.String encoded) {
        try {
            byte[] encrypted = Base64.decode(encoded, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            Charset charset = kotlin.text.Charsets.UTF_8;
            byte[] keyBytes = "AES_KEY_16_BYTES".getBytes(charset);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
            byte[] ivBytes = "AES_KEY_16_BYTES".getBytes(charset);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(ivBytes));
            byte[] decrypted = cipher.doFinal(encrypted);
            return new String(decrypted, charset);
        } catch (Throwable thrown) {
            // The original exception is rethrown as is, checked ones included, though decrypt
            // declares none. The throw keyword only satisfies the compiler, since sneakyThrow
            // never returns.
            throw sneakyThrow(thrown);
        }
    }
    
    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    public static final class Companion {
    }
}
