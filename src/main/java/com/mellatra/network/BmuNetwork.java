/*
 * Creates the mod's network channel and registers its two packet types on it. register has to run
 * before anything sends a packet, because CHANNEL stays null until then.
 */
package com.mellatra.network;

import com.mellatra.MellaTra;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class BmuNetwork {
    private static final String PROTOCOL = "1";
    public static SimpleChannel CHANNEL;

    private BmuNetwork() {
    }

    public static void register() {
        // Both the client-side and server-side checks accept only PROTOCOL "1", so a peer
        // reporting another version is refused.
        CHANNEL = NetworkRegistry.newSimpleChannel(
                new ResourceLocation(MellaTra.MOD_ID, "main"),
                () -> PROTOCOL,
                PROTOCOL::equals,
                PROTOCOL::equals
        );

        // Ids are handed out in call order: 0 for InventoryActionPacket and 1 for
        // WeatherTimePacket. Both sides must register in the same order. consumerMainThread runs
        // each handler on the main thread.
        int id = 0;
        CHANNEL.messageBuilder(InventoryActionPacket.class, id++)
                .encoder(InventoryActionPacket::encode)
                .decoder(InventoryActionPacket::decode)
                .consumerMainThread(InventoryActionPacket::handle)
                .add();
        CHANNEL.messageBuilder(WeatherTimePacket.class, id++)
                .encoder(WeatherTimePacket::encode)
                .decoder(WeatherTimePacket::decode)
                .consumerMainThread(WeatherTimePacket::handle)
                .add();
    }
}
