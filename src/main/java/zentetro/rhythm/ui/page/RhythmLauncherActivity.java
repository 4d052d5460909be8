/*
 * The launch screen either shows a first-run policy popup or starts up at once, then shows
 * progress while configuration loads in the background. setupViews copies launchMode into
 * RhythmState, creates a RhythmLauncherHandler tied to this lifecycle, resets the daily ad
 * counters on the first launch of a calendar day, and subscribes to ad load results.
 * startInitialization starts the progress ticks and launches an app-config coroutine on the IO
 * dispatcher, which is handed InitAction and ErrorHandler. The handler must exist before
 * startInitialization or onDestroy runs, or they throw.
 */
package zentetro.rhythm.ui.page;

import app.core.AppConfig;
import app.core.RhythmState;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kotlin.Unit;

import com.airbnb.lottie.LottieAnimationView;

import zentetro.rhythm.R;
import zentetro.rhythm.RhythmApp;
import zentetro.rhythm.time.RhythmLauncherHandler;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;

import java.util.Calendar;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.Continuation;

import popup.PolicyPopup;

import zentetro.rhythm.base.RhythmBaseActivity;

import settings.AppSettings;

import databinding.RhythmLauncherBinding;

import failobservers.LoadFailedObserver;

import loadobservers.LoadedObserver;

import app.ad.value.AdConfigCoroutine;
import app.ad.value.AdConfigLauncherCollector;
import app.ad.value.AppConfigLauncher;
import app.ad.value.AppConfigLauncherAlt;
import app.ad.value.FirstRunCoroutine;
import app.ad.value.LauncherStartLambda;
import app.ad.value.LauncherStepCoroutine;

import app.rhythm.home.RhythmAdManager;

public final class RhythmLauncherActivity extends RhythmBaseActivity {
    public static final int INITIAL_PROGRESS;
    public final AppConfig configManager = AppConfig.Companion.getInstance();
    /**
     * Created lazily with a LauncherStartLambda holding this activity, so at most one popup object
     * exists per activity instance.
     */
    public PolicyPopup firstRunDialog;
    /**
     * Set in setupViews. startInitialization and onDestroy throw
     * UninitializedPropertyAccessException while it is still null.
     */
    public RhythmLauncherHandler rhythmHandler;
    public final RhythmState rhythmState = RhythmState.Companion.getInstance();
    public final RhythmAdManager adManager = RhythmAdManager.Companion.getInstance();

    static {
        INITIAL_PROGRESS = 0;
    }

    @Override
    public final void setupViews() {
        RhythmState rhythmState = this.rhythmState;
        RhythmApp rhythmApp = RhythmApp.instance;
        // RhythmApp.onCreate sets instance. If it is null here, the call throws rather than
        // continuing with some default launchMode.
        if (rhythmApp == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rhythmApp");
            throw null;
        }
        int i = rhythmApp.launchMode;
        Objects.requireNonNull(rhythmState);
        // The app's launchMode is copied into the shared state.
        rhythmState.launchMode = i;
        RhythmLauncherHandler rhythmLauncherHandler = new RhythmLauncherHandler(this);
        this.rhythmHandler = rhythmLauncherHandler;
        // The handler observes this lifecycle as well as being kept in rhythmHandler, so its own
        // onDestroy hook can clear pending ticks.
        getLifecycle().addObserver(rhythmLauncherHandler);
        AppSettings.Companion settingsCompanion = AppSettings.Companion;
        long lastLaunchTime = settingsCompanion.getInstance().getLastLaunchTime();
        long now = System.currentTimeMillis();
        boolean sameDay = false;

        // Any exception in the Calendar work leaves sameDay false, which is treated as a new day.
        try {
            Calendar lastCalendar = Calendar.getInstance();
            Calendar nowCalendar = Calendar.getInstance();
            lastCalendar.setTimeInMillis(lastLaunchTime);
            nowCalendar.setTimeInMillis(now);
            // Same day means the same era, year and day of year in the default time zone. For
            // example, 23:50 and 00:10 the next morning are only 20 minutes apart but count as
            // different days and cause a reset.
            if (lastCalendar.get(Calendar.ERA) == nowCalendar.get(Calendar.ERA)
                    && lastCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)
                    && lastCalendar.get(Calendar.DAY_OF_YEAR) == nowCalendar.get(Calendar.DAY_OF_YEAR)) {
                sameDay = true;
            }
        } catch (Exception e) {
        }

