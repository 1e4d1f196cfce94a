// Stand-in for the game's Item, not the real one.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record Item(String id, int maxStackSize) {
    public Holder.Reference<Item> m_204114_() {
        return new Holder.Reference<>(new ResourceKey<>(new ResourceLocation("item"), new ResourceLocation(id)));
    }
}
