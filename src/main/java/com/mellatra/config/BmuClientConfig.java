/*
 * Keeps the HUD toggles and corner in static fields that it reads from and writes to a properties
 * file at a path relative to the working directory. load sets every field from the file and uses
 * the default for each absent key. save writes all six fields back and creates the folder first.
 * Position gives each corner a display label and cycles through the corners.
 */
package com.mellatra.config;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/**
 * HUD settings in config/bmu-client.properties under the game directory. Plain Java only, so a
 * dedicated server can load it without touching client classes.
 */
public final class BmuClientConfig {
    /**
     * Resolved against the process's working directory, not a game directory passed in. ModTest
     * deletes this same path before each test.
     */
    private static final Path FILE = Path.of("config", "bmu-client.properties");

    /**
     * These starting values match the defaults that load uses for absent keys.
     */
    public static boolean showCoordinates = true;
    public static boolean showDirection = true;
    public static boolean showBiome = true;
    public static boolean showTime = true;
    public static boolean showFps = true;
    public static Position position = Position.TOP_LEFT;

    private BmuClientConfig() {
    }

    /**
     * A missing file or key gives the default.
     */
    public static void load() {
        Properties properties = new Properties();
        // A missing file leaves properties empty, so every field takes its default. A read error
        // throws instead of loading only part of the file.
        if (Files.exists(FILE)) {
            try (Reader reader = Files.newBufferedReader(FILE)) {
                properties.load(reader);
            } catch (IOException e) {
                throw new RuntimeException("Can't read " + FILE, e);
            }
        }
        // parseBoolean reads anything other than "true", ignoring case, as false, so a misspelt
        // value turns that line off.
        showCoordinates = Boolean.parseBoolean(properties.getProperty("showCoordinates", "true"));
        showDirection = Boolean.parseBoolean(properties.getProperty("showDirection", "true"));
        showBiome = Boolean.parseBoolean(properties.getProperty("showBiome", "true"));
        showTime = Boolean.parseBoolean(properties.getProperty("showTime", "true"));
        showFps = Boolean.parseBoolean(properties.getProperty("showFps", "true"));
        // valueOf needs the exact constant name, such as TOP_RIGHT. Any other text throws
        // IllegalArgumentException out of load.
        position = Position.valueOf(properties.getProperty("position", Position.TOP_LEFT.name()));
    }

    public static void save() {
        Properties properties = new Properties();
        properties.setProperty("showCoordinates", String.valueOf(showCoordinates));
        properties.setProperty("showDirection", String.valueOf(showDirection));
        properties.setProperty("showBiome", String.valueOf(showBiome));
        properties.setProperty("showTime", String.valueOf(showTime));
        properties.setProperty("showFps", String.valueOf(showFps));
        properties.setProperty("position", position.name());
        try {
            // Creates the config folder first, because newBufferedWriter does not create parent
            // folders. The file is then rewritten whole.
            Files.createDirectories(FILE.getParent());
            try (Writer writer = Files.newBufferedWriter(FILE)) {
                properties.store(writer, "BMU HUD");
            }
        } catch (IOException e) {
            throw new RuntimeException("Can't write " + FILE, e);
        }
    }

    public enum Position {
        TOP_LEFT("Top left"),
        TOP_RIGHT("Top right"),
        BOTTOM_LEFT("Bottom left"),
        BOTTOM_RIGHT("Bottom right");

        private final String label;

        Position(String label) {
            this.label = label;
        }

        public String label() {
            return label;
        }

        public Position next() {
            // Wraps in declaration order: TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, then
            // TOP_LEFT again. One Position click moves Top left to Top right.
            return values()[(ordinal() + 1) % values().length];
        }
    }
}
