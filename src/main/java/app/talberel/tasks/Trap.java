package app.talberel.tasks;

import java.time.Duration;
import java.time.Instant;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.GameObject;
import net.runelite.api.coords.WorldPoint;

/**
 * Represents a placed trap on the world with its current state and age.
 */
public class Trap
{
    public static final Duration TRAP_DURATION = Duration.ofMinutes(1);

    @Getter
    private final WorldPoint location;

    @Getter @Setter
    private FillState state = FillState.OPEN;

    @Getter
    @Setter
    private int objectId;

    @Getter
    private Instant placedAt = Instant.now();


    public Trap(GameObject obj)
    {
        this.objectId = obj.getId();
        this.location = obj.getWorldLocation();
    }


    public double getAgeFraction()
    {
        Duration elapsed = Duration.between(placedAt, Instant.now());
        return elapsed.compareTo(TRAP_DURATION) < 0
            ? (double) elapsed.toMillis() / TRAP_DURATION.toMillis()
            : 1.0;
    }


    public void resetPlacedAt()
    {
        this.placedAt = Instant.now();
    }
}
