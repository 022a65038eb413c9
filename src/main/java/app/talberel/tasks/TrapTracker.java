package app.talberel.tasks;

import gg.normetro.hunter.SquireHunter;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.Getter;
import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.Angle;
import net.runelite.api.coords.Direction;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.scene.Tiles;

@Singleton
public class TrapTracker
{
    private static final String TRAP_OBJECT_ACTION = decryptDes("5zQ9URSYfhuwMbMfEQg7nQ==", "qmiBn");
    private static final String ITEM_INTERACT_ACTION = decryptDes("FK2mTE7WSf8=", "WHeRQ");
    private static final String ITEM_FILTER_ACTION = decryptBlowfish("CxyGdQl95dk=", "XeLda");

    private final SquireHunter plugin;

    @Getter
    private final Map<WorldPoint, Trap> traps = new HashMap<>();

    @Getter
    private WorldPoint playerLocation;

    @Getter
    private Instant lastActionTime = Instant.ofEpochMilli(0);

    @Getter
    private final AtomicLong tickCounter = new AtomicLong(4);

    @Inject
    public TrapTracker(SquireHunter plugin)
    {
        this.plugin = plugin;
    }

    @Subscribe
    public void onGameTick(GameTick event)
    {

        tickCounter.set(tickCounter.get() + 1);
        // Cleanup expired traps
        Iterator<Map.Entry<WorldPoint, Trap>> it = traps.entrySet().iterator();
        Instant cutoff = Instant.now().minus(Trap.TRAP_DURATION.multipliedBy(2));
        while (it.hasNext())
        {
            Map.Entry<WorldPoint, Trap> entry = it.next();
            Trap trap = entry.getValue();
            WorldPoint loc = entry.getKey();

            if (trap.getPlacedAt().isBefore(cutoff))
            {
                it.remove();
                continue;
            }

            boolean hasTrapObj = false;
            boolean empty = false;
            for (GameObject obj : Tiles.getAt(loc).getGameObjects())
            {
                if (obj != null)
                {
                    hasTrapObj = true;
                    if (obj.getId() == 8732 ||
                        obj.getId() == 8990 ||
                        obj.getId() == 9000 ||
                        obj.getId() == 9341)
                    {
                        empty = true;
                    }
                }
            }
            if (!hasTrapObj || empty)
            {
                it.remove();
            }
        }

        playerLocation = Players.getLocal().getWorldLocation();
    }


    public Trap findNearestTrap(WorldPoint center, int radius)
    {
        return traps.values().stream()
            .filter(t -> t.getLocation().distanceTo(center) <= radius)
            .min(Comparator.comparing(t -> t.getLocation().distanceTo(center)))
            .orElse(null);
    }



    @Subscribe
    public void onGameObjectSpawned(GameObjectSpawned event)
    {
        GameObject obj = event.getGameObject();
        WorldPoint loc = obj.getWorldLocation();
        Trap trap = traps.get(loc);

        switch (obj.getId())
        {
            case 9345:
            case 9380:
                // Trap placement
                if (playerLocation != null && loc.distanceTo(playerLocation) == 0)
                {
                    traps.put(loc, new Trap(obj));
                    lastActionTime = Instant.now();
                }
                break;
            case 9344:
            case 9385:
            case 19224:
                if (trap != null)
                {
                    trap.setState(FillState.EMPTY);
                    trap.resetPlacedAt();
                    lastActionTime = Instant.now();
                }
                break;

            case 9375:
            case 9348:
            case 20650:
            case 8986:
            case 721:
            case 8996:
            case 9004:
            case 9382:
            case 9383:
            case 9384:
            case 9373:
            case 20649:
            case 9379:
            case 20651:
            case 9377:
            case 8734,
                 19226,
                 20648:
                if (trap != null)
                {
                    trap.setState(FillState.FULL);
                    trap.resetPlacedAt();
                    lastActionTime = Instant.now();
                }
                break;

            case 9346:
            case 9347:
            case 9349:
            case 19851:
            case 20128:
            case 20129:
            case 20130:
            case 20131:
            case 8972:
            case 8987:
            case 8997:
            case 8974:
            case 9393:
            case 9005:
            case 9374:
            case 8985:
            case 9390:
            case 9392:
            case 9388:
            case 2029:
            case 9391:
            case 19218:
            case 2025:
            case 2026,
                 2028,
                 9003,
                 8993,
                 9396,
                 9376,
                 9378,
                 9394,
                 9381,
                 9397,
                 9386,
                 9387,
                 19225:
                if (trap != null)
                {
                    trap.setState(FillState.TRANSITION);
                }
                break;

            case 9343:
            case 8731:
            case 9002:
            case 8992:
                if (playerLocation != null && loc.distanceTo(playerLocation) == 0)
                {
                    Direction dir = new Angle(obj.getOrientation()).getNearestDirection();
                    WorldPoint keyLoc = loc;
                    switch (dir)
                    {
                        case WEST:
                            keyLoc = loc.dx(-1);
                            break;
                        case SOUTH:
                            keyLoc = loc.dy(-1);
                            break;
                    }
                    traps.put(keyLoc, new Trap(obj));
                    lastActionTime = Instant.now();
                }
                break;

        }
    }

    private int maxTraps()
    {
        int hunterLevel = Skills.getLevel(Skill.HUNTER);
        int extra = Game.getWildyLevel() > 0 ? 1 : 0;
        return (hunterLevel / 20 + 1) + extra;
    }


    public boolean canPlaceTrap()
    {
        return maxTraps() > traps.size();
    }

    public boolean hasNearbyTrapAction()
    {
        List<TileObject> trapObjects = getTrapObjects();

        if (!canPlaceTrap())
        {
            return false;
        }

        for (TileObject trap : trapObjects)
        {
            int distance = trap.distanceTo(Players.getLocal());
            if (distance > 12)
            {
                continue;
            }
            if (trap.hasAction(TRAP_OBJECT_ACTION))
            {
                return true;
            }
        }
        return false;
    }

    public boolean interactInventoryItems()
    {
        int timeout = 8;
        List<Item> items = Inventory.getAll(item -> item.hasAction(i -> ITEM_FILTER_ACTION.equals(i)));

        for (Item item : items)
        {
            item.interact(ITEM_INTERACT_ACTION);
            timeout--;
            if (timeout < 0)
            {
                return true;
            }
        }

        return timeout < 8;
    }

    /**
     * Find the nearest unoccupied trap tile for the player's trap limit
     */

    public WorldPoint findEmptyTile(BirdLocation spot)
    {
        return spot.getTrapTiles(maxTraps()).stream()
            .filter(tile -> !traps.containsKey(tile))
            .min(Comparator.comparing(tile -> tile.distanceTo(Players.getLocal().getWorldLocation())))
            .orElse(null);
    }


    public WorldPoint findEmptyTile(ChinLocation spot)
    {
        return spot.getTrapTiles(maxTraps()).stream()
            .filter(tile -> !traps.containsKey(tile))
            .min(Comparator.comparing(tile -> tile.distanceTo(Players.getLocal().getWorldLocation())))
            .orElse(null);
    }

    public List<TileObject> getTrapObjects()
    {
        return TileObjects.getAll(8732, 8990, 9000, 9341);
    }

    public TileObject findNearestTrapObject()
    {
        return TileObjects.getNearest(8732, 8990, 9000, 9341);
    }

    public void removeTrap(Trap trap)
    {
        traps.values().remove(trap);
    }

    private static String decryptBlowfish(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
                .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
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

    private static String decryptDes(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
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
}
