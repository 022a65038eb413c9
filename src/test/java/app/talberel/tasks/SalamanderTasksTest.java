/*
 * Drives the salamander method at a fixed spot with two trees, one five tiles west and one a tile
 * west, each offering the trap action read from TrapTracker. Tests cover releasing held catches,
 * run toggling by energy, reach, checking a full trap and looting.
 */
package app.talberel.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gg.normetro.hunter.Hunt;
import host.Example;
import host.GameState;

import java.util.List;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SalamanderTasksTest
{
    private static final WorldPoint SPOT = new WorldPoint(2447, 3219, 0);

    private Hunt hunt;
    private GameObject tree;

    @BeforeEach
    void start() throws Exception
    {
        hunt = Hunt.at(SPOT, ChinType.SALLIES);
        String setTrap = Example.hidden(TrapTracker.class, "TRAP_OBJECT_ACTION", 0);
        GameState.objects.add(new GameObject(8990, "Young tree", SPOT.dx(-5), 0, setTrap));
        // Nearer than the other tree, so it is the one set on; both trees are added straight to
        // GameState, never posted as spawns.
        tree = new GameObject(9341, "Young tree", SPOT.dx(-1), 0, setTrap);
        GameState.objects.add(tree);
    }

    @Test
    void setsANetTrapOnTheNearestYoungTreeTurningRunOnAndReleasingCatchesFirst() throws Exception
    {
        // Energy 16 turns run on while 15 in the next test does not; the "on" target comes before
        // the catch and the tree.
        GameState.runEnergy = 16;
        GameState.inventory.add(new Item(954));
        GameState.inventory.add(new Item(303));
        // Built with a name from SetUpNetTrapTask and an action from TrapTracker, both read by
        // reflection; it is expected to be acted on before the tree.
        Item caught = new Item(10147, Example.hidden(SetUpNetTrapTask.class, "stringConstants", 1),
            Example.hidden(TrapTracker.class, "ITEM_FILTER_ACTION", 0));
        GameState.inventory.add(caught);
        hunt.tick();
        assertEquals(List.of("on", caught, tree), hunt.targets());
        assertEquals("Setting up net trap", hunt.currentTask());
    }

    @Test
    void setUpNeedsRopeNetAndATreeInReachAndLeavesRunOffWhenLow()
    {
        GameState.runEnergy = 15;
        GameState.inventory.add(new Item(303));
        hunt.tick();
        assertEquals(List.of(), hunt.targets());

        GameState.inventory.add(new Item(954));
        hunt.tick();
        assertEquals(List.of(tree), hunt.targets());

        // Twelve tiles east leaves the nearer tree thirteen tiles off, beyond the set-up's reach.
        GameState.player.setWorldLocation(SPOT.dx(12));
        hunt.tick();
        assertEquals(List.of(), hunt.targets());
    }

    @Test
    void checksAFullNetTrapThenSleepsATick()
    {
        hunt.spawn(8992, SPOT, 1024);
        GameObject full = hunt.spawn(8986, SPOT, 1024);
        hunt.tick();
        assertEquals(List.of(full), hunt.targets());
        assertEquals("Checking net trap", hunt.currentTask());
        // The tick after checking acts on nothing, a one-tick sleep; the third checks again since
        // the object is still there.
        hunt.tick();
        assertEquals(List.of(), hunt.targets());
        hunt.tick();
        assertEquals(List.of(full), hunt.targets());
    }

    @Test
    void picksUpRopeAndNetFromAFailedTrap()
    {
        TileItem rope = new TileItem(954, SPOT.dx(12));
        GameState.groundItems.add(rope);
        hunt.tick();
        assertEquals(List.of(rope), hunt.targets());
        assertEquals("Looting items from a failed trap", hunt.currentTask());
    }
}
