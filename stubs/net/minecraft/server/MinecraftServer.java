// Stand-in for the game's MinecraftServer, not the real one.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();

    // The first level is the overworld.
    public MinecraftServer(ServerLevel... levels) {
        for (ServerLevel level : levels) {
            this.levels.put(level.m_46472_(), level);
        }
    }

    public Iterable<ServerLevel> m_129785_() {
        return levels.values();
    }

    /**
     * Takes the first level rather than looking up the overworld key.
     */
    public ServerLevel m_129783_() {
        return levels.values().iterator().next();
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }
}
