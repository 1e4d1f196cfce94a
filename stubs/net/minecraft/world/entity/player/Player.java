// Stand-in for the game's Player, not the real one.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final FoodData foodData = new FoodData();
    private final Abilities abilities = new Abilities();
    private final Inventory inventory = new Inventory();
    /**
     * This menu holds only the inventory's 36 slots, where the game's inventory menu also has
     * crafting, armour and offhand slots.
     */
    public final InventoryMenu inventoryMenu = new InventoryMenu(inventory);
    public AbstractContainerMenu f_36096_ = inventoryMenu;
    // How often the abilities were sent to the client.
    public int abilityUpdates;

    public Player(Level level) {
        super(level);
    }

    public FoodData m_36324_() {
        return foodData;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public void m_6885_() {
        abilityUpdates++;
    }

    public Inventory m_150109_() {
        return inventory;
    }
}