        // The reset and the new timestamp happen only on the first launch of a day; later launches
        // that day keep their counters.
        if (!sameDay) {
            settingsCompanion.getInstance().resetDailyAdCounters();
            settingsCompanion.getInstance().setLastLaunchTime(System.currentTimeMillis());
        }

        RhythmAdManager rhythmAdManager = this.adManager;
        LoadFailedObserver loadFailedObserver = new LoadFailedObserver(this);
        // Both observers are registered through observe with this activity as owner. This class
        // has no matching removal.
        rhythmAdManager.failedEvents.observe(this, loadFailedObserver);
        rhythmAdManager = this.adManager;
        LoadedObserver loadedObserver = new LoadedObserver(this);
        rhythmAdManager.loadedEvents.observe(this, loadedObserver);
        // rhythmFirstRun defaults to true, so a store without the key counts as a first run. In
        // that case setupViews returns after showing the popup and does not call
        // startInitialization itself.
        if (AppSettings.Companion.getInstance().getStore().getBoolean("rhythmFirstRun", true)) {
            if (this.firstRunDialog == null) {
               this.firstRunDialog = new PolicyPopup(
                       (Function0)(new LauncherStartLambda(this))
               );
            }

            PolicyPopup policyPopup = this.firstRunDialog;
            Intrinsics.checkNotNull(policyPopup);
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            policyPopup.show(fragmentManager);
            return;
        }
        this.startInitialization();
    }

    public final void startInitialization() {
        RhythmLauncherHandler handler = this.rhythmHandler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rhythmHandler");
            throw null;
        }

        // Message 11001 starts the handler's progress ticks at once, before any configuration
        // request.
        handler.sendEmptyMessage(11001);
        final class InitAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                RhythmLauncherActivity rhythmLauncherActivity = RhythmLauncherActivity.this;
                Objects.requireNonNull(rhythmLauncherActivity);
                AppSettings.Companion settingsCompanion = AppSettings.Companion;
                // The first-run flag is checked again here, and markFirstRunDone is called before
                // the first-run coroutine is launched, not after it finishes.
                if (settingsCompanion.getInstance().getStore().getBoolean("rhythmFirstRun", true)) {
                    settingsCompanion.getInstance().getStore().markFirstRunDone();
                    LifecycleCoroutineScope scope;
                    CoroutineDispatcher dispatcher;
                    Function2 coroutine;
                    // Both branches use the same scope and the IO dispatcher; only the coroutine
                    // differs with token expiry.
                    if (AppConfig.Companion.getInstance().isTokenExpired()) {
                        scope = LifecycleOwnerKt.getLifecycleScope(rhythmLauncherActivity);
                        dispatcher = Dispatchers.getIO();
                        coroutine = (sc, c) -> new FirstRunCoroutine(rhythmLauncherActivity, rhythmLauncherActivity).run((Continuation) c);
                    } else {
                        scope = LifecycleOwnerKt.getLifecycleScope(rhythmLauncherActivity);
                        dispatcher = Dispatchers.getIO();
                        coroutine = (sc, c) -> new LauncherStepCoroutine(rhythmLauncherActivity).run((Continuation) c);
                    }
                    BuildersKt.launch(scope, dispatcher, CoroutineStart.DEFAULT, coroutine);
                }

                // The ad-config step runs on every call, whether or not it is a first run, and
                // token expiry again picks which coroutine runs. Both coroutines receive the same
                // configAction.
                RhythmLauncherActivity launcherActivity = RhythmLauncherActivity.this;
                LauncherAppAction configAction = new LauncherAppAction(launcherActivity);
                Objects.requireNonNull(launcherActivity);
                LifecycleCoroutineScope scope;
                CoroutineDispatcher dispatcher;
                Function2 coroutine;
                if (AppConfig.Companion.getInstance().isTokenExpired()) {
                    scope = LifecycleOwnerKt.getLifecycleScope(launcherActivity);
                    dispatcher = Dispatchers.getIO();
                    coroutine = (sc, c) -> new AdConfigCoroutine(launcherActivity, launcherActivity, configAction).invoke((Continuation) c);
                } else {
                    scope = LifecycleOwnerKt.getLifecycleScope(launcherActivity);
                    dispatcher = Dispatchers.getIO();
                    coroutine = (sc, c) -> new AdConfigLauncherCollector(launcherActivity, configAction).invoke((Continuation) c);
                }
                BuildersKt.launch(scope, dispatcher, CoroutineStart.DEFAULT, coroutine);

                // InitAction is a Kotlin Function0, so it returns Unit.INSTANCE instead of a
                // value.
                return Unit.INSTANCE;
            }

            InitAction() {
                // super(0) records the lambda's arity for Kotlin; ErrorHandler passes 1 for its
                // single parameter.
                super(0);
            }
        }

        InitAction action = new InitAction();
        final class ErrorHandler extends Lambda implements Function1 {
           @Override
           public Object invoke(Object value) {
              Throwable it = (Throwable)value;
              // Throws if the failure is delivered as null, before any coroutine is launched.
              Intrinsics.checkNotNullParameter(it, "it");
              LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(RhythmLauncherActivity.this);
              // Errors go to a coroutine on the main dispatcher rather than on IO.
              BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new LauncherErrorCoroutine(it, null));
              return Unit.INSTANCE;
           }

           ErrorHandler() {
              super(1);
           }
        }

        ErrorHandler error = new ErrorHandler();
        // Token expiry picks the loader: AppConfigLauncher gets this activity twice,
        // AppConfigLauncherAlt once, and both get the same action and error callbacks. All of
        // these coroutines use the lifecycle scope, so they are cancelled when this activity is
        // destroyed.
        if (AppConfig.Companion.getInstance().isTokenExpired()) {
           BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (sc, c) -> new AppConfigLauncher(this, this, action, error).execute(c));
        } else {
           BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (sc, c) -> new AppConfigLauncherAlt(this, action, error).execute(c));
        }

    }

    @Override
    public final ViewBinding inflateBinding() {
        View inflate = this.getLayoutInflater().inflate(R.layout.rhythm_activity_launcher, null, false);
        ConstraintLayout layout = (ConstraintLayout)inflate;
        int i = R.id.rhythm_iv_launch;
        ImageFilterButton launchButton = (ImageFilterButton)ViewBindings.findChildViewById(inflate, i);
        if (launchButton != null) {
            i = R.id.rhythm_lottie;
           LottieAnimationView lottieView = (LottieAnimationView)ViewBindings.findChildViewById(inflate, i);
            if (lottieView != null) {
               i = R.id.rhythm_tv_progress;
               TextView progressView = (TextView)ViewBindings.findChildViewById(inflate, i);
                if (progressView != null) {
                   // The binding keeps the root and the progress text that RhythmLauncherHandler
                   // writes; the button and animation view only have to exist.
                   RhythmLauncherBinding binding = new RhythmLauncherBinding(layout, progressView);
                   return (ViewBinding)binding;
                }
            }
        }

        String resourceName = inflate.getResources().getResourceName(i);
        // Reached when any of the three lookups fails, naming the view whose id is still in i.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        RhythmLauncherHandler handler = this.rhythmHandler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rhythmHandler");
            throw null;
        }

        // Pending ticks and a queued 11002 are dropped before super.onDestroy. The handler's own
        // lifecycle onDestroy does the same and also resets progress.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final boolean isTitleBarVisible() {
        // Returning false keeps the base class from showing its title bar on the launch screen.
        return false;
    }

    @Override
    public final boolean isSwipeBackEnabled() {
        // Returning false turns off the base class's swipe-to-go-back on the launch screen.
        return false;
    }
}
