// Stand-in for Brigadier's FloatArgumentType, not the real one.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public record FloatArgumentType(float minimum, float maximum) implements ArgumentType<Float> {
    public static FloatArgumentType floatArg(float min, float max) {
        return new FloatArgumentType(min, max);
    }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }

    /**
     * Parses the whole word with Float.parseFloat instead of reading from a StringReader as
     * Brigadier does.
     */
    @Override
    public Float parse(String word) throws CommandSyntaxException {
        float value;
        try {
            value = Float.parseFloat(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Expected float: " + word);
        }
        if (value < minimum || value > maximum) {
            throw new CommandSyntaxException("Float must be between " + minimum + " and " + maximum + ", found " + word);
        }
        return value;
    }
}
