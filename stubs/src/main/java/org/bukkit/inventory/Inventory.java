// Stand-in for the Bukkit 1.12 server and API, written from this plug-in's calls.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
    private final ItemStack[] items;

    public Inventory(int size) {
        items = new ItemStack[size];
    }

    /** Copies of the slots; an empty slot is null. */
    public ItemStack[] getContents() {
        ItemStack[] copy = new ItemStack[items.length];
        for (int i = 0; i < items.length; i++) {
            copy[i] = items[i] == null ? null : items[i].clone();
        }
        return copy;
    }

    /** An AIR stack empties the slot. */
    public void setItem(int slot, ItemStack item) {
        items[slot] = item == null || item.getType() == Material.AIR ? null : item.clone();
    }

    /** Takes each stack's amount from the slots holding its type and durability, first slot first. */
    public void removeItem(ItemStack... stacks) {
        for (ItemStack stack : stacks) {
            int left = stack.amount;
            for (int i = 0; i < items.length && left > 0; i++) {
                ItemStack is = items[i];
                if (is != null && is.getType() == stack.getType() && is.getDurability() == stack.getDurability()) {
                    int taken = Math.min(left, is.amount);
                    is.amount -= taken;
                    left -= taken;
                    if (is.amount == 0) {
                        items[i] = null;
                    }
                }
            }
        }
    }
}
