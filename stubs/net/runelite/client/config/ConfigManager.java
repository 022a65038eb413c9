// Stand-in for the game client's API (the host is not here): only what the plugin, the example and the tests call.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

@Singleton
public class ConfigManager
{
    private final Map<String, String> values = new HashMap<>();

    public void setConfiguration(String group, String key, Object value)
    {
        // Only stores the value; RuneLite's manager also posts a ConfigChanged event.
        values.put(group + "." + key, String.valueOf(value));
    }

    /**
     * A config whose items read the values set here, else their defaults.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends Config> T getConfig(Class<T> type)
    {
        String group = type.getAnnotation(ConfigGroup.class).value();
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
        {
            String value = values.get(group + "." + method.getAnnotation(ConfigItem.class).keyName());
            Class<?> returnType = method.getReturnType();
            if (value == null)
            {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            if (returnType.isEnum())
            {
                return Enum.valueOf((Class<Enum>) returnType, value);
            }
            // Only enums and booleans are converted; other return types get the raw string, where
            // RuneLite also parses numbers.
            return returnType == boolean.class ? Boolean.valueOf(value) : value;
        });
    }
}
