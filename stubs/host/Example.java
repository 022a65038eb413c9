// Stand-in for the game client's part (the host is not here): starts the plugin the way the client does, sets the
// hunting method named on the command line, lays out a small world for it, posts a few game ticks and, between
// them, what the game would answer; prints each tick's current task and the plugin's actions, then draws the
// plugin's overlay into target/overlay.png.
package host;

import app.talberel.tasks.ChinType;
import app.talberel.tasks.SetUpNetTrapTask;
import app.talberel.tasks.TrapTracker;
import app.talberel.tasks.ResetTalbeRelTask;
import com.google.inject.Guice;
import com.google.inject.Injector;
import gg.normetro.hunter.SquireHunter;
import gg.normetro.hunter.SquireHunterConfig;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.ExperienceGained;

public final class Example
{
    private static EventBus eventBus;
    private static SquireHunter plugin;
    private static int ticks;

    public static void main(String[] args) throws Exception
    {
        Injector client = Guice.createInjector();
        Injector injector = client.getInstance(PluginManager.class).startPlugin(SquireHunter.class);
        eventBus = client.getInstance(EventBus.class);
        plugin = injector.getInstance(SquireHunter.class);
        SquireHunterConfig config = injector.getInstance(SquireHunterConfig.class);
        if (args.length > 0)
        {
            client.getInstance(ConfigManager.class).setConfiguration("squirehunter", "method", args[0]);
        }
        System.out.println("method: " + config.method());

        switch (config.method())
        {
            case BIRDS ->
            {
                WorldPoint spot = config.birdLocation().getWorldPoint();
                GameState.reset(spot);
                GameState.inventory.add(new Item(10006));
                tick();
                spawn(new GameObject(9345, "Bird snare", spot, 0));
                tick();
                spawn(new GameObject(9348, "Bird snare", spot, 0));
                tick();
                GameState.objects.clear();
                GameState.inventory.add(new Item(9978));
                eventBus.post(new ExperienceGained(Skill.HUNTER));
                tick();
                spawn(new GameObject(9345, "Bird snare", spot, 0));
                tick();
            }
            case SALLIES ->
            {
                WorldPoint spot = new WorldPoint(2447, 3219, 0);
                GameState.reset(spot);
                GameState.runEnergy = 60;
                GameState.objects.add(new GameObject(8990, "Young tree", spot.dx(-1), 0, hidden(TrapTracker.class, "TRAP_OBJECT_ACTION", 0)));
                GameState.inventory.add(new Item(954));
                GameState.inventory.add(new Item(303));
                GameState.inventory.add(new Item(10147, hidden(SetUpNetTrapTask.class, "stringConstants", 1), hidden(TrapTracker.class, "ITEM_FILTER_ACTION", 0)));
                tick();
                spawn(new GameObject(8992, "Net trap", spot, 1024));
                tick();
                spawn(new GameObject(8986, "Net trap", spot, 1024));
                tick();
                eventBus.post(new ExperienceGained(Skill.HUNTER));
                tick();
            }
            case CHINS ->
            {
                WorldPoint spot = config.chinLocation().getLocation();
                GameState.reset(spot);
                GameState.inventory.add(new Item(10008));
                tick();
                GameState.player.setAnimation(5208);
                spawn(new GameObject(9380, "Box trap", spot, 0));
                tick();
                GameState.player.setAnimation(-1);
                spawn(new GameObject(9383, "Shaking box", spot, 0, hidden(ResetTalbeRelTask.class, "ACTION_STRINGS", 2)));
                tick();
                eventBus.post(new ExperienceGained(Skill.HUNTER));
            }
        }
        System.out.println("catches: " + plugin.getCatchCount());

        BufferedImage image = new BufferedImage(400, 200, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        Dimension size = client.getInstance(OverlayManager.class).getOverlays().get(0).render(graphics);
        File file = new File("target/overlay.png");
        ImageIO.write(image.getSubimage(0, 0, size.width, size.height), "png", file);
        System.out.println("overlay: " + file.getAbsolutePath());
    }

    /**
     * The plugin's own value of one of its hidden strings, read at run time: a String field, or an element of a
     * String[] field.
     */
    public static String hidden(Class<?> type, String name, int index) throws ReflectiveOperationException
    {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        Object value = field.get(null);
        return value instanceof String[] strings ? strings[index] : (String) value;
    }

    private static void spawn(GameObject object)
    {
        GameState.place(object);
        eventBus.post(new GameObjectSpawned(object));
    }

    private static void tick()
    {
        eventBus.post(new GameTick());
        System.out.println("tick " + ++ticks + ": current task " + plugin.getManager().getCurrentTask());
        GameState.actions.forEach(action -> System.out.println("    " + action));
        GameState.actions.clear();
    }
}
