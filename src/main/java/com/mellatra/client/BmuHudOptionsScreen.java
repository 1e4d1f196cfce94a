/*
 * Screen for switching HUD elements on and off. m_7856_ builds one column of 210-pixel-wide
 * buttons: five toggles, a position cycler and Done. Each click writes straight into a static
 * field of BmuClientConfig, calls save(), then relabels its own button from the new value. Done
 * and m_7379_ both return to the parent screen given to the constructor.
 */
package com.mellatra.client;

import com.mellatra.config.BmuClientConfig;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class BmuHudOptionsScreen extends Screen {
    private final Screen parent;

    public BmuHudOptionsScreen(Screen parent) {
        super(Component.m_237113_("BMU HUD"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        // Half the width minus 105 centres the 210-wide buttons. Rows start a quarter of the way
        // down and are spaced 24 pixels apart.
        int x = this.f_96543_ / 2 - 105;
        int y = this.f_96544_ / 4;
        addToggle(x, y, "Coordinates", () -> BmuClientConfig.showCoordinates, value -> BmuClientConfig.showCoordinates = value);
        addToggle(x, y + 24, "Direction", () -> BmuClientConfig.showDirection, value -> BmuClientConfig.showDirection = value);
        addToggle(x, y + 48, "Biome", () -> BmuClientConfig.showBiome, value -> BmuClientConfig.showBiome = value);
        addToggle(x, y + 72, "Minecraft time", () -> BmuClientConfig.showTime, value -> BmuClientConfig.showTime = value);
        addToggle(x, y + 96, "FPS", () -> BmuClientConfig.showFps, value -> BmuClientConfig.showFps = value);

        // Each press moves position to next() and saves before relabelling, so the label shows the
        // value just saved.
        this.m_142416_(Button.m_253074_(positionText(), button -> {
            BmuClientConfig.position = BmuClientConfig.position.next();
            BmuClientConfig.save();
            button.m_93666_(positionText());
        }).m_252987_(x, y + 126, 210, 20).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237113_("Done"), button -> this.f_96541_.m_91152_(parent))
                .m_252987_(x, y + 158, 210, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 30, 0xFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        this.f_96541_.m_91152_(parent);
    }

    /**
     * Getter and setter lambdas let one helper serve every boolean field. A click flips the value
     * read through the getter, saves, then reads the getter again for the label, so OFF becomes
     * ON.
     */
    private void addToggle(int x, int y, String label, BoolGetter getter, BoolSetter setter) {
        this.m_142416_(Button.m_253074_(toggleText(label, getter.get()), button -> {
            setter.set(!getter.get());
            BmuClientConfig.save();
            button.m_93666_(toggleText(label, getter.get()));
        }).m_252987_(x, y, 210, 20).m_253136_());
    }

    private Component positionText() {
        return Component.m_237113_("Position: " + BmuClientConfig.position.label());
    }

    private static Component toggleText(String label, boolean enabled) {
        return Component.m_237113_(label + ": " + (enabled ? "ON" : "OFF"));
    }

    private interface BoolGetter {
        boolean get();
    }

    private interface BoolSetter {
        void set(boolean value);
    }
}
