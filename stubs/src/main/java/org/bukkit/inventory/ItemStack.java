// Stand-in for the Bukkit 1.12 server and API, written from this plug-in's calls.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
    private Material type;
    int amount;
    private short durability;
    private ItemMeta meta = new ItemMeta();
    private Map<Enchantment, Integer> enchantments = new HashMap<>();

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    /** A copy; AIR has none. */
    public ItemMeta getItemMeta() {
        return type == Material.AIR ? null : new ItemMeta(meta);
    }

    /**
     * Always returns true, while Bukkit returns false for meta the type cannot take and clears the
     * meta when given null.
     */
    public boolean setItemMeta(ItemMeta meta) {
        this.meta = new ItemMeta(meta);
        return true;
    }

    public void addEnchantment(Enchantment ench, int level) {
        if (level < ench.getStartLevel() || level > ench.getMaxLevel() || !ench.canEnchantItem(this)) {
            throw new IllegalArgumentException(ench.getName() + " " + level + " cannot go on " + type);
        }
        enchantments.put(ench, level);
    }

    public int getEnchantmentLevel(Enchantment ench) {
        return enchantments.getOrDefault(ench, 0);
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack copy = (ItemStack) super.clone();
            copy.meta = new ItemMeta(meta);
            copy.enchantments = new HashMap<>(enchantments);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** Amount and type, with ":durability" when it is not 0. */
    @Override
    public String toString() {
        // Bukkit prints ItemStack{TYPE x amount} instead, with the meta added when there is some.
        return amount + " " + type + (durability != 0 ? ":" + durability : "");
    }
}
