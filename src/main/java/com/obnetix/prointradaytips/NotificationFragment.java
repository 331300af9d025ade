/*
 * Page that loads a banner ad when its view is created and, each time it resumes, rewrites
 * MainActivity's Notifications tab label.
 */
package com.obnetix.prointradaytips;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

public class NotificationFragment extends Fragment {
    MainActivity mainActivity;
    AdView adView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        adView = view.findViewById(R.id.adView);
        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        }
        // The ad is loaded once per view creation, not on each resume.
        showBannerAd();
        return view;
    }

    public void showBannerAd(){
        Utility utility = new Utility(getActivity());
        utility.loadBannerAd(adView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The count is the fixed text 0, so the label always reads Notifications(0).
        mainActivity.notificationLabel.setText("Notifications(" + "0" + ")");
    }
}
