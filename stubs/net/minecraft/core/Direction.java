// Stand-in for the game's Direction, not the real one.
package net.minecraft.core;

import java.util.Locale;

// In the order of a growing yaw, from 0.
public enum Direction {
    SOUTH,
    WEST,
    NORTH,
    EAST;

    public String m_122433_() {
        return name().toLowerCase(Locale.ROOT);
    }
}
