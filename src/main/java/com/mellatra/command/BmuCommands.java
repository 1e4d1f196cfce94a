/*
 * Registers the player utility commands on a Brigadier dispatcher and implements each one as a
 * private handler that takes the command source. Every root node is gated by
 * CommandPermissions::canUse. Every handler except help and setTime first gets the calling player
 * from the source, which can throw CommandSyntaxException. Home and death locations live in the
 * BmuLocationData obtained from the server and are keyed by the player's m_20148_() value. Home
 * names pass through BmuLocationData.normalize before every lookup, store or delete, and back and
 * home both move the player through the shared teleport helper. Handlers return 1 on success and 0
 * on failure, except homeList, which returns the number of homes.
 */
package com.mellatra.command;

import com.mellatra.data.BmuLocationData;
import com.mellatra.util.CommandPermissions;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.GameType;

/**
 * Holds only static members; the private constructor blocks instantiation.
 */
public final class BmuCommands {
    private BmuCommands() {
    }

    /**
     * Adds every command tree to the dispatcher. Each root repeats the requires check, so a new
     * root added here needs its own check or it will be open to any source.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // A bare /bmu and /bmu help run the same handler.
        dispatcher.register(Commands.m_82127_("bmu")
                .requires(CommandPermissions::canUse)
                .executes(ctx -> help(ctx.getSource()))
                .then(Commands.m_82127_("help").executes(ctx -> help(ctx.getSource()))));

        // day and night differ only in the value passed to setTime, 1000 and 13000.
        dispatcher.register(Commands.m_82127_("day").requires(CommandPermissions::canUse)
                .executes(ctx -> setTime(ctx.getSource(), 1000)));
        dispatcher.register(Commands.m_82127_("night").requires(CommandPermissions::canUse)
                .executes(ctx -> setTime(ctx.getSource(), 13000)));
        dispatcher.register(Commands.m_82127_("heal").requires(CommandPermissions::canUse)
                .executes(ctx -> heal(ctx.getSource())));
        dispatcher.register(Commands.m_82127_("feed").requires(CommandPermissions::canUse)
                .executes(ctx -> feed(ctx.getSource())));
        dispatcher.register(Commands.m_82127_("fly").requires(CommandPermissions::canUse)
                .executes(ctx -> fly(ctx.getSource())));
        // The float argument is bounded to 1–8, so the parser rejects values such as 0.5 or 9
        // before flySpeed runs. The suggestions offer only whole numbers, but any float in range,
        // such as 2.5, is accepted.
        dispatcher.register(Commands.m_82127_("flyspeed").requires(CommandPermissions::canUse)
                .then(Commands.m_82129_("speed", FloatArgumentType.floatArg(1.0F, 8.0F))
                        .suggests((ctx, builder) -> SharedSuggestionProvider.m_82967_(
                                new String[]{"1", "2", "3", "4", "5", "6", "7", "8"}, builder))
                        .executes(ctx -> flySpeed(ctx.getSource(),
                                FloatArgumentType.getFloat(ctx, "speed")))));

        // Each subcommand maps a short literal to one GameType. The gm root has no executes of its
        // own, so a bare /gm does not run.
        dispatcher.register(Commands.m_82127_("gm").requires(CommandPermissions::canUse)
                .then(Commands.m_82127_("c").executes(ctx -> gameMode(ctx.getSource(), GameType.CREATIVE)))
                .then(Commands.m_82127_("s").executes(ctx -> gameMode(ctx.getSource(), GameType.SURVIVAL)))
                .then(Commands.m_82127_("sp").executes(ctx -> gameMode(ctx.getSource(), GameType.SPECTATOR)))
                .then(Commands.m_82127_("a").executes(ctx -> gameMode(ctx.getSource(), GameType.ADVENTURE))));

        dispatcher.register(Commands.m_82127_("back").requires(CommandPermissions::canUse)
                .executes(ctx -> back(ctx.getSource())));

        // Without a name the home is saved as 'home', the same default that a bare /home reads, so
        // the two bare commands pair up.
        dispatcher.register(Commands.m_82127_("sethome").requires(CommandPermissions::canUse)
                .executes(ctx -> setHome(ctx.getSource(), "home"))
                .then(Commands.m_82129_("name", StringArgumentType.word())
                        .executes(ctx -> setHome(ctx.getSource(), StringArgumentType.getString(ctx, "name")))));
        dispatcher.register(Commands.m_82127_("home").requires(CommandPermissions::canUse)
                .executes(ctx -> home(ctx.getSource(), "home"))
                .then(Commands.m_82129_("name", StringArgumentType.word())
                        .suggests((ctx, builder) -> suggestHomes(ctx.getSource(), builder))
                        .executes(ctx -> home(ctx.getSource(), StringArgumentType.getString(ctx, "name")))));
        // delhome and deletehome build identical trees, so a change to one must be mirrored in the
        // other. Both require a name, unlike sethome and home.
        dispatcher.register(Commands.m_82127_("delhome").requires(CommandPermissions::canUse)
                .then(Commands.m_82129_("name", StringArgumentType.word())
                        .suggests((ctx, builder) -> suggestHomes(ctx.getSource(), builder))
                        .executes(ctx -> deleteHome(ctx.getSource(), StringArgumentType.getString(ctx, "name")))));
        dispatcher.register(Commands.m_82127_("deletehome").requires(CommandPermissions::canUse)
                .then(Commands.m_82129_("name", StringArgumentType.word())
                        .suggests((ctx, builder) -> suggestHomes(ctx.getSource(), builder))
                        .executes(ctx -> deleteHome(ctx.getSource(), StringArgumentType.getString(ctx, "name")))));
        dispatcher.register(Commands.m_82127_("homelist").requires(CommandPermissions::canUse)
                .executes(ctx -> homeList(ctx.getSource())));
    }

    /**
     * The usage line is written by hand rather than built from register, so it must be edited
     * alongside it. Like homeList it passes false as the second argument, while the other handlers
     * pass true.
     */
    private static int help(CommandSourceStack source) {
        source.m_288197_(() -> Component.m_237113_(
                "BMU: /day /night /heal /feed /fly /flyspeed <1-8> /gm <c|s|sp|a> "
                        + "/back /sethome [nom] /home [nom] /delhome <nom> /homelist"), false);
        return 1;
    }

