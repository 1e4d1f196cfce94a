/*
 * Lets a client that passes CommandPermissions.canUse change the weather or set the time of day on
 * every level the server has. The Action enum is encoded by position like InventoryActionPacket's.
 * handle maps each Action to a weather or time call on the server thread.
 */
package com.mellatra.network;

import com.mellatra.util.CommandPermissions;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record WeatherTimePacket(Action action) {
    public static void encode(WeatherTimePacket packet, FriendlyByteBuf buf) {
        buf.m_130068_(packet.action);
    }

    public static WeatherTimePacket decode(FriendlyByteBuf buf) {
        return new WeatherTimePacket(buf.m_130066_(Action.class));
    }

    public static void handle(WeatherTimePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // Checks permission against the sender's command source, and silently drops the packet
            // when it fails.
            if (player == null || !CommandPermissions.canUse(player.m_20203_())) {
                return;
            }
            switch (packet.action) {
                case CLEAR -> weather(player, false, false);
                case RAIN -> weather(player, true, false);
                case STORM -> weather(player, true, true);
                // Values are ticks within a 24000-tick day. Setting the absolute day time moves a
                // later day back to the first day's value.
                case DAY -> time(player, 1000L);
                case NOON -> time(player, 6000L);
                case AFTERNOON -> time(player, 9000L);
                case NIGHT -> time(player, 13000L);
                case MIDNIGHT -> time(player, 18000L);
            }
        });
        context.setPacketHandled(true);
    }

    private static void weather(ServerPlayer player, boolean rain, boolean thunder) {
        // Rain or storm: zero clear time and 6000 ticks of weather. Clear: 6000 ticks clear and no
        // rain duration.
        player.f_8924_.m_129785_().forEach(level -> level.m_8606_(rain ? 0 : 6000, rain ? 6000 : 0, rain, thunder));
    }

    private static void time(ServerPlayer player, long time) {
        player.f_8924_.m_129785_().forEach(level -> level.m_8615_(time));
    }

    public enum Action {
        CLEAR,
        RAIN,
        STORM,
        DAY,
        NOON,
        AFTERNOON,
        NIGHT,
        MIDNIGHT
    }
}
