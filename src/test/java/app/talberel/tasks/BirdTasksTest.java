/*
 * Drives the bird method through Hunt at CRIMSON_SWIFT and checks which task wins each tick by the
 * targets acted on. Each test spawns objects and items into GameState before a tick; the first
 * spawn on the player's tile enters the tracker, and later spawns there change that trap's state.
 */
package app.talberel.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gg.normetro.hunter.Hunt;
import host.Example;
import host.GameState;

import java.util.List;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BirdTasksTest
{
    private static final WorldPoint SPOT = BirdLocation.CRIMSON_SWIFT.getWorldPoint();

    private Hunt hunt;

    @BeforeEach
    void start() throws Exception
    {
        hunt = Hunt.at(SPOT, ChinType.BIRDS);
    }

    @Test
    void laysASnareFromTheInventoryOnAFreeTile()
    {
        Item snare = new Item(10006);
        GameState.inventory.add(snare);
        hunt.tick();
        assertEquals(List.of(snare), hunt.targets());
    }

    @Test
    void walksToTheNearestFreeTileAndRelaysASnareLyingThere()
    {
        GameState.levels.put(Skill.HUNTER, 20);
        GameState.inventory.add(new Item(10006));
        // With one trap on SPOT, the expected target is SPOT.dx(2), the second of CRIMSON_SWIFT's
        // trap tiles, not an item.
        hunt.spawn(9345, SPOT, 0);
        hunt.tick();
        WorldPoint free = SPOT.dx(2);
        assertEquals(List.of(free), hunt.targets());

        TileItem lying = new TileItem(10006, free);
        GameState.groundItems.add(lying);
        hunt.tick();
        assertEquals(List.of(lying), hunt.targets());
    }

    @Test
    void checksAFullSnare()
    {
        hunt.spawn(9345, SPOT, 0);
        // The second spawn on the same tile changes the tracked trap's state; 9348 is the id
        // TrapTrackerTest maps to FULL.
        GameObject full = hunt.spawn(9348, SPOT, 0);
        hunt.tick();
        assertEquals(List.of(full), hunt.targets());
        assertEquals("Checking Snare", hunt.currentTask());
    }

    @Test
    void dismantlesAFailedSnare()
    {
        hunt.spawn(9345, SPOT, 0);
        GameObject failed = hunt.spawn(9344, SPOT, 0);
        hunt.tick();
        assertEquals(List.of(failed), hunt.targets());
        assertEquals("Resetting bird snare", hunt.currentTask());
    }

    @Test
    void picksUpASnareLyingNear()
    {
        hunt.spawn(9345, SPOT, 0);
        TileItem snare = new TileItem(10006, SPOT.dx(3));
        GameState.groundItems.add(snare);
        // Of two lying items only the one three tiles off is acted on this tick, so the nearer is
        // taken first.
        GameState.groundItems.add(new TileItem(10006, SPOT.dx(4)));
        hunt.tick();
        assertEquals(List.of(snare), hunt.targets());
    }

    @Test
    void dropsMeatThenBuriesOrDropsBonesAsConfigured() throws Exception
    {
        hunt.spawn(9345, SPOT, 0);
        Item meat = new Item(9978);
        GameState.inventory.add(meat);
        GameState.inventory.add(new Item(526));
        hunt.tick();
        assertEquals(List.of(meat), hunt.targets());

        // With the meat gone, only the other item is left; the expected option texts are read by
        // reflection from DropItemsTask's strings field, index 2 while buryBones is off and 1 once
        // it is set.
        GameState.inventory.remove(meat);
        hunt.tick();
        assertEquals(Example.hidden(DropItemsTask.class, "strings", 2), GameState.actions.get(0).option());
        GameState.actions.clear();
        hunt.set("buryBones", true);
        hunt.tick();
        assertEquals(Example.hidden(DropItemsTask.class, "strings", 1), GameState.actions.get(0).option());
    }
}
