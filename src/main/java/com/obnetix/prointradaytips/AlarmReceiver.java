/*
 * Posts a fixed reminder notification whenever this broadcast arrives.
 * MainActivity.setNotificationAlarmEveryDay schedules that broadcast every day, and tapping the
 * notification opens MainActivity.
 */
package com.obnetix.prointradaytips;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver {
    String notificationTitle = "";
    /**
     * Also serves as the PendingIntent request code. Because each alarm posts under this one id, a
     * new reminder replaces the previous one instead of stacking beside it.
     */
    int notificationID = 141;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent repeatIntent = new Intent(context.getApplicationContext(), MainActivity.class);
        // FLAG_UPDATE_CURRENT reuses a matching existing PendingIntent and refreshes its extras
        // rather than creating another.
        PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), notificationID, repeatIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationTitle = "FreeIntradayTips";
        Uri notificationToneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(notificationTitle)
                .setContentText("check today intraday tips")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setSound(notificationToneUri);
        notificationManager.notify(notificationID, builder.build());
    }
}
