// Stand-in for the game's Abilities, not the real one.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35936_;
    public boolean f_35935_;
    public float flyingSpeed = 0.05F;

    public void m_35943_(float speed) {
        flyingSpeed = speed;
    }
}
