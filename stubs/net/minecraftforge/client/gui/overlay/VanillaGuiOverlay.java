// Stand-in for Forge's VanillaGuiOverlay, not the real one.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    HOTBAR, CHAT_PANEL;

    private final NamedGuiOverlay type = new NamedGuiOverlay(new ResourceLocation(name().toLowerCase()));

    public NamedGuiOverlay type() {
        return type;
    }
}
