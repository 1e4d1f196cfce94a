/*
 * Base for the mod tests. Before each test it removes the HUD properties file from the working
 * directory, sets the client side and builds a new host in a JUnit temporary folder. The helpers
 * run commands as the player and keep the source so tests can read its messages. They also reach
 * levels, screens, HUD text and inventory slots.
 */
package com.mellatra;

import com.mellatra.example.ExampleHost;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the mod in the example host, on a new world and client, before each test.
 */
public abstract class ModTest {
    /**
     * JUnit makes a new folder for each test, and folders opened by buttons are created in it.
     */
    @TempDir
    protected File gameDirectory;
    protected ExampleHost host;
    protected CommandSourceStack source;

    @BeforeEach
    void startGame() throws IOException {
        // Deleted so that a file saved by an earlier test cannot change the config defaults.
        Files.deleteIfExists(Path.of("config", "bmu-client.properties"));
        // Reset each time because the field is static and a test may switch it to the dedicated
        // server.
        FMLEnvironment.dist = Dist.CLIENT;
        host = new ExampleHost(gameDirectory, new HashMap<>());
    }

    protected int run(String command) throws CommandSyntaxException {
        // Each call takes a new source from the player, so source.messages holds only this
        // command's output.
        source = host.player.m_20203_();
        return host.dispatcher.execute(command, source);
    }

    protected ServerLevel level(String dimension) {
        return host.server.m_129880_(ExampleHost.dimension(dimension));
    }

    protected void open(Screen screen) {
        host.minecraft.m_91152_(screen);
    }

    protected List<String> labels() {
        return host.minecraft.screen.widgets.stream().map(button -> button.message.getString()).toList();
    }

    protected void click(String label) {
        host.click(label);
    }

    // The texts of one HUD frame, with where they were drawn.
    protected List<String> hud() {
        // Drops drawn entries that are not text, leaving lines such as "text 'Time 0' at 8,41".
        return host.renderHud().stream().filter(line -> line.startsWith("text")).toList();
    }

    protected static ItemStack stack(String id, int count, String name) {
        // Every test item stacks to 64, and a null name leaves the stack unnamed.
        ItemStack stack = new ItemStack(new Item(id, 64), count);
        stack.customName = name;
        return stack;
    }

    protected List<ItemStack> inventory() {
        // The player's live slot list, so calling set on it changes the inventory directly.
        return host.player.m_150109_().f_35974_;
    }
}
