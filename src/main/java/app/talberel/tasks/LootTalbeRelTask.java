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
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;

@TaskDescriptor(name = "Looting box trap", priority = 1)
public class LootTalbeRelTask extends TrapTask
{
    @Inject
    public LootTalbeRelTask(final TrapTracker tracker, final SquireHunterConfig config)
    {
        super(tracker, config, ChinType.CHINS);
    }



    @Override
    public boolean execute()
    {
        final List<TileItem> items = TileItems.getSurrounding(Players.getLocal().getWorldLocation(),
                INT_CONSTANTS[0], INT_CONSTANTS[3]);
        if (isNotNull(items) && !isNonZero(items.isEmpty() ? 1 : 0))
        {
            items.stream().findFirst().ifPresent(x -> x.interact(ACTION_STRINGS[INT_CONSTANTS[2]]));
            return INT_CONSTANTS[1] != 0;
        }

        return INT_CONSTANTS[2] != 0;
    }

    private static boolean isNonZero(final int x)
    {
        return x != 0;
    }

    private static boolean isNotNull(final Object o)
    {
        return o != null;
    }

    private static int[] INT_CONSTANTS;

    private static String[] ACTION_STRINGS;

    static
    {
        initIntConstants();
        initActionStrings();
    }

    private static void initIntConstants()
    {
        INT_CONSTANTS = new int[5];
        INT_CONSTANTS[0] = 3;
        INT_CONSTANTS[1] = 1;
        INT_CONSTANTS[2] = 0 & (-1 & 11);
        INT_CONSTANTS[3] = 10008;
        INT_CONSTANTS[4] = 2;
    }

    private static void initActionStrings()
    {
        ACTION_STRINGS = new String[INT_CONSTANTS[1]];
        ACTION_STRINGS[INT_CONSTANTS[2]] = decryptBlowfish("", "");
    }

    private static String decryptBlowfish(String strEncoded, String keyData) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            SecretKeySpec secretKeySpec = new SecretKeySpec(md.digest(
                    keyData.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(INT_CONSTANTS[4], secretKeySpec);

            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(
                            strEncoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
