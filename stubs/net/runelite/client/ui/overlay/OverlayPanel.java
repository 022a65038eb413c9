// Stand-in for the game client's API (the host is not here): only what the plugin, the example and the tests call.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import lombok.Getter;
import lombok.Setter;
import net.runelite.client.ui.overlay.components.PanelComponent;

/**
 * An overlay that fills its panel every frame; the panel is drawn, then emptied for the next frame.
 */
@Getter
@Setter
public abstract class OverlayPanel
{
    protected final PanelComponent panelComponent = new PanelComponent();
    private OverlayPosition position = OverlayPosition.TOP_LEFT;
    private OverlayPriority priority = OverlayPriority.LOW;

    public Dimension render(Graphics2D graphics)
    {
        Dimension size = panelComponent.render(graphics);
        panelComponent.getChildren().clear();
        return size;
    }
}
