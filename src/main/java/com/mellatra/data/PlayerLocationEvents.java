/*
 * Listens for living-entity deaths and, for server players only, stores the death dimension,
 * block-centred position and facing as that player's latest death location in BmuLocationData.
 */
package com.mellatra.data;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class PlayerLocationEvents {
    @SubscribeEvent
    public void onDeath(LivingDeathEvent event) {
        // Any other entity, or a death that is not on the server side, is ignored.
        if (event.getEntity() instanceof ServerPlayer player) {
            // This replaces any earlier death location for the player.
            BmuLocationData.get(player.f_8924_).setDeath(player.m_20148_(),
                    BmuLocationData.StoredLocation.at(player.m_9236_(), player.m_20183_(), player.m_146908_(), player.m_146909_()));
        }
    }
}
