// Stand-in for the game client's API (the host is not here): only what the plugin, the example and the tests call.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class GameObject extends TileObject
{
    private final int orientation;

    public GameObject(int id, String name, WorldPoint worldLocation, int orientation, String... actions)
    {
        super(id, name, worldLocation, actions);
        this.orientation = orientation;
    }

    public int getOrientation()
    {
        return orientation;
    }
}
