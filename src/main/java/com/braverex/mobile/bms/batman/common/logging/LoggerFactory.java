package com.braverex.mobile.bms.batman.common.logging;

/**
 * Gives the Logger of a name (a class's tag).
 */
public class LoggerFactory {

    public static Logger getLogger(String name) {
        return new Logger(name);
    }
}
