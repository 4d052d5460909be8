/*
 * Shows the error's message as a toast; a null message shows nothing.
 */
package zentetro.rhythm.ui.page

import toast.ToastHelper

class ErrorToastFifth(private val error: Throwable) {
    suspend operator fun invoke() {
        val msg = error.message
        if (msg != null) {
            ToastHelper.show(msg)
        }
    }
}
