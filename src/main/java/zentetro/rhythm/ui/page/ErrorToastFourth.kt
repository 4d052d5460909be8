/*
 * Toasts the throwable's message, skipping the toast when the message is null.
 */
package zentetro.rhythm.ui.page

import toast.ToastHelper

class ErrorToastFourth(private val error: Throwable) {
    suspend operator fun invoke() {
        val msg = error.message
        if (msg != null) {
            ToastHelper.show(msg)
        }
    }
}
