/*
 * Re-lays a trap when the tracker holds one whose state is EMPTY: with the player idle, it
 * interacts with the nearest scene object of id constants[2] using one DES-decrypted string. Its
 * descriptor sets priority 15 and blocking = true, unlike the priority-1 tasks beside it. Static
 * initialisation fills constants before strings, because initStrings and decryptDes read the table
 * size, key length and cipher mode from constants. execute returns true only when it issued an
 * interaction.
 */
package app.talberel.tasks;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDescriptor(
    name = "Resetting bird snare",
    priority = 15,
    blocking = true
)
public class ResetBirdSnareTask extends TrapTask {

    /**
     * Holds booleans 0 and 1, an object id, the 8-byte DES key length and the cipher mode 2.
     */
    private static int[] constants;
    private static String[] strings;

    static {
        initConstants();
        initStrings();
    }

    private static boolean same(Object left, Object right) {
        return left == right;
    }

    private static boolean isFalse(int value) {
        return value == 0;
    }

    private static void initStrings() {
        strings = new String[constants[1]];
        strings[constants[0]] = decryptDes("", "");
    }

    private static boolean isTrue(int value) {
        return value != 0;
    }

    @Override
    public boolean execute() {
        Map<WorldPoint, Trap> traps = this.getTracker().getTraps();
        // Any of an empty trap map, an animation or movement skips straight to false without
        // acting.
        if (isFalse(traps.isEmpty() ? 1 : 0) && isFalse(Players.getLocal().isAnimating() ? 1 : 0) && !isTrue(Players.getLocal().isMoving() ? 1 : 0)) {
            Trap target = null;
            Iterator<WorldPoint> iterator = traps.keySet().iterator();

            // Each trap is visited and target is overwritten, so with several EMPTY traps the last
            // in the map's iteration order wins; state is compared by reference with ==.
            while (isTrue(iterator.hasNext() ? 1 : 0)) {
                Trap trap = traps.get(iterator.next());
                if (same(trap.getState(), FillState.EMPTY)) {
                    target = trap;
                }
            }

            if (isNull(target)) {
                return constants[0] != 0;
            } else {
                // The object is found by id and distance alone; the position of the target trap
                // plays no part.
                TileObject nearest = TileObjects.getNearest(constants[2]);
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

    // Decrypts Base64 DES ciphertext with a key taken from the digest of the given key string.
    private static String decryptDes(String input, String key) {
        try {
            // The digest is cut or padded to constants[3] (8) bytes to fit a DES key.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[3]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // constants[4] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[4], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 9344;
        constants[3] = 8;
        constants[4] = 2;
    }

    @Inject
    public ResetBirdSnareTask(TrapTracker tracker, SquireHunterConfig config) {
        super(tracker, config, ChinType.BIRDS);
    }

    private static boolean isNull(Object value) {
        return value == null;
    }
}
