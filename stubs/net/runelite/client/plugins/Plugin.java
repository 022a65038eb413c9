// Stand-in for the game client's API (the host is not here): only what the plugin, the example and the tests call.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;

/**
 * A plugin is a Guice module: the client installs it into the plugin's own child injector.
 */
public abstract class Plugin implements Module
{
    @Override
    public void configure(Binder binder)
    {
    }

    protected void startUp() throws Exception
    {
    }

    protected void shutDown() throws Exception
    {
    }
}
