package com.gallavex.common.date;

import android.text.TextUtils;

import java.util.Calendar;

/**
 * For validating card expiry date.
 */
public class CardExpiryValidator {

    /**
     * The calendar is read once, when the class loads, and never advanced; isValid reads the
     * current moment on each call instead.
     */
    private final static CardExpiryValidator DEFAULT_INSTANCE = new CardExpiryValidator(Calendar.getInstance());

    private final Calendar calendar;

    /**
     * Protected so a subclass can supply a calendar fixed at a chosen moment.
     */
    protected CardExpiryValidator(final Calendar calendar) {
        this.calendar = calendar;
    }

    /**
     * Getter for current month number.
     * This is not zero based, i.e. 1 for January.
     *
     * @return current month number.
     */
    private int currentMonth() {
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * Getter for current year last two digits compatible with card date, e.g. if official year is 2015, card year will be 15.
     * Or if official year is 2099, card year will be 99.
     *
     * @return current year last 2 digits.
     */
    private int currentYearLastTwoDigits() {
        return calendar.get(Calendar.YEAR) % 100;
    }

    /**
     * Check if provided mm and yy are valid card expiry date.
     *
     * @param month card expiry mm
     * @param year  card expiry yy
     * @return true if valid card expiry date.
     */
    public static boolean isValid(final String month, final String year) {
        return new CardExpiryValidator(Calendar.getInstance()).checkExpiry(month, year);
    }

    protected boolean checkExpiry(final String month, final String year) {
        if (TextUtils.isEmpty(month)) {
            return false;
        }
        if (TextUtils.isEmpty(year)) {
            return false;
        }
        if (TextUtils.isDigitsOnly(month) && TextUtils.isDigitsOnly(year)) {
            final int mm = Integer.parseInt(month);
            if (1 > mm || 12 < mm) {
                return false;
            }
            // Only 2- or 4-digit years are accepted. A 4-digit year keeps its last two digits, so
            // the century is dropped.
            final int yearLength = year.length();
            final int yy;
            if (2 == yearLength) {
                yy = Integer.parseInt(year);
            } else if (4 == yearLength) {
                yy = Integer.parseInt(year.substring(2));
            } else {
                return false;
            }
            final int currentYearLastTwoDigits = currentYearLastTwoDigits();
            // In the current year the card stays valid through its expiry month, so only earlier
            // months fail.
            if (yy == currentYearLastTwoDigits && mm < currentMonth()) {
                return false;
            }
            // A year below the current one counts as next century if it is within 20 years. E.g.
            // now 95, card 05: 5 + 100 - 95 = 10, accepted.
            if (yy < currentYearLastTwoDigits && yy + 100 - currentYearLastTwoDigits > 20) {
                return false;
            }
            // Accepts at most 20 years ahead. E.g. now 50, card 71 fails.
            return yy <= currentYearLastTwoDigits + 20;
        } else {
            return false;
        }
    }
}
