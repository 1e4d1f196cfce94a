// Stand-in for Brigadier's CommandDispatcher, not the real one.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /**
     * Splits the input on runs of spaces and hands each word whole to one node, unlike Brigadier,
     * which reads through a StringReader.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = root;
        for (String word : input.trim().split(" +")) {
            node = child(node, word, source, arguments);
        }
        if (node.command == null) {
            throw new CommandSyntaxException("Incomplete command: " + input);
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }

    /**
     * Returns Suggestions itself, unlike Brigadier, whose getCompletionSuggestions takes
     * ParseResults and returns a CompletableFuture.
     */
    @SuppressWarnings("unchecked")
    public Suggestions getCompletionSuggestions(String input, S source) {
        Map<String, Object> arguments = new HashMap<>();
        String[] words = input.split(" ", -1);
        ArgumentBuilder<S, ?> node = root;
        try {
            for (int i = 0; i < words.length - 1; i++) {
                node = child(node, words[i], source, arguments);
            }
            SuggestionsBuilder builder = new SuggestionsBuilder(input, input.lastIndexOf(' ') + 1);
            for (ArgumentBuilder<S, ?> child : visible(node, source)) {
                if (child instanceof LiteralArgumentBuilder) {
                    if (child.name.startsWith(builder.getRemaining())) {
                        builder.suggest(child.name);
                    }
                } else if (((RequiredArgumentBuilder<S, ?>) child).suggestions != null) {
                    ((RequiredArgumentBuilder<S, ?>) child).suggestions.getSuggestions(new CommandContext<>(source, arguments), builder);
                }
            }
            return builder.buildFuture().join();
        } catch (CommandSyntaxException e) {
            return new Suggestions(List.of());
        }
    }

    // Literals are tried before arguments; nodes whose requirement fails are not seen.
    private ArgumentBuilder<S, ?> child(ArgumentBuilder<S, ?> node, String word, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        List<ArgumentBuilder<S, ?>> children = visible(node, source);
        for (ArgumentBuilder<S, ?> child : children) {
            if (child instanceof LiteralArgumentBuilder && child.name.equals(word)) {
                return child;
            }
        }
        for (ArgumentBuilder<S, ?> child : children) {
            // Only the first visible argument child is tried, and its parse failure throws at
            // once; Brigadier weighs every relevant node.
            if (child instanceof RequiredArgumentBuilder<?, ?> argument) {
                arguments.put(argument.name, argument.type.parse(word));
                return child;
            }
        }
        throw new CommandSyntaxException((node == root ? "Unknown command: " : "Incorrect argument: ") + word);
    }

    private List<ArgumentBuilder<S, ?>> visible(ArgumentBuilder<S, ?> node, S source) {
        return node.children.stream().filter(child -> child.requirement.test(source)).toList();
    }
}
