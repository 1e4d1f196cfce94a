// Stand-in for the game's SelectWorldScreen, not the real one.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class SelectWorldScreen extends Screen {
    public SelectWorldScreen(Screen parent) {
        super(Component.m_237113_("Select World"));
    }
}
