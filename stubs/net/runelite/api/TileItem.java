// Stand-in for the game client's API (the host is not here): only what the plugin, the example and the tests call.
package net.runelite.api;

import host.GameState;

import lombok.Getter;
import net.runelite.api.coords.WorldPoint;

@Getter
public class TileItem
{
    private final int id;
    private final WorldPoint worldLocation;

    public TileItem(int id, WorldPoint worldLocation)
    {
        this.id = id;
        this.worldLocation = worldLocation;
    }

    public void interact(String action)
    {
        GameState.record("interact", this, action);
    }

    @Override
    public String toString()
    {
        return "ground item " + id + " at " + worldLocation;
    }
}
