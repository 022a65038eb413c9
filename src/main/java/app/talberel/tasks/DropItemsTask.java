/*
 * Clears two item ids from the inventory, one action per call. Item constants[2] is always given
 * the first stored string, while item constants[3] gets the second or third string depending on
 * the buryBones config option. Static initialisation builds constants before strings, since both
 * decoders and initStrings index into constants. execute returns true when it issued an
 * interaction and false when neither item is present, so repeated calls work through the inventory
 * one item at a time.
 */
package app.talberel.tasks;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.unethicalite.api.items.Inventory;

@TaskDescriptor(
    name = "Dropping Items",
    priority = 1
)
public class DropItemsTask extends TrapTask {

    /**
     * Mixes booleans (1 and 0), two item ids, the cipher mode, the key length and the strings
     * table size.
     */
    private static int[] constants;
    private static String[] strings;

    static {
        initConstants();
        initStrings();
    }

    private static void initConstants() {
        constants = new int[7];
        constants[0] = 1;
        constants[1] = 0;
        constants[2] = 9978;
        constants[3] = 526;
        constants[4] = 2;
        constants[5] = 3;
        constants[6] = 8;
    }

    private static boolean isTrue(int value) {
        return value != 0;
    }

    // Decrypts Base64 DES ciphertext with a key taken from the digest of the given key string.
    private static String decryptDes(String input, String key) {
        try {
            // The digest is cut or padded to constants[6] (8) bytes because a DES key is 8 bytes
            // long.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // constants[4] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[4], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input and XORs it with the repeating key.
    private static String decodeXor(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[1];
        char[] chars = input.toCharArray();
        int length = chars.length;
        int index = constants[1];

        while (lessThan(index, length)) {
            char c = chars[index];
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
        }

        return String.valueOf(builder);
    }

    private static boolean lessThan(int left, int right) {
        return left < right;
    }

    private static void initStrings() {
        // Three slots: indices 0 and 1 come from DES decryption and index 2 comes from XOR
        // decoding.
        strings = new String[constants[5]];
        strings[constants[1]] = decryptDes("", "");
        strings[constants[0]] = decryptDes("", "");
        strings[constants[4]] = decodeXor("", "");
    }

    @Override
    protected boolean execute() {
        // The constants[2] item is checked first, so while any of it remains the constants[3] item
        // is left alone.
        if (isTrue(Inventory.contains(constants[2]) ? 1 : 0)) {
            Inventory.getFirst(constants[2]).interact(strings[constants[1]]);
            return constants[0] != 0;
        } else if (isTrue(Inventory.contains(constants[3]) ? 1 : 0)) {
            // Only the string differs between the two branches; the item chosen is the same first
            // constants[3] stack either way.
            if (isTrue(this.getConfig().buryBones() ? 1 : 0)) {
                Inventory.getFirst(constants[3]).interact(strings[constants[0]]);
            } else {
                Inventory.getFirst(constants[3]).interact(strings[constants[4]]);
            }

            return constants[0] != 0;
        } else {
            // Neither item is held, so the call reports that nothing was done.
            return constants[1] != 0;
        }
    }

    @Inject
    public DropItemsTask(TrapTracker tracker, SquireHunterConfig config) {
        super(tracker, config, ChinType.BIRDS);
    }
}
