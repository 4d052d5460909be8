/*
 * Records link through parent into a chain. Subtracting a parent's time from its child's gives the
 * span between them: for example, a child at 1500 with a parent at 1200 spans 300.
 */
package app.ads;

/**
 * One timing event: its elapsed-realtime time, label and the record it is measured from.
 */
public final class EventRecord {
    public final long time;
    public final String label;
    public final EventRecord parent;

    public EventRecord(long time, String label, EventRecord parent) {
        this.time = time;
        this.label = label;
        this.parent = parent;
    }
}
