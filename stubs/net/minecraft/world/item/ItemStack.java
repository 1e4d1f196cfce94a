// Stand-in for the game's ItemStack, not the real one.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.network.chat.Component;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(new Item("minecraft:air", 64), 0);
    private final Item item;
    private int count;
    public String customName;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * Only the count decides emptiness here, while the game's stack is also empty when its item is
     * air.
     */
    public boolean m_41619_() {
        return count <= 0;
    }

    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item, count);
        copy.customName = customName;
        return copy;
    }

    public int m_41613_() {
        return count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public void m_41769_(int amount) {
        count += amount;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    public int m_41741_() {
        return item.maxStackSize();
    }

    public Item m_41720_() {
        return item;
    }

    public Component m_41786_() {
        return Component.m_237113_(customName != null ? customName : item.id());
    }

    /**
     * Compares the item and custom name only, where the game compares all tag data.
     */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.item.equals(b.item) && Objects.equals(a.customName, b.customName);
    }

    @Override
    public String toString() {
        return m_41619_() ? "-" : count + " " + m_41786_().getString();
    }
}
