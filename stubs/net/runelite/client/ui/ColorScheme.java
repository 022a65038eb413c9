// Stand-in for the game client's API (the host is not here): only what the plugin, the example and the tests call.
package net.runelite.client.ui;

import java.awt.Color;

public class ColorScheme
{
    public static final Color BRAND_YELLOW = new Color(220, 138, 0);
}
