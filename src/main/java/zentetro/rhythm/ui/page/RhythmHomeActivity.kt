/*
 * Runs the home screen of a tunnel client and wires it to the VPN status callbacks, a local
 * broadcast receiver and the shared RhythmState. setupViews registers the click listeners, the
 * lifecycle ad helper, the permission launcher, both VpnStatus listeners and the receiver, and
 * onDestroy removes them again. Each network step runs on the IO dispatcher and first checks token
 * expiry, picking a helper that fetches a token first or one that calls the API directly. The
 * companion object holds the static actions the click-listener classes call. Helpers that show
 * toasts switch back to Main.
 */
package zentetro.rhythm.ui.page

import toast.ToastHelper
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ad.value.*
import app.core.AppConfig
import app.core.NotificationHelper
import app.core.RhythmState
import app.rhythm.home.RhythmAdManager
import core.ByteFormatter
import databinding.RhythmHomeBinding
import de.blinkt.openvpn.core.VpnStatus
import imaging.FlagLoader
import popup.ConnectErrorPopup
import popup.DisconnectPopup
import popup.NoNetworkPopup
import zentetro.rhythm.ad.RhythmHomeAdHelper
import zentetro.rhythm.base.RhythmBaseActivity
import zentetro.rhythm.bean.RhythmAdBean
import zentetro.rhythm.bean.RhythmToken
import zentetro.rhythm.net.RhythmDataNetUtil
import zentetro.rhythm.utils.RhythmVpnUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Home screen: the current node, the connect control, the time, the menu and the banner. It
 * loads the node list and the node's service info, starts and stops the tunnel and reports each
 * connect, disconnect and ad event.
 */
class RhythmHomeActivity : RhythmBaseActivity() {
    /**
     * Starts and stops the tunnel, and holds the permission launcher assigned in setupViews.
     */
    @JvmField val vpnUtil = RhythmVpnUtil(this)
    /**
     * Added as a lifecycle observer in setupViews, so it follows this activity's lifecycle events.
     */
    @JvmField val homeAdHelper = RhythmHomeAdHelper(this)
    /**
     * A shared instance; the banner is shown and the connect and disconnect ads are preloaded from
     * setupViews.
     */
    @JvmField val adManager: RhythmAdManager = RhythmAdManager.Companion.getInstance()
    /**
     * Read once at construction, so this activity keeps the instance RhythmState.instance held at
     * that moment.
     */
    private val homeState: RhythmState = RhythmState.instance.value
    /**
     * Its state is what the NOPROCESS check in stateListener reads.
     */
    val animUtil = AnimUtil()
    // a node-list request is in flight
    var isLoading = false
    // a service-info request is in flight
    var serviceLoading = false
    // loadingService: another name for serviceLoading
    var loadingService by ::serviceLoading

    // 11004, one second after CONNECTED: RhythmVpnService starts its connection timer.
    val rhythmVpnHandler = object : Handler(Looper.getMainLooper()) {
        // Any other message code is ignored; pending messages are cleared in onDestroy, so none is
        // handled after the activity is gone.
        override fun handleMessage(msg: Message) {
            if (msg.what == 11004) {
                // setPackage limits the broadcast to this app's own components.
                sendBroadcast(Intent("update_connect_info_broadcast").putExtra("connect_type", 0).setPackage(packageName))
            }
        }
    }

    /**
     * VpnStatus can call back off the main thread, so the handling is moved to Main before any
     * popup or view is touched.
     */
    private val stateListener = VpnStatus.StateListener { state, _, _, _ ->
        lifecycleScope.launch(Dispatchers.Main) {
            // A tunnel that stops while connecting did not come up.
            if (state == "NOPROCESS" && animUtil.state == 2) {
                // The popup's action is HomeRefreshAction for this activity, the retry that ends
                // in refresh().
                ConnectErrorPopup(HomeRefreshAction(this@RhythmHomeActivity) as () -> Unit).show(supportFragmentManager)
            }
            // The state is passed on after the check above, so the check sees animUtil.state as it
            // was before this update.
            RhythmStateUpdater(state, this@RhythmHomeActivity).update()
        }
    }

