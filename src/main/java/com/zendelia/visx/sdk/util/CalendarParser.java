package com.zendelia.visx.sdk.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calendar Parser for JSON to RRULE / ExpiresRRule.
 * This class is used to convert a nested recurrence JSON object
 * to RFC 5545 rules.
 *
 * @see <a href="https://tools.ietf.org/html/rfc5545#section-3.8.5.3">RFC 5545 rules</a>
 */
public final class CalendarParser {

    /**
     * Indexes 0 to 6 map to SU through SA. daysInWeek values index this array.
     */
    public static final String[] weekDays = { "SU", "MO", "TU", "WE", "TH", "FR", "SA" };
    /**
     * toRRule resets both fields and the append helpers read them, so the helpers must run after
     * it on the same thread.
     */
    public static StringBuilder ruleBuilder;
    public static JSONObject rule;

    /**
     * Translate JSON to RRule.
     *
     * @param jsonObject   JSON string of one recurrence rule object.
     * @return a String with the RRule value.
     * @throws ParseException if the date string cannot be parsed to a date.
     * @see <a href="https://www.iana.org/assignments/calendar-parameters/calendar-parameters.xhtml">Calendar Parameters</a>
     * @see <a href="https://tools.ietf.org/html/rfc5545#section-3.8.5.3">RFC 5545 rules</a>
     */
    public static String toRRule(String jsonObject) throws ParseException {
        // Parts are joined with ";" in this order: FREQ, INTERVAL, BYMONTHDAY, BYDAY, BYYEARDAY,
        // UNTIL, BYMONTH. Example: {"frequency":"weekly","interval":2,"daysInWeek":[1,3]} gives
        // "FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,WE". Absent fields are skipped, and invalid JSON
        // returns null.
        try {
            rule = new JSONObject(jsonObject);
            ruleBuilder = new StringBuilder();
            // frequency = secondly,minutely,hourly,daily,weekly,monthly,yearly
            // e.g. "FREQ=YEARLY"
            try {
                String freq = rule.getString("frequency");
                ruleBuilder.append("FREQ=").append(freq.toUpperCase(Locale.ROOT));
            } catch (JSONException e) {
                Log.w("VISX_SDK", e.getMessage());
            }
            // interval = Number of frequency in between two occurrences
            // e.g. "INTERVAL=2"
            appendIntervalAndDays();
            appendUntilAndMonths();

            return ruleBuilder.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The last 7 characters are split off. The first of them is the sign, and the last 6 are
     * parsed as "HH:mm". Strings shorter than 7 characters throw StringIndexOutOfBoundsException.
     */
    public static Date parseDateWithOffset(String dateStr) throws ParseException {
        String dateOnly = dateStr.substring(0, dateStr.length() - 7);
        char sign = dateStr.charAt(dateStr.length() - 7);
        String offsetStr = dateStr.substring(dateStr.length() - 6);

        SimpleDateFormat dateFormat;
        SimpleDateFormat tf = new SimpleDateFormat("HH:mm", Locale.getDefault());

        // Patterns with seconds come first. parse accepts a matching prefix, so an "HH:mm" pattern
        // tried earlier would silently drop the seconds.
        SimpleDateFormat[] formats = {
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()),
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault()),
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()),
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        };

        Date date = null;
        // get date
        for (int i = 0; i < formats.length; i++) {
            dateFormat = formats[i];
            try {
                date = dateFormat.parse(dateOnly);
                break;
            } catch (ParseException e) {
                if (i == formats.length - 1) {
                    throw e;
                }
            }
        }
        // get offset
        Date offset = tf.parse(offsetStr);

        // apply the offset hours to the parsed date
        Calendar cal = Calendar.getInstance();
        if (date != null)
            cal.setTime(date);

        Calendar offCal = Calendar.getInstance();
        if (offset != null)
            offCal.setTime(offset);


        // Both the hours and minutes of the offset count. '+' subtracts and any
        // other sign adds. Example: 10:00 with sign '+' and offset hour 2 gives 08:00.
        int intOffset = (sign == '+' ? -1 : 1) * (offCal.get(Calendar.HOUR_OF_DAY) * 60 + offCal.get(Calendar.MINUTE));
        cal.add(Calendar.MINUTE, intOffset);

        // for getting local date from UTC as unix timestamp
        return new Date(cal.getTimeInMillis() +  cal.getTimeZone().getRawOffset());
    }

    /**
     * ParseException from a malformed expires date propagates out of toRRule. A missing expires
     * field is skipped.
     */
    public static void appendUntilAndMonths() throws ParseException {
        // until/expires
        try {
            String expires = rule.getString("expires");
            // ";" is added only when something precedes it, so the rule never starts with a
            // separator.
            if (!ruleBuilder.toString().equals("")) ruleBuilder.append(";");
            ruleBuilder.append("UNTIL=").append(new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.getDefault()).format(parseDateWithOffset(expires)));
        } catch (JSONException ignored) { }
        // monthsInYear
        String strBYMONTH = buildIntList(rule, "monthsInYear", "BYMONTH");
        if (!strBYMONTH.equals("")) {
            if (!ruleBuilder.toString().equals("")) ruleBuilder.append(";");
            ruleBuilder.append(strBYMONTH);
        }
    }
    /**
     * Example: [1,6] under BYMONTH gives "BYMONTH=1,6". A missing field gives "", and an empty
     * array gives "BYMONTH=".
     */
    public static String buildIntList(JSONObject object, String jsonField, String rule) {
        StringBuilder strBuild = new StringBuilder();
        try {
            JSONArray arr = object.getJSONArray(jsonField);
            strBuild.append(rule).append("=");
            for (int i = 0; i < arr.length(); i++) {
                if (i > 0) strBuild.append(",");
                strBuild.append(arr.getInt(i));
            }
        } catch (JSONException ignored) { }
        return strBuild.toString();
    }
    /**
     * Appends INTERVAL, BYMONTHDAY, BYDAY and BYYEARDAY in that order. A missing interval is only
     * logged.
     */
    public static void appendIntervalAndDays() {
        try {
            int interval = rule.getInt("interval");
            if (!ruleBuilder.toString().equals("")) ruleBuilder.append(";");
            ruleBuilder.append("INTERVAL=").append(interval);
        } catch (JSONException e) {
            Log.w("VISX_SDK", e.getMessage());
        }
        // daysInMonth
        String strBYMONTHDAY = buildIntList(rule, "daysInMonth", "BYMONTHDAY");
        if (!strBYMONTHDAY.equals("")) {
            if (!ruleBuilder.toString().equals("")) ruleBuilder.append(";");
            ruleBuilder.append(strBYMONTHDAY);
        }
        // daysInWeek
        try {
            // Indexes map through weekDays, e.g. [0,6] gives "BYDAY=SU,SA".
            JSONArray arr = rule.getJSONArray("daysInWeek");
            if (!ruleBuilder.toString().equals("")) ruleBuilder.append(";");
            ruleBuilder.append("BYDAY=");
            for (int i = 0; i < arr.length(); i++) {
                if (i > 0) ruleBuilder.append(",");
                ruleBuilder.append(arr.getInt(i) < 0 || arr.getInt(i) > weekDays.length - 1 ? null : weekDays[arr.getInt(i)]);
            }
        } catch (JSONException ignored) { }
        // daysInYear
        String strBYYEARDAY = buildIntList(rule, "daysInYear", "BYYEARDAY");
        if (!strBYYEARDAY.equals("")) {
            if (!ruleBuilder.toString().equals("")) ruleBuilder.append(";");
            ruleBuilder.append(strBYYEARDAY);
        }
    }
}
