/*
 * Carries one Action from client to server and applies it to the sending player's inventory.
 * handle queues the work, then runs stack, stack-then-sort, or deposit, and finally broadcasts the
 * open menu's changes. Stack and sort both rebuild the main item list: compact merges copies of
 * the stacks into full stacks, then fillList writes them back from the front and empties the rest.
 * Deposit moves main-list items into the open menu's non-player slots, topping up matching stacks
 * before using empty ones.
 */
package com.mellatra.network;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public record InventoryActionPacket(Action action) {
    public static void encode(InventoryActionPacket packet, FriendlyByteBuf buf) {
        // The enum is sent by its position in Action, so both sides need the same constant order.
        buf.m_130068_(packet.action);
    }

    public static InventoryActionPacket decode(FriendlyByteBuf buf) {
        return new InventoryActionPacket(buf.m_130066_(Action.class));
    }

    public static void handle(InventoryActionPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // Without a sending player there is no inventory to change.
            if (player == null) {
                return;
            }
            switch (packet.action) {
                case SORT -> {
                    stackPlayerInventory(player.m_150109_());
                    sortPlayerInventory(player.m_150109_());
                }
                case STACK -> stackPlayerInventory(player.m_150109_());
                case DEPOSIT -> depositIntoOpenContainer(player);
            }
            // Runs after every action, even if nothing moved, so the client's view of the open
            // menu matches the server.
            player.f_36096_.m_38946_();
        });
        context.setPacketHandled(true);
    }

    private static void stackPlayerInventory(Inventory inventory) {
        // compact works on copies, so the live list is only changed by fillList.
        List<ItemStack> compacted = compact(inventory.f_35974_);
        fillList(inventory.f_35974_, compacted);
    }

    private static void sortPlayerInventory(Inventory inventory) {
        List<ItemStack> compacted = compact(inventory.f_35974_);
        // Orders by item registry id string, then by display name. For example, "minecraft:apple"
        // comes before "minecraft:stone", and two stacks of the same item are ordered by their
        // names.
        compacted.sort(Comparator.comparing((ItemStack stack) -> stack.m_41720_().m_204114_().m_205785_().m_135782_().toString())
                .thenComparing(stack -> stack.m_41786_().getString()));
        fillList(inventory.f_35974_, compacted);
    }

    /**
     * Example with a stack size of 64: [32 stone, 5 dirt, 40 stone] becomes [64 stone, 5 dirt, 8
     * stone]. The third stack tops the first up by 32, and the remaining 8 go into a new entry.
     */
    private static List<ItemStack> compact(List<ItemStack> source) {
        List<ItemStack> result = new ArrayList<>();
        for (ItemStack original : source) {
            if (original.m_41619_()) {
                continue;
            }
            ItemStack stack = original.m_41777_();
            for (ItemStack existing : result) {
                // Merges only stacks with the same item and tags that still have room.
                if (ItemStack.m_150942_(existing, stack) && existing.m_41613_() < existing.m_41741_()) {
                    int move = Math.min(stack.m_41613_(), existing.m_41741_() - existing.m_41613_());
                    existing.m_41769_(move);
                    stack.m_41774_(move);
                    if (stack.m_41619_()) {
                        break;
                    }
                }
            }
            // Whatever is left goes into new entries no larger than the max size, so an oversized
            // original stack is split into several.
            while (!stack.m_41619_()) {
                int amount = Math.min(stack.m_41613_(), stack.m_41741_());
                ItemStack split = stack.m_41777_();
                split.m_41764_(amount);
                result.add(split);
                stack.m_41774_(amount);
            }
        }
        return result;
    }

    /**
     * The target keeps its size. Slots past the end of source are set to the empty stack.
     */
    private static void fillList(List<ItemStack> target, List<ItemStack> source) {
        for (int i = 0; i < target.size(); i++) {
            target.set(i, i < source.size() ? source.get(i) : ItemStack.f_41583_);
        }
    }

    private static void depositIntoOpenContainer(ServerPlayer player) {
        // With only the player's own inventory menu open, there is no container to deposit into.
        if (player.f_36096_ instanceof InventoryMenu) {
            return;
        }
        Inventory inventory = player.m_150109_();
        // Destinations are all open-menu slots not backed by the player's inventory.
        List<Slot> destinationSlots = player.f_36096_.f_38839_.stream()
                .filter(slot -> slot.f_40218_ != inventory)
                .toList();
        if (destinationSlots.isEmpty()) {
            return;
        }
        // Walks the whole main list, hotbar included. Armour and offhand are not touched.
        for (int i = 0; i < inventory.f_35974_.size(); i++) {
            ItemStack stack = inventory.f_35974_.get(i);
            if (stack.m_41619_()) {
                continue;
            }
            moveIntoSlots(stack, destinationSlots);
            // moveIntoSlots shrinks the stack in place, so a partly moved stack stays in its slot
            // with the smaller count.
            if (stack.m_41619_()) {
                inventory.f_35974_.set(i, ItemStack.f_41583_);
            }
        }
    }

    /**
     * Two passes. First it tops up non-empty matching slots to their limit, then it fills empty
     * slots that accept the item. Example: 70 stone with a slot holding 60 and two empty slots
     * gives 4 to the first slot, then 64 and 2 to the empty ones.
     */
    private static void moveIntoSlots(ItemStack stack, List<Slot> slots) {
        for (Slot slot : slots) {
            ItemStack existing = slot.m_7993_();
            if (!existing.m_41619_()
                    && slot.m_5857_(stack)
                    && ItemStack.m_150942_(existing, stack)
                    && existing.m_41613_() < slot.m_5866_(existing)) {
                int move = Math.min(stack.m_41613_(), slot.m_5866_(existing) - existing.m_41613_());
                existing.m_41769_(move);
                stack.m_41774_(move);
                slot.m_6654_();
                if (stack.m_41619_()) {
                    return;
                }
            }
        }
        for (Slot slot : slots) {
            // The size limit comes from the slot for this stack, so a slot with a lower limit
            // takes less.
            if (!slot.m_6657_() && slot.m_5857_(stack)) {
                int move = Math.min(stack.m_41613_(), slot.m_5866_(stack));
                ItemStack copy = stack.m_41777_();
                copy.m_41764_(move);
                slot.m_5852_(copy);
                slot.m_6654_();
                stack.m_41774_(move);
                if (stack.m_41619_()) {
                    return;
                }
            }
        }
    }

    public enum Action {
        SORT,
        STACK,
        DEPOSIT
    }
}
