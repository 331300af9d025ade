/*
 * Builds the settings sheet from its layout and wires its one remindDaily row: a tap asks the
 * hosting activity to set the daily reminder and then closes the sheet.
 */
package com.obnetix.prointradaytips;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The settings sheet that MainActivity's settings icon opens. Its one option sets the daily
 * reminder.
 */
public class BottomSheetDialogFragment extends android.support.design.widget.BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_settings, container, false);
        // The cast assumes MainActivity is the host; any other host throws ClassCastException on
        // the tap.
        view.findViewById(R.id.remindDaily).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).setNotificationAlarmEveryDay();
                // Dismissing only after the alarm call means a failure there leaves the sheet
                // open.
                dismiss();
            }
        });
        return view;
    }
}
