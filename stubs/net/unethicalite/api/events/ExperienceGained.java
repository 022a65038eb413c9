// Stand-in for the game client's API (the host is not here): only what the plugin, the example and the tests call.
package net.unethicalite.api.events;

import lombok.Value;
import net.runelite.api.Skill;

@Value
public class ExperienceGained
{
    Skill skill;
}
