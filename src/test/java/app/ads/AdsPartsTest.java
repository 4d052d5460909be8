/*
 * Robolectric tests of ad support parts: the load tracker and its error details, the event timer's
 * labelled deltas and parameter merging, the native-ad-options parcel creator, the media source's
 * prepare and release lifecycle, and listener bundles with a run-once runner. The two flags and
 * the session snapshot are global, so the @After hook resets them between tests.
 */
package app.ads;

import static org.junit.Assert.*;

import android.app.Application;
import android.os.Parcel;

import app.client.AdErrorInfo;
import app.client.FlagRegistry;
import app.parcel.ParcelReader;
import app.report.TimingReport;
import app.runtime.Services;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsPartsTest {
    @After
    public void resetFlags() {
        // Flags live in a shared registry store; if they were left on, they would carry into later
        // tests.
        FlagRegistry.INSTANCE.store.set(FlagKeys.RECORD_ERROR_DETAILS, false);
        FlagRegistry.INSTANCE.store.set(FlagKeys.DETAILED_TIMING, false);
        Services.INSTANCE.preferences.sessionSnapshot = null;
    }

    @Test
    public void trackerBuildsOneResultWithErrorDetailsOnlyUnderTheFlag() {
        AdLoadTracker tracker = new AdLoadTracker(RuntimeEnvironment.getApplication(), 0);
        tracker.setException(new IllegalStateException("off")).setErrorTag("off");
        // With RECORD_ERROR_DETAILS off, the setters record nothing, so the summary, hash and tag
        // all stay empty.
        assertEquals("", tracker.errorSummary + tracker.errorHash + tracker.errorTag);

        FlagRegistry.INSTANCE.store.set(FlagKeys.RECORD_ERROR_DETAILS, true);
        // Once the flag is on, the same setters do record: the creative id comes from the ad
        // error, and of the two candidates the result takes r2, not the empty first id.
        tracker.setException(new IllegalStateException("boom")).setErrorTag("tag")
                .setAdError(new AdErrorInfo(new AdSignalPayload("c1", "")))
                .setResponse(new ServerResponse(new ResponseMetadata(""),
                        Arrays.asList(new AdCandidate(""), new AdCandidate("r2"))));
        AdResult result = tracker.build();
        // The summary is the exception's class name, a colon, and its message.
        assertEquals("java.lang.IllegalStateException: boom", result.errorSummary);
        // The hash is exactly 64 lowercase hex characters.
        assertTrue(result.errorHash.matches("[0-9a-f]{64}"));
        assertEquals("tag", result.errorTag);
        assertEquals("c1", result.creativeId);
        assertEquals("r2", result.responseId);
        assertTrue(tracker.isInitialized() && result.requestTime >= 0 && result.orientation == 3);
        // A second build returns null, so the tracker yields its result only once.
        assertNull(tracker.build());
    }

    @Test
    public void timerReportsLabelDeltasOnceAndMergesParamsByRule() {
        EventTimer timer = new EventTimer("banner");
        EventRecord parent = new EventRecord(1000, null, null);
        // Timings are deltas from the parent's time: 1250-1000 gives 250 and 1400-1000 gives 400,
        // written as label.delta and joined by commas.
        timer.addEvents(parent, 1250, "load");
        timer.addEvents(parent, 1400, "show");
        TimingReport report = timer.buildReport();
        assertEquals("load.250,show.400", report.timings);
        // detail stays null while DETAILED_TIMING is off.
        assertNull(report.detail);
        // Building a report drains the events, so the next report has empty timings.
        assertEquals("", timer.buildReport().timings);

        FlagRegistry.INSTANCE.store.set(FlagKeys.DETAILED_TIMING, true);
        timer.addEvents(parent, 1250, "load");
        timer.addEvents(parent, 1400, "show");
        // With DETAILED_TIMING on, detail starts with the labels joined by a plus sign and then a
        // dot.
        assertTrue(timer.buildReport().detail.startsWith("load+show."));

        timer.addParam("ad_format", "video");
        // The timer was made with banner, and with no session snapshot addParam leaves that stored
        // value as it is.
        assertEquals("banner", timer.params.get("ad_format"));
        // The snapshot gives ad_format a merge rule that joins the stored and the new value with a
        // bar, so a repeated key turns into banner|video.
        Services.INSTANCE.preferences.sessionSnapshot = new SessionSnapshot(
                Collections.singletonMap("ad_format", (stored, value) -> stored + "|" + value));
        timer.addParam("ad_format", "video");
        // A key with no rule and no stored value is simply stored.
        timer.addParam("action", "load");
        assertEquals("banner|video", timer.params.get("ad_format"));
        assertEquals("load", timer.params.get("action"));
    }

    @Test
    public void creatorReadsBackWhatTheParcelHolds() {
        Parcel parcel = Parcel.obtain();
        // The header word is followed by a zero placeholder, which is later patched with the
        // payload's byte count.
        parcel.writeInt(0xFFFF0000 | ParcelReader.OBJECT_HEADER);
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        // values[id] is the int written for field id; index 0 is unused, and field 6 is never
        // written, so videoOptions has to come back null.
        int[] values = {0, 3, 1, 2, 1, 4, 0, 1, 5, 6, 1};
        for (int id = 1; id <= 10; id++) {
            if (id != 6) {
                // Each field header packs 4 into the high 16 bits and the field id into the low
                // 16, and the int itself follows.
                parcel.writeInt((4 << 16) | id);
                parcel.writeInt(values[id]);
            }
        }
        // Field 99 is unknown to the creator, which has to step over it and keep reading.
        parcel.writeInt((4 << 16) | 99);
        parcel.writeInt(7);
        int end = parcel.dataPosition();
        // start-4 is where the placeholder sits; 9 known fields plus field 99, 8 bytes each, write
        // 80 there.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(0);

        NativeAdOptionsParcel state = (NativeAdOptionsParcel) new NativeAdOptionsParcelCreator().createFromParcel(parcel);
        // A written 1 reads back as true for the boolean fields, and the plain ints come back
        // unchanged.
        assertEquals(Arrays.asList(3, true, 2, true, 4, null, true, 5, 6, true), Arrays.asList(
                state.versionCode, state.returnUrlsForImageAssets, state.imageOrientation,
                state.requestMultipleImages, state.adChoicesPlacement, state.videoOptions,
                state.customMuteThisAd, state.mediaAspectRatio, state.swipeDirection, state.swipeToClick));
        // Reading ends exactly at end, past the unknown field, so nothing after the object is
        // consumed.
        assertEquals(end, parcel.dataPosition());
        parcel.recycle();
    }

    @Test
    public void sourcePreparesOncePerLooperAndReleaseResets() throws Exception {
        // Counters for prepareSourceInternal, releaseSourceInternal, onEnabled and onDisabled, in
        // that order.
        int[] calls = new int[4];
        BaseMediaSource source = new BaseMediaSource() {
            @Override public void prepareSourceInternal(TransferObserver observer) { calls[0]++; }
            @Override public void releaseSourceInternal() { calls[1]++; }
            @Override public void onEnabled() { calls[2]++; }
            @Override public void onDisabled() { calls[3]++; }
        };
        List<MediaTimeline> seen = new ArrayList<>();
        SourceListener a = (s, t) -> seen.add(t);
        SourceListener b = (s, t) -> seen.add(t);
        MediaTimeline timeline = new MediaTimeline();
        source.prepareSource(a, null, new PlayerInfo());
        source.refreshSourceInfo(timeline);
        source.prepareSource(b, null, new PlayerInfo());
        // a gets the timeline when it is refreshed, and b, prepared afterwards, gets the same
        // object straight away.
        assertEquals(Arrays.asList(timeline, timeline), seen);
        IllegalStateException[] thrown = new IllegalStateException[1];
        // A prepare from a thread other than the one the source was first prepared on throws
        // IllegalStateException.
        Thread other = new Thread(() -> {
            try { source.prepareSource((s, t) -> { }, null, null); } catch (IllegalStateException e) { thrown[0] = e; }
        });
        other.start();
        other.join();
        assertNotNull(thrown[0]);

        source.disable(a);
        source.disable(b);
        source.enable(a);
        source.releaseSource(a);
        source.releaseSource(b);
        // Releasing the last listener clears the looper, so the next prepare starts over.
        assertNull(source.looper);
        source.prepareSource(a, null, new PlayerInfo());
        // The counts are 2, 1, 1, 2: prepared twice, released once when the last listener left,
        // enabled once by enable(a), and disabled twice.
        assertArrayEquals(new int[] {2, 1, 1, 2}, calls);
    }

    /**
     * Implements both interfaces so it can be registered as an ad-load listener while counting
     * completions.
     */
    static final class Done implements AdLoadListener, CompletionListener {
        int count;
        @Override public void onComplete() { count++; }
    }

    @Test
    public void bundleKeepsRegisteredListenersAndRunnerFinishesOnce() {
        Done done = new Done();
        ListenerRegistry registry = new ListenerRegistry().addAdLoadListener(done, Runnable::run);
        ListenerBundle bundle = registry.build();
        registry.addFooterListener(new FooterListener() { }, Runnable::run);
        // build takes a snapshot, so a footer listener added afterwards is missing from the
        // bundle.
        assertTrue(bundle.footerListeners.isEmpty());

        // done is reached through renderListeners, which shows the registered ad-load listener
        // ends up there.
        OnceRunner runner = new OnceRunner(bundle.renderListeners);
        runner.finish();
        runner.finish();
        // The second finish is ignored, so the count stays at 1.
        assertEquals(1, done.count);
    }
}
