package zentetro.rhythm.ui.page

import toast.ToastHelper

class ErrorToastSecond(private val error: Throwable) {
    /**
     * Toasts the error message and stays silent when the message is null.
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
