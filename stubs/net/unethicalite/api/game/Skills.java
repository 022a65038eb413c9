// Stand-in for the game client's API (the host is not here): only what the plugin, the example and the tests call.
package net.unethicalite.api.game;

import host.GameState;
import net.runelite.api.Skill;

public class Skills
{
    public static int getLevel(Skill skill)
    {
        return GameState.levels.getOrDefault(skill, 1);
    }
}
