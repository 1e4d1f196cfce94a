// Stand-in for the game's AbstractContainerMenu, not the real one.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    // How often the menu was synced to the client.
    public int broadcasts;

    protected void addSlots(Container container) {
        for (int i = 0; i < container.items().size(); i++) {
            f_38839_.add(new Slot(container, i));
        }
    }

    public void m_38946_() {
        broadcasts++;
    }
}
