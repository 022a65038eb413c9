/*
 * Looks for ground items near the player that match two fixed item ids. If any are found, it
 * interacts with the first match using a decrypted action name and returns true; otherwise it
 * returns false. The static block fills intConstants before stringConstants, because the string
 * array's size and index and the cipher mode are read from intConstants.
 */
package app.talberel.tasks;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;

@TaskDescriptor(
        name = "Looting items from a failed trap",
        priority = 50,
        blocking = true
)
public class LootFailedTrapTask extends TrapTask
{
    static
    {
        initInts();
        initStrings();
    }

    @Inject
    public LootFailedTrapTask(TrapTracker tracker, SquireHunterConfig config)
    {
        super(tracker, config, ChinType.SALLIES);
    }

    @Override
    public boolean execute()
    {
        WorldPoint worldPoint = Players.getLocal().getWorldLocation();
        int[] itemIds = new int[intConstants[0x1]];
        itemIds[intConstants[0x2]] = intConstants[0x3];
        itemIds[intConstants[0x4]] = intConstants[0x5];
        // The second argument is intConstants[0] = 12, and itemIds has length 2 from "
        // ".length(), holding 954 and 303.
        List<TileItem> list = TileItems.getSurrounding(worldPoint, intConstants[0x0], itemIds);
        // A null or empty result falls through to return false. Only the first element of a
        // non-empty list is acted on, in the order the list holds.
        if (isNotNull(list) && !isNonZero(list.isEmpty() ? 1 : 0))
        {
            list.stream().findFirst().ifPresent(tileItem -> tileItem.interact(stringConstants[intConstants[0x2]]));
            // intConstants[4] is 1, so this yields true; intConstants[2] below is 0 and yields
            // false.
            return intConstants[0x4] != 0;
        }
        return intConstants[0x2] != 0;
    }

    private static void initInts()
    {
        intConstants = new int[6];
        intConstants[0x0] = 12;
        intConstants[0x1] = "  ".length();
        intConstants[0x2] = 0;
        intConstants[0x3] = 954;
        intConstants[0x4] = " ".length();
        intConstants[0x5] = 303;
    }

    private static void initStrings()
    {
        stringConstants = new String[intConstants[0x4]];
        LootFailedTrapTask.stringConstants[intConstants[0x2]] = LootFailedTrapTask.decryptBlowfish("", "");
    }

    private static boolean isNonZero(int n)
    {
        return n != 0;
    }

    // Decrypts a Base64 string with Blowfish, keyed by a digest of the key string
    private static String decryptBlowfish(String encrypted, String key)
    {
        try
        {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            // intConstants[1] is 2, the value of Cipher.DECRYPT_MODE. Unlike the DES helper in
            // CheckNetTrapTask, the full digest is used as the key, not truncated.
            cipher.init(intConstants[0x1], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            // On failure null is stored in stringConstants and later passed as the action name.
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isNotNull(Object object)
    {
        return object != null;
    }

    /**
     * Neither field has an initializer, so the values the static block stored above are not reset
     * when these declarations run.
     */
    private static int[] intConstants;
    private static String[] stringConstants;

}
