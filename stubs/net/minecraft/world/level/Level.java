// Stand-in for the game's Level, not the real one.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public class Level {
    private final ResourceKey<Level> dimension;
    // The level's one biome, everywhere.
    private final Holder<Biome> biome;
    protected long dayTime;

    public Level(ResourceKey<Level> dimension, Holder<Biome> biome) {
        this.dimension = dimension;
        this.biome = biome;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public long m_46468_() {
        return dayTime;
    }

    public Holder<Biome> m_204166_(BlockPos pos) {
        return biome;
    }
}
