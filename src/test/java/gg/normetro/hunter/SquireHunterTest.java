/*
 * End-to-end tests of SquireHunter at CRIMSON_SWIFT with the item snare held: overlay and tracker
 * lifetime across start and stop, method and location switching, task priority, catch counting
 * from ExperienceGained events and the overlay's lines.
 */
package gg.normetro.hunter;

import static app.talberel.tasks.ChinType.BIRDS;
import static app.talberel.tasks.ChinType.CHINS;
import static app.talberel.tasks.ChinType.SALLIES;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.talberel.tasks.BirdLocation;
import app.talberel.tasks.ChinLocation;
import app.talberel.tasks.FillState;
import gg.normetro.hunter.overlay.HunterInfoBox;
import host.GameState;

import java.awt.image.BufferedImage;
import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.api.events.ExperienceGained;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SquireHunterTest
{
    private static final WorldPoint SPOT = BirdLocation.CRIMSON_SWIFT.getWorldPoint();
    private final Item snare = new Item(10006);

    @BeforeEach
    void layOut()
    {
        GameState.reset(SPOT);
        GameState.inventory.add(snare);
    }

    @Test
    void startAddsOverlayTasksAndTrackerAndStopRemovesThem() throws Exception
    {
        Hunt hunt = new Hunt("method", BIRDS);
        // Starting registers a HunterInfoBox as the first overlay before any tick.
        assertInstanceOf(HunterInfoBox.class, hunt.overlayManager.getOverlays().get(0));
        hunt.tick();
        assertEquals(List.of(snare), hunt.targets());
        hunt.spawn(9345, SPOT, 0);
        assertTrue(hunt.tracker.getTraps().containsKey(SPOT));

        // After stopPlugin the overlay is gone and ticks act on nothing; the FULL spawn and
        // cleared objects leave the trap OPEN, so the tracker no longer follows spawns or ticks,
        // though its map keeps the old entry.
        hunt.pluginManager.stopPlugin(hunt.plugin);
        assertTrue(hunt.overlayManager.getOverlays().isEmpty());
        hunt.spawn(9348, SPOT, 0);
        GameState.objects.clear();
        hunt.tick();
        assertEquals(List.of(), hunt.targets());
        assertEquals(FillState.OPEN, hunt.tracker.getTraps().get(SPOT).getState());
    }

    @Test
    void onlyTheChosenMethodsTasksActAtTheChosenSpot() throws Exception
    {
        WorldPoint twitches = BirdLocation.CERULEAN_TWITCH.getWorldPoint();
        // With no objects in the world the salamander method acts on nothing, while the
        // birdLocation set here waits for BIRDS.
        Hunt hunt = new Hunt("method", SALLIES, "birdLocation", BirdLocation.CERULEAN_TWITCH);
        hunt.tick();
        assertEquals(List.of(), hunt.targets());

        hunt.set("method", CHINS);
        hunt.tick();
        // The target is the location's tile itself, the default chinLocation; BIRDS then targets
        // the CERULEAN_TWITCH tile set before start.
        assertEquals(List.of(ChinLocation.RED_CHINCHOMPA.getLocation()), hunt.targets());

        hunt.set("method", BIRDS);
        hunt.tick();
        assertEquals(List.of(twitches), hunt.targets());
    }

    @Test
    void eachTickRunsTheHighestPriorityTaskAndABlockingOneEndsThePass() throws Exception
    {
        Item meat = new Item(9978);
        GameState.inventory.add(meat);
        Hunt hunt = new Hunt("method", BIRDS);
        hunt.tick();
        assertEquals(List.of(snare), hunt.targets());
        assertEquals("Setup Bird Snare", hunt.currentTask());

        // Once a trap is tracked on SPOT, laying stops and the drop task takes the tick, targeting
        // the meat item.
        hunt.spawn(9345, SPOT, 0);
        hunt.tick();
        assertEquals(List.of(meat), hunt.targets());
        assertEquals("Dropping Items", hunt.currentTask());
    }

    @Test
    void onlyHunterExperienceDropsCountAsCatches() throws Exception
    {
        Hunt hunt = new Hunt();
        hunt.eventBus.post(new ExperienceGained(Skill.WOODCUTTING));
        assertEquals(0, hunt.plugin.getCatchCount());
        hunt.eventBus.post(new ExperienceGained(Skill.HUNTER));
        assertEquals(1, hunt.plugin.getCatchCount());
    }

    @Test
    void overlayShowsRuntimeCurrentTaskAndCatches() throws Exception
    {
        Hunt hunt = new Hunt("method", BIRDS);
        hunt.tick();
        hunt.eventBus.post(new ExperienceGained(Skill.HUNTER));
        OverlayPanel overlay = hunt.overlayManager.getOverlays().get(0);
        overlay.render(new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB).createGraphics());

        List<String> lines = overlay.getPanelComponent().getLines();
        // Entries 2 to 4 of the panel's lines end, after a tab, with runtime, current task and
        // catches; the runtime reads 00:00:00 because the test runs in well under a second.
        assertTrue(lines.get(2).endsWith("\t00:00:00"), lines.get(2));
        assertTrue(lines.get(3).endsWith("\tSetup Bird Snare"), lines.get(3));
        assertTrue(lines.get(4).endsWith("\t1"), lines.get(4));
    }
}
