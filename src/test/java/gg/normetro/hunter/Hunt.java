/*
 * Builds a fresh Guice injector for the client services, writes any settings through
 * ConfigManager, starts SquireHunter through PluginManager and keeps the plugin and its
 * TrapTracker. Tests drive it by posting GameTick and GameObjectSpawned events on the shared
 * EventBus and read back the actions GameState recorded.
 */
package gg.normetro.hunter;

import app.talberel.tasks.ChinType;
import app.talberel.tasks.TrapTracker;
import com.google.inject.Guice;
import com.google.inject.Injector;
import host.GameState;

import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.GameObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;

/**
 * Starts the plugin the way the client does, on the world the test laid out in GameState.
 */
public final class Hunt
{
    public final EventBus eventBus;
    public final ConfigManager configManager;
    public final OverlayManager overlayManager;
    public final PluginManager pluginManager;
    public final SquireHunter plugin;
    public final TrapTracker tracker;

    /**
     * @param settings config keys and their values, set before the plugin starts
     */
    public Hunt(Object... settings) throws Exception
    {
        Injector client = Guice.createInjector();
        eventBus = client.getInstance(EventBus.class);
        configManager = client.getInstance(ConfigManager.class);
        overlayManager = client.getInstance(OverlayManager.class);
        pluginManager = client.getInstance(PluginManager.class);
        // Settings come as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException
        // and a non-String key ClassCastException.
        for (int i = 0; i < settings.length; i += 2)
        {
            set((String) settings[i], settings[i + 1]);
        }
        // Settings are written before the start, so the plugin's first read sees them; plugin and
        // tracker come from the injector returned for the started plugin.
        Injector injector = pluginManager.startPlugin(SquireHunter.class);
        plugin = injector.getInstance(SquireHunter.class);
        tracker = injector.getInstance(TrapTracker.class);
    }

    /**
     * Lays out an empty world with the player on the given tile, starts the plugin with the method, and runs the
     * first tick.
     */
    public static Hunt at(WorldPoint player, ChinType method) throws Exception
    {
        // GameState is static, so each test resets it here, or itself before building a Hunt, as
        // SquireHunterTest does.
        GameState.reset(player);
        Hunt hunt = new Hunt("method", method);
        hunt.tick();
        return hunt;
    }

    public void set(String key, Object value)
    {
        // A key set after start takes effect by the next tick, which SquireHunterTest relies on
        // when switching method.
        configManager.setConfiguration("squirehunter", key, value);
    }

    public void tick()
    {
        eventBus.post(new GameTick());
    }

    public GameObject spawn(int id, WorldPoint at, int orientation, String... actions)
    {
        GameObject object = new GameObject(id, "", at, orientation, actions);
        // Placed before the event is posted, so handlers looking at GameState during the event
        // already find the object.
        GameState.place(object);
        eventBus.post(new GameObjectSpawned(object));
        return object;
    }

    /**
     * What the plugin acted on since the last call.
     */
    public List<Object> targets()
    {
        List<Object> targets = GameState.actions.stream().map(GameState.Action::target).collect(Collectors.toList());
        // Clearing makes each call report only actions since the previous one; tests also call it
        // just to discard them.
        GameState.actions.clear();
        return targets;
    }

    public String currentTask()
    {
        return plugin.getManager().getCurrentTask();
    }
}
