/*
 * Runs each command through the host's dispatcher as the player and checks its effect on levels,
 * the player and the stored homes and deaths. Return codes are 1 for success, 0 for a reported
 * failure and the count for homelist. Bad arguments and missing permissions throw
 * CommandSyntaxException.
 */
package com.mellatra.command;

import static org.junit.jupiter.api.Assertions.*;

import com.mellatra.ModTest;
import com.mellatra.data.BmuLocationData;
import com.mellatra.example.ExampleHost;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.level.GameType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import org.junit.jupiter.api.Test;

class BmuCommandsTest extends ModTest {
    @Test
    void bmuAndBmuHelpGiveTheSameHelp() throws Exception {
        run("bmu");
        List<String> help = source.messages;
        run("bmu help");
        assertEquals(help, source.messages);
        // bmu with no argument gives the same lines as bmu help, starting with the command list.
        assertTrue(help.get(0).startsWith("BMU: /day /night"));
    }

    @Test
    void dayAndNightSetEveryLevel() throws Exception {
        run("day");
        // Every level gets the time, not only the player's: 1000 for day and 13000 for night.
        host.server.m_129785_().forEach(level -> assertEquals(1000, level.m_46468_()));
        run("night");
        host.server.m_129785_().forEach(level -> assertEquals(13000, level.m_46468_()));
    }

    @Test
    void healRestoresHealthAndPutsOutFire() throws Exception {
        host.player.m_21153_(3);
        host.player.onFire = true;
        run("heal");
        // heal sets health to 20 whatever it was before.
        assertEquals(20, host.player.health);
        assertFalse(host.player.onFire);
    }

    @Test
    void feedFillsFoodAndSaturation() throws Exception {
        host.player.m_36324_().m_38705_(4);
        run("feed");
        assertEquals(20, host.player.m_36324_().foodLevel);
        // Saturation is also raised to 20.
        assertEquals(20, host.player.m_36324_().saturation);
    }

    @Test
    void flyTogglesAndSwitchingOffStopsFlying() throws Exception {
        Abilities abilities = host.player.m_150110_();
        run("fly");
        assertTrue(abilities.f_35936_);
        // The player is made to fly before the second toggle, so the test sees that turning mayfly
        // off also stops flight. Each toggle sends one ability update, two in all.
        abilities.f_35935_ = true;
        run("fly");
        assertFalse(abilities.f_35936_);
        assertFalse(abilities.f_35935_);
        assertEquals(2, host.player.abilityUpdates);
    }

    @Test
    void flySpeedScalesWithinOneToEight() throws Exception {
        run("flyspeed 2.5");
        // The argument scales the speed by 0.05, so 2.5 gives 0.125.
        assertEquals(0.125F, host.player.m_150110_().flyingSpeed, 1e-6);
        // Values above 8 fail as syntax errors, and tab offers the whole numbers 1 to 8.
        assertThrows(CommandSyntaxException.class, () -> run("flyspeed 9"));
        assertEquals(List.of("1", "2", "3", "4", "5", "6", "7", "8"),
                host.dispatcher.getCompletionSuggestions("flyspeed ", host.player.m_20203_()).texts());
    }

    @Test
    void gmSetsEachGameMode() throws Exception {
        // Short names in GameType order: survival, creative, adventure, spectator.
        String[] names = {"s", "c", "a", "sp"};
        for (GameType type : GameType.values()) {
            run("gm " + names[type.ordinal()]);
            assertEquals(type, host.player.f_8941_.m_9290_());
        }
    }

    @Test
    void backReturnsToTheLastDeath() throws Exception {
        // With no saved death, back returns 0 and sends one failure message.
        assertEquals(0, run("back"));
        assertEquals(List.of("failure: No death location saved."), source.messages);
        host.player.m_8999_(level("the_nether"), 10.7, 70, -3.2, 90, 5);
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(host.player));
        host.player.m_8999_(level("the_end"), 0, 0, 0, 0, 0);

