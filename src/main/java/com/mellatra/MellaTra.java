/*
 * Mod entry point. The constructor registers the network channel, loads the HUD config and
 * subscribes both this instance and a PlayerLocationEvents listener to the Forge event bus.
 * ClientEvents is registered only on the client. Commands are added when Forge later fires
 * RegisterCommandsEvent.
 */
package com.mellatra;

import com.mellatra.client.ClientEvents;
import com.mellatra.command.BmuCommands;
import com.mellatra.config.BmuClientConfig;
import com.mellatra.data.PlayerLocationEvents;
import com.mellatra.network.BmuNetwork;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;

@Mod(MellaTra.MOD_ID)
public class MellaTra {
    public static final String MOD_ID = "bmu";

    public MellaTra() {
        BmuNetwork.register();
        BmuClientConfig.load();
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(new PlayerLocationEvents());
        // safeRunWhenOn keeps ClientEvents from being loaded or run on a dedicated server.
        DistExecutor.safeRunWhenOn(Dist.CLIENT, () -> ClientEvents::register);
    }

    @SubscribeEvent
    public void registerCommands(RegisterCommandsEvent event) {
        BmuCommands.register(event.getDispatcher());
    }
}
