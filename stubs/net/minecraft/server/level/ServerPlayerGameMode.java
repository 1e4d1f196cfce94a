// Stand-in for the game's ServerPlayerGameMode, not the real one.
package net.minecraft.server.level;

import net.minecraft.world.level.GameType;

public class ServerPlayerGameMode {
    GameType gameType = GameType.SURVIVAL;

    public GameType m_9290_() {
        return gameType;
    }
}
