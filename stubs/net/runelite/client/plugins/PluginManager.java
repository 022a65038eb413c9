// Stand-in for the game client's API (the host is not here): only what the plugin, the example and the tests call.
package net.runelite.client.plugins;

import com.google.inject.Injector;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.client.eventbus.EventBus;

/**
 * Starts a plugin the way the client does: its own child injector binding the plugin and installing it as a
 * module (which injects the plugin's members), then start-up, then the event bus.
 */
@Singleton
public class PluginManager
{
    @Inject
    private Injector injector;

    @Inject
    private EventBus eventBus;

    /**
     * @return the plugin's own injector
     */
    public <T extends Plugin> Injector startPlugin(Class<T> type) throws Exception
    {
        // Creates, injects and starts in one call; RuneLite builds the plugin and its injector
        // when loading and starts it later.
        T plugin = type.getDeclaredConstructor().newInstance();
        Injector pluginInjector = injector.createChildInjector(binder ->
        {
            binder.bind(type).toInstance(plugin);
            binder.install(plugin);
        });
        plugin.startUp();
        eventBus.register(plugin);
        return pluginInjector;
    }

    public void stopPlugin(Plugin plugin) throws Exception
    {
        eventBus.unregister(plugin);
        plugin.shutDown();
    }
}
