// Stand-in for the game's Minecraft client, not the real one.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.io.File;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static Minecraft instance;
    public final File f_91069_;
    public Player f_91074_;
    public Level f_91073_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public final Window window;
    public Screen screen;
    // The frames counted in the last second.
    public int fps;
    private final SoundManager soundManager = new SoundManager();

    public Minecraft(File gameDirectory, Window window) {
        this.f_91069_ = gameDirectory;
        this.window = window;
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    /**
     * A null screen stays null here, while the game opens the title screen when no level is
     * loaded.
     */
    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, window.m_85445_(), window.m_85446_());
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen));
        }
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public int m_260875_() {
        return fps;
    }
}
