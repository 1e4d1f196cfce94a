/*
 * Runs the mod against a small built world. The constructor makes three levels on one server,
 * joins one player to the overworld, shares that player and level with the client and the network
 * channel, then constructs MellaTra and posts RegisterCommandsEvent on a fresh event bus. main
 * reads standard input one action per line and hands each one to run. run dispatches on the first
 * word to screens, HUD frames, player edits, status output or Brigadier commands. restart saves
 * the overworld's data storage and builds a new host on it, so data kept there carries over.
 * ModTest reuses the constructor, click, renderHud and screen.
 */
package com.mellatra.example;

import com.mellatra.MellaTra;
import com.mojang.blaze3d.platform.Window;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The example host: plays Forge's and the game's part on the stand-ins in stubs/. It builds a world
 * with one player joined by the client, starts the mod as Forge does, then reads one action a line.
 */
public class ExampleHost {
    public final MinecraftServer server;
    public final ServerPlayer player;
    public final Minecraft minecraft;
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final File gameDirectory;
    /**
     * Nanosecond timestamps of recent hud actions. run keeps only those from the last second, so
     * the deque's size is the FPS value it reports.
     */
    private final Deque<Long> frames = new ArrayDeque<>();

    /**
     * savedData holds the overworld's saved data from an earlier run, empty for a new world.
     */
    public ExampleHost(File gameDirectory, Map<String, CompoundTag> savedData) {
        this.gameDirectory = gameDirectory;
        // Each host gets a new bus, set before MellaTra is constructed. Posts then reach only
        // listeners added for this host, including after restart.
        MinecraftForge.EVENT_BUS = new IEventBus();
        // Only this level gets savedData. The nether and the end are built on new empty maps every
        // time, so restart carries over overworld storage alone.
        ServerLevel overworld = level("overworld", "plains", savedData);
        server = new MinecraftServer(overworld, level("the_nether", "nether_wastes", new HashMap<>()),
                level("the_end", "the_end", new HashMap<>()));
        player = new ServerPlayer(server, overworld, 2);
        player.m_8999_(overworld, 0, 64, 0, 0, 0);
        // Packets the channel sends to the server are handled for this player. PacketsTest swaps
        // in a level-1 player to check permissions.
        SimpleChannel.serverPlayer = player;
        // The HUD corner positions that ClientEventsTest expects follow from this 320 by 240 size.
        minecraft = new Minecraft(gameDirectory, new Window(320, 240));
        // The client holds the same player and level objects as the server, so a server-side
        // change shows on the next HUD frame without any syncing.
        minecraft.f_91074_ = player;
        minecraft.f_91073_ = overworld;

        // Constructed only after the bus, channel player and client exist. MellaTraTest shows this
        // alone sets the channel, reads the config and adds the listeners.
        new MellaTra();
        // Commands land in this host's dispatcher, which run and the tests execute against.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    /**
     * Builds the level key for a name such as "the_nether". Server lookups and the tests find
     * levels through it.
     */
    public static ResourceKey<Level> dimension(String name) {
        return ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(name));
    }

    /**
     * Each level gets one fixed biome by name and its own data storage over the given map.
     */
    private static ServerLevel level(String dimension, String biome, Map<String, CompoundTag> savedData) {
        return new ServerLevel(dimension(dimension),
                new Holder.Reference<>(new ResourceKey<>(new ResourceLocation("worldgen/biome"), new ResourceLocation(biome))),
                new DimensionDataStorage(savedData));
    }

    /**
     * Saves the world's data and starts the game again on it, with the same player.
     */
    public ExampleHost restart() {
        DimensionDataStorage storage = server.m_129783_().m_8895_();
        // save comes first so that storage.saved holds the current data when it is passed to the
        // new host.
        storage.save();
        ExampleHost restarted = new ExampleHost(gameDirectory, storage.saved);
        // A new ServerPlayer is built, so the uuid is copied to keep data keyed by player, such as
        // homes and deaths, matching.
        restarted.player.uuid = player.uuid;
        return restarted;
    }

