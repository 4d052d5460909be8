/*
 * Holds the one separator char that TextSplitter.split searches the text for.
 */
package app.ads;

public final class SingleCharMatcher {
    public final char match;

    public SingleCharMatcher(char match) {
        this.match = match;
    }
}
