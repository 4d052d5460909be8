/*
 * Fetches the node list, decrypts the reply and reads it as JSON. On code 200 it parses the data
 * field into RhythmNodeInfo entries, replaces nodeHistory with them, makes the first entry
 * currentNode, refreshes the node view and posts AfterNodeListAction to the main thread to
 * connect. Any other code shows its message in a toast. The request failure, error-code and
 * parse-error paths all clear isLoading.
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
internal class NodeListLoader(private val homeActivity: RhythmHomeActivity) {
    suspend fun invokeSuspend() {
        val repo = homeActivity.dataNetUtil
        // The map from buildResultKeys is read through the entries rhythmCode, rhythmMsg and
        // rhythmData to get the reply's field names.
        val resultKeys = repo.buildResultKeys("state", "notes", "gen")
        val rawResult = runCatching {
            RhythmNodeListRequest(repo).invokeSuspend()
        }

        // A failed request only clears the loading flag; getOrNull then yields null and the method
        // returns with nodeHistory unchanged.
        if (rawResult.isFailure) {
            homeActivity.isLoading = false
        }

        val raw = rawResult.getOrNull()
            ?: return

        val decrypted = repo.appConfig.decrypt(raw)

        try {

            val obj = JSONObject(decrypted)

            val code = obj.getInt(resultKeys["rhythmCode"] ?: "")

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

                    // Clearing first makes nodeHistory hold exactly the latest list instead of
                    // growing across loads.
                    repo.serviceState.nodeHistory.clear()
                    repo.serviceState.nodeHistory.addAll(list)

                    homeActivity.isLoading = false

                    // An empty list leaves currentNode as it was and starts no connection.
                    if (list.isNotEmpty()) {

                        homeActivity.getHomeState().currentNode = list.get(0)

                        homeActivity.refreshNodeView()

                        // Connecting is posted to Main because TokenLoader runs this loader on
                        // Dispatchers.IO.
                        homeActivity.lifecycleScope.launch(Dispatchers.Main) {
                            AfterNodeListAction(homeActivity).invokeSuspend()
                        }
                    }

                } catch (e: Exception) {

                    // A bad data field only clears the flag here, so nodeHistory keeps its
                    // previous entries.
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
