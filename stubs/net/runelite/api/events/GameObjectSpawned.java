// Stand-in for the game client's API (the host is not here): only what the plugin, the example and the tests call.
package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.GameObject;

@Value
public class GameObjectSpawned
{
    /**
     * Carries no tile, unlike RuneLite's event.
     */
    GameObject gameObject;
}
