/*
 * A tracked trap's state; TrapTrackerTest steps one trap through all four.
 */
package app.talberel.tasks;

public enum FillState
{
    OPEN,
    EMPTY,
    FULL,
    TRANSITION
}
