// Stand-in for the game's GameType, not the real one.
package net.minecraft.world.level;

import java.util.Locale;

public enum GameType {
    SURVIVAL,
    CREATIVE,
    ADVENTURE,
    SPECTATOR;

    public String m_46405_() {
        return name().toLowerCase(Locale.ROOT);
    }
}
