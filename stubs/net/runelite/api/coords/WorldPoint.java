// Stand-in for the game client's API (the host is not here): only what the plugin, the example and the tests call.
package net.runelite.api.coords;

import lombok.Value;

@Value
public class WorldPoint
{
    int x;
    int y;
    int plane;

    /**
     * The distance in tiles (the larger of the two axes), or Integer.MAX_VALUE on another plane.
     */
    public int distanceTo(WorldPoint other)
    {
        if (other.plane != plane)
        {
            return Integer.MAX_VALUE;
        }
        return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
    }

    public float distanceToHypotenuse(WorldPoint other)
    {
        return (float) Math.hypot(other.x - x, other.y - y);
    }

    public WorldPoint dx(int dx)
    {
        return new WorldPoint(x + dx, y, plane);
    }

    public WorldPoint dy(int dy)
    {
        return new WorldPoint(x, y + dy, plane);
    }
}
