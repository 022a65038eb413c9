/*
 * Settings under the squirehunter group, read through RuneLite's ConfigManager; each default
 * method gives the value used until its key is set. Hunt and the tests write these keys by name
 * with setConfiguration, so renaming a keyName sends their writes to a key nothing reads.
 */
package gg.normetro.hunter;

import app.talberel.tasks.BirdLocation;
import app.talberel.tasks.ChinLocation;
import app.talberel.tasks.ChinType;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squirehunter")
public interface SquireHunterConfig extends Config {

    @ConfigItem(
            keyName = "method",
            name = "Method",
            description = "What to hunt"
    )
    default ChinType method() {
        return ChinType.BIRDS;
    }

    @ConfigItem(
            keyName = "birdLocation",
            name = "Bird location",
            description = "Where to lay bird snares"
    )
    default BirdLocation birdLocation() {
        return BirdLocation.CRIMSON_SWIFT;
    }

    @ConfigItem(
            keyName = "chinLocation",
            name = "Chinchompa location",
            description = "Where to lay box traps"
    )
    default ChinLocation chinLocation() {
        // SquireHunterTest relies on this default: with no chinLocation set, the chinchompa method
        // targets RED_CHINCHOMPA's tile.
        return ChinLocation.RED_CHINCHOMPA;
    }

    @ConfigItem(
            keyName = "buryBones",
            name = "Bury bones",
            description = "Bury bones instead of dropping them"
    )
    default boolean buryBones() {
        return false;
    }

    @ConfigItem(
            keyName = "tickManipulation",
            name = "Tick manipulation",
            description = "Tick manipulate while laying box traps"
    )
    default boolean tickManipulation() {
        return false;
    }
}
