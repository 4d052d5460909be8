/*
 * Holds process-wide connection state in one lazily created instance: session timing and its
 * labels, traffic counters, the selected node, and maps of service and IP beans. The constructor
 * takes a snapshot of the default locale's country, which LocaleHelper builds its locales from. It
 * also reloads a saved start time from RhythmStorage. Service info is always read and written
 * under the current node's id, so a node must be selected first. Only running is volatile; the
 * other fields have no synchronization.
 */
package app.core;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import zentetro.rhythm.bean.RhythmIPBean;
import zentetro.rhythm.bean.RhythmNodeInfo;
import zentetro.rhythm.bean.RhythmServiceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class RhythmState {
    public long startTime;
    public long endTime;
    public long elapsedTime;
    @org.jetbrains.annotations.NotNull()
    public java.lang.String elapsedTimeLabel = "00:00:00";
    @org.jetbrains.annotations.NotNull()
    public java.lang.String elapsedTimeLabelDetail = "";
    // device-wide received and sent byte counts when the tunnel came up
    public long startRxBytes;
    public long startTxBytes;
    public int idle;
    @org.jetbrains.annotations.NotNull()
    public java.lang.String subTime = "";
    // start of the session that ended, shown once by the report screen
    public long connectTime;
    @org.jetbrains.annotations.NotNull()
    public java.lang.String countryCode;
    /**
     * Volatile, so a change made on one thread is seen by readers on other threads without
     * locking.
     */
    public volatile boolean running;
    public long savedStartTime;
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.Long> elapsedLiveData;
    public boolean enabled = true;
    @org.jetbrains.annotations.NotNull()
    public java.lang.String statusText = "";
    @org.jetbrains.annotations.NotNull()
    public java.util.ArrayList nodeHistory;
    // nodeList: another name for nodeHistory (the same list)
    public java.util.ArrayList nodeList;
    @org.jetbrains.annotations.Nullable()
    public zentetro.rhythm.bean.RhythmNodeInfo currentNode;
    public int retryCount = 0;
    public int maxRetries = 3;
    public boolean started;
    public long pingTime;
    public long downloadBytes;
    public long uploadBytes;
    public boolean backAdPending;
    @org.jetbrains.annotations.NotNull()
    public java.lang.String uploadSpeed;
    public int launchMode;
    public boolean notificationChannelCreated;
    @org.jetbrains.annotations.NotNull()
    public java.lang.String deviceId;
    @org.jetbrains.annotations.NotNull()
    public java.lang.String downloadSpeed;
    @org.jetbrains.annotations.NotNull()
    public final HashMap<String, RhythmServiceInfo> serviceInfos;
    @org.jetbrains.annotations.NotNull()
    public final HashMap<String, RhythmIPBean> ipInfos;
    @org.jetbrains.annotations.NotNull()
    public static final kotlin.Lazy<RhythmState> instance = kotlin.LazyKt.lazy(RhythmStateInitializer.INSTANCE);
    @org.jetbrains.annotations.NotNull()
    public static final RhythmState.Companion Companion = new Companion();
    // companion: another name for Companion
    public static final RhythmState.Companion companion = Companion;
    
    public RhythmState() {
        super();
        // Taken once; later changes to the device locale don't update countryCode unless it is
        // reassigned.
        String country = Locale.getDefault().getCountry();
        countryCode = country;
        elapsedLiveData = new MutableLiveData<>();
        nodeHistory = new ArrayList<>();
        nodeList = nodeHistory;
        serviceInfos = new HashMap<>();
        uploadSpeed = "";
        deviceId = "";
        launchMode = 1;
        ipInfos = new HashMap<>();
        downloadSpeed = "";
        // Gives 0 when no start time was saved.
        savedStartTime = storage.RhythmStorage.Companion.getInstance().getPrefs().getLong("rhythmStartTime", 0L);
    }
    
    @org.jetbrains.annotations.Nullable()
    public final zentetro.rhythm.bean.RhythmServiceInfo getServiceInfo() {
        RhythmNodeInfo node = this.currentNode;
        // With no selected node, or a node whose id is null or empty, this returns null without
        // touching the map. Otherwise the id is the key, and a missing key and a key stored with a
        // null value both return null.
        if (TextUtils.isEmpty(node == null ? null : node.getId())) {
            return null;
        }
        HashMap<String, RhythmServiceInfo> infos = this.serviceInfos;
        RhythmNodeInfo current = this.currentNode;
        String key = "";
        if (current != null) {
            String id = current.getId();
            if (id != null) {
                key = id;
            }
        }
        return infos.get(key);
    }
    
    public final void putServiceInfo(@org.jetbrains.annotations.Nullable()
    zentetro.rhythm.bean.RhythmServiceInfo info) {
        RhythmNodeInfo node = this.currentNode;
        // Without a usable node id the info is dropped silently. Otherwise it replaces any earlier
        // entry for the same id, and a null info leaves a null mapping.
        if (TextUtils.isEmpty(node == null ? null : node.getId())) {
            return;
        }
        HashMap<String, RhythmServiceInfo> infos = this.serviceInfos;
        RhythmNodeInfo current = this.currentNode;
        String id;
        if (current == null || (id = current.getId()) == null) {
            id = "";
        }
        infos.put(id, info);
    }
    
    // getNodeInfo: another name for currentNode
    public final RhythmNodeInfo getNodeInfo() {
        return currentNode;
    }

    // getSelectedNode, setSelectedNode: other names for currentNode
    public final RhythmNodeInfo getSelectedNode() {
        return currentNode;
    }

    public final void setSelectedNode(RhythmNodeInfo node) {
        currentNode = node;
    }

    // serviceInfo: another name for getServiceInfo
    public final RhythmServiceInfo serviceInfo() {
        return getServiceInfo();
    }

    // The app config's auto-disconnect limit in minutes, kept where ConnectionTimer reads it.
    public final long getAutoDisconnectMinute() {
        // Falls back to 5 minutes when nothing has been stored.
        return storage.RhythmStorage.Companion.getInstance().getLong("rhythmAutoTime", 5L);
    }

    public final void setAutoDisconnectMinute(long minutes) {
        storage.RhythmStorage.Companion.getInstance().putLong("rhythmAutoTime", minutes);
    }

    // Clears the timer's elapsed time and labels.
    public final void initData() {
        elapsedTime = 0L;
        elapsedTimeLabel = "00:00:00";
        elapsedTimeLabelDetail = "";
        idle = 0;
        subTime = "";
    }

    public static final class Companion {
        
        @org.jetbrains.annotations.NotNull()
        public final RhythmState getInstance() {
            // Kotlin's default lazy is synchronized, so concurrent first calls still build a
            // single RhythmState through RhythmStateInitializer.
            return RhythmState.instance.getValue();
        }
    }
}
