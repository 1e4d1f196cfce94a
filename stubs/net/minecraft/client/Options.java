// Stand-in for the game's Options, not the real one.
package net.minecraft.client;

public class Options {
    public boolean f_92062_;
}
