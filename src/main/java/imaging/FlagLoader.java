/*
 * Looks the drawable up by name at run time, so adding a drawable named this way is enough for it
 * to show.
 */
package imaging;

import android.content.Context;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import java.util.Locale;

import zentetro.rhythm.R;

/**
 * Shows the flag drawable named after a country code or node name ("rhythm_flag_us"), or the
 * plain placeholder when the app has none under that name.
 */
public final class FlagLoader {
    private FlagLoader() {
    }

    public static void load(ImageFilterView view, String name) {
        Context context = view.getContext();
        // Example: "United Kingdom" becomes "united_kingdom". Locale.ENGLISH keeps the lowercasing
        // the same on every device locale.
        String key = name == null ? "" : name.toLowerCase(Locale.ENGLISH).replaceAll("[^a-z0-9]", "_");
        int id = context.getResources().getIdentifier("rhythm_flag_" + key, "drawable", context.getPackageName());
        view.setImageResource(id != 0 ? id : R.drawable.rhythm_flag_default);
    }
}
