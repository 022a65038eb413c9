/*
 * Lays a net trap at the nearest trap object when three things hold: the tracker reports a nearby
 * trap action, a walk is pending, and the inventory holds both fixed item ids. If that object is
 * within 12.0 by distanceToHypotenuse, the method does three things in order. It turns run on when
 * energy exceeds 15, it lets the tracker handle inventory items offering a decrypted action, and
 * it interacts with the object and returns true. Every other path returns false. initInts must
 * precede initStrings, because the string table's size, indexes and cipher mode come from
 * intConstants.
 */
package app.talberel.tasks;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(
        name = "Setting up net trap",
        priority = 30,
        blocking = true
)
public class SetUpNetTrapTask extends TrapTask
{
    static
    {
        initInts();
        initStrings();
    }

    @Inject
    public SetUpNetTrapTask(TrapTracker tracker, SquireHunterConfig config)
    {
        super(tracker, config, ChinType.SALLIES);
    }

    private static boolean isNonZero(int n)
    {
        return n != 0;
    }

    private static boolean isZero(int n)
    {
        return n == 0;
    }

    @Override
    public boolean execute()
    {
        // The method goes on only when both hasNearbyTrapAction and Movement.shouldWalk are true;
        // if either is false it returns false.
        if (!isNonZero(this.getTracker().hasNearbyTrapAction() ? 1 : 0) || isZero(Movement.shouldWalk() ? 1 : 0))
        {
            return intConstants[0x0] != 0;
        }
        // intConstants[1] is 1, so each required-id array holds one id: 303 here and 954 below.
        // Both must be present in the inventory.
        int[] firstRequiredIds = new int[intConstants[0x1]];
        firstRequiredIds[intConstants[0x0]] = intConstants[0x2];
        if (!isNonZero(Inventory.contains(firstRequiredIds) ? 1 : 0))
        {
            return intConstants[0x0] != 0;
        }
        int[] secondRequiredIds = new int[intConstants[0x1]];
        secondRequiredIds[intConstants[0x0]] = intConstants[0x3];
        if (isZero(Inventory.contains(secondRequiredIds) ? 1 : 0))
        {
            return intConstants[0x0] != 0;
        }
        TileObject tileObject = getTracker().findNearestTrapObject();
        // compareFloats returns 1 only when the distance is strictly above 12.0. A distance of
        // exactly 12.0 gives 0 and proceeds, and a NaN distance gives -1 and also proceeds.
        if (isNotNull(tileObject) && !isPositive(compareFloats(tileObject.getWorldLocation().distanceToHypotenuse(getTracker().getPlayerLocation()), 12.0f)))
        {
            // Run is toggled only if it is off and energy is above intConstants[4] = 0xB5 ^ 0xBA =
            // 15, so energy of exactly 15 does not qualify.
            if (isZero(Movement.isRunEnabled() ? 1 : 0) && isGreater(Movement.getRunEnergy(), intConstants[0x4]))
            {
                Movement.toggleRun();
            }
            // The predicate builds a one-element action array from stringConstants[1], so
            // interactInventoryItems runs only when some inventory item offers that action.
            if (isNotNull(Inventory.getFirst(item ->
            {
                String[] actions = new String[intConstants[0x1]];
                actions[intConstants[0x0]] = stringConstants[intConstants[0x1]];
                return item.hasAction(actions);
            })))
            {
                getTracker().interactInventoryItems();
            }
            tileObject.interact(stringConstants[intConstants[0x0]]);
            return intConstants[0x1] != 0;
        }
        return intConstants[0x0] != 0;
    }

    private static boolean isGreater(int n, int n2)
    {
        return n > n2;
    }

    private static int compareFloats(float f, float f2)
    {
        return f > f2 ? 1 : f == f2 ? 0 : -1;
    }

    private static boolean isPositive(int n)
    {
        return n > 0;
    }

    private static boolean isNotNull(Object object)
    {
        return object != null;
    }

    private static void initInts()
    {
        intConstants = new int[6];
        // 0xB4 ^ 0xBB and 0x6C ^ 0x63 are both 0x0F, so ANDing one with the complement of the
        // other gives 0.
        intConstants[0x0] = (0xB4 ^ 0xBB) & ~(0x6C ^ 0x63);
        intConstants[0x1] = " ".length();
        intConstants[0x2] = 303;
        intConstants[0x3] = 954;
        intConstants[0x4] = 0xB5 ^ 0xBA;
        intConstants[0x5] = "  ".length();
    }

    // Decodes a Base64 string and XORs it with the repeated key characters
    private static String decodeXor(String encoded, String key)
    {
        // Each decoded char is XORed with key char keyIndex % key length, which cycles through the
        // key. With a two-char key and five chars, the key positions used are 0, 1, 0, 1, 0.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0x0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = intConstants[0x0];
        while (SetUpNetTrapTask.isLess(i, length))
        {
            char c = chars[i];
            stringBuilder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(stringBuilder);
    }

    private static boolean isLess(int n, int n2)
    {
        return n < n2;
    }

    // Decrypts a Base64 string with a cipher keyed by a digest of the key string
    private static String decryptCipher(String encrypted, String key)
    {
        try
        {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // intConstants[5] is 2, the value of Cipher.DECRYPT_MODE. Any exception is printed and
            // null is returned.
            cipher.init(intConstants[0x5], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
    }

    private static void initStrings()
    {
        stringConstants = new String[intConstants[0x5]];
        SetUpNetTrapTask.stringConstants[intConstants[0x0]] = SetUpNetTrapTask.decryptCipher("", "");
        SetUpNetTrapTask.stringConstants[intConstants[0x1]] = SetUpNetTrapTask.decodeXor("", "");
    }

    private static int[] intConstants;
    private static String[] stringConstants;

}
