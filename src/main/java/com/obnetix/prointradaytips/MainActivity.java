/*
 * Hosts a three-page ViewPager with three tab labels that both select pages and follow page
 * changes. It also provides a settings button that opens a bottom sheet, plus banner and
 * interstitial ads. onCreate first sends users who have not accepted the terms to
 * TermsAndConditions, then wires the views, applies Firestore offline persistence and attaches the
 * pager listener. Fragments reach back into this activity through its label fields.
 * setNotificationAlarmEveryDay schedules the daily broadcast that AlarmReceiver turns into a
 * reminder.
 */
package com.obnetix.prointradaytips;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;

import java.util.Calendar;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    TextView todayLabel, allLabel, notificationLabel;
    ViewPager viewPager;
    PagerAdapter pagerAdapter;
    Typeface typeface;
    RelativeLayout relativeLayout;
    FirebaseFirestore firebaseFirestore;
    /**
     * Turns on Firestore's local cache so snapshots can be served offline. Settings must be
     * applied before the Firestore instance is otherwise used.
     */
    FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().setPersistenceEnabled(true).build();
    private static final String TAG = "MainActivity";
    ImageView settingsImageView;
    AdView adView;
    InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.activity_main);
        // finish() only ends the activity after onCreate returns, so the rest of onCreate still
        // runs even when the terms screen has been started.
        checkFirstTimeOrNot();
        initialize();
        FirebaseApp.initializeApp(this);
        adView = findViewById(R.id.adView);
        try {
            firebaseFirestore.setFirestoreSettings(settings);
        } catch (IllegalStateException e) {
            // An earlier MainActivity in this process already applied these same settings.
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and tab clicks both arrive here, so label highlighting follows the page
                // actually shown.
                tabChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        showBannerAd();
        loadInterestialAds();
    }

    public void loadInterestialAds() {

        interstitialAd = new InterstitialAd(this);
        // TESTING selects the public test ad unit; otherwise the unit id comes from the
        // interstitial string resource.
        if (MyApplication.TESTING) {
            interstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
        } else {
            interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));
        }
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void shownInterstitialAds() {
        // Shows the ad only if loading has finished. Otherwise the call does nothing, and nothing
        // in this class loads the ad again.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public void showBannerAd() {
        Utility utility = new Utility(MainActivity.this);
        utility.loadBannerAd(adView);
    }

    @Override
    public void onBackPressed() {
        // The ad is shown before the default back handling, which finishes the activity underneath
        // the ad.
        shownInterstitialAds();
        super.onBackPressed();
    }

    public void changeViewPagerPositionTo(int pos) {
        viewPager.setCurrentItem(pos, true);
    }

    private void checkFirstTimeOrNot() {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("local", MODE_PRIVATE);
        Log.d(TAG, "terms accepted " + getSharedPreferences("local", MODE_PRIVATE).getBoolean("accept", false));
        // A missing "accept" flag counts as not accepted, so a fresh install goes to the terms
        // screen.
        if (!sharedPreferences.getBoolean("accept", false)) {
            startActivity(new Intent(this, TermsAndConditions.class));
            finish();
        }
    }

    private void initialize() {

        todayLabel = findViewById(R.id.tab1);
        allLabel = findViewById(R.id.tab2);
        notificationLabel = findViewById(R.id.tab3);
        viewPager = findViewById(R.id.viewpager);
        relativeLayout = findViewById(R.id.background);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        todayLabel.setOnClickListener(this);
        allLabel.setOnClickListener(this);
        notificationLabel.setOnClickListener(this);
        // The font is loaded once from the app's assets, and the same Typeface is shared by all
        // three labels.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Aller_Bd.ttf");
        todayLabel.setTypeface(typeface);
        allLabel.setTypeface(typeface);
        notificationLabel.setTypeface(typeface);
        settingsImageView = findViewById(R.id.settings);
        settingsImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSheetDialogFragment bottomSheetDialogFragment = new BottomSheetDialogFragment();
                // A new bottom sheet is created on each tap.
                bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
            }
        });

        firebaseFirestore = FirebaseFirestore.getInstance();

    }


    /**
     * The selected page's label gets the bright color at 20sp and the other two get the light
     * color at 16sp. For example, position 1 enlarges All and shrinks the other two labels.
     * Positions other than 0, 1 or 2 change nothing.
     */
    @SuppressLint("ResourceAsColor")
    private void tabChanged(int position) {
        if (position == 0) {
            todayLabel.setTextColor(ContextCompat.getColor(this, R.color.textTabBright));
            todayLabel.setTextSize(20);
            allLabel.setTextColor(ContextCompat.getColor(this, R.color.textTabLight));
            allLabel.setTextSize(16);
            notificationLabel.setTextColor(ContextCompat.getColor(this, R.color.textTabLight));
            notificationLabel.setTextSize(16);
        }
        if (position == 1) {
            todayLabel.setTextColor(ContextCompat.getColor(this, R.color.textTabLight));
            todayLabel.setTextSize(16);
            allLabel.setTextColor(ContextCompat.getColor(this, R.color.textTabBright));
            allLabel.setTextSize(20);
            notificationLabel.setTextColor(ContextCompat.getColor(this, R.color.textTabLight));
            notificationLabel.setTextSize(16);
        }
        if (position == 2) {
            todayLabel.setTextColor(ContextCompat.getColor(this, R.color.textTabLight));
            todayLabel.setTextSize(16);
            allLabel.setTextColor(ContextCompat.getColor(this, R.color.textTabLight));
            allLabel.setTextSize(16);
            notificationLabel.setTextColor(ContextCompat.getColor(this, R.color.textTabBright));
            notificationLabel.setTextSize(20);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tab1) {
            viewPager.setCurrentItem(0);
        }
        if (id == R.id.tab2) {
            viewPager.setCurrentItem(1);
        }
        if (id == R.id.tab3) {
            viewPager.setCurrentItem(2);
        }
    }

    /**
     * Starts from today at 10:00:00 local time and repeats every day; if that time has already
     * passed, AlarmManager delivers the first broadcast right away. Calling this again with the
     * same request code 100 and the same intent replaces the earlier alarm rather than adding a
     * second one.
     */
    public void setNotificationAlarmEveryDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 00);
        Intent intent = new Intent(this, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Its onReceive is empty, so any broadcast it receives has no effect.
     */
    public class CheckBGNotifications extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }
}
