// Stand-in for the game client's API (the host is not here): only what the plugin, the example and the tests call.
package net.unethicalite.api.entities;

import host.GameState;
import net.runelite.api.Player;

public class Players
{
    /**
     * Never null here, unlike a logged-out client.
     */
    public static Player getLocal()
    {
        return GameState.player;
    }
}
