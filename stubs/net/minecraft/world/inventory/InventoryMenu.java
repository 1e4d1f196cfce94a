// Stand-in for the game's InventoryMenu, not the real one.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inventory) {
        addSlots(inventory);
    }
}
