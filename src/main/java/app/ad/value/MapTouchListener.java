/*
 * Shared touch listener that returns true for every event. The view it is attached to consumes all
 * touches, and that view's own touch handling and click listeners never receive them.
 */
package app.ad.value;

import android.view.MotionEvent;
import android.view.View;

import zentetro.rhythm.ui.page.RhythmMapActivity;

public final class MapTouchListener implements View.OnTouchListener {

    public static final MapTouchListener INSTANCE = new MapTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
