package app.talberel.tasks;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Tile;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.scene.Tiles;

@TaskDescriptor(name = "Setup Box Trap", priority = 20, blocking = true)
public class SetupTalbeRelTask extends TrapTask
{
    private long lastActionTick;
    private final ChinLocation chinLocation;

    private final int[] primaryItemIds;
    private final int[] secondaryItemIds;

    @Inject
    public SetupTalbeRelTask(final TrapTracker tracker, final SquireHunterConfig config)
    {
        super(tracker, config, ChinType.CHINS);
        this.lastActionTick = 0;
        this.chinLocation = getConfig().chinLocation();

        this.primaryItemIds =
                new int[]{INT_CONSTANTS[2], INT_CONSTANTS[4],
                        INT_CONSTANTS[6], INT_CONSTANTS[8]};
        this.secondaryItemIds = new int[]{INT_CONSTANTS[9], INT_CONSTANTS[10]};
    }

    @Override
    public boolean execute()
    {
        final Player localPlayer = Players.getLocal();

        // If you can't place a trap then don't try to do anything
        if (isZero(getTracker().canPlaceTrap() ? 1 : 0) && isNotEqual(localPlayer.getAnimation(), INT_CONSTANTS[11]))
        {
            return INT_CONSTANTS[1] != 0;
        }

        if (isNotEqual(localPlayer.getAnimation(), INT_CONSTANTS[11])
                && !intEquals(localPlayer.getAnimation(), INT_CONSTANTS[12]))
        {
            int delay = 2;

            if (isPositive(compareLong(lastActionTick - delay, getTracker().getTickCounter().get())))
            {
                Movement.walkTo(chinLocation.getLocation());
                return INT_CONSTANTS[3] != 0;
            }

            if (isSame(getConfig().method(), ChinType.CHINS))
            {
                final WorldPoint emptyPoint = getTracker().findEmptyTile(chinLocation);
                // No spots to place
                if (isNull(emptyPoint))
                {
                    return INT_CONSTANTS[1] != 0;
                }

                final Tile currentTile = Tiles.getAt(emptyPoint);
                // Check for a matching ground item on the tile
                if (isNotNull(currentTile) && isNotNull(currentTile.getGroundItems()))
                {
                    final List<TileItem> tileItems = currentTile.getGroundItems().stream()
                            .filter(x -> intEquals(x.getId(), INT_CONSTANTS[13]))
                            .collect(Collectors.toList());

                    if (isZero(tileItems.isEmpty() ? 1 : 0))
                    {
                        final TileItem tileItem = tileItems.get(INT_CONSTANTS[1]);
                        tileItem.interact(ACTION_STRINGS[INT_CONSTANTS[1]]);

                        double ticksToTile
                                = localPlayer.distanceTo(emptyPoint) / INT_CONSTANTS[5];

                        lastActionTick = getTracker().getTickCounter().get() - (long) ticksToTile;
                        return INT_CONSTANTS[3] != 0;
                    }
                }

                // Walk to location
                if (isZero(localPlayer.getWorldLocation().equals(emptyPoint) ? 1 : 0))
                {
                    Movement.walkTo(emptyPoint, INT_CONSTANTS[1] != 0);

                    return INT_CONSTANTS[3] != 0;
                }

                final Item boxTrap = Inventory.getFirst(INT_CONSTANTS[13]);
                if (isNull(boxTrap))
                {
                    return INT_CONSTANTS[1] != 0;
                }

                boxTrap.interact(ACTION_STRINGS[INT_CONSTANTS[3]]);
                lastActionTick = getTracker().getTickCounter().get();

                return INT_CONSTANTS[3] != 0;
            }

            return INT_CONSTANTS[3] != 0;
        }
        else if (isNonZero(getConfig().tickManipulation() ? 1 : 0))
        {
            tickManipulation();
        }

        return INT_CONSTANTS[3] != 0;
    }

    private boolean isBusy()
    {
        final int animation = Players.getLocal().getAnimation();
        return isNotEqual(animation, INT_CONSTANTS[16])
                && !intEquals(animation, INT_CONSTANTS[17]) ? INT_CONSTANTS[1] != 0 : INT_CONSTANTS[3] != 0;
    }

    private boolean tickManipulation()
    {
        final Item knife = Inventory.getFirst(INT_CONSTANTS[14]);
        final Item secondaryItem = Inventory.getFirst(secondaryItemIds);
        if (isNotNull(secondaryItem) && isNotNull(knife))
        {
            Inventory.getFirst(knife.getId()).useOn(secondaryItem);
            return INT_CONSTANTS[3] != 0;
        }

        final Item primaryItem = Inventory.getFirst(primaryItemIds);
        final Item hammer = Inventory.getFirst(INT_CONSTANTS[15]);

        if (isNotNull(primaryItem) && isNotNull(hammer))
        {
            Inventory.getFirst(primaryItem.getId()).useOn(hammer);
            return INT_CONSTANTS[3] != 0;
        }

        return INT_CONSTANTS[1] != 0;
    }

    private static int compareLong(final long x, final long y)
    {
        return Long.compare(x, y);
    }

    private static boolean isNotNull(final Object x)
    {
        return x != null;
    }

    private static boolean isNull(final Object o)
    {
        return o == null;
    }

    private static boolean isPositive(final int x)
    {
        return x > 0;
    }

    private static boolean isSame(final Object x, final Object y)
    {
        return x == y;
    }

    private static boolean intEquals(final int x, final int y)
    {
        return x == y;
    }

    private static boolean isZero(final int x)
    {
        return x == 0;
    }

    private static boolean isNonZero(final int x)
    {
        return x != 0;
    }

    private static boolean isNotEqual(final int x, final int y)
    {
        return x != y;
    }

    private static void initActionStrings()
    {
        ACTION_STRINGS = new String[INT_CONSTANTS[5]];
        ACTION_STRINGS[INT_CONSTANTS[1]] = decryptDes("", "");
        ACTION_STRINGS[INT_CONSTANTS[3]] = decryptDes("", "");
    }

    static
    {
        initIntConstants();
        initActionStrings();
    }

    private static int[] INT_CONSTANTS;


    private static String[] ACTION_STRINGS;

    private static String decryptDes(String strEncoded, String keyData) {
        try {
            MessageDigest obj = MessageDigest.getInstance("");
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(
                    obj.digest(keyData.getBytes(StandardCharsets.UTF_8)), INT_CONSTANTS[18]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(INT_CONSTANTS[5], secretKeySpec);
            return new String(cipher.doFinal(
                    Base64.getDecoder().decode(strEncoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();

            return null;
        }
    }


    private static void initIntConstants()
    {
        INT_CONSTANTS = new int[19];
        INT_CONSTANTS[0] = 4;
        INT_CONSTANTS[1] = 0 & (11 & 15);
        INT_CONSTANTS[2] = 249;
        INT_CONSTANTS[3] = 1;
        INT_CONSTANTS[4] = 251;
        INT_CONSTANTS[5] = 2;
        INT_CONSTANTS[6] = 253;
        INT_CONSTANTS[7] = 3;
        INT_CONSTANTS[8] = 255;
        INT_CONSTANTS[9] = 6333;
        INT_CONSTANTS[10] = 6332;
        INT_CONSTANTS[11] = 5212;
        INT_CONSTANTS[12] = 5208;
        INT_CONSTANTS[13] = 10008;
        INT_CONSTANTS[14] = 946;
        INT_CONSTANTS[15] = 1939;
        INT_CONSTANTS[16] = 5249;
        INT_CONSTANTS[17] = 1248;
        INT_CONSTANTS[18] = 8;
    }
}
