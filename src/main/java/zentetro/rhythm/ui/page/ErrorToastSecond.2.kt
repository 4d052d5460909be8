package zentetro.rhythm.ui.page

import f3.g_2

/** Reports the message of [error], if it has one. */
internal class ErrorToastSecond(private val error: Throwable) {
    fun invokeSuspend() {
        // A throwable with no message reports nothing and returns early.
        val nonNullRhythmName = error.message ?: return
        g_2.k(nonNullRhythmName)
    }
}
