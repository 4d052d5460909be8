/*
 * Wraps the split parts so that a for-each loop walks them in order, with iterator delegating
 * straight to the stored list.
 */
package app.ads;

import java.util.Iterator;
import java.util.List;

public final class SplitResult implements Iterable<String> {
    public final List<String> parts;

    public SplitResult(List<String> parts) {
        this.parts = parts;
    }

    @Override
    public Iterator<String> iterator() {
        return parts.iterator();
    }
}
