package com.zenvovan.vibio.ui.alarm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvovan.vibio.start.Phone;

/** Turns the editor's hour, minute and AM/PM wheels as a finger would, to a given time. */
final class Wheels {
    private Wheels() {
    }

    /** The text of the row in the middle of the wheel (the selected one). */
    static String selected(Phone phone, String wheel) {
        // The selected row is the one whose centre lies nearest the wheel's vertical middle; on a
        // tie the earlier child stays.
        RecyclerView list = (RecyclerView) phone.find(wheel);
        View middle = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (middle == null || Math.abs(centre(row) - list.getHeight() / 2) < Math.abs(centre(middle) - list.getHeight() / 2)) {
                middle = row;
            }
        }
        return text(middle);
    }

    private static int centre(View row) {
        return (row.getTop() + row.getBottom()) / 2;
    }

    /**
     * A row is either a TextView or a group holding one. This returns the first text found depth
     * first, or null when there is none.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            String text = text(group.getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /**
     * 12-hour mode is recognised by an AM/PM wheel that exists and has rows. A missing or empty
     * one means 24-hour mode.
     */
    static boolean hasAmPm(Phone phone) {
        View wheel = phone.find("wheelView_am_pm");
        return wheel != null && ((ViewGroup) wheel).getChildCount() > 0;
    }

    /** Sets the wheels to hour (0-23) and minute, in 12-hour or 24-hour mode as they show. */
    static void chooseTime(Phone phone, int hour, int minute) {
        phone.waitFor(java.time.Duration.ofMillis(600)); // the editor sets its wheels up 300 + 100 ms on
        boolean twelve = hasAmPm(phone);
        int hours = twelve ? 12 : 24;
        // In 12-hour mode a shown "12" counts as 0, so hour 15 (15 % 12 = 3) turns the wheel 3
        // rows.
        int shown = Integer.parseInt(selected(phone, "wheelView_hour")) % hours;
        // floorMod keeps the turn forward: 24-hour mode showing 10 with 3 wanted gives
        // floorMod(-7, 24) = 17 rows.
        phone.scroll("wheelView_hour", Math.floorMod(hour % hours - shown, hours));
        int minuteShown = Integer.parseInt(selected(phone, "wheelView_minute"));
        phone.scroll("wheelView_minute", Math.floorMod(minute - minuteShown, 60));
        // One more row is turned only when the shown half of the day differs from the wanted one
        // (hours below 12 are AM).
        if (twelve && !selected(phone, "wheelView_am_pm").equals(hour < 12 ? "AM" : "PM")) {
            phone.scroll("wheelView_am_pm", 1);
        }
    }
}
