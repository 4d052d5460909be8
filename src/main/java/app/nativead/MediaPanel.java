/*
 * A FrameLayout built from a context alone; it adds no behaviour of its own.
 */
package app.nativead;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view a native ad's media is shown in.
 */
public class MediaPanel extends FrameLayout {
    public MediaPanel(Context context) {
        super(context);
    }
}
