/*
 * Calls each task in priority order once per call to run, skipping whole calls while a requested
 * sleep is pending. setTasks sorts a private copy; current keeps the last task that acted, even
 * across passes where none acts.
 */
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TaskManager
{
    private final List<Task> tasks = new ArrayList<>();
    private TaskDescriptor current;
    private int sleepTicks;

    /**
     * Replaces the tasks, ordered by descending priority; ties keep the given order.
     */
    public void setTasks(List<Task> tasks)
    {
        this.tasks.clear();
        this.tasks.addAll(tasks);
        this.tasks.sort(Comparator.comparingInt((Task task) -> descriptor(task).priority()).reversed());
    }

    /**
     * Runs one pass over the tasks; called once a game tick.
     */
    public void run()
    {
        if (sleepTicks > 0)
        {
            sleepTicks--;
            return;
        }

        for (Task task : tasks)
        {
            boolean acted = task.run();
            // The largest request wins: sleeps of 2 and 3 in one pass skip the next three calls;
            // zeroing keeps a request from counting again.
            sleepTicks = Math.max(sleepTicks, task.sleepTicks);
            task.sleepTicks = 0;
            if (acted)
            {
                current = descriptor(task);
                if (current.blocking())
                {
                    return;
                }
            }
        }
    }

    public String getCurrentTask()
    {
        return current == null ? null : current.name();
    }

    private static TaskDescriptor descriptor(Task task)
    {
        return task.getClass().getAnnotation(TaskDescriptor.class);
    }
}
