// Stand-in for Brigadier's RequiredArgumentBuilder, not the real one.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

public class RequiredArgumentBuilder<S, V> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, V>> {
    public final ArgumentType<V> type;
    public SuggestionProvider<S> suggestions;

    /**
     * Public here; Brigadier offers only the static argument factory.
     */
    public RequiredArgumentBuilder(String name, ArgumentType<V> type) {
        super(name);
        this.type = type;
    }

    public RequiredArgumentBuilder<S, V> suggests(SuggestionProvider<S> provider) {
        this.suggestions = provider;
        return this;
    }
}
