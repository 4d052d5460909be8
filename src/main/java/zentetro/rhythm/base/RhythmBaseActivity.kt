/*
 * Base activity that wraps its context in the stored locale, applies the window options its
 * subclass picks, and inflates the subclass's binding before calling setupViews. Subclasses
 * override the open hooks to choose the title bar, fullscreen, the status bar colour and icon
 * tint, and swipe-back. Every touch first passes through a gesture detector, so a rightward fling
 * from the left edge finishes the screen. All network access goes through the shared
 * RhythmDataNetUtil instance, which is exposed under several property names.
 */
package zentetro.rhythm.base

import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import app.core.LocaleHelper
import zentetro.rhythm.net.RhythmDataNetUtil
import kotlin.math.abs

/**
 * Base of every screen: sets the binding's root as content, applies the window flags the screen
 * asks for, then lets the screen wire its views.
 */
abstract class RhythmBaseActivity : AppCompatActivity() {
    /**
     * Read once, when the activity object is built, and never reassigned.
     */
    val dataNetUtil = RhythmDataNetUtil.instance
    // netUtil: another name for dataNetUtil
    val netUtil get() = dataNetUtil
    // dataNet: another name for dataNetUtil
    val dataNet get() = dataNetUtil
    // rhythmApi: another name for dataNetUtil
    val rhythmApi get() = dataNetUtil

    /**
     * Assigned in onCreate just before setupViews, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewBinding
        private set

    // A fling to the right that starts at the left edge closes the screen.
    private val swipeBack by lazy {
        GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // The down event must lie in the leftmost tenth of the screen; on a 1080 px wide
                // screen, x must be at most 108. e1 can be null when the down event was not seen,
                // and the fling is then ignored.
                if (e1 == null || e1.x > resources.displayMetrics.widthPixels / 10f) return false
                // The fling only counts when velocityX is greater than abs(velocityY), which also
                // makes it positive, so upward, downward and leftward flings are ignored.
                if (velocityX <= abs(velocityY)) return false
                finish()
                return true
            }
        })
    }

    abstract fun inflateBinding(): ViewBinding

    abstract fun setupViews()

    /**
     * By default the window's current colour is written back, which leaves it unchanged.
     */
    open fun getStatusBarColor(): Int = window.statusBarColor

    open fun isLightStatusBar(): Boolean = false

    open fun isFullscreen(): Boolean = false

    open fun isTitleBarVisible(): Boolean = true

    open fun isSwipeBackEnabled(): Boolean = true

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.applyLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to come before setContentView, because a window feature requested after the
        // content is set throws.
        if (!isTitleBarVisible()) supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        if (isFullscreen()) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.statusBarColor = getStatusBarColor()
        // A light status bar draws dark icons, meant for light backgrounds.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = isLightStatusBar()
        // The binding exists and is attached as content before setupViews runs, so subclasses can
        // use its views there.
        binding = inflateBinding()
        setContentView(binding.root)
        setupViews()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The detector only watches events; super still dispatches every event, so child views
        // receive the same touches.
        if (isSwipeBackEnabled()) swipeBack.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
}
