// Stand-in for Forge's RenderGuiOverlayEvent, not the real one.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RenderGuiOverlayEvent {
    public static class Post extends Event {
        private final Window window;
        private final GuiGraphics guiGraphics;
        private final NamedGuiOverlay overlay;

        public Post(Window window, GuiGraphics guiGraphics, NamedGuiOverlay overlay) {
            this.window = window;
            this.guiGraphics = guiGraphics;
            this.overlay = overlay;
        }

        public Window getWindow() {
            return window;
        }

        public GuiGraphics getGuiGraphics() {
            return guiGraphics;
        }

        public NamedGuiOverlay getOverlay() {
            return overlay;
        }
    }
}
