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
}
