// Stand-in for the game client's API (the host is not here): only what the plugin, the example and the tests call.
package net.runelite.api.coords;

import host.GameState;
import lombok.Value;

@Value
public class LocalPoint
{
    int sceneX;
    int sceneY;

    /**
     * The scene is 13 chunks of 8 tiles a side, centred on the local player's chunk.
     */
    public static LocalPoint fromWorld(WorldPoint point)
    {
        WorldPoint centre = GameState.player.getWorldLocation();
        // Tile offsets, never null, unlike RuneLite's 128-unit points.
        return new LocalPoint(point.getX() - ((centre.getX() >> 3) - 6 << 3), point.getY() - ((centre.getY() >> 3) - 6 << 3));
    }
}
