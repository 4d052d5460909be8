/*
 * Builds, posts and removes the app's single status notification, whose custom view shows the
 * shared RhythmState: elapsed time, a connection line with the node name from AppConfig, and
 * download and upload speed text. Posting and cancelling use the same fixed id, so each post
 * replaces the previous notification. On Android O and later, the channel is registered once,
 * guarded by a flag on the shared state.
 */
package app.core

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import zentetro.rhythm.R
import zentetro.rhythm.ui.page.RhythmLauncherActivity
import util.TimeUtils

class NotificationHelper {

  private val state by RhythmState.instance
  private val appConfig = AppConfig.instance

  companion object {
    val instance: NotificationHelper by lazy { NotificationHelper() }
  }

  fun buildNotification(contentText: String): Notification {
    val context = AppConfig.instance.baseContext
    val title = context.getString(R.string.app_name)
    val intent =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            Intent(context, RhythmLauncherActivity::class.java)
        else
            Intent(context, RhythmLauncherActivity::class.java)
    // From S onward a PendingIntent must declare its mutability, which FLAG_IMMUTABLE does; older
    // versions use FLAG_ONE_SHOT, so the intent fires only once.
    val pendingFlags =
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE
        else PendingIntent.FLAG_ONE_SHOT)
    val pendingIntent =
        PendingIntent.getActivity(context, 0, intent, pendingFlags)
    // Must match the id of the registered channel, or nothing is shown on O and later.
    val channelId = "RHYTHM_CHANNEL_ID"
    val notification: Notification
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // The notification channel is created only once.
      if (!state.notificationChannelCreated) {
        state.notificationChannelCreated = true
        val channel =
            NotificationChannel(
                channelId,
                "rhythmVPN",
                NotificationManager.IMPORTANCE_HIGH,
            )
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .createNotificationChannel(channel)
      }
      // On this path only the custom view is set, so title and contentText appear only on the
      // pre-O builder.
      notification =
          Notification.Builder(context, channelId)
              .setSmallIcon(R.mipmap.ic_launcher)
              .setCustomContentView(buildRemoteViews())
              .setContentIntent(pendingIntent)
              .build()
    } else {
      val builder = NotificationCompat.Builder(context, channelId)
      builder.setContentTitle(title)
      builder.setContentText(contentText)
      builder.setSmallIcon(R.mipmap.ic_launcher)
      builder.setContentIntent(pendingIntent)
      builder.setContent(buildRemoteViews())
      notification = builder.build()
    }
    return notification
  }

  @SuppressLint("RemoteViewLayout")
  fun buildRemoteViews(): RemoteViews {
    // The layout is resolved from the package name given here.
    val views = RemoteViews("zentetro.rhythm", R.layout.rhythm_notification_layout)
    // A missing or zero elapsed value leaves the time field blank rather than showing a zero time.
    val value = state.elapsedLiveData.value ?: 0L
    views.setTextViewText(
        R.id.rhythm_tv_notification_time,
        if (value == 0L) "" else TimeUtils.formatTime(value),
    )
    // The format string takes one argument: the disconnect label, or the node name followed by
    // "(connected)".
    val format =
        if (!state.started)
            String.format(
                appConfig.baseContext.getString(R.string.rhythm_service_format, "  disconnect"))
        else
            AppConfig.instance
                .baseContext
                .getString(
                    R.string.rhythm_service_format,
                    "${appConfig.getNodeName()}  (connected)",
                )
    views.setTextViewText(R.id.rhythm_tv_notification_service, format)
    views.setTextViewText(R.id.rhythm_tv_notification_down, state.downloadSpeed)
    views.setTextViewText(R.id.rhythm_tv_notification_up, state.uploadSpeed)
    return views
  }

  /**
   * Empty content text is passed because the custom view carries all of the displayed data.
   */
  fun showNotification() {
    val context = appConfig.baseContext
    (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        .notify(150620, buildNotification(""))
  }

  /**
   * Uses the same id as showNotification; a different id would leave the notification showing.
   */
  fun cancel() {
    val context = appConfig.baseContext
    (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(150620)
  }
}
