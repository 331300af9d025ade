/*
 * Shows a tinted logo and a random quote, then after a fixed delay fades into MainActivity and
 * closes itself. The delayed start is posted on a Handler kept in a field, so onDestroy can cancel
 * it.
 */
package com.obnetix.prointradaytips;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

public class SplashScreen extends AppCompatActivity {

    ImageView imageView ;
    TextView quoteOfTheDayTextView;
    /**
     * Created along with the activity on the main thread, so it posts to the main looper and run()
     * may start activities.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        imageView = findViewById(R.id.img1);
        quoteOfTheDayTextView = findViewById(R.id.quoteTextview);

        setDailyQuote();

        imageView.setColorFilter(ContextCompat.getColor(this, android.R.color.holo_blue_light));



        // 7000 ms is seven seconds. Calling finish() after startActivity drops the splash from the
        // back stack, so Back from MainActivity does not return here.
        handler.postDelayed(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void run() {
                Bundle bundle = ActivityOptionsCompat.makeCustomAnimation(SplashScreen.this,
                        android.R.anim.fade_in, android.R.anim.fade_in).toBundle();
                startActivity(new Intent(SplashScreen.this,MainActivity.class),bundle);
                finish();
            }
        },7000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash early, by Back for one, cancels the move to MainActivity.
        handler.removeCallbacksAndMessages(null);
    }

    @SuppressLint("SetTextI18n")
    void setDailyQuote(){
        try {
            String[] quoteCollections = getResources().getStringArray(R.array.buffet_quotes);
                // nextInt(n) returns 0 to n-1, so ten quotes give an index from 0 to 9. An empty
                // array makes nextInt throw, and the catch below shows that message as a toast.
                int random = new Random().nextInt(quoteCollections.length);
                quoteOfTheDayTextView.setText(quoteCollections[random]
                        +"\n-- "+"Warren Buffett" );

        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
}
