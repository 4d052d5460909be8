/*
 * Runs the same steps as NodeListLoader. It requests and decrypts the node list and checks the
 * reply code. On code 200 it stores the parsed nodes in nodeHistory, selects the first node,
 * refreshes the view and connects on the main thread. On any other code it toasts the server's
 * message. The loading flag is cleared on the request failure, error-code, parse-error and success
 * paths.
 */
package zentetro.rhythm.ui.page

import androidx.lifecycle.lifecycleScope

import zentetro.rhythm.bean.RhythmNodeInfo
import zentetro.rhythm.net.RhythmNodeListTypeToken
import zentetro.rhythm.net.RhythmNodeListRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

import toast.ToastHelper

/** Requests the node list, stores it and selects the first node. */
internal class NodeListLoaderSecond(private val homeActivity: RhythmHomeActivity) {
    suspend fun invokeSuspend() {
        val repo = homeActivity.dataNetUtil
        // The three names go to buildResultKeys; only its rhythmCode, rhythmMsg and rhythmData
        // entries are read below.
        val resultKeys = repo.buildResultKeys("state", "notes", "gen")
        val rawResult = runCatching {
            RhythmNodeListRequest(repo).invokeSuspend()
        }

        // On failure the flag is cleared here, and the null from getOrNull below ends the method.
        if (rawResult.isFailure) {
            homeActivity.isLoading = false
        }

        val raw = rawResult.getOrNull()
            ?: return

        val decrypted = repo.appConfig.decrypt(raw)

        try {

            val obj = JSONObject(decrypted)

            val code = obj.getInt(resultKeys["rhythmCode"] ?: "")

            // For example, a reply with code 500 toasts its message text and selects no node.
            if (200 != code) {
                Throwable(obj.getString(resultKeys["rhythmMsg"] ?: ""))
                    .message?.let { ToastHelper.show(it) }

                homeActivity.isLoading = false
            } else {

                val arrayJson = obj.getString(resultKeys["rhythmData"] ?: "")

                try {

                    val list: MutableList<RhythmNodeInfo> = repo.gson.fromJson(
                        arrayJson,
                        RhythmNodeListTypeToken().type
                    )

                    // Replacing rather than appending keeps only the entries from this reply.
                    repo.serviceState.nodeHistory.clear()
                    repo.serviceState.nodeHistory.addAll(list)

                    homeActivity.isLoading = false

                    // If the list is empty, the node view is not refreshed and no connection is
                    // attempted.
                    if (list.isNotEmpty()) {

                        homeActivity.getHomeState().currentNode = list.get(0)

                        homeActivity.refreshNodeView()

                        // The connection step is posted to Main because this loader may be running
                        // on an IO dispatcher.
                        homeActivity.lifecycleScope.launch(Dispatchers.Main) {
                            AfterNodeListAction(homeActivity).invokeSuspend()
                        }
                    }

                } catch (e: Exception) {

                    e.printStackTrace()

                    homeActivity.isLoading = false
                }
            }

        } catch (e: Exception) {

            e.printStackTrace()

            homeActivity.isLoading = false
        }
    }
}
