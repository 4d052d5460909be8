/*
 * Toasts the message of a failed token request; a null message shows nothing.
 */
package app.ad.value

import util.ToastUtil

class ToastThrowableCoroutine(
    private val throwable: Throwable,
) {
    fun run() {
        throwable.message?.let {
            ToastUtil.show(it)
        }
    }
}
