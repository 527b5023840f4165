/*
 * Turns calendar-event parameters from an ad into an Android insert-event intent and launches the
 * device calendar app with it. The constructor stores the strings and immediately builds and
 * starts the intent, so creating an instance is the action itself. Fields are copied onto the
 * intent only when non-empty. Dates and recurrence are parsed by CalendarParser, and any parse
 * failure reports an error through the ad view and launches nothing. Without a resolvable calendar
 * activity or a start time, no intent is started.
 */
package com.zendelia.visx.sdk.mraid;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Log;

import com.zendelia.visx.sdk.VisxAdSDKManager;
import com.zendelia.visx.sdk.adview.VisxAdView;
import com.zendelia.visx.sdk.util.CalendarParser;

import java.text.ParseException;
import java.util.Date;

public class CalendarHandler {

    public final VisxAdView adView;
    public final String description;
    public final String location;
    public final String endTime;
    public final String transparency;
    public final String recurrenceRule;
    // this will not initially be parsed for recurrence exception dates or recurrence dates (only expiration)
    public final String extraData;
    public final String eventStatus;
    public final String title;
    public final String startTime;
    public final VisxAdSDKManager sdkManager;

    public CalendarHandler(VisxAdSDKManager sdkManager, String start, final String description, final String location, final String title, final String startTime, final String endTime, final String eventStatus, final String transparency, final String recurrenceRule, final String extraData, final VisxAdView adView) {
        super();

        this.sdkManager = sdkManager;
        this.adView = adView;

        this.description = description;
        this.location = location;
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
        this.eventStatus = eventStatus;
        this.transparency = transparency;
        this.recurrenceRule = recurrenceRule;
        this.extraData = extraData;

        // This runs inside the constructor, so every field must be assigned before this call;
        // moving it up would make it read nulls.
        createCalendarEvent();
    }

    public final void createCalendarEvent() {
        final Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI);

        final PackageManager packageManager = sdkManager.context.getPackageManager();
        // resolveActivity returns null when no installed app handles ACTION_INSERT on the events
        // URI. Starting the intent then would throw ActivityNotFoundException, so the method stops
        // with a warning.
        boolean resolved = intent.resolveActivity(packageManager) != null;
        if (!resolved) {
            Log.w("VISX_SDK", "Calendar Application NOT found on device!");
            return;
        }

        if (!TextUtils.isEmpty(location)) {
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, location);
        }

        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(CalendarContract.Events.TITLE, title);
        }

        if (!TextUtils.isEmpty(description)) {
            intent.putExtra(CalendarContract.Events.DESCRIPTION, description);
        }

        // Without a start time no event is created
        if (!TextUtils.isEmpty(startTime)) {
            try {
                Date startDate = CalendarParser.parseDateWithOffset(startTime);
                // The begin and end extras take epoch milliseconds, so parsed dates are converted
                // with getTime.
                intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDate.getTime());
            } catch (ParseException pe) {
                adView.fireErrorEvent("Date format for start time is invalid.", "createCalendarEvent");
                // Returning here means a bad start time cancels the whole event, not just the time
                // field.
                return;
            }

            // End time is optional; when it is empty, no end extra is added.
            if (!TextUtils.isEmpty(endTime)) {
                try {
                    Date endDate = CalendarParser.parseDateWithOffset(endTime);
                    intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endDate.getTime());
                } catch (ParseException pe) {
                    adView.fireErrorEvent("Date format for end time is invalid.", "createCalendarEvent");
                    return;
                }
            }

            if (!TextUtils.isEmpty(eventStatus)) {
                // Only tentative, confirmed and cancelled map to a status. Pending and any other
                // value leave the status extra unset, and matching is case-sensitive.
                if (!eventStatus.equals("pending")) {
                    if (eventStatus.equals("tentative")) {
                        intent.putExtra(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_TENTATIVE);
                    } else if (eventStatus.equals("confirmed")) {
                        intent.putExtra(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_CONFIRMED);
                    } else if (eventStatus.equals("cancelled")) {
                        intent.putExtra(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_CANCELED);
                    }
                }
            }

            if (!TextUtils.isEmpty(transparency)) {
                // Only transparent is acted on, marking the event free; any other value adds no
                // availability extra.
                if (transparency.equals("transparent")) {
                    intent.putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_FREE);
                }
            }

            // Todo: support extraData (r-exceptions + r-dates)
            if (!TextUtils.isEmpty(recurrenceRule)) {
                try {
                    // toRRule converts the ad's recurrence text to an RRULE string; its failure is
                    // reported as an invalid expiration date.
                    String rrule = CalendarParser.toRRule(recurrenceRule);
                    intent.putExtra(CalendarContract.Events.RRULE, rrule);
                } catch (ParseException pe) {
                    adView.fireErrorEvent("Date format for recurrence expiration date is invalid.", "createCalendarEvent");
                    return;
                }
            }

            if (!TextUtils.isEmpty(extraData)) {
                // Need to support this data
            }

            // Launching is the last step, so a parse failure above never opens a half-filled
            // event.
            sdkManager.context.startActivity(intent);
        }
    }
}
