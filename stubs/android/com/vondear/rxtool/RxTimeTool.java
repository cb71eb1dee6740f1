// Stands in for RxTool's RxTimeTool (com.vondear.rxtool), which no registry serves.
package com.vondear.rxtool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and intervals.
 */
public class RxTimeTool {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Parses "yyyy-MM-dd HH:mm:ss"; null when time does not match.
     */
    public static Date string2Date(String time) {
        try {
            return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * How long ago (or ahead) date is from now, in whole units.
     */
    public static long getIntervalByNow(Date date, RxConstTool.TimeUnit unit) {
        return Math.abs(System.currentTimeMillis() - date.getTime()) / unit.millis;
    }
}
