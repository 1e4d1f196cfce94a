/*
 * Client-only Forge listeners that add buttons to vanilla screens and draw a text HUD. register()
 * subscribes the static handlers. onScreenInit picks a button set by screen type. Folder buttons
 * create a directory under f_91069_ if it is missing and then open it. Pause and container buttons
 * send a WeatherTimePacket or InventoryActionPacket through BmuNetwork.CHANNEL. onHud turns the
 * enabled BmuClientConfig toggles into lines via hudLines and draws them in the configured corner.
 * Every button action plays a click sound first.
 */
package com.mellatra.client;

import com.mellatra.config.BmuClientConfig;
import com.mellatra.network.BmuNetwork;
import com.mellatra.network.InventoryActionPacket;
import com.mellatra.network.WeatherTimePacket;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class ClientEvents {
    private ClientEvents() {
    }

    public static void register() {
        // Registering the Class object subscribes only static @SubscribeEvent methods, so every
        // handler here must stay static.
        MinecraftForge.EVENT_BUS.register(ClientEvents.class);
    }

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        Screen screen = event.getScreen();
        // The checks run in order and stop at the first match, so each screen gets at most one
        // button set.
        if (screen instanceof TitleScreen) {
            addMainMenuButtons(event, screen);
        } else if (screen instanceof SelectWorldScreen) {
            // The button is placed 174 pixels from the right and 28 from the bottom, so the
            // 170-wide button ends 4 pixels inside the right edge.
            addFolderButton(event, screen.f_96543_ - 174, screen.f_96544_ - 28, 170, "Open saves folder", "saves");
        } else if (screen instanceof PauseScreen) {
            addPauseButtons(event, screen);
        } else if (screen instanceof OptionsScreen) {
            // The new screen gets the options screen as its parent, so Done or closing returns
            // there.
            event.addListener(Button.m_253074_(Component.m_237113_("BMU HUD"), button -> Minecraft.m_91087_().m_91152_(new BmuHudOptionsScreen(screen)))
                    .m_252987_(screen.f_96543_ - 92, 8, 84, 20).m_253136_());
        } else if (screen instanceof AbstractContainerScreen) {
            addInventoryButtons(event, screen);
        }
    }

    @SubscribeEvent
    public static void onHud(RenderGuiOverlayEvent.Post event) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Post fires once for each overlay, so the HUD is drawn only after the hotbar's. hudLines
        // dereferences both f_91074_ and f_91073_, so drawing stops while either is null, and also
        // while f_92062_ is set.
        if (event.getOverlay() != VanillaGuiOverlay.HOTBAR.type() || minecraft.f_91074_ == null || minecraft.f_91073_ == null || minecraft.f_91066_.f_92062_) {
            return;
        }
        List<String> lines = hudLines(minecraft);
        // With all five toggles off the list is empty and nothing is drawn.
        if (lines.isEmpty()) {
            return;
        }

        GuiGraphics graphics = event.getGuiGraphics();
        // The widest line sets one shared background width. orElse(0) only covers an empty list,
        // and that case has already returned.
        int maxWidth = lines.stream().mapToInt(line -> minecraft.f_91062_.m_92895_(line)).max().orElse(0);
        int lineHeight = minecraft.f_91062_.f_92713_ + 2;
        int x = switch (BmuClientConfig.position) {
            case TOP_LEFT, BOTTOM_LEFT -> 8;
            // Right-side positions start at m_85445_ minus maxWidth minus 8. For example, 320 -
            // 100 - 8 gives x = 212.
            case TOP_RIGHT, BOTTOM_RIGHT -> event.getWindow().m_85445_() - maxWidth - 8;
        };
        int y = switch (BmuClientConfig.position) {
            case TOP_LEFT, TOP_RIGHT -> 8;
            // Bottom positions lift the whole block by its height. For three lines with f_92713_
            // of 9, lineHeight is 11, so y = m_85446_ - 33 - 8.
            case BOTTOM_LEFT, BOTTOM_RIGHT -> event.getWindow().m_85446_() - lines.size() * lineHeight - 8;
        };
        for (int i = 0; i < lines.size(); i++) {
            // Each line gets a translucent box padded 3 pixels on each side. The box runs from 2
            // above the text to f_92713_ below it, which spans exactly lineHeight, so consecutive
            // boxes meet with no gap.
            graphics.m_280509_(x - 3, y + i * lineHeight - 2, x + maxWidth + 3, y + i * lineHeight + minecraft.f_91062_.f_92713_, 0x66000000);
            graphics.m_280056_(minecraft.f_91062_, lines.get(i), x, y + i * lineHeight, 0xE6E6E6, false);
        }
    }

    private static void addMainMenuButtons(ScreenEvent.Init.Post event, Screen screen) {
        // Four 150-wide buttons sit 4 pixels in from the right edge, stacked every 24 pixels from
        // y 38.
        int x = screen.f_96543_ - 154;
        int y = 38;
        addFolderButton(event, x, y, 150, "Open resourcepacks", "resourcepacks");
        addFolderButton(event, x, y + 24, 150, "Open mods", "mods");
        addFolderButton(event, x, y + 48, 150, "Open logs", "logs");
        addFolderButton(event, x, y + 72, 150, "Open screenshots", "screenshots");
    }

    private static void addPauseButtons(ScreenEvent.Init.Post event, Screen screen) {
        // The buttons sit in three columns 74 pixels apart. The 90-wide Afternoon and Midnight
        // buttons fit because neither has a button to its right.
        int x = 8;
        int y = 36;
        event.addListener(Button.m_253074_(Component.m_237113_("Clear"), button -> sendWeather(WeatherTimePacket.Action.CLEAR)).m_252987_(x, y, 70, 20).m_253136_());
        event.addListener(Button.m_253074_(Component.m_237113_("Rain"), button -> sendWeather(WeatherTimePacket.Action.RAIN)).m_252987_(x + 74, y, 70, 20).m_253136_());
        event.addListener(Button.m_253074_(Component.m_237113_("Storm"), button -> sendWeather(WeatherTimePacket.Action.STORM)).m_252987_(x + 148, y, 70, 20).m_253136_());
        event.addListener(Button.m_253074_(Component.m_237113_("Day"), button -> sendWeather(WeatherTimePacket.Action.DAY)).m_252987_(x, y + 24, 70, 20).m_253136_());
        event.addListener(Button.m_253074_(Component.m_237113_("Noon"), button -> sendWeather(WeatherTimePacket.Action.NOON)).m_252987_(x + 74, y + 24, 70, 20).m_253136_());
        event.addListener(Button.m_253074_(Component.m_237113_("Afternoon"), button -> sendWeather(WeatherTimePacket.Action.AFTERNOON)).m_252987_(x + 148, y + 24, 90, 20).m_253136_());
        event.addListener(Button.m_253074_(Component.m_237113_("Night"), button -> sendWeather(WeatherTimePacket.Action.NIGHT)).m_252987_(x, y + 48, 70, 20).m_253136_());
        event.addListener(Button.m_253074_(Component.m_237113_("Midnight"), button -> sendWeather(WeatherTimePacket.Action.MIDNIGHT)).m_252987_(x + 74, y + 48, 90, 20).m_253136_());
    }

    private static void addInventoryButtons(ScreenEvent.Init.Post event, Screen screen) {
        int x = screen.f_96543_ - 86;
        int y = 8;
        // The three buttons form a 78-wide column 8 pixels from the right edge, spaced 23 pixels
        // apart.
        event.addListener(Button.m_253074_(Component.m_237113_("Sort"), button -> sendInventory(InventoryActionPacket.Action.SORT)).m_252987_(x, y, 78, 20).m_253136_());
        event.addListener(Button.m_253074_(Component.m_237113_("Stack"), button -> sendInventory(InventoryActionPacket.Action.STACK)).m_252987_(x, y + 23, 78, 20).m_253136_());
        event.addListener(Button.m_253074_(Component.m_237113_("Deposit"), button -> sendInventory(InventoryActionPacket.Action.DEPOSIT)).m_252987_(x, y + 46, 78, 20).m_253136_());
    }

    private static void addFolderButton(ScreenEvent.Init.Post event, int x, int y, int width, String label, String folder) {
        event.addListener(Button.m_253074_(Component.m_237113_(label), button -> openFolder(folder))
                .m_252987_(x, y, width, 20).m_253136_());
    }

    private static void openFolder(String folder) {
        clickSound();
        // A missing folder, including its missing parents, is created so the open call receives a
        // path that exists.
        File target = new File(Minecraft.m_91087_().f_91069_, folder);
        if (!target.exists()) {
            target.mkdirs();
        }
        Util.m_137581_().m_137644_(target);
    }

    private static void sendWeather(WeatherTimePacket.Action action) {
        clickSound();
        // The packet carries only the chosen action, and the client applies nothing locally.
        BmuNetwork.CHANNEL.sendToServer(new WeatherTimePacket(action));
    }

    private static void sendInventory(InventoryActionPacket.Action action) {
        clickSound();
        BmuNetwork.CHANNEL.sendToServer(new InventoryActionPacket(action));
    }

    private static void clickSound() {
        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
    }

    private static List<String> hudLines(Minecraft minecraft) {
        List<String> lines = new ArrayList<>();
        // The block position is read once and shared by the coordinate and biome lines.
        BlockPos pos = minecraft.f_91074_.m_20183_();
        if (BmuClientConfig.showCoordinates) {
            lines.add("XYZ " + pos.m_123341_() + " / " + pos.m_123342_() + " / " + pos.m_123343_());
        }
        if (BmuClientConfig.showDirection) {
            lines.add("Direction " + direction(minecraft.f_91074_.m_6350_().m_122433_()));
        }
        if (BmuClientConfig.showBiome) {
            lines.add("Biome " + biomeName(minecraft, pos));
        }
        if (BmuClientConfig.showTime) {
            // Modulo 24000 keeps a non-negative value in 0 to 23999. For example, 30500 shows as
            // 6500.
            long time = minecraft.f_91073_.m_46468_() % 24000L;
            lines.add("Time " + time);
        }
        if (BmuClientConfig.showFps) {
            lines.add("FPS " + minecraft.m_260875_());
        }
        return lines;
    }

    private static String biomeName(Minecraft minecraft, BlockPos pos) {
        // Underscores in the key's string become spaces, so dark_forest becomes dark forest. An
        // empty Optional yields unknown.
        return minecraft.f_91073_.m_204166_(pos).m_203543_()
                .map(key -> key.m_135782_().m_135815_().replace('_', ' '))
                .orElse("unknown");
    }

    private static String direction(String direction) {
        // The four horizontal names are capitalised, and any other string passes through
        // unchanged.
        return switch (direction) {
            case "north" -> "North";
            case "south" -> "South";
            case "east" -> "East";
            case "west" -> "West";
            default -> direction;
        };
    }
}
