/*
 * Captures the wall-clock time once, at class initialization, and exposes it together with a check
 * against a fixed lower bound. Four nested actions each extend BaseAction with 1 passed to its
 * constructor, keep a shared INSTANCE, and return Result.DONE from transform. Two cast the
 * argument to AppPreferences and mark the shared AppPreferences.INSTANCE as config-ready. The
 * other two cast it to ThemeManager.Theme and write four startup entries through Recorder.
 */
package com.drakeet.purewriter;

/**
 * Holds the wall-clock time at which this class was initialized.
 */
public final class StartupClock {

    /** Records the classes the startup log names, through the program's logger. */
    static final class Recorder {
        static final Recorder INSTANCE = new Recorder();

        void record(Class<?> type) {
            ErrorReporter.Log.info("startup: " + type.getName());
        }
    }

    /**
     * Set during static initialization, so it reflects when the class was first loaded, not when
     * getStartTimeMillis is first called.
     */
    private static final long startTimeMillis = System.currentTimeMillis();

    public static final long getStartTimeMillis() {
        return startTimeMillis;
    }

    public static final boolean isStartTimeSane() {
        // The comparison is strict, so a time exactly equal to the bound is not sane.
        return startTimeMillis > 922337203685478L;
    }

    public static final class ReplyAction extends BaseAction implements Action {
        public static final ReplyAction INSTANCE = new ReplyAction();

        public ReplyAction() {
            super(1);
        }

        public final void reply(AppPreferences preferences) {
            // The preferences argument is never read; only the shared AppPreferences.INSTANCE is
            // changed.
            AppPreferences.INSTANCE.setConfigReady(true);
        }

        @Override
        public Object transform(Object p) {
            // The argument must be an AppPreferences or a ClassCastException is thrown. The result
            // is always Result.DONE.
            reply((AppPreferences) p);
            return Result.DONE;
        }
    }

    public static final class ReplyHandler extends BaseAction implements Action {
        public static final ReplyHandler INSTANCE = new ReplyHandler();

        public ReplyHandler() {
            super(1);
        }

        public final void reply(AppPreferences preferences) {
            // As in ReplyAction, the argument is ignored and only AppPreferences.INSTANCE is
            // updated.
            AppPreferences.INSTANCE.setConfigReady(true);
        }

        @Override
        public Object transform(Object p) {
            // A non-AppPreferences argument throws ClassCastException before any state changes,
            // while null passes the cast and still sets the flag.
            reply((AppPreferences) p);
            return Result.DONE;
        }
    }

    public static final class LogStartupFunction extends BaseAction implements Action {
        public static final LogStartupFunction INSTANCE = new LogStartupFunction();

        public LogStartupFunction() {
            super(1);
        }

        public final void logStartup(ThemeManager.Theme theme) {
            // Each literal is a String, so getClass() yields String.class and all four calls log
            // the same java.lang.String name; the theme argument is unused.
            Recorder.INSTANCE.record("纯纯写作".getClass());
            Recorder.INSTANCE.record("Pure Writer".getClass());
            Recorder.INSTANCE.record("PureWriter".getClass());
            Recorder.INSTANCE.record("main".getClass());
        }

        @Override
        public Object transform(Object p) {
            // The argument must be a ThemeManager.Theme or null, otherwise the cast throws.
            logStartup((ThemeManager.Theme) p);
            return Result.DONE;
        }
    }

    public static final class StartupLogger extends BaseAction implements Action {
        public static final StartupLogger INSTANCE = new StartupLogger();

        public StartupLogger() {
            super(1);
        }

        public final void logStartup(ThemeManager.Theme theme) {
            // Writes the same four entries as LogStartupFunction, also ignoring the theme.
            Recorder.INSTANCE.record("纯纯写作".getClass());
            Recorder.INSTANCE.record("Pure Writer".getClass());
            Recorder.INSTANCE.record("PureWriter".getClass());
            Recorder.INSTANCE.record("main".getClass());
        }

        @Override
        public Object transform(Object p) {
            // Always returns Result.DONE once logging completes.
            logStartup((ThemeManager.Theme) p);
            return Result.DONE;
        }
    }
}
