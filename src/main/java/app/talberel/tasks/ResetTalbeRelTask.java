package app.talberel.tasks;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDescriptor(name = "Resetting box trap", priority = 15)
public class ResetTalbeRelTask extends TrapTask
{
    @Inject
    public ResetTalbeRelTask(final TrapTracker tracker, final SquireHunterConfig config)
    {
        super(tracker, config, ChinType.CHINS);
    }

    @Override
    public boolean execute()
    {
        if (intEquals(Players.getLocal().getAnimation(), INT_CONSTANTS[0]))
        {
            return INT_CONSTANTS[1] != 0;
        }

        // Only full or empty traps need resetting; the oldest one goes first
        final Trap trap = getTracker().getTraps().values().stream()
                .filter(x -> !(isNotSame(x.getState(), FillState.FULL) && !isSame(x.getState(), FillState.EMPTY)))
                .min(Comparator.comparing(x -> -x.getAgeFraction()))
                .orElse(null);
        if (isNull(trap))
        {
            return INT_CONSTANTS[1] != 0;
        }

        final TileObject obj = TileObjects.getFirstAt(trap.getLocation(), o ->
                o.hasAction(ACTION_STRINGS[INT_CONSTANTS[3]]));

        if (isNull(obj))
        {
            return INT_CONSTANTS[1] != 0;
        }

        obj.interact(isSame(trap.getState(), FillState.FULL)
                ? ACTION_STRINGS[INT_CONSTANTS[1]] : ACTION_STRINGS[INT_CONSTANTS[2]]);

        return INT_CONSTANTS[2] != 0;
    }



    private static String[] ACTION_STRINGS;

    static
    {
        initIntConstants();
        initActionStrings();
    }


    private static int[] INT_CONSTANTS;

    private static boolean isSame(final Object x, final Object y)
    {
        return x == y;
    }

    private static String decryptDes(String strEncoded, String keyData) {
        try {
            MessageDigest obj = MessageDigest.getInstance("");
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(
                    obj.digest(keyData.getBytes(StandardCharsets.UTF_8)), INT_CONSTANTS[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(INT_CONSTANTS[3], secretKeySpec);
            return new String(cipher.doFinal(
                    Base64.getDecoder().decode(strEncoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean intEquals(final int x, final int y)
    {
        return x == y;
    }

    private static boolean isNull(final Object o)
    {
        return o == null;
    }

    private static String decodeXor(String encrypted, String secretKey) {
        char[] secretKeyChars;
        char[] encryptedChars;
        StringBuilder stringBuilder = new StringBuilder();

        encrypted = new String(

                Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);

        int secretKeyChar = INT_CONSTANTS[1];
        secretKeyChars = secretKey.toCharArray();
        int n = INT_CONSTANTS[1];

        for (encryptedChars = encrypted.toCharArray(), n = encryptedChars.length,
                     secretKeyChar = INT_CONSTANTS[1]; isLess(secretKeyChar, n); secretKeyChar++)
        {
            stringBuilder.append((char) (encryptedChars[secretKeyChar]
                    ^ secretKeyChars[secretKeyChar % secretKeyChars.length]));
        }
        return String.valueOf(stringBuilder);
    }

    private static boolean isLess(final int x, final int y)
    {
        return x < y;
    }

    private static void initActionStrings() {
        ACTION_STRINGS =  new String[INT_CONSTANTS[4]];
        ACTION_STRINGS[INT_CONSTANTS[1]] = decodeXor("", "");
        ACTION_STRINGS[INT_CONSTANTS[2]] = decodeXor("", "");
        ACTION_STRINGS[INT_CONSTANTS[3]] = decryptDes("", "");
    }

    private static boolean isNotSame(final Object x, final Object y)
    {
        return x != y;
    }

    private static void initIntConstants() {
        INT_CONSTANTS = new int[6];
        INT_CONSTANTS[0] = 5212;
        INT_CONSTANTS[1] = 0;
        INT_CONSTANTS[2] = 1;
        INT_CONSTANTS[3] = 2;
        INT_CONSTANTS[4] = 3;
        INT_CONSTANTS[5] = (122 ^ 101) ^ (20 ^ 3);
    }
}
