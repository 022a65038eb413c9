// Stand-in for the game client's API (the host is not here): only what the plugin, the example and the tests call.
package net.runelite.api.coords;

/**
 * An orientation from 0 to 2047: 0 faces south, 512 west, 1024 north, 1536 east.
 */
public class Angle
{
    private final int angle;

    public Angle(int angle)
    {
        this.angle = angle;
    }

    public Direction getNearestDirection()
    {
        return Direction.values()[((angle + 256) & 2047) / 512];
    }
}
