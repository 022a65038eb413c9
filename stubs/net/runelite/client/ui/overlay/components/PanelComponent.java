// Stand-in for the game client's API (the host is not here): only what the plugin, the example and the tests call.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A box of lines on a dark background, inside its border. Keeps the text of the lines it drew last.
 */
@Getter
@Setter
public class PanelComponent
{
    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    private final List<String> lines = new ArrayList<>();
    /**
     * No border by default, unlike RuneLite's panel.
     */
    private Rectangle border = new Rectangle();
    private Dimension preferredSize = new Dimension(129, 0);

    public Dimension render(Graphics2D graphics)
    {
        int lineHeight = graphics.getFontMetrics().getHeight();
        int width = preferredSize.width;
        // One font height per child; RuneLite sizes each child as rendered.
        int height = border.y + children.size() * lineHeight + border.height;
        graphics.setColor(new Color(70, 61, 50, 220));
        graphics.fillRect(0, 0, width, height);

        lines.clear();
        int y = border.y;
        for (LayoutableRenderableEntity child : children)
        {
            y += lineHeight;
            lines.add(child.render(graphics, border.x, y - graphics.getFontMetrics().getDescent(), width - border.x - border.width));
        }
        return new Dimension(width, height);
    }
}
