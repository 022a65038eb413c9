/*
 * Each spot holds a tile, and getTrapTiles offsets it by the first count entries of OFFSETS, in
 * array order.
 */
package app.talberel.tasks;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.runelite.api.coords.WorldPoint;

/**
 * Chinchompa box trap hunting spots, with the tiles to lay box traps on, nearest first.
 */
public enum ChinLocation
{
    GREY_CHINCHOMPA(new WorldPoint(2344, 3588, 0)),
    RED_CHINCHOMPA(new WorldPoint(2557, 2935, 0)),
    BLACK_CHINCHOMPA(new WorldPoint(3142, 3771, 0));

    // The centre, then an X around it
    private static final int[][] OFFSETS = {{0, 0}, {-1, 1}, {1, 1}, {-1, -1}, {1, -1}, {2, 0}};

    private final WorldPoint location;

    ChinLocation(WorldPoint location)
    {
        this.location = location;
    }

    public WorldPoint getLocation()
    {
        return location;
    }

    public List<WorldPoint> getTrapTiles(int count)
    {
        // Count 3 at RED_CHINCHOMPA gives (2557, 2935), (2556, 2936) and (2558, 2936); the sixth
        // offset lies two tiles east, off the X; counts above six still give six.
        return Stream.of(OFFSETS)
            .limit(count)
            .map(offset -> location.dx(offset[0]).dy(offset[1]))
            .collect(Collectors.toList());
    }
}
