// Stand-in for the game's Slot, not the real one.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container f_40218_;
    private final int index;

    public Slot(Container container, int index) {
        this.f_40218_ = container;
        this.index = index;
    }

    public ItemStack m_7993_() {
        return f_40218_.items().get(index);
    }

    public void m_5852_(ItemStack stack) {
        f_40218_.items().set(index, stack);
    }

    public boolean m_6657_() {
        return !m_7993_().m_41619_();
    }

    public boolean m_5857_(ItemStack stack) {
        return true;
    }

    /**
     * Empty in this stub, where the game's slot tells its container that it changed.
     */
    public void m_6654_() {
    }

    public int m_6641_() {
        return 64;
    }

    public int m_5866_(ItemStack stack) {
        return Math.min(m_6641_(), stack.m_41741_());
    }
}
