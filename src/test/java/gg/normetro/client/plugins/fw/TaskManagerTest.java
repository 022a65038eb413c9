/*
 * Checks TaskManager with tasks that log their names into the shared list ran and return the
 * shared flag act, so one switch decides whether all of them act; manager() clears the log first.
 */
package gg.normetro.client.plugins.fw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class TaskManagerTest
{
    private static final List<String> ran = new ArrayList<>();
    private static boolean act;

    abstract static class Recorded extends Task
    {
        @Override
        public boolean run()
        {
            ran.add(getClass().getAnnotation(TaskDescriptor.class).name());
            return act;
        }
    }

    @TaskDescriptor(name = "low")
    static class Low extends Recorded
    {
    }

    @TaskDescriptor(name = "first", priority = 5)
    static class First extends Recorded
    {
    }

    @TaskDescriptor(name = "second", priority = 5)
    static class Second extends Recorded
    {
    }

    @TaskDescriptor(name = "blocking", priority = 1, blocking = true)
    static class Blocking extends Recorded
    {
    }

    @TaskDescriptor(name = "sleepy", priority = 9)
    static class Sleepy extends Task
    {
        @Override
        public boolean run()
        {
            ran.add("sleepy");
            // Asks for two skipped ticks but never acts, so it never becomes the current task.
            sleep(2);
            return false;
        }
    }

    private static TaskManager manager(Task... tasks)
    {
        ran.clear();
        TaskManager manager = new TaskManager();
        manager.setTasks(List.of(tasks));
        return manager;
    }

    @Test
    void runsByDescendingPriorityTiesInGivenOrderAndABlockingTaskThatActedEndsThePass()
    {
        TaskManager manager = manager(new Low(), new Blocking(), new First(), new Second());
        act = false;
        manager.run();
        // Priorities 5, 5, 1, 0: the two fives keep their given order, and with nothing acting the
        // blocking task ends nothing and current stays null.
        assertEquals(List.of("first", "second", "blocking", "low"), ran);
        assertNull(manager.getCurrentTask());

        act = true;
        ran.clear();
        manager.run();
        // Every task now acts, and the blocking one ends the pass before low runs.
        assertEquals(List.of("first", "second", "blocking"), ran);
        assertEquals("blocking", manager.getCurrentTask());
    }

    @Test
    void sleepSkipsTheGivenNumberOfFollowingTicks()
    {
        TaskManager manager = manager(new Low(), new Sleepy());
        act = true;
        manager.run();
        assertEquals(List.of("sleepy", "low"), ran);
        assertEquals("low", manager.getCurrentTask());
        // Sleepy asked for 2, so these two calls run nothing and the next runs the full pass
        // again.
        manager.run();
        manager.run();
        assertEquals(List.of("sleepy", "low"), ran);
        manager.run();
        assertEquals(List.of("sleepy", "low", "sleepy", "low"), ran);
    }
}
