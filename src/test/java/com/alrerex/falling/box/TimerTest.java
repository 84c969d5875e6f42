/*
 * Checks the game's Timer with a one-second interval by counting callback ticks over chosen update
 * lengths.
 */
package com.alrerex.falling.box;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimerTest {
    private int ticks;
    private final Timer timer = new Timer(1, new Timer.ITimerCallback() {
        @Override
        public void onTick() {
            ticks++;
        }
    });

    @Test
    public void ticksAtMostOncePerUpdateAndKeepsTheRemainder() {
        // Traced: 0.6 gives no tick; 1.2 gives one, leaving 0.2; 2.7 still gives only one, leaving
        // 1.7; then 1.8 ticks again.
        timer.onUpdate(0.6f);
        assertEquals(0, ticks);
        timer.onUpdate(0.6f);
        assertEquals(1, ticks);
        timer.onUpdate(2.5f);
        assertEquals(2, ticks);
        timer.onUpdate(0.1f);
        assertEquals(3, ticks);
        // reset drops the 0.8 built up, so 0.9 alone does not tick.
        timer.reset();
        timer.onUpdate(0.9f);
        assertEquals(3, ticks);
    }

    @Test
    public void newIntervalCountsFromTheNextUpdateWithTimeBuiltUpKept() {
        timer.onUpdate(0.4f);
        // Setting the interval does not tick by itself; the 0.4 already built up plus 0.1 then
        // reaches the new 0.5.
        timer.setInterval(0.5f);
        assertEquals(0, ticks);
        timer.onUpdate(0.1f);
        assertEquals(1, ticks);
    }
}
