/*
 * Keeps, for each player UUID, the latest death location and a set of named home locations, stored
 * as world saved data under the name bmu_locations. get fetches or creates the shared instance
 * from the server's data storage. load rebuilds the two maps from the Deaths and Homes NBT lists,
 * and m_7176_ writes them back in the same layout. setDeath, setHome and a successful removeHome
 * call m_77762_ so the change gets saved. Home names pass through normalize on every read, write
 * and load, so lookups ignore case and a blank name means "home".
 */
package com.mellatra.data;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

public class BmuLocationData extends SavedData {
    private static final String NAME = "bmu_locations";
    /**
     * One location per player: a new death replaces the old one.
     */
    private final Map<UUID, StoredLocation> deaths = new HashMap<>();
    /**
     * Player UUID to normalized home name to location.
     */
    private final Map<UUID, Map<String, StoredLocation>> homes = new HashMap<>();

    /**
     * Uses one level's data storage under NAME, so every caller with the same server gets the same
     * instance. load runs when saved data exists; otherwise the no-arg constructor gives empty
     * maps.
     */
    public static BmuLocationData get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(BmuLocationData::load, BmuLocationData::new, NAME);
    }

    public static BmuLocationData load(CompoundTag tag) {
        BmuLocationData data = new BmuLocationData();
        // 10 is the compound tag type id
        ListTag deathList = tag.m_128437_("Deaths", 10);
        for (Tag entry : deathList) {
            CompoundTag death = (CompoundTag) entry;
            // If the same Player appears twice in the list, the later entry wins.
            data.deaths.put(death.m_128342_("Player"), StoredLocation.load(death.m_128469_("Location")));
        }
        ListTag homePlayers = tag.m_128437_("Homes", 10);
        for (Tag playerEntry : homePlayers) {
            CompoundTag playerHomes = (CompoundTag) playerEntry;
            UUID player = playerHomes.m_128342_("Player");
            Map<String, StoredLocation> playerMap = new HashMap<>();
            ListTag homeList = playerHomes.m_128437_("Entries", 10);
            for (Tag homeEntry : homeList) {
                CompoundTag home = (CompoundTag) homeEntry;
                // Names are normalized again here, so entries differing only in case or padding
                // collapse: "Base" and " base " both become "base", and the last one read wins.
                playerMap.put(normalize(home.m_128461_("Name")), StoredLocation.load(home.m_128469_("Location")));
            }
            // A player with an empty Entries list still gets an empty map, which counts as zero
            // homes.
            data.homes.put(player, playerMap);
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag deathList = new ListTag();
        deaths.forEach((player, location) -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128362_("Player", player);
            entry.m_128365_("Location", location.save());
            deathList.add(entry);
        });
        tag.m_128365_("Deaths", deathList);
        ListTag homePlayers = new ListTag();
        homes.forEach((player, playerHomes) -> {
            CompoundTag playerTag = new CompoundTag();
            playerTag.m_128362_("Player", player);
            ListTag entries = new ListTag();
            playerHomes.forEach((name, location) -> {
                CompoundTag entry = new CompoundTag();
                entry.m_128359_("Name", name);
                entry.m_128365_("Location", location.save());
                entries.add(entry);
            });
            playerTag.m_128365_("Entries", entries);
            homePlayers.add(playerTag);
        });
        tag.m_128365_("Homes", homePlayers);
        return tag;
    }

    public void setDeath(UUID player, StoredLocation location) {
        deaths.put(player, location);
        m_77762_();
    }

    public Optional<StoredLocation> getDeath(UUID player) {
        return Optional.ofNullable(deaths.get(player));
    }

    /**
     * Unknown players count zero homes and get no map created.
     */
    public int homeCount(UUID player) {
        return homes.getOrDefault(player, Map.of()).size();
    }

    /**
     * A name that normalizes to an existing key replaces that home rather than adding one:
     * setHome(p, " Base ") then setHome(p, "base") leaves a single home.
     */
    public void setHome(UUID player, String name, StoredLocation location) {
        homes.computeIfAbsent(player, ignored -> new HashMap<>()).put(normalize(name), location);
        m_77762_();
    }

    /**
     * A null or blank name looks up "home".
     */
    public Optional<StoredLocation> getHome(UUID player, String name) {
        return Optional.ofNullable(homes.getOrDefault(player, Map.of()).get(normalize(name)));
    }

    /**
     * Returns false when the player has no map or the normalized name is absent.
     */
    public boolean removeHome(UUID player, String name) {
        Map<String, StoredLocation> playerHomes = homes.get(player);
        if (playerHomes == null) {
            return false;
        }
        boolean removed = playerHomes.remove(normalize(name)) != null;
        // The player's map is dropped once it is empty, even if nothing was removed on this call.
        if (playerHomes.isEmpty()) {
            homes.remove(player);
        }
        if (removed) {
            m_77762_();
        }
        return removed;
    }

    /**
     * The TreeSet returns names in alphabetical order, in a set separate from the internal map.
     */
    public Set<String> listHomes(UUID player) {
        return new TreeSet<>(homes.getOrDefault(player, Map.of()).keySet());
    }

    /**
     * Examples: null, "" and "   " give "home", and " Farm " gives "farm". Locale.ROOT keeps
     * lowercasing the same whatever the server's default locale.
     */
    public static String normalize(String name) {
        String trimmed = name == null || name.isBlank() ? "home" : name.trim();
        return trimmed.toLowerCase(Locale.ROOT);
    }

    /**
     * Dimension key plus exact position and facing, as used for deaths and homes.
     */
    public record StoredLocation(ResourceKey<Level> dimension, double x, double y, double z, float yRot, float xRot) {
        /**
         * Centres the position on the block horizontally and raises it 0.25. For example, pos (10,
         * 64, -3) gives (10.5, 64.25, -2.5), which is the middle of block -3 on Z.
         */
        public static StoredLocation at(Level level, BlockPos pos, float yRot, float xRot) {
            return new StoredLocation(level.m_46472_(), pos.m_123341_() + 0.5D, pos.m_123342_() + 0.25D,
                    pos.m_123343_() + 0.5D, yRot, xRot);
        }

        public CompoundTag save() {
            CompoundTag tag = new CompoundTag();
            // The dimension is stored as its id string, such as "minecraft:the_nether".
            tag.m_128359_("Dimension", dimension.m_135782_().toString());
            tag.m_128347_("X", x);
            tag.m_128347_("Y", y);
            tag.m_128347_("Z", z);
            tag.m_128350_("YRot", yRot);
            tag.m_128350_("XRot", xRot);
            return tag;
        }

        /**
         * Rebuilds the dimension key in the level registry from the saved string, then reads back
         * the coordinates and rotations under the same keys save used.
         */
        public static StoredLocation load(CompoundTag tag) {
            ResourceKey<Level> dimension = ResourceKey.m_135785_(Registries.f_256858_,
                    new ResourceLocation(tag.m_128461_("Dimension")));
            return new StoredLocation(dimension, tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"),
                    tag.m_128457_("YRot"), tag.m_128457_("XRot"));
        }
    }
}
