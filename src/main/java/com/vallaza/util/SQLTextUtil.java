package com.vallaza.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rewrites of SQL text.
 */
public class SQLTextUtil {

    /**
     * Renames each call of the function (ignoring case) by its argument count: a call with one
     * argument becomes oneArgName, a call with more (a value and a format) becomes formatArgName.
     * For example TO_CHAR(AMOUNT) becomes TO_CHAR_INT(AMOUNT) and TO_CHAR(D,'DD-MON-YYYY') becomes
     * TO_CHAR_DATE(D,'DD-MON-YYYY'). Names that only start with the function name are left alone.
     */
    public static String replaceSpecialFunction(String stmt, String function, String oneArgName, String formatArgName) {
        if (stmt == null) {
            return null;
        }
        Matcher matcher = Pattern.compile("\\b" + Pattern.quote(function) + "(\\s*\\()", Pattern.CASE_INSENSITIVE)
                .matcher(stmt);
        StringBuffer buff = new StringBuffer();
        while (matcher.find()) {
            String name = hasSecondArgument(stmt, matcher.end()) ? formatArgName : oneArgName;
            matcher.appendReplacement(buff, Matcher.quoteReplacement(name + matcher.group(1)));
        }
        matcher.appendTail(buff);
        return buff.toString();
    }

    /**
     * Scans the argument list that starts at position start (just after the opening parenthesis)
     * and tells whether it has a comma at its own level, skipping nested parentheses and quoted
     * strings.
     */
    private static boolean hasSecondArgument(String stmt, int start) {
        int depth = 0;
        boolean inQuote = false;
        for (int i = start; i < stmt.length(); i++) {
            char c = stmt.charAt(i);
            if (c == '\'') {
                inQuote = !inQuote;
            } else if (!inQuote) {
                if (c == '(') {
                    depth++;
                } else if (c == ')') {
                    if (depth == 0) {
                        return false;
                    }
                    depth--;
                } else if (c == ',' && depth == 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
