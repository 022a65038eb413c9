// Stand-in for the game client's API (the host is not here): only what the plugin, the example and the tests call.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

/**
 * Posts each event to the @Subscribe methods (of the class and its superclasses) that take its type,
 * subscribers in the order they registered.
 */
@Singleton
public class EventBus
{
    private final List<Object> subscribers = new ArrayList<>();

    public void register(Object subscriber)
    {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber)
    {
        subscribers.remove(subscriber);
    }

    public void post(Object event)
    {
        for (Object subscriber : new ArrayList<>(subscribers))
        {
            for (Class<?> type = subscriber.getClass(); type != null; type = type.getSuperclass())
            {
                for (Method method : type.getDeclaredMethods())
                {
                    // Matches by instanceof, so a handler for a supertype also gets the event;
                    // RuneLite's bus looks up handlers by the event's exact class.
                    if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event))
                    {
                        invoke(subscriber, method, event);
                    }
                }
            }
        }
    }

    private static void invoke(Object subscriber, Method method, Object event)
    {
        try
        {
            method.setAccessible(true);
            method.invoke(subscriber, event);
        }
        catch (InvocationTargetException | IllegalAccessException e)
        {
            System.err.println("Exception in " + method + ": " + (e.getCause() == null ? e : e.getCause()));
        }
    }
}
