/*
 * Checks the saved data for deaths and homes. Both must survive a host restart with exact
 * positions and rotations. Loading a hand-built tag must normalize home names and mark the data
 * dirty only when something is actually removed.
 */
package com.mellatra.data;

import static org.junit.jupiter.api.Assertions.*;

import com.mellatra.ModTest;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import org.junit.jupiter.api.Test;

class BmuLocationDataTest extends ModTest {
    private final UUID player = UUID.randomUUID();

    @Test
    void deathsAndHomesAreReadBackAfterARestart() throws Exception {
        host.player.m_8999_(level("the_nether"), 5, 40, 5, 90.5F, -10.25F);
        run("sethome base");
        host.player.m_8999_(level("the_end"), 1.2, 2, -3.2, 45, 0);
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(host.player));
        host = host.restart();
        assertEquals(1, run("home base"));
        assertSame(level("the_nether"), host.player.m_9236_());
        // x and z are centred on the block and y gets 0.25, so 5 becomes 5.5 and 40 becomes 40.25.
        // Yaw and pitch keep their fractions.
        assertEquals(List.of(5.5, 40.25, 5.5, 90.5F, -10.25F), List.of(host.player.x, host.player.y, host.player.z, host.player.yRot, host.player.xRot));
        assertEquals(1, run("back"));
        assertSame(level("the_end"), host.player.m_9236_());
        // The same rule applies to deaths: -3.2 becomes -3.5 and 2 becomes 2.25.
        assertEquals(List.of(1.5, 2.25, -3.5, 45F), List.of(host.player.x, host.player.y, host.player.z, host.player.yRot));
    }

    @Test
    void loadNormalizesNamesAndOnlyARealRemovalMarksDirty() {
        // Builds Homes as a list of per-player tags, each with a Player id and an Entries list of
        // Name plus Location. The name has spaces and a capital letter.
        CompoundTag home = new CompoundTag();
        home.m_128359_("Name", " Base ");
        home.m_128365_("Location", new CompoundTag());
        ListTag entries = new ListTag();
        entries.add(home);
        CompoundTag playerHomes = new CompoundTag();
        playerHomes.m_128362_("Player", player);
        playerHomes.m_128365_("Entries", entries);
        ListTag homes = new ListTag();
        homes.add(playerHomes);
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Homes", homes);

        BmuLocationData data = BmuLocationData.load(tag);
        // Load trims and lowercases the name, so " Base " becomes "base".
        assertEquals(Set.of("base"), data.listHomes(player));
        // A removal that finds nothing returns false and leaves the data clean.
        assertFalse(data.removeHome(player, "nope"));
        assertFalse(data.isDirty());
        assertTrue(data.removeHome(player, "BASE"));
        assertTrue(data.isDirty());
        // Once the last home is gone, saving writes no player entries under Homes.
        assertTrue(data.m_7176_(new CompoundTag()).m_128437_("Homes", 10).isEmpty());
    }
}
