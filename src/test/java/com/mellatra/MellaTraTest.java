/*
 * Checks what a mod start sets up in the host: the network channel, the client config read during
 * startup, the commands, the death listener and the title-screen buttons. It also checks that a
 * dedicated-server start keeps the commands but adds no client buttons.
 */
package com.mellatra;

import static org.junit.jupiter.api.Assertions.*;

import com.mellatra.config.BmuClientConfig;
import com.mellatra.data.BmuLocationData;
import com.mellatra.example.ExampleHost;
import com.mellatra.network.BmuNetwork;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;

import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import org.junit.jupiter.api.Test;

class MellaTraTest extends ModTest {
    @Test
    void startRegistersChannelConfigListenersAndCommands() throws Exception {
        Files.createDirectories(Path.of("config"));
        // Written before the host is built because the config is read during construction.
        Files.writeString(Path.of("config", "bmu-client.properties"), "showFps=false\n");
        // Cleared so that the later non-null check proves this start set the channel.
        BmuNetwork.CHANNEL = null;
        host = new ExampleHost(gameDirectory, new HashMap<>());

        assertNotNull(BmuNetwork.CHANNEL);
        assertFalse(BmuClientConfig.showFps);
        assertEquals(1, run("bmu"));
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(host.player));
        assertTrue(BmuLocationData.get(host.server).getDeath(host.player.m_20148_()).isPresent());
        open(new TitleScreen());
        // On the client, the title screen gains four folder buttons.
        assertEquals(4, labels().size());
    }

    @Test
    void dedicatedServerRegistersNoClientEvents() throws Exception {
        // Set before the host is built. The empty label list shows that no buttons are added on
        // this side.
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        host = new ExampleHost(gameDirectory, new HashMap<>());

        assertEquals(1, run("bmu"));
        open(new TitleScreen());
        assertTrue(labels().isEmpty());
    }
}
