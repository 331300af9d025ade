package com.obnetix.prointradaytips;

import android.content.Context;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dates of the posts and the banner ad. Posts store their date as "dd-MM-yyyy HH:mm:ss" text.
 */
public class Utility {
    private static final String DATE_TIME = "dd-MM-yyyy HH:mm:ss";
    private static final String DATE_ONLY = "dd-MM-yyyy";

    public Utility() {
    }

    public Utility(Context context) {
    }

    public String getDateTime() {
        return new SimpleDateFormat(DATE_TIME, Locale.ENGLISH).format(new Date());
    }

    public String getDateOnly() {
        return new SimpleDateFormat(DATE_ONLY, Locale.ENGLISH).format(new Date());
    }

    /**
     * The date part of a stored date: the text before the first space.
     */
    public String getDateOnly(String date) {
        int space = date.indexOf(' ');
        return space < 0 ? date : date.substring(0, space);
    }

    /**
     * Sorts in place, oldest first. The date field can be edited by hand, so a date that does not
     * parse counts as the oldest.
     */
    public void sortListItems(List<PostModel> postModelList) {
        Collections.sort(postModelList, new Comparator<PostModel>() {
            @Override
            public int compare(PostModel a, PostModel b) {
                return Long.compare(timeOf(a.getDate()), timeOf(b.getDate()));
            }
        });
    }

    private long timeOf(String date) {
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.ENGLISH).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return Long.MIN_VALUE;
        }
    }

    /**
     * Shows the stored date in English words, such as "17 December 2026, 10:15 AM"; a date that
     * does not parse is shown as it is stored.
     */
    public void convertDateToEnglish(String date, TextView textView) {
        long time = timeOf(date);
        if (time == Long.MIN_VALUE) {
            textView.setText(date);
        } else {
            textView.setText(new SimpleDateFormat("dd MMMM yyyy, hh:mm a", Locale.ENGLISH).format(new Date(time)));
        }
    }

    public void loadBannerAd(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }
}
