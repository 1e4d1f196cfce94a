// Stand-in for the game's Tag, not the real one.
package net.minecraft.nbt;

public interface Tag {
}
