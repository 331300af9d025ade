/*
 * Gates entry on accepting the terms. The accept button goes on only when the checkbox is ticked:
 * it stores a flag in shared preferences, opens MainActivity and closes this screen. Tapping the
 * checkbox shows the disclaimer dialog, which can only be dismissed.
 */
package com.obnetix.prointradaytips;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

public class TermsAndConditions extends AppCompatActivity {

    TextView textView;
    private static final String TAG = "TermsAndConditions";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);

        final CheckBox checkBox = findViewById(R.id.acceptCheckBox);
        textView = findViewById(R.id.title);
        textView.setText("Free intraday tips");

        Button button = findViewById(R.id.accept);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unticked box keeps the user here with a toast, and nothing is stored.
                if (!checkBox.isChecked()){
                    Toast.makeText(TermsAndConditions.this, "You must accept terms and condition to use this app.", Toast.LENGTH_SHORT).show();
                }else {
                    // Stores true under "accept" in the private "local" preferences file. apply()
                    // updates memory at once and writes to disk in the background, so the read on
                    // the next line already sees true.
                    getSharedPreferences("local",MODE_PRIVATE).edit().putBoolean("accept",true).apply();
                    Log.d(TAG, "terms accepted "+getSharedPreferences("local",MODE_PRIVATE).getBoolean("accept",false));
                    startActivity(new Intent(TermsAndConditions.this,MainActivity.class));
                    // finish() keeps Back from MainActivity from returning to this screen.
                    finish();
                }
            }
        });
        // Runs on every tap, whether it ticks or unticks the box, since the CheckBox toggles
        // itself before calling this listener. The dialog's Agree button only dismisses it and
        // leaves the tick unchanged.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(TermsAndConditions.this)
                        .setTitle("Terms and Conditions")
                        .setMessage("Disclaimer:\n\nInvestments in securities market are subject to market risk, read all the related documents carefully before investing." +
                                "\n\nwe are collecting these tips from various source from internet so please must cross check before buy or sell.")
                        .setNegativeButton("Agree", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        });
    }
}
