/*
 * Drives MainActivity through Robolectric: the tab labels and pager, the Notifications label
 * count, the settings sheet's daily alarm and the notification it fires, and the banner ad
 * requests. Each test starts from AppTest's empty store with the terms flag set by startMain, and
 * reads scheduled alarms, posted notifications and log lines through shadows rather than real
 * system services.
 */
package com.obnetix.prointradaytips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;

public class MainActivityTest extends AppTest {

    @Test
    public void tappingALabelMovesThePagerAndHighlightsThatLabel() {
        // The prefilled form posts a tip dated today, so the pager stays on Today; with no tip for
        // today it would open on All.
        post(null, null, null);
        MainActivity main = startMain();
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals(0, pager.getCurrentItem());
        assertNotNull(main.typeface);
        // assertSame requires the very Typeface object stored on the activity, not just an equal
        // font.
        assertSame(main.typeface, main.allLabel.getTypeface());

        main.findViewById(R.id.tab3).performClick();
        assertEquals(2, pager.getCurrentItem());
        // The selected label gets the bright color and size 20, every other label the light color
        // and 16.
        assertLabel(main, main.notificationLabel, R.color.textTabBright, 20);
        assertLabel(main, main.todayLabel, R.color.textTabLight, 16);
        main.findViewById(R.id.tab1).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertLabel(main, main.todayLabel, R.color.textTabBright, 20);
        assertLabel(main, main.notificationLabel, R.color.textTabLight, 16);

        // Back pressed on the first page finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * Compares the resolved color value, not the resource id, and allows a 0.01 tolerance on the
     * float text size.
     */
    private static void assertLabel(MainActivity main, TextView label, int color, float size) {
        assertEquals(main.getColor(color), label.getCurrentTextColor());
        assertEquals(size, label.getTextSize(), 0.01f);
    }

    @Test
    public void notificationsPageCountsZero() {
        MainActivity main = startMain();
        main.findViewById(R.id.tab3).performClick();
        // Even with no tips this label shows a count, (0), whereas the All label shows the bare
        // word when empty, as TipsTest checks.
        assertEquals("Notifications(0)", main.notificationLabel.getText().toString());
    }

    @Test
    public void settingsSheetSetsTheDailyReminderWhoseAlarmPostsANotification() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.settings).performClick();
        idle();
        // The sheet is found by type among the activity's fragments; if none is shown, sheet stays
        // null and the click below throws NullPointerException.
        BottomSheetDialogFragment sheet = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BottomSheetDialogFragment) sheet = (BottomSheetDialogFragment) fragment;
        }
        sheet.getDialog().findViewById(R.id.remindDaily).performClick();
        idle();
        // After dismiss() the fragment may still be in removal when the looper idles, so either
        // state counts as closed.
        assertTrue(sheet.isRemoving() || !sheet.isAdded());

        ScheduledAlarm alarm = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The trigger time is read in the default time zone, so the reminder must be set for 10:00
        // local time; its date is not checked.
        assertEquals(10, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));

        // Sending the alarm's PendingIntent runs its target directly, which must post the reminder
        // under notification id 141.
        alarm.operation.send();
        idle();
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reminder = shadowOf(manager).getNotification(141);
        assertEquals("FreeIntradayTips", shadowOf(reminder).getContentTitle());
        assertEquals("check today intraday tips", shadowOf(reminder).getContentText());
        // Tapping the reminder must open MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void everyBannerHandsItsRequestToTheAdStandIn() {
        MainActivity main = startMain();
        // the activity's banner, then Today, All and Notifications (the pager moves to All: no tips)
        int banners = 0;
        // Each loadAd on AdView logs one line under tag Ads; only lines starting with Banner are
        // counted, so interstitial requests logged under the same tag are left out.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            if (item.msg.startsWith("Banner")) banners++;
        }
        assertEquals(4, banners);
        // loadAd here only logs, so the banner view never gains children.
        assertEquals(0, ((AdView) main.findViewById(R.id.adView)).getChildCount());
    }
}
