/*
 * An immutable holder of a timings string, an optional detail section and a version number, each
 * of which is set once.
 */
package app.report;

/**
 * timings holds "label.delta" pairs; detail the per-parent section, or null without it.
 */
public final class TimingReport {
    public final String timings;
    public final String detail;
    public final int version;

    public TimingReport(String timings, String detail, int version) {
        this.timings = timings;
        this.detail = detail;
        this.version = version;
    }
}
