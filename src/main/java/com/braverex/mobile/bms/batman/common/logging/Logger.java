/*
 * Wraps a per-name tag and forwards formatted text to WidgetHelper.logEvent, but only while the
 * shared static switch isEnableLog is true. Each level method first builds its text with
 * toMessage, which tries MessageFormat's {0}-style indices and falls back to sequential "{}"
 * substitution. The Throwable overloads append the exception's printed stack trace. The
 * android.util.Log priority constant of each level picks its label from LOG_LEVELS.
 */
package com.braverex.mobile.bms.batman.common.logging;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;

import unnamed.WidgetHelper;

public class Logger {

    /**
     * Static, so one switch turns output on or off for every Logger instance; it starts false, so
     * nothing is emitted until something sets it.
     */
    public static boolean isEnableLog  = false;
    /**
     * Indexed directly by android.util.Log priorities: VERBOSE is 2 and ASSERT is 7, so the two
     * leading blanks fill indices 0 and 1.
     */
    private static final String[] LOG_LEVELS = new String[]{"", "", "VERBOSE", "DEBUG", "INFO",
            "WARN", "ERROR", "ASSERT"};
    private String name;

    public Logger(String name) {
        this.name = name;
    }

    public void debug(String input) {
        _log(Log.DEBUG, input);
    }
    public void debug(String input, Object ... params) {
        debug(toMessage(input, params));
    }

    public void info(String input) {
        _log(Log.INFO, input);
    }

    public void info(String input, Object ... params) {
        info(toMessage(input, params));
    }

    public void info(String msg, Throwable e) {
        // msg is passed as an argument, not as the pattern, so braces inside msg are never parsed
        // as placeholders.
        info("{0}. \nMore information:\n{1}", msg, getStacktrace(e));
    }

    public void warn(String msg) {
        _log(Log.WARN, msg);
    }

    public void warn(String input, Object ... params) {
        warn(toMessage(input, params));
    }

    public void warn(String msg, Throwable e) {
        warn("{0}. \nMore information:\n{1}", msg, getStacktrace(e));
    }

    public void error(String input) {
        _log(Log.ERROR, input);
    }

    public void error(String input, Object ... params) {
        error(toMessage(input, params));
    }

    public void error(String msg, Throwable e) {
        error("{0}. \nMore information:\n{1}", msg, getStacktrace(e));
    }

    private String toMessage(String input, Object ... params) {
        String message = input;
        try {
            // MessageFormat treats single quotes as escapes and formats numbers with locale
            // grouping, e.g. 1234 becomes "1,234" in an English locale. A pattern containing "{}"
            // makes it throw, which selects the fallback below.
            message = MessageFormat.format(input, params);
        } catch (Exception e) {
            // Fall back to replacing "{}" placeholders in order
            final int sz = params.length;
            for (int i=0; i<sz; i++) {
                message = message.replace("{}", String.valueOf(params[i]));
            }
        }
        return message;
    }

    private String getStacktrace(Throwable throwable) {
        StringWriter sw = new StringWriter(); // get details of exception
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        pw.flush();
        return String.valueOf(sw.toString());
    }

    public void trace(String input) {
        _log(Log.VERBOSE, input);
    }

    private void _log(int priority, String input) {
        if (isEnableLog) {
            StringBuilder builder = new StringBuilder();
            builder.append(name).append("\t").append(input);
            WidgetHelper.logEvent("AntiTheft\t" + LOG_LEVELS[priority],
                    name + "\t" + input);
        }
    }
}