    // Each update's byte counts are the notification's download and upload speeds.
    private val byteCountListener = VpnStatus.ByteCountListener { _, _, diffIn, diffOut ->
        homeState.downloadSpeed = ByteFormatter.format(diffIn).joinToString(" ") + "/s"
        // The parts returned by ByteFormatter.format are joined with one space and then "/s" is
        // added, for upload just as for download.
        homeState.uploadSpeed = ByteFormatter.format(diffOut).joinToString(" ") + "/s"
    }

    // Each timer tick hands the elapsed time to the time text and the notification. Broadcast
    // type 1 is the auto-disconnect: connect_stop also zeroes the service's count for the next
    // session.
    private val homeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The extra defaults to 0, so only a rhythmHome broadcast that sets broadcast_type to
            // 1 stops the tunnel; any other value does nothing.
            if (intent.action == "rhythmHome") {
                if (intent.getIntExtra("broadcast_type", 0) == 1) vpnUtil.stopVpn()
            } else {
                // Only rhythmConnectBroadcast reaches this branch, the only other action in the
                // filter; the copied value reaches the screen through HomeTimerObserver.
                homeState.elapsedLiveData.value = homeState.elapsedTime
                NotificationHelper.instance.showNotification()
            }
        }
    }

    override fun inflateBinding(): ViewBinding = RhythmHomeBinding.inflate(layoutInflater)

    /**
     * Several views share one action: three open the menu, four open the node list, three start
     * the connection and three stop it. Each view gets its own listener class, built with that
     * view and this activity.
     */
    override fun setupViews() {
        val b = binding as RhythmHomeBinding
        b.rhythmIvHomeMenu.setOnClickListener(HomeOpenMenuClickListener(b.rhythmIvHomeMenu, this))
        b.rhythmIvHomeLogo.setOnClickListener(HomeOpenMenuAltClickListener(b.rhythmIvHomeLogo, this))
        b.rhythmTvHomeTitle.setOnClickListener(HomeOpenMenuThirdClickListener(b.rhythmTvHomeTitle, this))
        b.rhythmIvHomeSet.setOnClickListener(HomeOpenSettingsClickListener(b.rhythmIvHomeSet, this))
        b.rhythmTvHomeMenuSet.setOnClickListener(HomeOpenSettingsAltClickListener(b.rhythmTvHomeMenuSet, this))
        b.rhythmIvHomeMap.setOnClickListener(HomeMapClickListener(b.rhythmIvHomeMap, this))
        b.rhythmVHomeNode.setOnClickListener(HomeOpenNodeListClickListener(b.rhythmVHomeNode, this))
        b.rhythmIvHomeFlag.setOnClickListener(HomeOpenNodeListAltClickListener(b.rhythmIvHomeFlag, this))
        b.rhythmTvHomeName.setOnClickListener(HomeOpenNodeListThirdClickListener(b.rhythmTvHomeName, this))
        b.rhythmIvHomeArrow.setOnClickListener(HomeOpenNodeListFourthClickListener(b.rhythmIvHomeArrow, this))
        b.rhythmIvHomeConnect.setOnClickListener(HomeToggleOnClickListener(b.rhythmIvHomeConnect, this))
        b.rhythmTvHomeConnect.setOnClickListener(HomeToggleOnAltClickListener(b.rhythmTvHomeConnect, this))
        b.rhythmTvHomeConnectTip.setOnClickListener(HomeToggleOnThirdClickListener(b.rhythmTvHomeConnectTip, this))
        b.rhythmIvHomeDisconnect.setOnClickListener(HomeToggleOffClickListener(b.rhythmIvHomeDisconnect, this))
        b.rhythmTvHomeDisconnect.setOnClickListener(HomeToggleOffAltClickListener(b.rhythmTvHomeDisconnect, this))
        b.rhythmTvHomeDisconnectTip.setOnClickListener(HomeToggleOffThirdClickListener(b.rhythmTvHomeDisconnectTip, this))
        b.rhythmIvHomeMenuClose.setOnClickListener(HomeCloseMenuClickListener(b.rhythmIvHomeMenuClose, this))
        b.rhythmVHomeHelp.setOnClickListener(HomeOpenHelpClickListener(b.rhythmVHomeHelp, this))
        b.rhythmIvHomeHelp.setOnClickListener(HomeOpenHelpAltClickListener(b.rhythmIvHomeHelp, this))
        b.rhythmTvHomeHelp.setOnClickListener(HomeOpenHelpThirdClickListener(b.rhythmTvHomeHelp, this))
        b.rhythmIvHomeHelpArrow.setOnClickListener(HomeOpenHelpFourthClickListener(b.rhythmIvHomeHelpArrow, this))
        b.rhythmVHomeAbout.setOnClickListener(HomeOpenAboutClickListener(b.rhythmVHomeAbout, this))
        b.rhythmIvHomeAbout.setOnClickListener(HomeOpenAboutAltClickListener(b.rhythmIvHomeAbout, this))
        b.rhythmTvHomeAbout.setOnClickListener(HomeOpenAboutThirdClickListener(b.rhythmTvHomeAbout, this))
        b.rhythmIvHomeAboutArrow.setOnClickListener(HomeOpenAboutFourthClickListener(b.rhythmIvHomeAboutArrow, this))
        b.rhythmTvHomePrivacy.setOnClickListener(HomeOpenPrivacyClickListener(b.rhythmTvHomePrivacy, this))
        b.rhythmIvHomePrivacyArrow.setOnClickListener(HomeOpenPrivacyAltClickListener(b.rhythmIvHomePrivacyArrow, this))
        b.rhythmTvHomeReport.setOnClickListener(HomeOpenReportClickListener(b.rhythmTvHomeReport, this))

        lifecycle.addObserver(homeAdHelper)
        homeState.elapsedLiveData.observe(this, HomeTimerObserver(this))
        // registerForActivityResult must be called before the activity is STARTED. A denied or
        // cancelled permission (any result other than RESULT_OK) puts the control back to state 3.
        vpnUtil.vpnPermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) vpnUtil.startVpn() else animUtil.changeState(3)
        }
        // Each add here is paired with a remove in onDestroy, so the callbacks do not outlive this
        // activity.
        VpnStatus.addStateListener(stateListener)
        VpnStatus.addByteCountListener(byteCountListener)
        val filter = IntentFilter("rhythmConnectBroadcast")
        filter.addAction("rhythmHome")
        // On API 33 and above the receiver is registered as not exported, so other apps cannot
        // send it these actions. Older versions use the overload without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(homeReceiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(homeReceiver, filter)
        }

        refreshNodeView()
        // The node list is requested only when no history exists yet; otherwise the view shows the
        // node that is already stored.
        if (homeState.nodeHistory.isEmpty()) loadNodeList()
        adManager.showBannerAd(this)
        adManager.loadConnectAd()
        adManager.loadDisconnectAd()
    }

    override fun onResume() {
        super.onResume()
        refreshNodeView()
        // A node picked on the node screen: its service info, and while connected (maxRetries 1)
        // the tunnel is stopped so that reconnect() starts it with the new node.
        if (homeState.currentNode != null && homeState.getServiceInfo() == null) connectNode()
        // This runs after the service-info request is started, so reconnect() can find the new
        // node's info already loaded.
        if (homeState.maxRetries == 1) vpnUtil.stopVpn()
    }

    /**
     * The listeners and the receiver are removed before super.onDestroy() is called.
     */
    override fun onDestroy() {
        VpnStatus.removeStateListener(stateListener)
        VpnStatus.removeByteCountListener(byteCountListener)
        unregisterReceiver(homeReceiver)
        rhythmVpnHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Public read access to the private state, for code outside this class.
     */
    fun getHomeState(): RhythmState = homeState

    private fun loadNodeList() {
        isLoading = true
        lifecycleScope.launch(Dispatchers.IO) {
            // With an expired token, TokenLoader runs in place of the list loader, and is given
            // this activity twice.
            if (AppConfig.instance.isTokenExpired()) TokenLoader(this@RhythmHomeActivity, this@RhythmHomeActivity).invokeSuspend()
            else NodeListLoaderSecond(this@RhythmHomeActivity).invokeSuspend()
        }
    }

    // The node's flag and its name in the session language; the loaders call it from IO.
    fun refreshNodeView() {
        // Posted to the UI thread because the loaders call it from IO coroutines.
        runOnUiThread {
            val b = binding as RhythmHomeBinding
            // With no current node, the flag and the name stay as they are.
            val node = homeState.currentNode ?: return@runOnUiThread
            FlagLoader.load(b.rhythmIvHomeFlag, node.enName)
            b.rhythmTvHomeName.text = AppConfig.instance.getNodeName()
        }
    }

    // Loads the current node's service info, which the tunnel starts with.
    fun connectNode() {
        serviceLoading = true
        lifecycleScope.launch(Dispatchers.IO) {
            // The same token check as loadNodeList: TokenFetcher when expired, ServiceInfoFetcher
            // otherwise.
            if (AppConfig.instance.isTokenExpired()) TokenFetcher(this@RhythmHomeActivity, this@RhythmHomeActivity).fetch()
            else ServiceInfoFetcher(this@RhythmHomeActivity).fetch()
        }
    }

    // The retry of the connect-error popup: whatever is missing is loaded again.
    fun refresh() {
        // With no node history the whole list is requested; otherwise only the current node's
        // service info.
        if (homeState.nodeHistory.isEmpty()) loadNodeList() else connectNode()
    }

    // After a node switch stopped the tunnel: start it again with the new node.
    fun reconnect() {
        lifecycleScope.launch(Dispatchers.IO) {
            // The fetch is awaited in this coroutine before toggling. If it still leaves no
            // service info, toggle shows the connect-error popup instead of starting.
            if (homeState.getServiceInfo() == null) ServiceInfoFetcher(this@RhythmHomeActivity).fetch()
            withContext(Dispatchers.Main) { toggle(this@RhythmHomeActivity, true) }
        }
    }

    // status 1 connected, 2 disconnected; the server records it as connect_proxy.
    fun recordVpnState(status: Int, failReason: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            // Token expiry is checked here on IO for every report.
            if (AppConfig.instance.isTokenExpired()) FetchRhythmDataAction(this@RhythmHomeActivity, this@RhythmHomeActivity, status, failReason).invoke()
            else ReportProxyConnectSecond(this@RhythmHomeActivity, status, failReason).invoke()
        }
    }

    // save_ads_click records a click; any other scene (ad_load_failed...) is saved with its name.
    fun logAdEvent(scene: String, bean: RhythmAdBean) {
        // Expiry is read once, and then one of four helpers runs: a click or a scene, each with or
        // without a token fetch first.
        lifecycleScope.launch(Dispatchers.IO) {
            val expired = AppConfig.instance.isTokenExpired()
            if (scene == "save_ads_click") {
                if (expired) RhythmAdNetLoader(this@RhythmHomeActivity, this@RhythmHomeActivity, bean).invokeSuspend()
                else SaveAdBeanFromLaunch(this@RhythmHomeActivity, bean).invokeSuspend()
            } else {
                if (expired) LoadAdNetCoroutine(this@RhythmHomeActivity, this@RhythmHomeActivity, scene, bean).invokeSuspend()
                else SaveAdBeanWithSlot(this@RhythmHomeActivity, scene, bean).invokeSuspend()
            }
        }
    }

    override fun isTitleBarVisible(): Boolean = false

    override fun isSwipeBackEnabled(): Boolean = false

    /** The connect control's look: 1 connected, 2 connecting, 3 disconnected. */
    inner class AnimUtil {
        /**
         * Starts at 3, the disconnected look, until changeState is called.
         */
        var state = 3

        /**
         * Example: changeState(2) makes the three connect views INVISIBLE, the three disconnect
         * views GONE and the connecting view VISIBLE. changeState(1) shows only the disconnect
         * views.
         */
        fun changeState(state: Int) {
            this.state = state
            val b = binding as RhythmHomeBinding
            val off = if (state == 3) View.VISIBLE else View.INVISIBLE // still placed: the other states are laid out over it
            val on = if (state == 1) View.VISIBLE else View.GONE
            b.rhythmIvHomeConnect.visibility = off
            b.rhythmTvHomeConnect.visibility = off
            b.rhythmTvHomeConnectTip.visibility = off
            b.rhythmIvHomeDisconnect.visibility = on
            b.rhythmTvHomeDisconnect.visibility = on
            b.rhythmTvHomeDisconnectTip.visibility = on
            b.rhythmIvHomeConnecting.visibility = if (state == 2) View.VISIBLE else View.GONE
        }
    }

    /**
     * Static entry points taking the activity, called from the listener classes and the popup
     * actions.
     */
    companion object {
        // on: offline shows the no-network popup, a node without service info the connect-error
        // popup; otherwise the tunnel starts (after the VPN permission, once). off: asks first.
        @JvmStatic
        fun toggle(activity: RhythmHomeActivity, on: Boolean) {
            if (!on) {
                // The off path never stops the tunnel here; the stop is VpnStopAction, handed to
                // the confirmation popup.
                DisconnectPopup(VpnStopAction(activity) as () -> Unit).show(activity.supportFragmentManager)
            } else if (!AppConfig.instance.isOnline()) {
                NoNetworkPopup().show(activity.supportFragmentManager)
            } else if (activity.homeState.getServiceInfo() == null) {
                ConnectErrorPopup(HomeRefreshAction(activity) as () -> Unit).show(activity.supportFragmentManager)
            } else {
                // State 2 is set before the start, so a NOPROCESS during startup matches the check
                // in stateListener and shows the connect-error popup.
                activity.animUtil.changeState(2)
                VpnStartRunnable(activity).run()
            }
        }

        /**
         * The menu is an overlay inside this layout, shown and hidden by visibility rather than by
         * a new screen.
         */
        @JvmStatic
        fun openMenu(activity: RhythmHomeActivity) {
            (activity.binding as RhythmHomeBinding).rhythmClHomeMenu.visibility = View.VISIBLE
        }

        @JvmStatic
        fun openNodeList(activity: RhythmHomeActivity) {
            activity.startActivity(Intent(activity, RhythmNodeActivity::class.java))
        }

        @JvmStatic
        fun openSettings(activity: RhythmHomeActivity) {
            activity.startActivity(Intent(activity, RhythmSetActivity::class.java))
        }

        @JvmStatic
        fun closeMenu(activity: RhythmHomeActivity) {
            (activity.binding as RhythmHomeBinding).rhythmClHomeMenu.visibility = View.GONE
        }

        @JvmStatic
        fun openHelp(activity: RhythmHomeActivity) {
            activity.startActivity(Intent(activity, RhythmHelpActivity::class.java))
        }

        @JvmStatic
        fun openAbout(activity: RhythmHomeActivity) {
            activity.startActivity(Intent(activity, RhythmAboutActivity::class.java))
        }

        @JvmStatic
        fun openPrivacy(activity: RhythmHomeActivity) {
            // The web screen is started with no extras.
            activity.startActivity(Intent(activity, RhythmWebActivity::class.java))
        }

        @JvmStatic
        fun openReport(activity: RhythmHomeActivity) {
            RhythmReportActivity.COMPANION.start(activity)
        }
    }

    /**
     * The click is saved through the activity's dataNetUtil, for use when the token is still
     * valid.
     */
    class SaveAdBeanFromLaunch(private val activity: RhythmHomeActivity, private val bean: RhythmAdBean) {
        suspend fun invokeSuspend() {
            activity.dataNetUtil.saveAdsClick(bean)
        }
    }

    /**
     * The scene name is passed to saveAdsScene as the slot.
     */
    class SaveAdBeanWithSlot(private val activity: RhythmHomeActivity, private val slot: String, private val bean: RhythmAdBean) {
        suspend fun invokeSuspend() {
            activity.dataNetUtil.saveAdsScene(slot, bean)
        }
    }

    /**
     * Fetches a new token, decrypts and parses the reply, and on code 200 stores the token's
     * encrypt value and nullityTime before saving the click. Each failure becomes a toast on Main,
     * and then the click is not saved.
     */
    class RhythmAdNetLoader(private val activity: RhythmBaseActivity, private val home: RhythmHomeActivity, private val bean: RhythmAdBean) {
        suspend fun  invokeSuspend() {
            val net = activity.dataNetUtil
            var result: Any? = null
            // maps the response field names ("rhythmCode", "rhythmMsg", "rhythmData") to their JSON keys
            val keys = net.buildResultKeys("backState", "exegesis", "gen")
            try {
                // A reply that is not a String fails the cast here, and ends up as a network-error
                // toast as well.
                result = FetchRhythmToken(net).invokeSuspend() as String
            } catch (e: Throwable) {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    ShowNetworkError(e).invokeSuspend()                   }
                
                // Returns without saving the token or the click.
                return
            }
            // This call sits outside both try blocks, so an exception from decrypt goes to the
            // calling coroutine.
            val decoded = net.appConfig.decrypt(result as String)
            try {
                val rootJson = JSONObject(decoded)
                // A missing or non-integer code field throws JSONException, which the outer catch
                // turns into ShowJsonError.
                val code = rootJson.getInt(keys["rhythmCode"].orEmpty())
                // Any code other than 200, for example 401, shows the server's message and keeps
                // the old token.
                if (200 != code) {
                    val msg = rootJson.getString(keys["rhythmMsg"].orEmpty())
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        ShowServerError(Throwable(msg)).invokeSuspend()
                    }
                } else {
                    val data = rootJson.getString(keys["rhythmData"].orEmpty())
                    try {
                        // Failures while parsing or storing the token are caught here, apart from
                        // the outer JSON errors, and shown through ShowParseError.
                        val tokenBean = net.gson.fromJson(data, RhythmToken::class.java)
                        net.tokenStore.saveEncrypt(tokenBean.encrypt)
                        net.tokenStore.saveNullityTime(tokenBean.nullityTime)
                        // The click is saved in a new coroutine on the activity's scope, after
                        // both token values are stored.
                        activity.lifecycleScope.launch(Dispatchers.IO) {
                            SaveAdBeanFromToken(home, bean).invokeSuspend()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        activity.lifecycleScope.launch(Dispatchers.Main) {
                            ShowParseError(e).invokeSuspend()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    ShowJsonError(e).invokeSuspend()
                }
            }
        }

        /**
         * Shows the error message as a toast; a null message shows nothing. The three classes
         * below behave the same way.
         */
        class ShowNetworkError(private val error: Throwable) {
            suspend fun invokeSuspend() {
                error.message?.let { ToastHelper.show(it) }
            }
        }
        class ShowServerError(private val error: Throwable) {
            suspend fun invokeSuspend() {
                error.message?.let { ToastHelper.show(it) }
            }
        }
        class ShowParseError(private val error: Throwable) {
            suspend fun invokeSuspend() {
                error.message?.let { ToastHelper.show(it) }
            }
        }
        class ShowJsonError(private val error: Throwable) {
            suspend fun invokeSuspend() {
                error.message?.let { ToastHelper.show(it) }
            }
        }
        /**
         * Runs after the fresh token is stored, and saves the click like SaveAdBeanFromLaunch.
         */
        class SaveAdBeanFromToken(private val home: RhythmHomeActivity, private val bean: RhythmAdBean) {
            suspend fun invokeSuspend() {
                home.dataNetUtil.saveAdsClick(bean)
            }
        }
    }

    /**
     * Sends the device info request body to the token endpoint; the caller casts the result to
     * String and decrypts it.
     */
    class FetchRhythmToken(private val net: RhythmDataNetUtil) {
        suspend fun invokeSuspend(): Any {
            return net.getApi().requestToken(net.deviceInfo.buildRequestBody())
        }
    }

    /**
     * Shows the message as a toast, or nothing if the message is null.
     */
    class ShowTokenServerError(private val error: Throwable) {
        suspend fun invokeSuspend() {
            error.message?.let { ToastHelper.show(it) }
        }
    }

    /**
     * The same toast behaviour as ShowTokenServerError.
     */
    class ShowTokenError(private val error: Throwable) {
        suspend fun invokeSuspend() {
            error.message?.let { ToastHelper.show(it) }
        }
    }
}
