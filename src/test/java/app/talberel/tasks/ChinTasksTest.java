/*
 * Drives the chinchompa method through Hunt at RED_CHINCHOMPA, checking targets and task names for
 * laying, tick manipulation, resetting traps oldest first and looting. Trap objects are spawned
 * with index 2 of ResetTalbeRelTask's ACTION_STRINGS, read by reflection.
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

class ChinTasksTest
{
    private static final WorldPoint SPOT = ChinLocation.RED_CHINCHOMPA.getLocation();

    private Hunt hunt;

    @BeforeEach
    void start() throws Exception
    {
        hunt = Hunt.at(SPOT, ChinType.CHINS);
    }

    @Test
    void laysABoxTrapFromTheInventoryOnAFreeTile()
    {
        Item boxTrap = new Item(10008);
        GameState.inventory.add(boxTrap);
        hunt.tick();
        assertEquals(List.of(boxTrap), hunt.targets());
        assertEquals("Setup Box Trap", hunt.currentTask());
    }

    @Test
    void tickManipulatesWhileLayingWhenSet()
    {
        Item knife = new Item(946);
        Item herb = new Item(249);
        Item tar = new Item(1939);
        GameState.inventory.addAll(List.of(knife, herb, tar));
        // With the player in animation 5212 but tickManipulation off, the held items go unused and
        // the tick acts on nothing.
        GameState.player.setAnimation(5212);
        hunt.tick();
        assertEquals(List.of(), hunt.targets());

        hunt.set("tickManipulation", true);
        hunt.tick();
        // Once set, the first tick uses herb on tar; after the item with id 6333 appears, the next
        // uses knife on it, one action a tick.
        assertEquals(List.of(new GameState.Action("use", herb, tar)), GameState.actions);
        Item logs = new Item(6333);
        GameState.inventory.add(logs);
        GameState.actions.clear();
        hunt.tick();
        assertEquals(List.of(new GameState.Action("use", knife, logs)), GameState.actions);
    }

    @Test
    void resetsTheOldestFullOrFailedTrapFirst() throws Exception
    {
        GameState.levels.put(Skill.HUNTER, 40);
        List<WorldPoint> tiles = ChinLocation.RED_CHINCHOMPA.getTrapTiles(3);
        String reset = Example.hidden(ResetTalbeRelTask.class, "ACTION_STRINGS", 2);
        // Moves the player onto each tile before spawning, since the tracker records placements
        // only on the player's tile.
        for (WorldPoint tile : tiles)
        {
            GameState.player.setWorldLocation(tile);
            hunt.tick();
            hunt.spawn(9380, tile, 0, reset);
        }
        GameObject full = hunt.spawn(9383, tiles.get(1), 0, reset);
        // The sleeps put at least 5 ms between spawns, so the full trap is strictly older than the
        // failed one and is reset first.
        Thread.sleep(5);
        GameObject failed = hunt.spawn(9385, tiles.get(2), 0, reset);
        hunt.targets();
        hunt.tick();
        assertEquals(List.of(full), hunt.targets());
        assertEquals("Resetting box trap", hunt.currentTask());

        Thread.sleep(5);
        // Respawning the full trap makes it newer than the failed one, so the next reset goes to
        // the failed trap.
        hunt.spawn(9383, tiles.get(1), 0, reset);
        hunt.tick();
        assertEquals(List.of(failed), hunt.targets());
    }

    @Test
    void picksUpABoxTrapLyingNear()
    {
        hunt.spawn(9380, SPOT, 0);
        TileItem boxTrap = new TileItem(10008, SPOT.dx(3));
        GameState.groundItems.add(boxTrap);
        hunt.tick();
        assertEquals(List.of(boxTrap), hunt.targets());
        assertEquals("Looting box trap", hunt.currentTask());
    }
}
