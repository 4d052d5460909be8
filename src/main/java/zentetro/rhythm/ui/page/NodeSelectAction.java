package zentetro.rhythm.ui.page;

import ca.k_2;

import zentetro.rhythm.bean.RhythmNodeInfo;

import na.i_2;

/**
 * Records the picked node in shared state and closes the node screen.
 */
public final class NodeSelectAction extends i_2 implements ma.a_2 {
    public final RhythmNodeActivity activity;
    public final RhythmNodeInfo info;

    @Override
    public final Object a() {
        RhythmNodeActivity nodeActivity = this.activity;
        // State is written before finish(), so it is already in place when this screen closes.
        nodeActivity.appState.currentNode = this.info;
        nodeActivity.appState.maxRetries = 1;
        nodeActivity.finish();
        return k_2.a;
    }

    public NodeSelectAction(RhythmNodeActivity activity, RhythmNodeInfo info) {
        super(0);
        this.activity = activity;
        this.info = info;
    }
}
