/*
 * Builds timing reports from labelled events. The params start as action=make_wv plus the given
 * ad_format. createRoot gives a record stamped with the current elapsed realtime. addEvents
 * appends records that point to such a parent. buildReport drains the events into a
 * comma-separated "label.delta" string. When the DETAILED_TIMING flag is on, it also builds a
 * second string of labels grouped by parent, each followed by that parent's wall-clock time.
 */
package app.ads;

import android.os.SystemClock;
import android.text.TextUtils;

import app.client.FlagRegistry;
import app.report.TimingReport;
import app.runtime.Services;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Collects labelled timing events, each linked to a parent record, plus request params, and
 * renders them into a TimingReport. All mutable state is guarded by the lock lock.
 */
@Deprecated
@ParametersAreNonnullByDefault
public final class EventTimer {
    /**
     * Drained by buildReport, so each report covers only the events added since the previous one.
     */
    public final LinkedList events = new LinkedList();
    /**
     * Insertion-ordered, so the params keep the order in which their keys were first added.
     */
    public final LinkedHashMap params = new LinkedHashMap();
    public final Object lock = new Object();

    public EventTimer(String str) {
        this.params.put("action", "make_wv");
        this.params.put("ad_format", str);
    }

    public final void addEvents(EventRecord record, long j, String... strArr) {
        synchronized (this.lock) {
            // The body runs exactly once, so only the first label in strArr is recorded, chained
            // to the given record.
            for (int i = 0; i <= 0; i++) {
                LinkedList linkedList = this.events;
                String str = strArr[0];
                record = new EventRecord(j, str, record);
                linkedList.add(record);
            }
        }
    }

    /**
     * The root has no label and no parent and is not stored itself; its time is the baseline for
     * child deltas.
     */
    public static final EventRecord createRoot() {
        Objects.requireNonNull(Services.INSTANCE.clock);
        EventRecord root = new EventRecord(SystemClock.elapsedRealtime(), null, null);
        return root;
    }

    /**
     * Empty values and a missing session snapshot are dropped silently. Otherwise the key's rule,
     * or ParamMergeRule.DEFAULT, merges the stored value with the new one.
     */
    public final void addParam(String str, String str2) {
        if (TextUtils.isEmpty(str2)) {
            return;
        }
        SessionSnapshot snapshot = Services.INSTANCE.preferences.getSessionSnapshot();
        if (snapshot == null) {
            return;
        }
        synchronized (this.lock) {
            // The rule is looked up by param key; the stored value passed to merge is null the
            // first time a key appears.
            ParamMergeRule value = (ParamMergeRule) snapshot.rules.get(str);
            ParamMergeRule rule = value == null ? ParamMergeRule.DEFAULT : value;
            LinkedHashMap synchronizedMap = this.params;
            synchronizedMap.put(str, rule.merge((String) synchronizedMap.get(str), str2));
        }
    }

    public final TimingReport buildReport() {
        // The flag is read once per report, outside the lock.
        boolean booleanValue = ((Boolean) FlagRegistry.INSTANCE.store.get(FlagKeys.DETAILED_TIMING)).booleanValue();
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder stringBuilder2 = new StringBuilder();
        HashMap hashMap = new HashMap();
        synchronized (this.lock) {
            Iterator it = this.events.iterator();
            while (it.hasNext()) {
                EventRecord record = (EventRecord) it.next();
                EventRecord parent = record.parent;
                // Records without a parent, or with a non-positive time, contribute nothing to
                // either string.
                if (parent != null) {
                    long j = parent.time;
                    if (record.time > 0) {
                        // Example: parent time 1000 and record time 1250 with label "a" append
                        // "a.250,".
                        long j2 = record.time - j;
                        stringBuilder.append(record.label);
                        stringBuilder.append('.');
                        stringBuilder.append(j2);
                        stringBuilder.append(',');
                        if (booleanValue) {
                            // Labels that share a parent time are joined with '+', e.g. "a+b".
                            // HashMap iteration leaves the group order unspecified.
                            if (!hashMap.containsKey(Long.valueOf(parent.time))) {
                                hashMap.put(Long.valueOf(parent.time), new StringBuilder(record.label));
                            } else {
                                ((StringBuilder) hashMap.get(Long.valueOf(parent.time))).append('+').append(record.label);
                            }
                        }
                    }
                }
            }
            this.events.clear();
            String str = null;
            if (!TextUtils.isEmpty(null)) {
                stringBuilder.append((String) null);
            } else if (stringBuilder.length() > 0) {
                stringBuilder.setLength(stringBuilder.length() - 1);
            }
            if (booleanValue) {
                for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                    stringBuilder2.append((CharSequence) entry.getValue()).append('.');
                    Services instance = Services.INSTANCE;
                    Objects.requireNonNull(instance.clock);
                    // Turns the elapsed-realtime key into wall-clock time as key − elapsedNow +
                    // wallNow. Example: key 5000, elapsed now 8000 and wall now 900000 give
                    // 897000.
                    long currentTimeMillis = System.currentTimeMillis();
                    Objects.requireNonNull(instance.clock);
                    stringBuilder2.append(((Long) entry.getKey()).longValue() - SystemClock.elapsedRealtime() + currentTimeMillis).append(',');
                }
                if (stringBuilder2.length() > 0) {
                    stringBuilder2.setLength(stringBuilder2.length() - 1);
                }
                // Without the detailed flag, the second string stays null.
                str = stringBuilder2.toString();
            }
            TimingReport report = new TimingReport(stringBuilder.toString(), str, 1);
            return report;
        }
    }
}
