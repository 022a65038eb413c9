/*
 * Finds a net trap that the tracker reports as FULL, then interacts with the nearest scene object
 * matching one of four fixed ids. It returns true only when that interaction was issued. It
 * returns false if there are no tracked traps and no walk is pending, if a trap action is already
 * near the player, if no trap is FULL, or if no matching object is found. All literals come from
 * intConstants and stringConstants, which the static block fills when the class loads.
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
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(
        name = "Checking net trap",
        priority = 20,
        blocking = true
)
public class CheckNetTrapTask extends TrapTask
{
    /**
     * initInts must run first, because initStrings sizes and indexes its array from intConstants,
     * and decryptDes reads its key length and cipher mode from it.
     */
    static
    {
        initInts();
        initStrings();
    }

    @Inject
    public CheckNetTrapTask(TrapTracker tracker, SquireHunterConfig config)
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
        Map<WorldPoint, Trap> traps = getTracker().getTraps();
        // Both tests must hold to stop here. With an empty map but a pending walk the method goes
        // on, finds no FULL trap and returns false at the null check.
        if (isNonZero(traps.isEmpty() ? 1 : 0) && isZero(Movement.shouldWalk() ? 1 : 0))
        {
            return intConstants[0x0] != 0;
        }
        if (isNonZero(getTracker().hasNearbyTrapAction() ? 1 : 0))
        {
            return intConstants[0x0] != 0;
        }
        Trap trap = null;
        Iterator<WorldPoint> iterator = traps.keySet().iterator();
        // The loop keeps overwriting trap, so when several traps are FULL the one chosen is the
        // last the key iterator yields.
        while (isNonZero(iterator.hasNext() ? 1 : 0))
        {
            Trap current = traps.get(iterator.next());
            if (isSame(current.getState(), FillState.FULL))
            {
                trap = current;
            }
        }
        if (isNull(trap))
        {
            return intConstants[0x0] != 0;
        }
        // intConstants[1] is 0xAC ^ 0xA8 = 4, so ids go into indexes 0 to 3. The chosen trap's
        // location is not passed to getNearest, so trap only decides whether the search runs.
        int[] objectIds = new int[intConstants[0x1]];
        objectIds[intConstants[0x0]] = intConstants[0x2];
        objectIds[intConstants[0x3]] = intConstants[0x4];
        objectIds[intConstants[0x5]] = intConstants[0x6];
        objectIds[intConstants[0x7]] = intConstants[0x8];
        TileObject tileObject = TileObjects.getNearest(objectIds);
        if (isNull(tileObject))
        {
            return intConstants[0x0] != 0;
        }
        tileObject.interact(stringConstants[intConstants[0x0]]);
        this.sleep(intConstants[0x3]);
        return intConstants[0x3] != 0;
    }

    private static boolean isSame(Object object, Object object2)
    {
        return object == object2;
    }

    private static boolean isNull(Object object)
    {
        return object == null;
    }

    private static void initInts()
    {
        intConstants = new int[10];
        // 0xD7 ^ 0xDE is 0x09, and ~(0x6A ^ 0x61) clears bits 0x0B, so index 0 is 0. That value
        // serves as an array index and as the false return.
        intConstants[0x0] = (0xD7 ^ 0xDE) & ~(0x6A ^ 0x61);
        intConstants[0x1] = 0xAC ^ 0xA8;
        intConstants[0x2] = 9004;
        intConstants[0x3] = " ".length();
        intConstants[0x4] = 8986;
        intConstants[0x5] = "  ".length();
        intConstants[0x6] = 8734;
        intConstants[0x7] = "   ".length();
        intConstants[0x8] = 8996;
        // 0xE ^ 6 is 8, the length decryptDes truncates the digest to, which matches the 8-byte
        // key DES takes.
        intConstants[0x9] = 0xE ^ 6;
    }

    private static void initStrings()
    {
        stringConstants = new String[intConstants[0x3]];
        CheckNetTrapTask.stringConstants[intConstants[0x0]] = CheckNetTrapTask.decryptDes("", "");
    }

    // Decrypts a Base64 string with DES, keyed by a digest of the key string
    private static String decryptDes(String encrypted, String key)
    {
        // Any exception from the digest, key, Base64 or cipher step is printed and turned into
        // null. intConstants[5] is 2, the value of Cipher.DECRYPT_MODE.
        try
        {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[0x9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[0x5], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
    }

    private static int[] intConstants;
    private static String[] stringConstants;

}
