package com.vallaza.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date helpers.
 */
public class DateUtil {

    /**
     * Returns the current date and time.
     */
    public static Timestamp getCurrentDate() {
        return new Timestamp(System.currentTimeMillis());
    }

    /**
     * Parses the text with the SimpleDateFormat pattern, e.g. "yyyy-MM-dd HH:mm:ss.S".
     */
    public static Date getDate(String date, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern).parse(date);
    }
}
