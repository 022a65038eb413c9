// Stand-in for the game client's API (the host is not here): only what the plugin, the example and the tests call.
package net.unethicalite.api.entities;

import host.GameState;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

public class TileObjects
{
    public static TileObject getNearest(int... ids)
    {
        return getNearest(withId(ids));
    }

    public static TileObject getNearest(Predicate<TileObject> filter)
    {
        return getNearest(Players.getLocal().getWorldLocation(), filter);
    }

    /**
     * The matching object nearest to the given point.
     */
    public static TileObject getNearest(WorldPoint to, Predicate<TileObject> filter)
    {
        return all().filter(filter).min(Comparator.comparingInt(object -> object.getWorldLocation().distanceTo(to))).orElse(null);
    }

    public static TileObject getFirstAt(WorldPoint point, Predicate<TileObject> filter)
    {
        return all().filter(object -> object.getWorldLocation().equals(point)).filter(filter).findFirst().orElse(null);
    }

    public static List<TileObject> getAll(int... ids)
    {
        return all().filter(withId(ids)).collect(Collectors.toList());
    }

    private static Stream<TileObject> all()
    {
        // Only game objects are searched; the client also searches wall, decorative and ground
        // objects.
        return GameState.objects.stream().map(TileObject.class::cast);
    }

    private static Predicate<TileObject> withId(int... ids)
    {
        return object -> IntStream.of(ids).anyMatch(id -> id == object.getId());
    }
}
