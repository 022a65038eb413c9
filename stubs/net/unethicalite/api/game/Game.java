// Stand-in for the game client's API (the host is not here): only what the plugin, the example and the tests call.
package net.unethicalite.api.game;

import host.GameState;

public class Game
{
    public static int getWildyLevel()
    {
        return GameState.wildyLevel;
    }
}
