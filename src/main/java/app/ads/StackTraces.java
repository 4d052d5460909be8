/*
 * Turns a throwable into text by delegating to the stackTraceToString function of the Kotlin
 * standard library.
 */
package app.ads;

import kotlin.ExceptionsKt;

public final class StackTraces {
    /**
     * The throwable's full stack trace, causes included, as printStackTrace writes it.
     */
    public static String describe(Throwable throwable) {
        return ExceptionsKt.stackTraceToString(throwable);
    }
}
