// Stand-in for the game client's API (the host is not here): only what the plugin, the example and the tests call.
package net.runelite.api;

import host.GameState;

import java.util.Arrays;
import java.util.List;

import lombok.Getter;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

@Getter
public class TileObject
{
    private final int id;
    private final String name;
    private final WorldPoint worldLocation;
    private final List<String> actions;

    public TileObject(int id, String name, WorldPoint worldLocation, String... actions)
    {
        this.id = id;
        this.name = name;
        this.worldLocation = worldLocation;
        this.actions = Arrays.asList(actions);
    }

    public LocalPoint getLocalLocation()
    {
        return LocalPoint.fromWorld(worldLocation);
    }

    public void interact(String action)
    {
        // Only records the interaction; nothing changes in GameState.
        GameState.record("interact", this, action);
    }

    public boolean hasAction(String... actions)
    {
        return Arrays.stream(actions).anyMatch(this.actions::contains);
    }

    public int distanceTo(Player player)
    {
        return worldLocation.distanceTo(player.getWorldLocation());
    }

    @Override
    public String toString()
    {
        return "object " + id + " at " + worldLocation;
    }
}
