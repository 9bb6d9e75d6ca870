package com.app.UtilityClass;

import android.content.Context;
import android.util.Log;

import java.util.Date;
import java.util.TimeZone;

public class Utility {
    private static final String LOG_TAG = Utility.class.getName();
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    /**
     * Takes the caller's context; printDifference needs nothing from it.
     */
    public Utility(Context context) {
    }

    /**
     * Logs and returns the calendar days from startDate to endDate in the default time zone,
     * counted by day, so that a daylight-saving change does not shift them.
     */
    public long printDifference(Date startDate, Date endDate) {
        TimeZone timeZone = TimeZone.getDefault();
        long startDay = Math.floorDiv(startDate.getTime() + timeZone.getOffset(startDate.getTime()), DAY_MILLIS);
        long endDay = Math.floorDiv(endDate.getTime() + timeZone.getOffset(endDate.getTime()), DAY_MILLIS);
        long elapsedDays = endDay - startDay;
        Log.i(LOG_TAG, "startDate: " + startDate + ", endDate: " + endDate + ", elapsed days: " + elapsedDays);
        return elapsedDays;
    }
}
