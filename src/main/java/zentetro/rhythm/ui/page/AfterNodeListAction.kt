package zentetro.rhythm.ui.page

/** Runs on the main thread once the node list has loaded and a first node is selected. */
internal class AfterNodeListAction(private val activity: RhythmHomeActivity) {
    fun invokeSuspend() {
        // NodeListLoader runs this on Main after selecting the first node.
        activity.connectNode()
    }
}
