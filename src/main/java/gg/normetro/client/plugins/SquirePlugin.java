/*
 * Base for plugins driven by a TaskManager: startUp asks the subclass for task classes, builds
 * each through the Guice injector, hands them to the manager, records the start time and then
 * calls onStart, and every GameTick event runs one manager pass. shutDown only calls onStop and
 * leaves the manager's tasks in place.
 */
package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

/**
 * A plugin that runs its tasks once every game tick.
 */
public abstract class SquirePlugin extends Plugin
{
    private final TaskManager manager = new TaskManager();

    @Inject
    private Injector injector;

    private Instant started;

    /**
     * @return the task classes, created through the plugin's injector on start
     */
    protected abstract Class<?>[] tasks();

    protected abstract void onStart();

    protected abstract void onStop();

    @Override
    protected void startUp()
    {
        List<Task> created = new ArrayList<>();
        for (Class<?> type : tasks())
        {
            // Each class must extend Task, or the cast throws ClassCastException; getInstance also
            // fills the task's own injected fields.
            created.add((Task) injector.getInstance(type));
        }
        manager.setTasks(created);
        // Set before onStart, so a subclass reading getStarted there sees this run's time; it
        // stays null until the first start.
        started = Instant.now();
        onStart();
    }

    @Override
    protected void shutDown()
    {
        onStop();
    }

    @Subscribe
    public void onGameTick(GameTick event)
    {
        manager.run();
    }

    public TaskManager getManager()
    {
        return manager;
    }

    public Instant getStarted()
    {
        return started;
    }
}
