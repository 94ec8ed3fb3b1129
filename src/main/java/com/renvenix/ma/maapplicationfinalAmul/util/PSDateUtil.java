package com.renvenix.ma.maapplicationfinalAmul.util;

import com.renvenix.ma.maapplicationfinalAmul.global.Constant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date text in the patterns the screens and the API use. Digits of any script are read, and
 * written as Latin digits.
 */
public class PSDateUtil {
    private static PSDateUtil psDateUtil;

    public static synchronized PSDateUtil getInstance() {
        if (psDateUtil == null) {
            psDateUtil = new PSDateUtil();
        }
        return psDateUtil;
    }

    /**
     * Null when the text does not match the pattern.
     */
    public Date convertStringToDate(String date, String pattern) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            format.setLenient(false);
            return format.parse(latinDigits(date));
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public String convertDateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /**
     * The date rewritten from one pattern to the other, or "" when it does not match inPattern.
     */
    public String getFormatedDateFromString(String date, String inPattern, String outPattern) {
        Date parsed = convertStringToDate(date, inPattern);
        return parsed == null ? "" : convertDateToString(parsed, outPattern);
    }

    /**
     * True when the time falls on today's calendar day, by this app's clock.
     */
    public boolean isToday(long millis) {
        return convertDateToString(new Date(millis), "dd-MM-yyyy").equals(convertDateToString(new Date(), "dd-MM-yyyy"));
    }

    /**
     * True when from is after to.
     */
    public boolean compareDateGrater(String from, String to, String pattern) {
        return convertStringToDate(from, pattern).after(convertStringToDate(to, pattern));
    }

    /**
     * Whole days from one date to the other.
     */
    public long getDateDiffrenceInDays(String from, String to, String pattern) {
        long diff = convertStringToDate(to, pattern).getTime() - convertStringToDate(from, pattern).getTime();
        return Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
    }

    /**
     * The server's date (MM-dd-yyyy) from the last old-API answer that carried one, else today.
     */
    public Date getServerDate() {
        Date date = convertStringToDate(PreferenceHelper.getString(Constant.PREF_SERVER_DATE, ""), "MM-dd-yyyy");
        return date == null ? new Date() : date;
    }

    private String latinDigits(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            builder.append(Character.isDigit(c) ? Character.forDigit(Character.digit(c, 10), 10) : c);
        }
        return builder.toString();
    }
}
