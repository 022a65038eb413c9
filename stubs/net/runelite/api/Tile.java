// Stand-in for the game client's API (the host is not here): only what the plugin, the example and the tests call.
package net.runelite.api;

import host.GameState;

import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.coords.WorldPoint;

public class Tile
{
    private final WorldPoint location;

    public Tile(WorldPoint location)
    {
        this.location = location;
    }

    public List<TileItem> getGroundItems()
    {
        return GameState.groundItems.stream()
            .filter(item -> item.getWorldLocation().equals(location))
            .collect(Collectors.toList());
    }

    public GameObject[] getGameObjects()
    {
        // Gives only the objects on the tile, with no null slots, unlike RuneLite's fixed-size
        // array.
        return GameState.objects.stream()
            .filter(object -> object.getWorldLocation().equals(location))
            .toArray(GameObject[]::new);
    }
}
