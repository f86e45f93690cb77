package com.vallaza.util;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers for building SQL text. A null replacement is written as the text null, which SQL
 * reads as NULL.
 */
public class StringUtil {

    /**
     * Returns "" for null, else the value unchanged.
     */
    public static String handleNullStringForDB(String value) {
        return value == null ? "" : value;
    }

    /**
     * Replaces every occurrence of the literal text find.
     */
    public static String replaceAll(String text, String find, String replacement) {
        if (text == null) {
            return null;
        }
        return text.replace(find, String.valueOf(replacement));
    }

    /**
     * Replaces every occurrence of the literal text find, ignoring case.
     */
    public static String replaceAllIgnoreCase(String text, String find, String replacement) {
        if (text == null) {
            return null;
        }
        return Pattern.compile(Pattern.quote(find), Pattern.CASE_INSENSITIVE).matcher(text)
                .replaceAll(Matcher.quoteReplacement(String.valueOf(replacement)));
    }

    /**
     * In every match of the regex (ignoring case), replaces the text original (ignoring case) by
     * replacement; text outside the matches is kept.
     */
    public static String replaceRegexIgnoreCase(String text, String regex, String original, String replacement) {
        if (text == null) {
            return null;
        }
        Matcher matcher = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(text);
        StringBuffer buff = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(buff,
                    Matcher.quoteReplacement(replaceAllIgnoreCase(matcher.group(), original, replacement)));
        }
        matcher.appendTail(buff);
        return buff.toString();
    }

    /**
     * In every match of the regex, inserts the text insert before the first occurrence of match
     * within the matched text, e.g. " TRUNC(x)" with insert "STAGE." and match "TRUNC" gives
     * " STAGE.TRUNC(x)".
     */
    public static String insertMatchingStringBeforeRegex(String text, String regex, String insert, String match) {
        if (text == null) {
            return null;
        }
        Matcher matcher = Pattern.compile(regex).matcher(text);
        StringBuffer buff = new StringBuffer();
        while (matcher.find()) {
            String found = matcher.group();
            int index = found.indexOf(match);
            String replaced = index < 0 ? found : found.substring(0, index) + insert + found.substring(index);
            matcher.appendReplacement(buff, Matcher.quoteReplacement(replaced));
        }
        matcher.appendTail(buff);
        return buff.toString();
    }

    /**
     * Replaces the numbered placeholders token1, token2, ... by the values in list order (token1
     * gets the first value). With quote true each value is written as a quoted SQL string literal
     * (embedded quotes doubled); else the value text is written as is. A null value is written as
     * NULL.
     */
    public static String replaceSequence(String text, String token, List<Object> values, boolean quote) {
        String result = text;
        // highest number first, so token1 does not replace the start of token10
        for (int i = values.size(); i >= 1; i--) {
            Object value = values.get(i - 1);
            String literal;
            if (value == null) {
                literal = "NULL";
            } else if (quote) {
                literal = "'" + value.toString().replace("'", "''") + "'";
            } else {
                literal = value.toString();
            }
            result = replaceAll(result, token + i, literal);
        }
        return result;
    }
}
