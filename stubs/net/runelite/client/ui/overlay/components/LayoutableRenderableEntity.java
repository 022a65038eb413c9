// Stand-in for the game client's API (the host is not here): only what the plugin, the example and the tests call.
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

/**
 * One line of a panel, drawn at the given top-left corner across the given width; returns the text drawn.
 */
public interface LayoutableRenderableEntity
{
    /**
     * Returns the text, where RuneLite's returns a Dimension.
     */
    String render(Graphics2D graphics, int x, int y, int width);
}
