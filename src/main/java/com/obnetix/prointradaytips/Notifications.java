/*
 * Turns incoming Firebase Cloud Messaging messages into a local notification. onMessageReceived
 * logs each message; when the message carries a notification payload, it copies the name, entry,
 * stop, target and action data fields into a Bundle. sendNotification attaches that Bundle to an
 * intent for NotificationViewer, which the posted notification opens when tapped.
 */
package com.obnetix.prointradaytips;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class Notifications extends FirebaseMessagingService {
    String TAG = "Notifications";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d(TAG, remoteMessage.getFrom());
        if (!remoteMessage.getData().isEmpty()) {
            Log.d(TAG, "Data : " + remoteMessage.getData().toString());
        }
        // Messages with only a data payload are logged and produce no notification.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "notification : " + remoteMessage.getNotification().getBody());
            Bundle data = new Bundle();
            try {
                // A key absent from the data map gives null, which is stored as a null string in
                // the Bundle.
                data.putString("name", remoteMessage.getData().get("name"));
                data.putString("entry", remoteMessage.getData().get("entry"));
                data.putString("stop", remoteMessage.getData().get("stop"));
                data.putString("target", remoteMessage.getData().get("target"));
                data.putString("action", remoteMessage.getData().get("action"));
            } catch (Exception e) {

            }
            sendNotification(remoteMessage.getNotification().getBody(), data);
        }
    }

    private void sendNotification(String messageBody, Bundle data) {
        Intent intent = new Intent(this, NotificationViewer.class);
        // CLEAR_TOP means that if a NotificationViewer is already in the task, the activities
        // above it are removed before it is reached.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (data != null) {
            intent.putExtras(data);
        }

        // The same code serves as both the PendingIntent request code and the notification id, so
        // each new message replaces the previous notification and updates the pending intent's
        // extras.
        int reqCode = 1;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, reqCode,
                intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        Uri notificationToneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Today Intraday Tip")
                .setContentText(messageBody)
                .setSound(notificationToneUri)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(reqCode, notificationBuilder.build());
    }
}
