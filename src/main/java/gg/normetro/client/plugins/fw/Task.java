/*
 * run reports whether the task acted; sleep leaves a count in sleepTicks that TaskManager reads
 * and zeroes after each run.
 */
package gg.normetro.client.plugins.fw;

public abstract class Task
{
    int sleepTicks;

    /**
     * @return true when the task acted this tick
     */
    public abstract boolean run();

    /**
     * Lets the manager run no task for the given number of following game ticks.
     */
    protected void sleep(int ticks)
    {
        sleepTicks = ticks;
    }
}