    // Presses the current screen's first button whose label starts with the given text.
    public void click(String label) {
        // Throws IllegalArgumentException if no label matches. If several match, the first in
        // widget order is pressed, so "Open" presses the first folder button.
        minecraft.screen.widgets.stream().filter(button -> button.message.getString().startsWith(label))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("No button " + label)).press();
    }

    // Renders one HUD frame, one post for each overlay as Forge does, and gives what was drawn.
    public List<String> renderHud() {
        GuiGraphics graphics = new GuiGraphics();
        // Posts one event per overlay type in enum order, all on one GuiGraphics, so the returned
        // list is the whole frame across every overlay.
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(minecraft.window, graphics, overlay.type()));
        }
        return graphics.drawn;
    }

    public static void main(String[] args) throws Exception {
        // Runs in the working directory with a new world. Folders opened by clicks are created
        // under it.
        ExampleHost host = new ExampleHost(new File("."), new HashMap<>());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // Not trimmed: a trailing space asks tab for the next word.
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            // Each action is echoed so the output reads as a transcript.
            System.out.println("> " + line);
            if (line.equals("restart")) {
                // The old host is dropped, and every later line acts on the rebuilt one.
                host = host.restart();
            } else {
                try {
                    // A bad action, such as an unparsable number, too few words or an unknown
                    // screen, is printed and the loop goes on.
                    host.run(line);
                } catch (RuntimeException e) {
                    System.out.println("error: " + e);
                }
            }
            // Runs after every action because move can change dimension and restart swaps the
            // player, while the HUD reads the client's level.
            host.minecraft.f_91073_ = host.player.m_9236_();
        }
    }

    private void run(String line) {
        // Splits on runs of spaces, so "move 1  2 3" gives four words. rest is everything after
        // the first word and one character, left untrimmed. For a bare "tab", min clamps the start
        // to the line's length, which gives an empty rest.
        String[] words = line.split(" +");
        String rest = line.substring(Math.min(line.length(), words[0].length() + 1));
        switch (words[0]) {
            // rest goes to the dispatcher as typed, without a leading slash, so "tab flyspeed "
            // lists the values for the next word.
            case "tab" -> System.out.println(dispatcher.getCompletionSuggestions(rest, player.m_20203_()).texts());
            case "open" -> {
                // Resets the open menu first so a chest menu from an earlier screen does not
                // linger. The chest screen sets its own menu.
                player.f_36096_ = player.inventoryMenu;
                minecraft.m_91152_(screen(rest.trim()));
                printScreen();
            }
            case "click" -> {
                click(rest.trim());
                printScreen();
                // Reports the sounds and opened folders from this click, then clears both lists so
                // the next click reports only its own.
                minecraft.m_91106_().played.forEach(sound -> System.out.println("sound " + sound.sound().location()));
                Util.m_137581_().opened.forEach(folder -> System.out.println("opened " + folder.getPath()));
                minecraft.m_91106_().played.clear();
                Util.m_137581_().opened.clear();
            }
            case "escape" -> {
                // Resets the menu as open does, then calls m_7379_ on the current screen.
                // ClientEventsTest uses the same call as Esc from the HUD options.
                player.f_36096_ = player.inventoryMenu;
                minecraft.screen.m_7379_();
                printScreen();
            }
            // While this flag is true, the HUD draws nothing, as
            // hudDrawsNothingWhileHiddenOrWithoutALevel shows.
            case "f1" -> minecraft.f_91066_.f_92062_ = !minecraft.f_91066_.f_92062_;
            case "hud" -> {
                long now = System.nanoTime();
                frames.add(now);
                // The count includes this frame. For hud actions at 0, 0.4 and 1.2 seconds, the
                // first is 1.2 seconds old by the third and is removed, so FPS is 2.
                frames.removeIf(frame -> now - frame > 1_000_000_000L);
                minecraft.fps = frames.size();
                renderHud().forEach(System.out::println);
            }
            // The words are x, y and z, then an optional yaw and dimension name, so a yaw must be
            // given to name a dimension, as in "move 0 64 0 90 the_nether". Pitch is always kept,
            // and without a dimension the player's current level is used.
            case "move" -> player.m_8999_(words.length > 5
                            ? server.m_129880_(dimension(words[5]))
                            : (ServerLevel) player.m_9236_(), Double.parseDouble(words[1]), Double.parseDouble(words[2]),
                    Double.parseDouble(words[3]), words.length > 4 ? Float.parseFloat(words[4]) : player.yRot, player.xRot);
            case "hurt" -> {
                // The same word lowers health as a float and food as an int, and then the player
                // is set burning.
                player.m_21153_(player.health - Float.parseFloat(words[1]));
                player.m_36324_().m_38705_(player.m_36324_().foodLevel - Integer.parseInt(words[1]));
                player.onFire = true;
            }
            case "die" -> MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(player));
            case "give" -> {
                // The id goes through ResourceLocation, so "stone" becomes "minecraft:stone". The
                // stack size limit is 64.
                ItemStack stack = new ItemStack(new Item(new ResourceLocation(words[1]).toString(), 64), Integer.parseInt(words[2]));
                stack.customName = words.length > 3 ? words[3] : null;
                List<ItemStack> items = player.m_150109_().f_35974_;
                // Fills the first slot equal to the empty stack. With no such slot, indexOf gives
                // -1, set throws, and main prints the error.
                items.set(items.indexOf(ItemStack.f_41583_), stack);
            }
            case "inv" -> {
                System.out.println("inventory " + player.m_150109_().f_35974_);
                // Chest contents print only while a chest menu is open. "open chest" sets one, and
                // any other open or escape resets it.
                if (player.f_36096_ instanceof ChestMenu chest) {
                    System.out.println("chest " + chest.container.items());
                }
            }
            case "status" -> {
                // One line for the player: dimension, position, yaw, health with a burning mark,
                // food, saturation, the two ability flags, fly speed and the GameType that gm
                // sets. Then one line follows for each level, with its time and weather.
                System.out.printf("%s at %.2f %.2f %.2f yaw %.0f; health %.1f%s, food %d, saturation %.1f; mayfly %b, flying %b, "
                                + "fly speed %.3f; %s%n", player.m_9236_().m_46472_().m_135782_(), player.x, player.y, player.z,
                        player.yRot, player.health, player.onFire ? " burning" : "", player.m_36324_().foodLevel,
                        player.m_36324_().saturation, player.m_150110_().f_35936_, player.m_150110_().f_35935_,
                        player.m_150110_().flyingSpeed, player.f_8941_.m_9290_().m_46405_());
                server.m_129785_().forEach(level -> System.out.printf("%s: time %d, raining %b, thundering %b%n",
                        level.m_46472_().m_135782_(), level.m_46468_(), level.raining, level.thundering));
            }
            default -> {
                // Any other word must be a slash command. The slash is cut off before dispatch,
                // since tab and the tests pass command text without it.
                if (!line.startsWith("/")) {
                    System.out.println("unknown action: " + line);
                    return;
                }
                // One source is kept so that the messages the command sent through it can be
                // printed afterwards.
                CommandSourceStack source = player.m_20203_();
                String result;
                try {
                    // Tests treat 1 as success and 0 as a reported failure, and homelist returns
                    // the number of homes.
                    result = "result " + dispatcher.execute(line.substring(1), source);
                } catch (CommandSyntaxException e) {
                    result = "syntax error: " + e.getMessage();
                }
                // Messages print even after a syntax error, always before the result line.
                source.messages.forEach(System.out::println);
                System.out.println(result);
            }
        }
    }

    public Screen screen(String name) {
        // Only chest changes player state. It opens a new empty 27-slot chest menu before building
        // its screen, and options and worlds get parent screens.
        return switch (name) {
            case "title" -> new TitleScreen();
            case "worlds" -> new SelectWorldScreen(new TitleScreen());
            case "pause" -> new PauseScreen(true);
            case "options" -> new OptionsScreen(new PauseScreen(true), minecraft.f_91066_);
            case "inventory" -> new AbstractContainerScreen<>(player.inventoryMenu, player.m_150109_(), Component.m_237113_("Inventory"));
            case "chest" -> {
                ChestMenu menu = new ChestMenu(player.m_150109_(), new SimpleContainer(27));
                player.f_36096_ = menu;
                yield new AbstractContainerScreen<>(menu, player.m_150109_(), Component.m_237113_("Chest"));
            }
            default -> throw new IllegalArgumentException("No screen " + name);
        };
    }

    private void printScreen() {
        Screen screen = minecraft.screen;
        System.out.println(screen == null ? "no screen" : "screen " + screen.getClass().getSimpleName());
        // A null screen prints "no screen" and lists no buttons.
        for (Button button : screen == null ? List.<Button>of() : screen.widgets) {
            System.out.println("  [" + button.message.getString() + "] at " + button.x + "," + button.y);
        }
    }
}
