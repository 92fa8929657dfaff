// Stand-in for the Bukkit 1.12 server and API, written from this plug-in's calls.
package org.bukkit.enchantments;

import org.bukkit.inventory.ItemStack;

public abstract class Enchantment {
    /** The id is not kept: nothing here looks an enchantment up by it. */
    public Enchantment(int id) {
    }

    public abstract String getName();

    public abstract int getMaxLevel();

    public abstract int getStartLevel();

    public abstract EnchantmentTarget getItemTarget();

    public abstract boolean isTreasure();

    public abstract boolean isCursed();

    public abstract boolean conflictsWith(Enchantment other);

    public abstract boolean canEnchantItem(ItemStack item);
}
