/*
 * Feeds the messaging service Notifications RemoteMessages built from raw bundles, then checks the
 * posted notification and the NotificationViewer that its tap opens. A message is shown only when
 * it carries a notification part; the tip fields travel as data keys and reach the viewer as
 * intent extras.
 */
package com.obnetix.prointradaytips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NotificationsTest extends AppTest {

    /**
     * gcm.n.e set to 1 marks the bundle as carrying a notification and gcm.n.body gives its body
     * text; the remaining keys are plain data pairs.
     */
    private static Bundle message(boolean withNotification) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "/topics/tips");
        if (withNotification) {
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.body", "Buy TCS today");
        }
        bundle.putString("name", "TCS");
        bundle.putString("entry", "3400");
        bundle.putString("target", "3450");
        bundle.putString("stop", "3380");
        bundle.putString("action", "BUY");
        return bundle;
    }

    private static NotificationManager notifications() {
        return (NotificationManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void pushedTipIsNotifiedAndOpensInNotificationViewer() {
        // setupService creates the service and runs onCreate, so onMessageReceived can be called
        // directly without a real push.
        Notifications service = Robolectric.setupService(Notifications.class);
        service.onMessageReceived(new RemoteMessage(message(true)));
        // Tips are posted under id 1; the second push below reuses it.
        Notification notification = shadowOf(notifications()).getNotification(1);
        assertEquals("Today Intraday Tip", shadowOf(notification).getContentTitle());
        assertEquals("Buy TCS today", shadowOf(notification).getContentText());

        // getSavedIntent recovers the Intent wrapped in the PendingIntent, which then starts the
        // viewer as a tap would.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationViewer.class.getName(), tap.getComponent().getClassName());
        NotificationViewer viewer = Robolectric.buildActivity(NotificationViewer.class, tap).setup().get();
        assertEquals("TCS", text(viewer, R.id.name_single));
        assertEquals("3400", text(viewer, R.id.entryValue));
        assertEquals("3450", text(viewer, R.id.targetValue));
        assertEquals("3380", text(viewer, R.id.stopValue));
        assertEquals("BUY", text(viewer, R.id.action));
        // With extras present, the empty-state view is hidden.
        assertEquals(View.GONE, viewer.findViewById(R.id.noNotifications).getVisibility());

        Bundle next = message(true);
        next.putString("name", "INFY");
        service.onMessageReceived(new RemoteMessage(next));
        // The later push replaces notification 1, and its tap intent carries the new name INFY
        // rather than TCS.
        assertEquals("INFY", shadowOf(shadowOf(notifications()).getNotification(1).contentIntent).getSavedIntent().getStringExtra("name"));
    }

    @Test
    public void dataOnlyPushPostsNothing() {
        // Without the notification keys nothing is posted, even though the data fields are
        // present.
        Robolectric.setupService(Notifications.class).onMessageReceived(new RemoteMessage(message(false)));
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void viewerWithoutExtrasShowsNoNotifications() {
        NotificationViewer viewer = Robolectric.buildActivity(NotificationViewer.class).setup().get();
        // Started with no extras, the viewer shows its empty-state view.
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.noNotifications).getVisibility());
    }

    private static String text(NotificationViewer viewer, int id) {
        return ((TextView) viewer.findViewById(id)).getText().toString();
    }
}
