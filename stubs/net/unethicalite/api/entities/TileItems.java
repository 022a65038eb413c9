// Stand-in for the game client's API (the host is not here): only what the plugin, the example and the tests call.
package net.unethicalite.api.entities;

import host.GameState;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;

public class TileItems
{
    /**
     * The ground items of the given ids within the radius (in tiles) of the point.
     */
    public static List<TileItem> getSurrounding(WorldPoint point, int radius, int... ids)
    {
        return GameState.groundItems.stream()
            .filter(item -> item.getWorldLocation().distanceTo(point) <= radius)
            .filter(item -> IntStream.of(ids).anyMatch(id -> id == item.getId()))
            .collect(Collectors.toList());
    }
}
