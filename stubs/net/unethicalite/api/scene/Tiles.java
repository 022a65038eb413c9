// Stand-in for the game client's API (the host is not here): only what the plugin, the example and the tests call.
package net.unethicalite.api.scene;

import net.runelite.api.Tile;
import net.runelite.api.coords.WorldPoint;

public class Tiles
{
    public static Tile getAt(WorldPoint point)
    {
        // Always builds a new Tile for any point in this stub, unlike the real API, which reads
        // the loaded scene and can return null.
        return new Tile(point);
    }
}
