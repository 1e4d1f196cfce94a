/*
 * Checks whether a command source may run a command, either directly or through a Brigadier
 * context.
 */
package com.mellatra.util;

import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;

public final class CommandPermissions {
    private CommandPermissions() {
    }

    // Requires permission level 2.
    public static boolean canUse(CommandSourceStack source) {
        return source.m_6761_(2);
    }

    /**
     * Unwraps the context and delegates, so both overloads always apply the same check.
     */
    public static boolean canUse(CommandContext<CommandSourceStack> context) {
        return canUse(context.getSource());
    }
}
