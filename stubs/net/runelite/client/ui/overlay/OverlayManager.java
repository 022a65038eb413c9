// Stand-in for the game client's API (the host is not here): only what the plugin, the example and the tests call.
package net.runelite.client.ui.overlay;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import lombok.Getter;

@Singleton
public class OverlayManager
{
    @Getter
    private final List<OverlayPanel> overlays = new ArrayList<>();

    public void add(OverlayPanel overlay)
    {
        overlays.add(overlay);
    }

    public void remove(OverlayPanel overlay)
    {
        overlays.remove(overlay);
    }
}
