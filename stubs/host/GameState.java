// Stand-in for the game client (the host is not here): a small in-memory game state that the client API
// stand-ins read, laid out by the example and the tests, and the log of what the plugin did in it.
// It does not play the game: nothing spawns, moves or ticks by itself.
package host;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;

public final class GameState
{
    public static Player player = new Player(new WorldPoint(0, 0, 0));
    public static final List<GameObject> objects = new ArrayList<>();
    public static final List<TileItem> groundItems = new ArrayList<>();
    public static final List<Item> inventory = new ArrayList<>();
    public static final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
    public static int wildyLevel;
    public static int runEnergy = 100;
    public static boolean runEnabled;
    public static final List<Action> actions = new ArrayList<>();

    /**
     * What the plugin did: an interaction, walk or use, its target, and the option (action text) or item it used.
     */
    public record Action(String what, Object target, Object option)
    {
        @Override
        public String toString()
        {
            // Action texts are the plugin's hidden strings: they are not printed
            return what + " " + target + (option instanceof Item ? " on " + option : "");
        }
    }

    private GameState()
    {
    }

    public static void reset(WorldPoint playerLocation)
    {
        player = new Player(playerLocation);
        objects.clear();
        groundItems.clear();
        inventory.clear();
        levels.clear();
        wildyLevel = 0;
        runEnergy = 100;
        runEnabled = false;
        actions.clear();
    }

    public static void record(String what, Object target, Object option)
    {
        actions.add(new Action(what, target, option));
    }

    /**
     * Puts the object on its tile in place of the objects there, as the game does when a trap changes.
     */
    public static void place(GameObject object)
    {
        objects.removeIf(other -> other.getWorldLocation().equals(object.getWorldLocation()));
        objects.add(object);
    }
}
