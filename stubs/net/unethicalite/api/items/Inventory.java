// Stand-in for the game client's API (the host is not here): only what the plugin, the example and the tests call.
package net.unethicalite.api.items;

import host.GameState;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.runelite.api.Item;

public class Inventory
{
    public static boolean contains(int... ids)
    {
        return getFirst(ids) != null;
    }

    public static Item getFirst(int... ids)
    {
        return getFirst(item -> IntStream.of(ids).anyMatch(id -> id == item.getId()));
    }

    public static Item getFirst(Predicate<Item> filter)
    {
        return GameState.inventory.stream().filter(filter).findFirst().orElse(null);
    }

    public static List<Item> getAll(Predicate<Item> filter)
    {
        return GameState.inventory.stream().filter(filter).collect(Collectors.toList());
    }
}
