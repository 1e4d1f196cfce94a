// Stand-in for the game's GuiGraphics, not the real one.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    // What was drawn, in order; there is no renderer here.
    public final List<String> drawn = new ArrayList<>();

    public void m_280509_(int x1, int y1, int x2, int y2, int colour) {
        drawn.add("fill " + x1 + "," + y1 + " " + x2 + "," + y2);
    }

    public int m_280056_(Font font, String text, int x, int y, int colour, boolean shadow) {
        drawn.add("text '" + text + "' at " + x + "," + y);
        return x + font.m_92895_(text);
    }

    public void m_280653_(Font font, Component text, int centreX, int y, int colour) {
        drawn.add("centred '" + text.getString() + "' at " + centreX + "," + y);
    }
}
