/*
 * Click action for a node row: it stores the chosen node in shared app state, sets maxRetries to 1
 * and closes the node list.
 */
package zentetro.rhythm.ui.page;

import zentetro.rhythm.bean.RhythmNodeInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NodeSelectAction extends Lambda<Unit> implements Function0<Unit> {
    public final RhythmNodeActivity activity;
    public final RhythmNodeInfo info;

    @Override
    public final Unit invoke() {
        RhythmNodeActivity nodeActivity = this.activity;
        // State is written before finish, so the chosen node and retry count are in place before
        // the activity closes.
        nodeActivity.appState.currentNode = this.info;
        nodeActivity.appState.maxRetries = 1;
        nodeActivity.finish();
        return Unit.INSTANCE;
    }

    public NodeSelectAction(RhythmNodeActivity activity, RhythmNodeInfo info) {
        super(0);
        this.activity = activity;
        this.info = info;
    }
}
