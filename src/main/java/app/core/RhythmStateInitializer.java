package app.core;

import na.i_2;

public final class RhythmStateInitializer extends i_2 implements ma.a_2 {
    public static final RhythmStateInitializer INSTANCE = new RhythmStateInitializer();
    
    
    public RhythmStateInitializer() {
        super(0);
    }
    
    @java.lang.Override()
    public final java.lang.Object a() {
        return new RhythmState();
    }
}
