/*
 * Supplies RhythmCipher's lazy holder with a new RhythmCipher when the holder is first read.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RhythmCipherInitializer extends Lambda implements Function0 {
    public static final RhythmCipherInitializer INSTANCE = new RhythmCipherInitializer();
    
    
    public RhythmCipherInitializer() {
        super(0);
    }
    
    @java.lang.Override()
    public final java.lang.Object invoke() {
        return new RhythmCipher();
    }
}