    private static int setTime(CommandSourceStack source, long time) {
        // Applies the time to each level the server returns, not only the caller's, so every
        // dimension changes together.
        source.m_81377_().m_129785_().forEach(level -> level.m_8615_(time));
        source.m_288197_(() -> Component.m_237113_("Minecraft time updated."), true);
        return 1;
    }

    /**
     * Needs a player source; from any other source the player lookup throws, and Brigadier reports
     * the exception instead of running the rest.
     */
    private static int heal(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        player.m_21153_(player.m_21233_());
        player.m_20095_();
        source.m_288197_(() -> Component.m_237113_("Health restored."), true);
        return 1;
    }

    private static int feed(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        FoodData food = player.m_36324_();
        // Both food values are set to 20, one as an int and one as a float, whatever they were
        // before.
        food.m_38705_(20);
        food.m_38717_(20.0F);
        source.m_288197_(() -> Component.m_237113_("Hunger restored."), true);
        return 1;
    }

    private static int fly(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        // Toggles the flag: the new state is the inverse of the current one, so two calls restore
        // the original.
        boolean enable = !player.m_150110_().f_35936_;
        player.m_150110_().f_35936_ = enable;
        // Only the disable path clears f_35935_; enabling leaves it as it was.
        if (!enable) {
            player.m_150110_().f_35935_ = false;
        }
        // Called after the ability fields are edited in place, here and in flySpeed, so each
        // change goes through the same call.
        player.m_6885_();
        source.m_288197_(() -> Component.m_237113_(enable ? "Fly enabled." : "Fly disabled."), true);
        return 1;
    }

