/*
 * Picks up ground items near the local player, one per call, by passing the player's location,
 * constants[0] (3) and the item id constants[3] to TileItems.getSurrounding. When items are found
 * but the player is animating, it waits and returns false. Otherwise it interacts with the first
 * item in the list using the single decoded string and returns true. Constants must be set before
 * strings, because initStrings sizes and indexes its table from constants.
 */
package app.talberel.tasks;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;

@TaskDescriptor(
    name = "Looting bird snare",
    priority = 1
)
public class LootBirdSnareTask extends TrapTask {

    private static String[] strings;
    /**
     * Read by initStrings and decodeXor, so it is filled first in the static block.
     */
    private static int[] constants;

    static {
        initConstants();
        initStrings();
    }

    private static void initStrings() {
        // One slot, since constants[1] is 1, filled at index constants[2] (0).
        strings = new String[constants[1]];
        strings[constants[2]] = decodeXor("", "");
    }

    private static boolean isTrue(int value) {
        return value != 0;
    }

    // Base64-decodes the input and XORs it with the repeating key.
    private static String decodeXor(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[2];
        char[] chars = input.toCharArray();
        int length = chars.length;
        int index = constants[2];

        while (lessThan(index, length)) {
            char c = chars[index];
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
        }

        return String.valueOf(builder);
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = 3;
        constants[1] = 1;
        constants[2] = 0;
        constants[3] = 10006;
    }

    private static boolean lessThan(int left, int right) {
        return left < right;
    }

    @Override
    public boolean execute() {
        WorldPoint location = Players.getLocal().getWorldLocation();
        List<TileItem> surrounding = TileItems.getSurrounding(location, constants[0], constants[3]);
        // The null check runs before isEmpty so a null result cannot throw; a null or empty list
        // ends in false.
        if (notNull(surrounding) && !isTrue(surrounding.isEmpty() ? 1 : 0)) {
            // Items are present, but no pickup is started while an animation runs; a later call
            // retries.
            if (isTrue(Players.getLocal().isAnimating() ? 1 : 0)) {
                return constants[2] != 0;
            }
            // findFirst takes the first element in list order, which need not be the closest item.
            surrounding.stream().findFirst().ifPresent((item) -> {
                item.interact(strings[constants[2]]);
            });
            // The list is known to be non-empty here, so ifPresent always ran the interaction
            // before true is returned.
            return constants[1] != 0;
        }
        return constants[2] != 0;
    }

    @Inject
    public LootBirdSnareTask(TrapTracker tracker, SquireHunterConfig config) {
        super(tracker, config, ChinType.BIRDS);
    }

    private static boolean notNull(Object value) {
        return value != null;
    }
}
