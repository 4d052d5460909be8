/*
 * Sorts node info by ping, lowest first, through Kotlin's compareValues on each node's getPing
 * result.
 */
package app.ad.value;

import zentetro.rhythm.bean.RhythmNodeInfo;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NodePingComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((RhythmNodeInfo) obj).getPing(), ((RhythmNodeInfo) obj2).getPing());
    }
}
