// Stand-in for the game client's API (the host is not here): only what the plugin, the example and the tests call.
package net.runelite.api;

import host.GameState;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

public class Item
{
    private final int id;
    private final List<String> actions;

    public Item(int id, String... actions)
    {
        this.id = id;
        this.actions = Arrays.asList(actions);
    }

    public int getId()
    {
        return id;
    }

    public void interact(String action)
    {
        // Only records the interaction in GameState; in the client this sends the action to the
        // game.
        GameState.record("interact", this, action);
    }

    public void useOn(Item item)
    {
        GameState.record("use", this, item);
    }

    public boolean hasAction(String... actions)
    {
        return Arrays.stream(actions).anyMatch(this.actions::contains);
    }

    public boolean hasAction(Predicate<String> filter)
    {
        return actions.stream().anyMatch(filter);
    }

    @Override
    public String toString()
    {
        return "inventory item " + id;
    }
}
