// Stand-in for the game's ServerLevel, not the real one.
package net.minecraft.server.level;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    public int clearTime;
    public int rainTime;
    public boolean raining;
    public boolean thundering;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(ResourceKey<Level> dimension, Holder<Biome> biome, DimensionDataStorage dataStorage) {
        super(dimension, biome);
        this.dataStorage = dataStorage;
    }

    public void m_8615_(long time) {
        dayTime = time;
    }

    public void m_8606_(int clearTime, int rainTime, boolean raining, boolean thundering) {
        this.clearTime = clearTime;
        this.rainTime = rainTime;
        this.raining = raining;
        this.thundering = thundering;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }
}
