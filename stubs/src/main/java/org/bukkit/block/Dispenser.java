// Stand-in for the Bukkit 1.12 server and API, written from this plug-in's calls.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Dispenser extends BlockState implements InventoryHolder {
    Dispenser(Block block) {
        super(block);
    }

    @Override
    public Inventory getInventory() {
        return block.inventory;
    }
}
