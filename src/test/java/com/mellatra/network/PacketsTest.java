/*
 * Sends the mod's packets through the channel, either by clicking buttons or directly, and checks
 * the results on the server. It covers weather and time on every level, with a permission check,
 * and the Stack, Sort and Deposit inventory actions, including how Deposit picks its target slots.
 */
package com.mellatra.network;

import static org.junit.jupiter.api.Assertions.*;

import com.mellatra.ModTest;

import java.util.List;

import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.simple.SimpleChannel;
import org.junit.jupiter.api.Test;

class PacketsTest extends ModTest {
    @Test
    void pauseButtonsSetWeatherAndTimeInEveryLevel() {
        open(new PauseScreen(true));
        click("Storm");
        // Storm sets rain and thunder and zeroes clearTime in every level, and Midnight sets time
        // 18000. Each click plays one sound.
        host.server.m_129785_().forEach(level -> assertTrue(level.raining && level.thundering && level.clearTime == 0));
        click("Midnight");
        host.server.m_129785_().forEach(level -> assertEquals(18000, level.m_46468_()));
        assertEquals(2, host.minecraft.m_91106_().played.size());
    }

    @Test
    void weatherFromAPlayerBelowLevelTwoChangesNothing() {
        // The sender is a level-1 player, so the rain packet is ignored and no level starts
        // raining.
        SimpleChannel.serverPlayer = new ServerPlayer(host.server, level("overworld"), 1);
        BmuNetwork.CHANNEL.sendToServer(new WeatherTimePacket(WeatherTimePacket.Action.RAIN));
        host.server.m_129785_().forEach(level -> assertFalse(level.raining));
    }

    @Test
    void containerStackButtonMergesPartialStacks() {
        inventory().set(0, stack("minecraft:stone", 60, null));
        inventory().set(1, stack("minecraft:dirt", 5, null));
        inventory().set(2, stack("minecraft:stone", 40, null));
        open(host.screen("inventory"));
        click("Stack");
        // The first stone is topped up from the later one: 60 + 40 = 100, giving 64 and 36 in
        // place without moving any slot. The menu broadcasts once.
        assertEquals("[64 minecraft:stone, 5 minecraft:dirt, 36 minecraft:stone, -]", inventory().subList(0, 4).toString());
        assertEquals(1, host.player.inventoryMenu.broadcasts);
    }

    @Test
    void sortOrdersByItemIdThenName() {
        inventory().set(3, stack("minecraft:stone", 5, null));
        inventory().set(5, stack("minecraft:apple", 1, "Zed"));
        inventory().set(7, stack("minecraft:dirt", 2, null));
        inventory().set(9, stack("minecraft:apple", 1, "Abe"));
        BmuNetwork.CHANNEL.sendToServer(new InventoryActionPacket(InventoryActionPacket.Action.SORT));
        // Items are packed to the front, ordered by id and then by custom name within an id, so
        // Abe comes before Zed. Counts are unchanged.
        assertEquals("[1 Abe, 1 Zed, 2 minecraft:dirt, 5 minecraft:stone, -]", inventory().subList(0, 5).toString());
    }

    @Test
    void depositTopsUpMatchingStacksBeforeEmptySlotsAndKeepsTheRest() {
        SimpleContainer chest = new SimpleContainer(27);
        for (int i = 0; i < 27; i++) {
            chest.items().set(i, i == 0 ? stack("minecraft:stone", 60, null) : stack("minecraft:gravel", 64, null));
        }
        chest.items().set(5, ItemStack.f_41583_);
        inventory().set(0, stack("minecraft:stone", 10, null));
        inventory().set(1, stack("minecraft:dirt", 64, null));
        BmuNetwork.CHANNEL.sendToServer(new InventoryActionPacket(InventoryActionPacket.Action.DEPOSIT));
        // With only the inventory menu open, Deposit has no target and changes nothing.
        assertEquals(10, inventory().get(0).m_41613_());

        host.player.f_36096_ = new ChestMenu(host.player.m_150109_(), chest);
        BmuNetwork.CHANNEL.sendToServer(new InventoryActionPacket(InventoryActionPacket.Action.DEPOSIT));
        // The 10 stone first fill the 60-stone chest slot to 64, and the other 6 go to the empty
        // slot 5. The dirt stays because every other chest slot holds a full stack of gravel.
        assertEquals(List.of("64 minecraft:stone", "6 minecraft:stone"), List.of(chest.items().get(0).toString(), chest.items().get(5).toString()));
        assertEquals("[-, 64 minecraft:dirt]", inventory().subList(0, 2).toString());

        // A payment slot takes one item, whether it is empty or already holds one.
        SimpleContainer payment = new SimpleContainer(1);
        // The overridden m_6641_ returns 1. Across the two deposits only one stone moves in total,
        // leaving 1 in the slot and 2 in the inventory.
        host.player.f_36096_ = new AbstractContainerMenu() {{
            f_38839_.add(new Slot(payment, 0) {
                @Override
                public int m_6641_() {
                    return 1;
                }
            });
        }};
        inventory().set(0, stack("minecraft:stone", 3, null));
        BmuNetwork.CHANNEL.sendToServer(new InventoryActionPacket(InventoryActionPacket.Action.DEPOSIT));
        BmuNetwork.CHANNEL.sendToServer(new InventoryActionPacket(InventoryActionPacket.Action.DEPOSIT));
        assertEquals(List.of("1 minecraft:stone", "2 minecraft:stone"), List.of(payment.items().get(0).toString(), inventory().get(0).toString()));
    }
}