        assertEquals(1, run("back"));
        assertSame(level("the_nether"), host.player.m_9236_());
        // The position is centred on the block: z of -3.2 comes back as -3.5, the floor plus a
        // half. Pitch 5 is kept.
        assertEquals(-3.5, host.player.z);
        assertEquals(5, host.player.xRot);
    }

    @Test
    void backToADimensionTheServerLacksFailsWithoutMoving() throws Exception {
        BmuLocationData.get(host.server).setDeath(host.player.m_20148_(), new BmuLocationData.StoredLocation(
                ExampleHost.dimension("gone"), 9, 9, 9, 0, 0));
        assertEquals(0, run("back"));
        assertEquals(List.of("failure: Dimension not found."), source.messages);
        // A death in a dimension the server lacks fails, and the player stays at y 64.
        assertEquals(64, host.player.y);
    }

    @Test
    void setHomeKeepsFiveNormalizedHomesOutsideCreative() throws Exception {
        // An empty name saves as "home", and names are lowercased, so "Base" and "BASE" are the
        // same home.
        for (String name : List.of("", "Base", "a", "b", "c")) {
            assertEquals(1, run(("sethome " + name).trim()));
        }
        // A sixth name fails outside creative, but overwriting an existing home still works at the
        // limit. In creative the limit does not apply.
        assertEquals(0, run("sethome d"));
        assertEquals(List.of("failure: Maximum 5 homes in survival mode."), source.messages);
        assertEquals(1, run("sethome BASE"));
        run("gm c");
        assertEquals(1, run("sethome d"));
        assertEquals(6, run("homelist"));
        // homelist returns 6 and lists the names sorted.
        assertEquals(List.of("Homes: a, b, base, c, d, home"), source.messages);
    }

    @Test
    void homeTeleportsAcrossDimensionsAndSuggestsNames() throws Exception {
        host.player.m_8999_(level("the_nether"), 5, 40, 5, 180, 0);
        run("sethome Nether");
        host.player.m_8999_(level("overworld"), 0, 64, 0, 0, 0);

        // Suggestions match regardless of case and are shown in lowercase.
        assertEquals(List.of("nether"), host.dispatcher.getCompletionSuggestions("home N", host.player.m_20203_()).texts());
        assertEquals(1, run("home NETHER"));
        assertSame(level("the_nether"), host.player.m_9236_());
        // The height gets 0.25 added, so 40 becomes 40.25, and the yaw is kept.
        assertEquals(40.25, host.player.y);
        assertEquals(180, host.player.yRot);
        assertEquals(0, run("home nope"));
        assertEquals(List.of("failure: Home not found: nope"), source.messages);
    }

    @Test
    void delhomeAndDeletehomeRemoveAHome() throws Exception {
        run("sethome a");
        run("sethome b");
        assertEquals(1, run("delhome a"));
        // deletehome does the same as delhome. Removing a home again fails, and leaving out the
        // name is a syntax error.
        assertEquals(1, run("deletehome B"));
        assertEquals(0, run("delhome a"));
        assertEquals(List.of("failure: Home not found: a"), source.messages);
        assertThrows(CommandSyntaxException.class, () -> run("delhome"));
        // With no homes left, homelist returns 0 with a plain message.
        assertEquals(0, run("homelist"));
        assertEquals(List.of("No homes saved."), source.messages);
    }

    @Test
    void commandsNeedLevelTwoAndPlayerCommandsAPlayer() throws Exception {
        CommandSourceStack console = new CommandSourceStack(host.server, null, 2);
        // A permission level of 1 cannot run day. A console source with no player can run day but
        // not player commands such as heal.
        assertThrows(CommandSyntaxException.class, () -> host.dispatcher.execute("day", new CommandSourceStack(host.server, host.player, 1)));
        assertThrows(CommandSyntaxException.class, () -> host.dispatcher.execute("heal", console));
        assertEquals(1, host.dispatcher.execute("day", console));
    }
}
