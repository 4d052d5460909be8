/*
 * Creates the RhythmState held by the lazy instance field; it runs on the first getInstance call.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RhythmStateInitializer extends Lambda implements Function0 {
    public static final RhythmStateInitializer INSTANCE = new RhythmStateInitializer();
    
    
    public RhythmStateInitializer() {
        super(0);
    }
    
    @java.lang.Override()
    public final java.lang.Object invoke() {
        return new RhythmState();
    }
}
