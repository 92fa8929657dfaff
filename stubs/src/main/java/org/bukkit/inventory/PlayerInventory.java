// Stand-in for the Bukkit 1.12 server and API, written from this plug-in's calls.
package org.bukkit.inventory;

import org.bukkit.Material;

/** One hand, reached by the 1.8 and the 1.9+ methods alike. */
public class PlayerInventory {
    private ItemStack hand = new ItemStack(Material.AIR, 0);

    public ItemStack getItemInMainHand() {
        return hand;
    }

    public void setItemInMainHand(ItemStack item) {
        hand = item == null ? new ItemStack(Material.AIR, 0) : item;
    }

    @Deprecated
    public ItemStack getItemInHand() {
        return getItemInMainHand();
    }

    @Deprecated
    public void setItemInHand(ItemStack item) {
        setItemInMainHand(item);
    }
}
