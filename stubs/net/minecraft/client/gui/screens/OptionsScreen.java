// Stand-in for the game's OptionsScreen, not the real one.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Options;
import net.minecraft.network.chat.Component;

public class OptionsScreen extends Screen {
    public OptionsScreen(Screen parent, Options options) {
        super(Component.m_237113_("Options"));
    }
}
