// Stand-in for the game's PauseScreen, not the real one.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class PauseScreen extends Screen {
    public PauseScreen(boolean showPauseMenu) {
        super(Component.m_237113_("Game Menu"));
    }
}
