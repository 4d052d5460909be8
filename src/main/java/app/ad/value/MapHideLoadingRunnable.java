/*
 * Hides the map screen's loading view by setting it GONE, which also frees its layout space.
 * MapWebViewClient posts it two seconds after a page finishes, once the injected script has
 * revealed the map.
 */
package app.ad.value;

import android.view.View;

import zentetro.rhythm.base.RhythmBaseActivity;
import databinding.RhythmActivityMapBinding;
import zentetro.rhythm.ui.page.RhythmMapActivity;

public final class MapHideLoadingRunnable implements Runnable {
    public final RhythmMapActivity activity;

    public MapHideLoadingRunnable(RhythmMapActivity rhythmMapActivity) {
        this.activity = rhythmMapActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RhythmBaseActivity baseActivity = this.activity;
        ((RhythmActivityMapBinding) baseActivity.getBinding()).loadingView.setVisibility(View.GONE);
    }
}
