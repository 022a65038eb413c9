// Stand-in for the game client's API (the host is not here): only what the plugin, the example and the tests call.
package net.unethicalite.api.commons;

import java.time.Duration;

public class Time
{
    /**
     * Formats a duration as hours, minutes and seconds: 01:02:03.
     */
    public static String format(Duration duration)
    {
        long seconds = duration.getSeconds();
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
