/*
 * Observes a Long duration and shows it, formatted by ClickGuard.formatDuration, in the report
 * screen's time text.
 */
package app.ad.value;

import androidx.lifecycle.Observer;

import zentetro.rhythm.base.RhythmBaseActivity;
import databinding.RhythmActivityReportBinding;
import zentetro.rhythm.ui.page.RhythmReportActivity;
import util.ClickGuard;

public final class ReportTimerObserver implements Observer {
    public final RhythmReportActivity activity;

    public ReportTimerObserver(RhythmReportActivity rhythmReportActivity) {
        this.activity = rhythmReportActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        RhythmBaseActivity baseActivity = this.activity;
        Long time = (Long) obj;
        // Durations longer than one day (in ms) are shown as zero
        Long shown = time.longValue() > 86400000L ? Long.valueOf(0L) : time;
        ((RhythmActivityReportBinding) baseActivity.getBinding()).rhythmTvReportTime.setText(ClickGuard.formatDuration(shown.longValue()));
    }
}
