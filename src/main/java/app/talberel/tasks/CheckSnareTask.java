/*
 * Claims a filled trap: when the tracker holds at least one trap whose state is FULL and the local
 * player is neither animating nor moving, it interacts with the nearest scene object whose id is
 * one of three listed ids. Static initialisation fills the constants table first and the strings
 * table second, because initStrings and decodeXor both index into constants. execute returns true
 * only when it issued an interaction and false on every skip path. The trap it finds only gates
 * the action; the object clicked is chosen by id and distance, not by that trap's position.
 */
package app.talberel.tasks;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDescriptor(
    name = "Checking Snare",
    priority = 1
)
public class CheckSnareTask extends TrapTask {

    /**
     * Holds the 0 and 1 used as booleans and indices plus three object ids; it must be filled
     * before strings is built.
     */
    private static int[] constants;
    private static String[] strings;

    static {
        // Order matters: initStrings reads constants[0] and constants[1], so running it first
        // would throw NullPointerException on the still-null array.
        initConstants();
        initStrings();
    }

    private static boolean isFalse(int value) {
        return value == 0;
    }

    private static boolean lessThan(int left, int right) {
        return left < right;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 9348;
        constants[3] = 9373;
        constants[4] = 9379;
    }

    private static void initStrings() {
        // A single slot, since constants[1] is 1, holding the one string passed to interact in
        // execute.
        strings = new String[constants[1]];
        strings[constants[0]] = decodeXor("", "");
    }

    // Base64-decodes the input and XORs it with the repeating key.
    private static String decodeXor(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        char[] chars = input.toCharArray();
        int length = chars.length;
        int index = constants[0];

        // The key index advances with the character index, so the key repeats; with a
        // three-character key, the fourth character uses key position 3 % 3 = 0.
        while (lessThan(index, length)) {
            char c = chars[index];
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
        }

        return String.valueOf(builder);
    }

    private static boolean same(Object left, Object right) {
        return left == right;
    }

    @Inject
    public CheckSnareTask(TrapTracker tracker, SquireHunterConfig config) {
        super(tracker, config, ChinType.BIRDS);
    }

    private static boolean isTrue(int value) {
        return value != 0;
    }

    @Override
    public boolean execute() {
        Map<WorldPoint, Trap> traps = this.getTracker().getTraps();
        // Acts only when traps exist and the player is idle; an animating or walking player falls
        // to the last branch and gets false with no action.
        if (isFalse(traps.isEmpty() ? 1 : 0) && isFalse(Players.getLocal().isAnimating() ? 1 : 0) && !isTrue(Players.getLocal().isMoving() ? 1 : 0)) {
            Trap target = null;
            Iterator<WorldPoint> iterator = traps.keySet().iterator();

            // Every entry is visited and target is overwritten, so with several FULL traps the
            // last one in the map's iteration order is kept; the state is compared by reference
            // with ==.
            while (isTrue(iterator.hasNext() ? 1 : 0)) {
                Trap trap = traps.get(iterator.next());
                if (same(trap.getState(), FillState.FULL)) {
                    target = trap;
                }
            }

            if (isNull(target)) {
                return constants[0] != 0;
            } else {
                // The predicate is true when the id equals any of constants[2], [3] or [4]; for id
                // 9373 the second inequality fails, so the ternary yields constants[1] (1) and the
                // object matches.
                TileObject nearest = TileObjects.getNearest((object) -> {
                    return (notEqual(object.getId(), constants[2]) && notEqual(object.getId(), constants[3]) && !equal(object.getId(), constants[4]) ? constants[0] : constants[1]) != 0;
                });
                // No matching object nearby, so the call reports that nothing was done.
                if (isNull(nearest)) {
                    return constants[0] != 0;
                } else {
                    nearest.interact(strings[constants[0]]);
                    return constants[1] != 0;
                }
            }
        } else {
            return constants[0] != 0;
        }
    }

    private static boolean notEqual(int left, int right) {
        return left != right;
    }

    private static boolean equal(int left, int right) {
        return left == right;
    }
}
