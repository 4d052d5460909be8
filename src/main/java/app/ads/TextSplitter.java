/*
 * Splits text on a single separator char; a splitter is made through the factory method on. Each
 * call to split builds a fresh list and SplitResult, and the splitter holds no state apart from
 * its separator.
 */
package app.ads;

import java.util.ArrayList;
import java.util.List;

public final class TextSplitter {
    public final SingleCharMatcher separator;

    private TextSplitter(SingleCharMatcher separator) {
        this.separator = separator;
    }

    public static TextSplitter on(SingleCharMatcher separator) {
        return new TextSplitter(separator);
    }

    /**
     * The parts between separators in order, empty ones included, so there is always one.
     */
    public SplitResult split(String text) {
        List<String> parts = new ArrayList<>();
        int start = 0;
        // For "a,,b" with ',' the loop adds "a" and then "", and the final add takes "b". Likewise
        // "a," ends with an empty last part.
        for (int i = text.indexOf(separator.match); i >= 0; i = text.indexOf(separator.match, start)) {
            parts.add(text.substring(start, i));
            start = i + 1;
        }
        parts.add(text.substring(start));
        return new SplitResult(parts);
    }
}
