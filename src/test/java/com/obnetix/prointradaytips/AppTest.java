/*
 * Base for the app's Robolectric tests: before each test it drops Firestore's cached instance, and
 * it offers helpers to read the app's prefs file, run queued main-looper work, open MainActivity
 * past the terms check and submit a tip through PostActivity. Helpers that post or start
 * activities end with idle(), so queued deliveries and handler callbacks have run before a test
 * asserts.
 */
package com.obnetix.prointradaytips;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/** Each test runs as a new process of the app: no stored tips, no accepted terms. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void newProcess() throws ReflectiveOperationException {
        Field instance = FirebaseFirestore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The null receiver works only because instance is a static field; setAccessible allows
        // the write whatever the field's access.
        instance.set(null, null);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("local", Context.MODE_PRIVATE);
    }

    static void idle() {
        // One second of virtual time runs everything posted to the main looper in that span, such
        // as snapshot deliveries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static MainActivity startMain() {
        // commit() writes synchronously, so the flag exists before the activity is built; without
        // it MainActivity opens the terms screen and finishes, as TermsTest shows.
        prefs().edit().putBoolean("accept", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Posts a tip through PostActivity's form, changing the prefilled fields given. */
    static PostActivity post(String name, String date, String action) {
        PostActivity activity = Robolectric.buildActivity(PostActivity.class).setup().get();
        // A null argument keeps the form's prefilled value; TipsTest relies on the prefilled name
        // JET AIRWAYS and a date of today.
        if (name != null) ((EditText) activity.findViewById(R.id.stocname)).setText(name);
        if (date != null) ((EditText) activity.findViewById(R.id.date)).setText(date);
        if (action != null) ((EditText) activity.findViewById(R.id.action)).setText(action);
        activity.findViewById(R.id.submit).performClick();
        idle();
        return activity;
    }
}
