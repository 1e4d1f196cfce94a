// Stand-in for the game's Entity, not the real one.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public class Entity {
    public UUID uuid = UUID.randomUUID();
    protected Level level;
    public double x;
    public double y;
    public double z;
    public float yRot;
    public float xRot;
    public boolean onFire;

    public Entity(Level level) {
        this.level = level;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Level m_9236_() {
        return level;
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public Direction m_6350_() {
        return Direction.values()[(int) Math.floor(yRot / 90.0D + 0.5D) & 3];
    }

    public void m_20095_() {
        onFire = false;
    }
}
