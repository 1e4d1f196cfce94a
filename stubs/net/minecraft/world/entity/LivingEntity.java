// Stand-in for the game's LivingEntity, not the real one.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public float health = 20.0F;

    public LivingEntity(Level level) {
        super(level);
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    public float m_21233_() {
        return 20.0F;
    }
}
