// Stand-in for the game's SoundEvents, not the real one.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_12490_ = new SoundEvent(new ResourceLocation("ui.button.click"));
}
