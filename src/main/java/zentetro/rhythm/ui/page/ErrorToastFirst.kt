package zentetro.rhythm.ui.page

import toast.ToastHelper

class ErrorToastFirst(private val error: Throwable) {
    /**
     * Shows the error message as a toast. A null message shows nothing.
     */
    suspend operator fun invoke() {
        val msg = error.message
        if (msg != null) {
            ToastHelper.show(msg)
        }
    }

    /** Reports the message of [error], if it has one. */
    fun invokeSuspend() {
        // A throwable with no message reports nothing and returns early.
        val message = error.message ?: return
        ToastHelper.show(message)
    }
}
