package app.core;

import na.i_2;

public final class RhythmCipherInitializer extends i_2 implements ma.a_2 {
    public static final RhythmCipherInitializer INSTANCE = new RhythmCipherInitializer();
    
    
    public RhythmCipherInitializer() {
        super(0);
    }
    
    @java.lang.Override()
    public final java.lang.Object a() {
        return new RhythmCipher();
    }
}
