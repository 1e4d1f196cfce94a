// Stand-in for the game's ServerPlayer, not the real one.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode();
    private final int permissionLevel;

    public ServerPlayer(MinecraftServer server, ServerLevel level, int permissionLevel) {
        super(level);
        this.f_8924_ = server;
        this.permissionLevel = permissionLevel;
    }

    public void m_143403_(GameType type) {
        f_8941_.gameType = type;
    }

    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(f_8924_, this, permissionLevel);
    }

    /**
     * Teleporting here only sets the level, position and rotation, while the game also moves the
     * player between levels and updates the client.
     */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }
}
