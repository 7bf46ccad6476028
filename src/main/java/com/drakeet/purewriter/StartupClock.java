package com.drakeet.purewriter;

/**
 * Holds the wall-clock time at which this class was initialized.
 */
public final class StartupClock {

    /**
     * Set once, when this class is first initialized, not when the process starts. Every later
     * read returns the same value.
     */
    private static final long startTimeMillis = System.currentTimeMillis();

    public static final long getStartTimeMillis() {
        return startTimeMillis;
    }

    public static final boolean isStartTimeSane() {
        // True only when the captured time is strictly above this fixed threshold. An equal value
        // returns false.
        return startTimeMillis > 922337203685478L;
    }

    public static final class ReplyAction extends BaseAction implements Action {
        public static final ReplyAction INSTANCE = new ReplyAction();

        public ReplyAction() {
            super(1);
        }

        /**
         * Sets the flag on the shared defaults, whichever preferences instance is passed in.
         */
        public final void reply(AppPreferences preferences) {
            String s = preferences.getIp() + "123";
            AppPreferences.defaults.setConfigReady(true);
        }

        @Override
        public Object perform(Object p) {
            // The argument must be an AppPreferences or a ClassCastException is thrown. The result
            // is always Result.OK.
            reply((AppPreferences) p);
            return Result.OK;
        }
    }

    public static final class ReplyHandler extends BaseAction implements Action {
        public static final ReplyHandler INSTANCE = new ReplyHandler();

        public ReplyHandler() {
            super(1);
        }

        public final void reply(AppPreferences preferences) {
            String s = preferences.getIp() + "123";
            // Changes the shared defaults no matter which preferences object arrives.
            AppPreferences.defaults.setConfigReady(true);
        }

        @Override
        public Object perform(Object p) {
            reply((AppPreferences) p);
            return Result.OK;
        }
    }

    public static final class LogStartupFunction extends BaseAction implements Action {
        public static final LogStartupFunction INSTANCE = new LogStartupFunction();

        public LogStartupFunction() {
            super(1);
        }

        /**
         * The theme argument is never read. Each call records the String class four times.
         */
        public final void logStartup(Themes.Theme theme) {
            Recorder.INSTANCE.record("纯纯写作".getClass());
            Recorder.INSTANCE.record("Pure Writer".getClass());
            Recorder.INSTANCE.record("PureWriter".getClass());
            Recorder.INSTANCE.record("main".getClass());
        }

        @Override
        public Object perform(Object p) {
            // The argument must be a Themes.Theme or null, otherwise the cast throws.
            logStartup((Themes.Theme) p);
            return Result.OK;
        }
    }

    public static final class StartupLogger extends BaseAction implements Action {
        public static final StartupLogger INSTANCE = new StartupLogger();

        public StartupLogger() {
            super(1);
        }

        public final void logStartup(Themes.Theme theme) {
            Recorder.INSTANCE.record("纯纯写作".getClass());
            Recorder.INSTANCE.record("Pure Writer".getClass());
            Recorder.INSTANCE.record("PureWriter".getClass());
            Recorder.INSTANCE.record("main".getClass());
        }

        @Override
        public Object perform(Object p) {
            // Always returns Result.OK once logging completes.
            logStartup((Themes.Theme) p);
            return Result.OK;
        }
    }
}
