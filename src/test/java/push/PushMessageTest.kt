/*
 * Checks that MiniFirebaseMessagingService posts a notification only for a message with a
 * notification part, using its title and body as the content title and text.
 */
package push

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import mini.moon.analytics.notification.MiniFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    @Test
    fun aPushMessagePostsItsTitleAndBodyButADataOnlyMessageNothing() {
        val service = Robolectric.setupService(MiniFirebaseMessagingService::class.java)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A message built from null carries no notification part, so nothing should be posted.
        service.onMessageReceived(RemoteMessage(null))
        assertEquals(0, shadowOf(manager).allNotifications.size)

        service.onMessageReceived(RemoteMessage(RemoteMessage.Notification("New maps", "Ten castles added")))
        // single() fails unless exactly one notification was posted.
        val posted = shadowOf(shadowOf(manager).allNotifications.single())
        assertEquals("New maps", posted.contentTitle)
        assertEquals("Ten castles added", posted.contentText)
    }
}
