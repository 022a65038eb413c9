// Stand-in for the game client's API (the host is not here): only what the plugin, the example and the tests call.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Objects;

import lombok.Builder;

@Builder
public class TitleComponent implements LayoutableRenderableEntity
{
    private final String text;
    @Builder.Default
    private final Color color = Color.WHITE;

    @Override
    public String render(Graphics2D graphics, int x, int y, int width)
    {
        String title = Objects.toString(text, "");
        graphics.setColor(color);
        graphics.drawString(title, x + (width - graphics.getFontMetrics().stringWidth(title)) / 2, y);
        return title;
    }
}
