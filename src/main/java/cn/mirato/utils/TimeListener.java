/*
 * An actor that counts time in act() and calls timeUp() once per run. It counts only while a stage
 * acts it, and it starts running at construction.
 */
package cn.mirato.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Calls timeUp() once the given seconds have run since the last reStart().
 */
public abstract class TimeListener extends Actor {
    private float seconds;
    private float time;
    private boolean running = true;

    public TimeListener(float seconds) {
        this.seconds = seconds;
    }

    public abstract void timeUp();

    @Override
    public void act(float delta) {
        super.act(delta);
        if (!running) return;
        time += delta;
        // With seconds 2 and frames of 0.5 s, timeUp() fires on the fourth frame. running is
        // cleared before the call so that a reStart() inside timeUp() takes effect.
        if (time >= seconds) {
            running = false;
            timeUp();
        }
    }

    public void reStart() {
        time = 0;
        running = true;
    }

    /**
     * Zeroes and stops the timer; only reStart() sets it going again.
     */
    public void reset() {
        time = 0;
        running = false;
    }
}
