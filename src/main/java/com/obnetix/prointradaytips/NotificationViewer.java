/*
 * Displays a single tip passed in as intent extras, as built by Notifications when a push message
 * arrives. When opened without extras, it shows the no-notifications message instead.
 */
package com.obnetix.prointradaytips;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class NotificationViewer extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_viewer);
        TextView name = findViewById(R.id.name_single);
        TextView entry = findViewById(R.id.entryValue);
        TextView target = findViewById(R.id.targetValue);
        TextView stop = findViewById(R.id.stopValue);
        TextView noNotifications = findViewById(R.id.noNotifications);
        Button action = findViewById(R.id.action);
        Bundle bundle = getIntent().getExtras();
        // A key missing from the extras makes getString return null, which leaves that view empty.
        // Only a completely absent extras bundle shows the placeholder.
        if (bundle != null) {
            name.setText(bundle.getString("name"));
            entry.setText(bundle.getString("entry"));
            target.setText(bundle.getString("target"));
            stop.setText(bundle.getString("stop"));
            action.setText(bundle.getString("action"));
        } else {
            noNotifications.setVisibility(View.VISIBLE);
        }
    }
}
