// Stand-in for the game's CommandSourceStack, not the real one.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    // What was sent to the source, failures marked.
    public final List<String> messages = new ArrayList<>();
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    /**
     * Ignores broadcastToOps and only records the text; the game may also pass it on to operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        messages.add(message.get().getString());
    }

    public void m_81352_(Component message) {
        messages.add("failure: " + message.getString());
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    public MinecraftServer m_81377_() {
        return server;
    }
}
