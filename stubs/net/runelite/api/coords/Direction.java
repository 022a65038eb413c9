// Stand-in for the game client's API (the host is not here): only what the plugin, the example and the tests call.
package net.runelite.api.coords;

public enum Direction
{
    SOUTH,
    WEST,
    NORTH,
    EAST
}
