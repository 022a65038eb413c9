package app.hunter.traps;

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
import net.runelite.api.ItemID;
import net.runelite.api.Player;
import net.runelite.api.Tile;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.scene.Tiles;

@TaskDescriptor(
        name = "Setup Bird Snare",
        priority = 20,
        blocking = true
)
public class SetupBirdSnare extends TrapTask
{
    private final BirdLocation snareLocation = getConfig().birdLocation();
    private static String[] decodedStrings;

    @Override
    public boolean execute()
    {
        if (bool(getTrapTracker().hasFreeTrapSlots()) == false) return false;
        Player player = Players.getLocal();

        if (compareLong(waitUntilTick - 2, getTrapTracker().getTickCounter().get()) > 0)
        {
            if (bool(Movement.shouldWalk()) == false) return false;
            Movement.walkTo(snareLocation.getWorldPoint());
            return true;
        }

        WorldPoint snareTargetPoint = getTrapTracker().nearestFreePoint(snareLocation);

        if (snareTargetPoint == null)
        {
            return false;
        }

        if (bool(player.isAnimating()) && player.getAnimationFrame() < 10)
        {
            return false;
        }

        Tile tile = Tiles.getAt(snareTargetPoint);
        if (tile != null && tile.getGroundItems() != null)
        {
            List<TileItem> collect = tile.getGroundItems().stream()
                    .filter(i -> bool(intEquals(i.getId(), ItemID.BIRD_SNARE)))
                    .collect(Collectors.toList());

            if (bool(collect.isEmpty()) == false)
            {
                collect.get(0).interact(decodedStrings[0]);
                // offset by the distance to the snare tile
                waitUntilTick = getTrapTracker().getTickCounter().get()
                        + player.distanceTo(snareTargetPoint) / 2;
                return true;
            }
        }

        if (bool(player.getWorldLocation().equals(snareTargetPoint)) == false)
        {
            Movement.walkTo(snareTargetPoint);
            return true;
        }

        Item item = Inventory.getFirst(ItemID.BIRD_SNARE);
        if (item == null)
        {
            return false;
        }
        item.interact(decodedStrings[1]);
        waitUntilTick = getTrapTracker().getTickCounter().get();
        return true;
    }

    @Inject
    public SetupBirdSnare(TrapTracker trapTracker, SquireHunterConfig config)
    {
        super(trapTracker, config, HuntMethod.BIRDS);
    }

    private long waitUntilTick = 0;


    private static String decryptBlowfish(final String to_decrypt, final String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            final byte[] digestOfPassword = md.digest(key.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec key2 = new SecretKeySpec(digestOfPassword, "Blowfish");
            Cipher cipher2 = Cipher.getInstance("Blowfish");
            cipher2.init(2, key2);
            return new String(cipher2.doFinal(Base64.getDecoder().decode(to_decrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static {
        initStrings();
    }

    private static void initStrings() {
        decodedStrings = new String[5 - 3];
        decodedStrings[0] = decryptBlowfish("CjaD/KabGIg=", "sGwOI");
        decodedStrings[1] = decryptDes("8dCwYcmtssA=", "FdWKn");
    }

    private static String decryptDes(final String encodedValue, final String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            final byte[] digestOfPassword = md.digest(key.getBytes(StandardCharsets.UTF_8));
            final byte[] keyBytes = Arrays.copyOf(digestOfPassword, 9 - 1);
            final SecretKeySpec key2 = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(2, key2);
            final byte[] plainTextBytes = cipher.doFinal(Base64.getDecoder().decode(encodedValue.getBytes(StandardCharsets.UTF_8)));
            return new String(plainTextBytes, StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static int compareLong(long n, long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }

    private static boolean bool(boolean b) {
        return b;
    }

    private static boolean intEquals(int n, int n2) {
        return n == n2;
    }
}
