package zentetro.rhythm.ui.page

import toast.ToastHelper

/** Reports the message of [error], if it has one. */
internal class ErrorToastFirst(private val error: Throwable) {
    fun invokeSuspend() {
        // A throwable with no message reports nothing and returns early.
        val nonNullRhythmName = error.message ?: return
        ToastHelper.show(nonNullRhythmName)
    }
}
