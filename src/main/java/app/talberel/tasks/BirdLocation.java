/*
 * Pairs each spot with a fixed tile; getTrapTiles shifts that tile by the first count entries of
 * OFFSETS, in array order.
 */
package app.talberel.tasks;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.runelite.api.coords.WorldPoint;

/**
 * Bird snare hunting spots, with the tiles to lay snares on, nearest first.
 */
public enum BirdLocation
{
    CRIMSON_SWIFT(new WorldPoint(2607, 2927, 0)),
    TROPICAL_WAGTAIL(new WorldPoint(2535, 2932, 0)),
    COPPER_LONGTAIL(new WorldPoint(2342, 3597, 0)),
    CERULEAN_TWITCH(new WorldPoint(2725, 3775, 0));

    // Snares in a row, one tile apart
    private static final int[][] OFFSETS = {{0, 0}, {2, 0}, {-2, 0}, {0, 2}, {2, 2}, {-2, 2}};

    private final WorldPoint worldPoint;

    BirdLocation(WorldPoint worldPoint)
    {
        this.worldPoint = worldPoint;
    }

    public WorldPoint getWorldPoint()
    {
        return worldPoint;
    }

    public List<WorldPoint> getTrapTiles(int count)
    {
        // Count 3 at CRIMSON_SWIFT gives x 2607, 2609 and 2605 at y 2927; counts above six still
        // give six tiles, and a negative count makes limit throw IllegalArgumentException.
        return Stream.of(OFFSETS)
            .limit(count)
            .map(offset -> worldPoint.dx(offset[0]).dy(offset[1]))
            .collect(Collectors.toList());
    }
}
