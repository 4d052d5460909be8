/*
 * Observes a Long duration and writes it into the home screen's time text through the activity
 * binding.
 */
package app.ad.value;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import zentetro.rhythm.base.RhythmBaseActivity;
import databinding.RhythmHomeBinding;
import zentetro.rhythm.ui.page.RhythmHomeActivity;
import util.ClickGuard;

public final class HomeTimerObserver implements Observer {
    public final RhythmHomeActivity activity;

    public HomeTimerObserver(RhythmHomeActivity rhythmHomeActivity) {
        this.activity = rhythmHomeActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        RhythmBaseActivity baseActivity = this.activity;
        Long time = (Long) obj;
        TextView timeText = ((RhythmHomeBinding) baseActivity.getBinding()).timeText;
        String text;
        // Only an exact zero blanks the text. Any other value, null included, goes to
        // formatDuration, so 0 shows nothing while 65000 is formatted.
        if (time == null || time.longValue() != 0L) {
            text = ClickGuard.formatDuration(time);
        } else {
            text = "";
        }
        timeText.setText(text);
    }
}
