// Stand-in for the game's Font, not the real one.
package net.minecraft.client.gui;

public class Font {
    public final int f_92713_ = 9;

    public int m_92895_(String text) {
        return text.length() * 6;
    }
}
