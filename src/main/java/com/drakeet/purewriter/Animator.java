/*
 * Runs a time-based animation on a Swing Timer. start records a millisecond start time, and the
 * timer then ticks every resolution milliseconds. The first tick calls begin on every target, and
 * every tick passes each target the elapsed fraction of the duration, optionally reshaped by an
 * interpolator. The tick on which elapsed time reaches the duration stops the animator, which
 * calls end on the targets and then the onEnd callback. Changing the duration or starting again is
 * rejected while running.
 */
package com.drakeet.purewriter;

import java.util.ArrayList;

import javax.swing.Timer;

public class Animator {

    private int duration;

    private int resolution = 10;

    private Interpolator interpolator;

    private final ArrayList<TimingTarget> targets = new ArrayList<>();

    private final Runnable onEnd;

    private boolean running;

    private boolean begun;

    private boolean finished;

    private long startTime;

    private Timer timer;

    public Animator(int duration, TimingTarget target) {
        this(duration, target, null);
    }

    public Animator(int duration, TimingTarget target, Runnable onend) {

        setDuration(duration);
        addTarget(target);
        onEnd = onend;
    }

    public void setDuration(int duration) {

        ensureNotRunning();
        // Zero is rejected too, since getProgress divides elapsed time by the duration.
        if (duration <= 0) {
            throw new IllegalArgumentException();
        }
        this.duration = duration;
    }

    public void addTarget(TimingTarget target) {

        if (target == null) {
            return;
        }

        // The list is locked because timer ticks iterate it, and a target already present is not
        // added twice.
        synchronized (targets) {
            if (!targets.contains(target)) {
                targets.add(target);
            }
        }
    }

    public void start() {

        ensureNotRunning();

        running = true;
        finished = false;
        begun = false;
        startTime = System.nanoTime() / 1000000L;

        // The timer is created once and reused across restarts, and its listener reads begun and
        // getProgress fresh on each tick.
        if (timer == null) {
            timer = new Timer(resolution, e -> {

                if (!begun) {

                    notifyBegin();
                    begun = true;
                }

                notifyTiming(getProgress());
            });
        } else
            timer.setDelay(resolution);

        // A zero initial delay makes the first tick, and so begin, fire as soon as the timer
        // starts.
        timer.setInitialDelay(0);
        timer.start();
    }

    public void stop() {
        stop(false);
    }

    /**
     * With b true the timer stops without notifying targets or running onEnd.
     */
    private void stop(boolean b) {

        if (!running)
            return;

        if (timer != null)
            timer.stop();

        if (!b)
            notifyEnd();

        running = false;
        finished = false;
    }

    public boolean isRunning() {
        return running;
    }

    private float getProgress() {

        long elapsed = System.nanoTime() / 1000000L - startTime;
        // For duration 300 and elapsed 150 the fraction is 0.5; at elapsed 320 it clamps to 1.0
        // and finished becomes true.
        finished = elapsed >= duration;
        float f = clamp((float) elapsed / duration);

        if (interpolator != null)
            f = clamp(interpolator.interpolate(f));

        return f;
    }

    private float clamp(float f) {

        if (f < 0.0f)
            return 0.0f;
        if (f > 1.0f)
            return 1.0f;

        return f;
    }

    private void notifyTiming(float fraction) {

        synchronized (targets) {

            for (TimingTarget target : targets)
                target.timingEvent(fraction);
        }

        // Stopping only after the loop lets every target receive the final fraction before end is
        // called.
        if (finished)
            stop();
    }

    private void notifyBegin() {

        synchronized (targets) {

            for (TimingTarget target : targets)
                target.begin();
        }
    }

    private void notifyEnd() {

        synchronized (targets) {

            for (TimingTarget target : targets)
                target.end();
        }

        if (onEnd != null)
            onEnd.run();
    }

    private void ensureNotRunning() {
        if (isRunning())
            throw new IllegalStateException();
    }

    @FunctionalInterface
    public interface TimingTarget {

        void timingEvent(float f);

        default void begin() {
        }

        default void end() {
        }
    }

    @FunctionalInterface
    public interface Interpolator {

        float interpolate(float f);
    }
}
