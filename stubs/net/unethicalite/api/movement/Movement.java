// Stand-in for the game client's API (the host is not here): only what the plugin, the example and the tests call.
package net.unethicalite.api.movement;

import host.GameState;
import net.runelite.api.coords.WorldPoint;

public class Movement
{
    public static boolean shouldWalk()
    {
        return !GameState.player.isMoving();
    }

    public static void walkTo(WorldPoint destination)
    {
        // Only records the walk; the player never moves, unlike the client, which sends it to the
        // game.
        GameState.record("walkTo", destination, null);
    }

    public static void walkTo(WorldPoint destination, boolean localRegion)
    {
        GameState.record("walkTo", destination, localRegion);
    }

    public static void setDestination(int sceneX, int sceneY)
    {
        GameState.record("setDestination", sceneX + "," + sceneY, null);
    }

    public static boolean isRunEnabled()
    {
        return GameState.runEnabled;
    }

    public static int getRunEnergy()
    {
        return GameState.runEnergy;
    }

    public static void toggleRun()
    {
        GameState.runEnabled = !GameState.runEnabled;
        GameState.record("toggleRun", GameState.runEnabled ? "on" : "off", null);
    }
}
