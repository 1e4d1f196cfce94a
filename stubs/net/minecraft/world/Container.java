// Stand-in for the game's Container, not the real one.
package net.minecraft.world;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public interface Container {
    List<ItemStack> items();
}
