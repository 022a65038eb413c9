/*
 * Tests TrapTracker through spawns and ticks: which spawns it records, the state each id gives,
 * when a trap is dropped, net trap keys and the trap limit. The traps map is read live, so
 * assertions see each spawn's effect without a tick.
 */
package app.talberel.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.hunter.Hunt;
import host.GameState;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TrapTrackerTest
{
    private static final WorldPoint SPOT = BirdLocation.CRIMSON_SWIFT.getWorldPoint();

    private Hunt hunt;

    @BeforeEach
    void start() throws Exception
    {
        hunt = Hunt.at(SPOT, ChinType.BIRDS);
    }

    @Test
    void tracksATrapFromPlacementThroughItsStatesUntilItIsGone()
    {
        Map<WorldPoint, Trap> traps = hunt.tracker.getTraps();
        // After Hunt.at's single tick the counter reads 5; each of the two ticks below adds one,
        // ending at 7.
        assertEquals(5, hunt.tracker.getTickCounter().get());
        hunt.spawn(9345, SPOT, 0);
        assertEquals(FillState.OPEN, traps.get(SPOT).getState());
        hunt.spawn(9344, SPOT, 0);
        assertEquals(FillState.EMPTY, traps.get(SPOT).getState());
        hunt.spawn(9348, SPOT, 0);
        assertEquals(FillState.FULL, traps.get(SPOT).getState());
        hunt.spawn(9346, SPOT, 0);
        assertEquals(FillState.TRANSITION, traps.get(SPOT).getState());
        // While the object stays in GameState the trap survives a tick; clearing the objects drops
        // it on the next one.
        hunt.tick();
        assertEquals(Set.of(SPOT), traps.keySet());

        GameState.objects.clear();
        hunt.tick();
        assertTrue(traps.isEmpty());
        assertEquals(7, hunt.tracker.getTickCounter().get());
    }

    @Test
    void recordsPlacementsOnThePlayersTileOnlyAndIgnoresStatesOfUntrackedTiles()
    {
        // Spawned one tile east of the player, so neither the placement nor the FULL id after it
        // is recorded.
        hunt.spawn(9345, SPOT.dx(1), 0);
        hunt.spawn(9348, SPOT.dx(1), 0);
        assertTrue(hunt.tracker.getTraps().isEmpty());
    }

    @Test
    void netTrapIsKeyedByTheTileItFaces()
    {
        // Four spawns yield only three keys; orientation 512 keys the trap one tile west, which
        // the next test relies on.
        hunt.spawn(8992, SPOT, 512);
        hunt.spawn(9343, SPOT, 0);
        hunt.spawn(9002, SPOT, 1024);
        hunt.spawn(8731, SPOT, 1536);
        assertEquals(Set.of(SPOT.dx(-1), SPOT.dy(-1), SPOT), hunt.tracker.getTraps().keySet());
    }

    @Test
    void dropsATrapOnTheTickItsTileHoldsAYoungTree()
    {
        hunt.spawn(8992, SPOT, 512);
        // place adds the tree without posting a spawn event, so the tracker notices it only during
        // the tick.
        GameState.place(new GameObject(8990, "Young tree", SPOT.dx(-1), 0));
        hunt.tick();
        assertTrue(hunt.tracker.getTraps().isEmpty());
    }

    @Test
    void trapLimitFollowsHunterLevelAndWildernessAndStopsTheSetUp()
    {
        GameState.levels.put(Skill.HUNTER, 40);
        List<WorldPoint> tiles = BirdLocation.CRIMSON_SWIFT.getTrapTiles(3);
        for (WorldPoint tile : tiles.subList(0, 2))
        {
            hunt.tracker.getTraps().put(tile, new Trap(new GameObject(9345, "", tile, 0)));
        }
        assertTrue(hunt.tracker.canPlaceTrap());
        hunt.tracker.getTraps().put(tiles.get(2), new Trap(new GameObject(9345, "", tiles.get(2), 0)));
        assertFalse(hunt.tracker.canPlaceTrap());

        // At level 40 three traps fill the limit, and wilderness level 1 raises it; the fourth
        // trap fills that too, so a manager pass lays nothing though an item of the bird tests'
        // snare id is held.
        GameState.wildyLevel = 1;
        assertTrue(hunt.tracker.canPlaceTrap());
        hunt.tracker.getTraps().put(SPOT.dx(9), new Trap(new GameObject(9345, "", SPOT.dx(9), 0)));
        GameState.inventory.add(new Item(10006));
        hunt.plugin.getManager().run();
        assertEquals(List.of(), hunt.targets());
    }
}
