// Stand-in for the game's ChestMenu, not the real one.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
    public final Container container;

    public ChestMenu(Inventory inventory, Container container) {
        this.container = container;
        addSlots(container);
        addSlots(inventory);
    }
}
