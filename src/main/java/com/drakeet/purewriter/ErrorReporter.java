package com.drakeet.purewriter;

import java.util.logging.Logger;

/** The program's one logger: Log.info and Log.log from Java, log.debug from Kotlin. */
public final class ErrorReporter {
    /**
     * An instance so Kotlin can call log.debug, while info and log are static.
     */
    public static final Log log = new Log();

    private ErrorReporter() {}

    public static final class Log {
        public static void info(String message) {
            // info goes to standard output, log to standard error.
            System.out.println(message);
        }

        public static void log(String message) {
            System.err.println(message);
        }

        /** Debug lines go to java.util.logging at FINE, hidden unless that level is switched on. */
        public void debug(String message) {
            Logger.getLogger(ErrorReporter.class.getName()).fine(message);
        }
    }
}
