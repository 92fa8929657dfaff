// Stand-in for the Bukkit 1.12 server and API, written from this plug-in's calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class BlockDispenseEvent {
    private final Block block;
    private final ItemStack item;
    private boolean cancelled;

    public BlockDispenseEvent(Block block, ItemStack item) {
        this.block = block;
        this.item = item.clone();
    }

    public Block getBlock() {
        return block;
    }

    /** A new copy at every call. */
    public ItemStack getItem() {
        return item.clone();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
