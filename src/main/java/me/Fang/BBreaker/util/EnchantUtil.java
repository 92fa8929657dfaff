/*
 * Base for custom Bukkit enchantments: a subclass passes its numeric id to the superclass
 * constructor and implements the abstract name, target, item and level methods, inheriting fixed
 * defaults for the rest.
 */
package me.Fang.BBreaker.util;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.inventory.ItemStack;

public abstract class EnchantUtil extends Enchantment{

    public EnchantUtil(int id) {
            super(id);
    }

    public abstract boolean canEnchantItem(ItemStack item);

    public abstract EnchantmentTarget getItemTarget();

    public abstract int getMaxLevel();

    public abstract String getName();

    public abstract int getEnchantmentChance();

    public abstract int getEnchantmentMaximumLevel();

    public abstract int getEnchantmentMinimumLevel();

    public int getStartLevel() {
        return 1;
}


    public boolean isTreasure() {
        return false;
    }


    public boolean isCursed() {
        return false;
    }


    /**
     * Reports no conflict with any enchantment unless a subclass overrides it.
     */
    public boolean conflictsWith(Enchantment enchant) {
        return false;
    }
    
}
