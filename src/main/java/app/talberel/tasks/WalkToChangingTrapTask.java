/*
 * Sends the player toward a tracked net trap whose state is TRANSITION, but gives way to FULL
 * traps: it returns false as soon as it sees one. When a changing trap exists, it finds the scene
 * object nearest that trap's location whose lowercased name contains a decrypted fragment. It then
 * sets the movement destination to that object's scene coordinates and returns true; all other
 * paths return false.
 */
package app.talberel.tasks;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(
        name = "Walking to net trap that is changing",
        priority = -1
)
public class WalkToChangingTrapTask extends TrapTask
{
    /**
     * Order matters here: initStrings sizes its array with intConstants[1], and decryptBlowfish
     * takes its cipher mode from intConstants[2].
     */
    static
    {
        initInts();
        initStrings();
    }

    @Inject
    public WalkToChangingTrapTask(TrapTracker tracker, SquireHunterConfig config)
    {
        super(tracker, config, ChinType.SALLIES);
    }

    private static boolean isSame(Object object, Object object2)
    {
        return object == object2;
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
        Map<WorldPoint, Trap> map = this.getTracker().getTraps();
        if (isNonZero(map.isEmpty() ? 1 : 0))
        {
            return intConstants[0x0] != 0;
        }
        // Even with traps present, nothing is done while Movement.shouldWalk is false.
        if (isZero(Movement.shouldWalk() ? 1 : 0))
        {
            return intConstants[0x0] != 0;
        }
        Trap changingTrap = null;
        Iterator<WorldPoint> iterator = map.keySet().iterator();
        // A FULL trap anywhere in the iteration ends the scan with false, even if a TRANSITION
        // trap was already found. Otherwise the last TRANSITION trap yielded is kept.
        while (isNonZero(iterator.hasNext() ? 1 : 0))
        {
            Trap current = map.get(iterator.next());
            if (isSame(current.getState(), FillState.TRANSITION))
            {
                changingTrap = current;
            }
            else if (isSame(current.getState(), FillState.FULL))
            {
                // A full trap takes precedence, so don't walk anywhere
                return intConstants[0x0] != 0;
            }
        }
        if (isNull(changingTrap))
        {
            return intConstants[0x0] != 0;
        }
        // The search is centred on the changing trap's location rather than the player's, and the
        // object's name is lowercased before the contains test.
        TileObject tileObject = TileObjects.getNearest(changingTrap.getLocation(), object -> object.getName().toLowerCase().contains(stringConstants[intConstants[0x0]]));
        if (isNull(tileObject))
        {
            return intConstants[0x0] != 0;
        }
        LocalPoint localPoint = tileObject.getLocalLocation();
        // setDestination takes scene X and Y, which are read from the object's LocalPoint rather
        // than its WorldPoint.
        Movement.setDestination(localPoint.getSceneX(), localPoint.getSceneY());
        return intConstants[0x1] != 0;
    }

    private static boolean isNull(Object object)
    {
        return object == null;
    }

    // Decrypts a Base64 string with Blowfish, keyed by a digest of the key string
    private static String decryptBlowfish(String encrypted, String key)
    {
        try
        {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            // intConstants[2] is 2, the value of Cipher.DECRYPT_MODE. The whole digest serves as
            // the Blowfish key, and any exception is printed and turned into null.
            cipher.init(intConstants[0x2], secretKeySpec);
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
        stringConstants = new String[intConstants[0x1]];
        WalkToChangingTrapTask.stringConstants[intConstants[0x0]] = WalkToChangingTrapTask.decryptBlowfish("", "");
    }

    private static void initInts()
    {
        intConstants = new int[3];
        intConstants[0x0] = 0;
        intConstants[0x1] = " ".length();
        intConstants[0x2] = "  ".length();
    }

    /**
     * Neither field has an initializer, so the values set in the static block above are not
     * cleared when these declarations run.
     */
    private static int[] intConstants;
    private static String[] stringConstants;
}
