// Stand-in for the game client's API (the host is not here): only what the plugin, the example and the tests call.
package net.runelite.client.ui.overlay;

public enum OverlayPriority
{
    LOW,
    HIGH
}
