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

@TaskDescriptor(name = "Setup Bird Snare", priority = 20, blocking = true)
public class SetupBirdSnareTask extends TrapTask
{
    private static final int SNARE = 10006;
    private static final String[] ACTIONS;
    private final BirdLocation location;
    private long lastActionTick = 0;

    static
    {
        ACTIONS = new String[2];
        ACTIONS[0] = decodeXor("", "");
        ACTIONS[1] = decodeDes("", "");
    }

    @Inject
    public SetupBirdSnareTask(TrapTracker tracker, SquireHunterConfig config)
    {
        super(tracker, config,  ChinType.BIRDS);
        this.location = getConfig().birdLocation();
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String decodeXor(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            builder.append((char) (chars[i] ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    // Base64-decodes the input and decrypts it with DES, keyed by a digest of the key string
    private static String decodeDes(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean execute()
    {
        if (!getTracker().canPlaceTrap())
        {
            return false;
        }

        Player player = Players.getLocal();

        if (lastActionTick - 2 > getTracker().getTickCounter().get())
        {
            if (!Movement.shouldWalk())
            {
                return false;
            }

            Movement.walkTo(location.getWorldPoint());
            return true;
        }

        WorldPoint spot = getTracker().findEmptyTile(location);
        if (spot == null)
        {
            return false;
        }

        if (player.isAnimating() && player.getAnimationFrame() < 10)
        {
            return false;
        }

        Tile tile = Tiles.getAt(spot);
        if (tile != null && tile.getGroundItems() != null)
        {
            List<TileItem> items = tile.getGroundItems().stream().filter(item -> item.getId() == SNARE).collect(Collectors.toList());
            if (!items.isEmpty())
            {
                items.get(0).interact(ACTIONS[0]);
                lastActionTick = getTracker().getTickCounter().get() + player.distanceTo(spot) / 2;
                return true;
            }
        }

        if (!player.getWorldLocation().equals(spot))
        {
            Movement.walkTo(spot);
            return true;
        }

        Item snare = Inventory.getFirst(SNARE);

        if (snare == null)
        {
            return false;
        }

        snare.interact(ACTIONS[1]);
        lastActionTick = getTracker().getTickCounter().get();
        return true;
    }
}
