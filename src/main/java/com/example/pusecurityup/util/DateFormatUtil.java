/*
 * Converts between Date and String with a pattern given on each call. A null input gives "" or
 * null instead of throwing, and a string that does not parse gives null.
 */
package com.example.pusecurityup.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期与字符串互转
 */
public class DateFormatUtil {

    /**
     * 日期转字符串，日期为空时返回""
     */
    public static String dateToStr(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // A new formatter is built per call, so no formatter state is shared between threads. An
        // invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 字符串转日期，为空或格式不符时返回null
     */
    public static Date strToDate(String str, String pattern) {
        if (str == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }
}
