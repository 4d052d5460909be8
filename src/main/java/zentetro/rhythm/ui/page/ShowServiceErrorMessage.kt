package zentetro.rhythm.ui.page

import toast.ToastHelper

/**
 * Shows the throwable's message, and nothing when that message is null.
 */
internal class ShowServiceErrorMessage(
    private val e: Throwable,
) {
    //执行
    fun invokeSuspend() {
        e.message?.let { ToastHelper.show(it) }
    }
}
