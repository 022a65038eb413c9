/*
 * Held by the config's method key, which defaults to BIRDS.
 */
package app.talberel.tasks;

/**
 * The hunting method: bird snares, net traps for salamanders or box traps for chinchompas.
 */
public enum ChinType
{
    BIRDS,
    SALLIES,
    CHINS
}
