/*
 * Turns each incoming push message into a local notification through the lazily built helper, but
 * only when the message has a notification payload with a non-empty body.
 */
package mini.moon.analytics.notification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import notifier.NotificationHelper

class MiniFirebaseMessagingService : FirebaseMessagingService() {
    private val helper by lazy { NotificationHelper(this) }

    override fun onMessageReceived(message: RemoteMessage) {
        val body: String
        val title: String
        val notification: RemoteMessage.Notification? = message.notification
        if (notification != null) {
            body = notification.body ?: ""
            title = notification.title ?: "Update"
        } else {
            // Data-only messages get empty text, so the check below drops them.
            body = ""
            title = ""
        }
        if (body.isNotEmpty()) {
            helper.showNotification(title, body)
        }
    }
}
