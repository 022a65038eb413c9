// Stand-in for the game client's API (the host is not here): only what the plugin, the example and the tests call.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Objects;

import lombok.Builder;

@Builder
public class LineComponent implements LayoutableRenderableEntity
{
    private final String left;
    private final String right;

    @Override
    public String render(Graphics2D graphics, int x, int y, int width)
    {
        String rightText = Objects.toString(right, "");
        String leftText = Objects.toString(left, "");
        // Always draws white; RuneLite's line has its own left and right colours.
        graphics.setColor(Color.WHITE);
        graphics.drawString(leftText, x, y);
        graphics.drawString(rightText, x + width - graphics.getFontMetrics().stringWidth(rightText), y);
        return leftText + "\t" + rightText;
    }
}