    private static int flySpeed(CommandSourceStack source, float speed) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        // Scales the argument by 0.05: /flyspeed 1 passes 0.05, /flyspeed 4 passes 0.2, and the
        // maximum of 8 passes 0.4.
        player.m_150110_().m_35943_(0.05F * speed);
        player.m_6885_();
        // Echoes the typed value, not the scaled one, so /flyspeed 4 prints 'Fly speed: 4.0'.
        source.m_288197_(() -> Component.m_237113_("Fly speed: " + speed), true);
        return 1;
    }

    private static int gameMode(CommandSourceStack source, GameType type) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        player.m_143403_(type);
        source.m_288197_(() -> Component.m_237113_("Game mode: " + type.m_46405_()), true);
        return 1;
    }

    private static int back(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        // When a death location exists, returns teleport's result, which can still be 0 if its
        // dimension is not found. Otherwise it reports the missing location and returns 0.
        return BmuLocationData.get(source.m_81377_()).getDeath(player.m_20148_())
                .map(location -> teleport(source, player, location, "Returned to death location."))
                .orElseGet(() -> {
                    source.m_81352_(Component.m_237113_("No death location saved."));
                    return 0;
                });
    }

    private static int setHome(CommandSourceStack source, String name) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        BmuLocationData data = BmuLocationData.get(source.m_81377_());
        // The name is normalized once, and that result serves the existence check, the store and
        // the message, so all three use the same key.
        String normalized = BmuLocationData.normalize(name);
        boolean exists = data.getHome(player.m_20148_(), normalized).isPresent();
        boolean creative = player.f_8941_.m_9290_() == GameType.CREATIVE;
        // The cap applies only outside creative and only to new names. A survival player with 5
        // homes can re-save an existing one such as 'home', but a sixth name is refused, and
        // creative players have no cap. Because the test is >=, a count above 5 left from creative
        // play also blocks new names.
        if (!creative && !exists && data.homeCount(player.m_20148_()) >= 5) {
            source.m_81352_(Component.m_237113_("Maximum 5 homes in survival mode."));
            return 0;
        }
        // Captures the player's level, position and two rotation values as they are when the
        // command runs.
        data.setHome(player.m_20148_(), normalized,
                BmuLocationData.StoredLocation.at(player.m_9236_(), player.m_20183_(),
                        player.m_146908_(), player.m_146909_()));
        source.m_288197_(() -> Component.m_237113_("Home '" + normalized + "' saved."), true);
        return 1;
    }

    private static int home(CommandSourceStack source, String name) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        String normalized = BmuLocationData.normalize(name);
        // Same shape as back: a missing home gives 0 with an error, and a found one gives
        // teleport's result.
        return BmuLocationData.get(source.m_81377_()).getHome(player.m_20148_(), normalized)
                .map(location -> teleport(source, player, location, "Teleported to '" + normalized + "'."))
                .orElseGet(() -> {
                    source.m_81352_(Component.m_237113_("Home not found: " + normalized));
                    return 0;
                });
    }

    private static int homeList(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        // The names are joined in the set's own iteration order. Returning the size makes the
        // command result the number of homes, 0 when there are none.
        Set<String> homes = BmuLocationData.get(source.m_81377_()).listHomes(player.m_20148_());
        source.m_288197_(() -> Component.m_237113_(homes.isEmpty()
                ? "No homes saved."
                : "Homes: " + String.join(", ", homes)), false);
        return homes.size();
    }

    private static int deleteHome(CommandSourceStack source, String name) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        String normalized = BmuLocationData.normalize(name);
        // removeHome's boolean decides between the error path and the success message, so no
        // separate lookup is done first.
        boolean removed = BmuLocationData.get(source.m_81377_()).removeHome(player.m_20148_(), normalized);
        if (!removed) {
            source.m_81352_(Component.m_237113_("Home not found: " + normalized));
            return 0;
        }
        source.m_288197_(() -> Component.m_237113_("Home '" + normalized + "' deleted."), true);
        return 1;
    }

    /**
     * Supplies the caller's home names to the name argument of home, delhome and deletehome.
     * sethome has no suggester, since it takes new names.
     */
    private static CompletableFuture<Suggestions> suggestHomes(
            CommandSourceStack source,
            SuggestionsBuilder builder) {
        try {
            ServerPlayer player = source.m_81375_();
            return SharedSuggestionProvider.m_82970_(
                    BmuLocationData.get(source.m_81377_()).listHomes(player.m_20148_()), builder);
        } catch (CommandSyntaxException ignored) {
            // Source is not a player: offer no suggestions
            return builder.buildFuture();
        }
    }

    private static int teleport(
            CommandSourceStack source,
            ServerPlayer player,
            BmuLocationData.StoredLocation location,
            String message) {
        MinecraftServer server = source.m_81377_();
        // The stored dimension is looked up on the current server. A null level ends the command
        // with 0 before the player is moved.
        ServerLevel level = server.m_129880_(location.dimension());
        if (level == null) {
            source.m_81352_(Component.m_237113_("Dimension not found."));
            return 0;
        }
        player.m_8999_(level, location.x(), location.y(), location.z(),
                location.yRot(), location.xRot());
        // The message is sent only after the move, with the text chosen by the caller, so back and
        // home report differently.
        source.m_288197_(() -> Component.m_237113_(message), true);
        return 1;
    }
}
