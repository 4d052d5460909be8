package zentetro.rhythm.ui.page;

import ca.k_2;

import ha.e_2;
import ha.g_2;

import ma.p_2;

import va.x_2;

/**
 * Coroutine body for one traffic update. It carries the activity and the two byte values captured
 * when the callback fired.
 */
@e_2(c = "zentetro.rhythm.ui.page.RhythmReportActivity$updateByteCount$1", f = "RhythmReportActivity.kt", l = {}, m = "invokeSuspend")
public final class ByteCountUpdater extends g_2 implements p_2 {
    public final RhythmReportActivity activity;
    public final long downBytes;
    public final long upBytes;

    @Override
    public final Object j(Object p1, Object p2) {
        return ((ByteCountUpdater) b((x_2) p1, (fa.d_2) p2)).g(k_2.a);
    }

    @Override
    public final fa.d_2<k_2> b(Object paramObject, fa.d_2<?> completionHandler) {
        // Each run gets a fresh instance holding the same activity and byte values.
        return (fa.d_2<k_2>) (fa.d_2) new ByteCountUpdater(this.activity, this.downBytes, this.upBytes, (fa.d_2) completionHandler);
    }

    @Override
    public final Object g(Object paramObject) {
        p7.a_2.f(paramObject);
        RhythmReportActivity reporterActivity = this.activity;
        long downloadBytes = this.downBytes;
        long uploadBytes = this.upBytes;
        RhythmReportActivity.Companion companion = RhythmReportActivity.COMPANION;
        // downBytes fills the download label and upBytes the upload label.
        reporterActivity.showByteCount(downloadBytes, uploadBytes);
        return k_2.a;
    }

    public ByteCountUpdater(RhythmReportActivity activity, long downBytes, long upBytes, fa.d_2<? super ByteCountUpdater> completionHandler) {
        super(2, (fa.d_2) completionHandler);
        this.activity = activity;
        this.downBytes = downBytes;
        this.upBytes = upBytes;
    }
}
