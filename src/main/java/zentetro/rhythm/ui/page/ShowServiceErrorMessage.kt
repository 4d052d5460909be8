/*
 * Shows the throwable's message; a null message shows nothing.
 */
package zentetro.rhythm.ui.page

import util.MessageUtils

internal class ShowServiceErrorMessage(
    private val e: Throwable,
) {
    //执行
    fun invokeSuspend() {
        e.message?.let { MessageUtils.show(it) }
    }
}
