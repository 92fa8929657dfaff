package me.Fang.BBreaker.util;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Constructing Item replaces the static itemHandler; loading the class creates a BBUtil, which
 * sets BBUtil.bb.
 */
public class Item {

    public static Item itemHandler;
    public static BBUtil bb = new BBUtil();

    public Item() {
        itemHandler = this;
    }

    //Returns item from BlockDispenseEvent e.
    public ItemStack item(BlockDispenseEvent e) {
        return e.getItem();
    }

    /**
     * Changes the given stack and returns that same stack. Durability counts damage upward, so 58
     * becomes 59, and a stack already at max durability stays there.
     */
    //Sets item dur +1 if its not already max.
    // sets the item in BlockDispenseEvent e.
    public ItemStack newItem(ItemStack e) {
        short dur;
        if (e.getDurability() != e.getType().getMaxDurability()) {
            dur = (short) (e.getDurability() +1);
        } else {
            dur = e.getType().getMaxDurability();
        }
        e.setDurability(dur);
        return e;
    }

    // Gets dur from item.
    public short newDur(ItemStack e) {
        return e.getDurability();
    }

    /**
     * Only these five pickaxe types count.
     */
    // Tests if item is Pick of any kind
    public boolean isPick(ItemStack item) {
        switch (item.getType()) {
            case DIAMOND_PICKAXE:
            case GOLD_PICKAXE:
            case IRON_PICKAXE:
            case STONE_PICKAXE:
            case WOOD_PICKAXE:
                return true;
            default:
                return false;
        }

    }

    public ItemMeta getMeta(ItemStack item) {
        return item.getItemMeta();
    }

    @SuppressWarnings("deprecation")
    public ItemStack getItemMainHand(Player p) {
        ItemStack item = null;
        double version = bb.getVer(p);
        // Versions 8.9 or lower use the single-hand API; an unparsed version (100) uses the
        // main-hand one.
        if (version <= 8.9) {
            item = p.getInventory().getItemInHand();
        } else if (version > 8.9) {
            item = p.getInventory().getItemInMainHand();
        }
        return item;
    }

    public ItemStack custEnch(Enchantment ench, ItemStack item, int enchLvl) {
        String enchRN = null;
        // The caller's stack itself is changed and returned.
        ItemMeta oMeta = item.getItemMeta();
        ItemMeta target = item.getItemMeta();
        // Air has no meta, so there is nothing to enchant.
        if (target == null) {
            return item;
        }
        List<String> exLore = new ArrayList<>();
        String eName = ench.getName();
        if (target.hasLore()) {
            exLore = target.getLore();
        }
        switch (enchLvl) {
            case 1: enchRN = "I";
                break;
            case 2: enchRN = "II";
                break;
            case 3: enchRN = "III";
                break;
            case 4: enchRN = "IV";
                break;
            case 5: enchRN = "V";
                break;
        }
        exLore.add(ChatColor.RESET+""+ChatColor.GRAY+""+eName +" "+ enchRN);
        target.setLore(exLore);
        // addEnchantment rejects enchantments or levels the item can't take; the meta read at the
        // start is then put back, dropping the new lore line.
        try {
            item.setItemMeta(target);
            item.addEnchantment(ench, enchLvl);
        } catch (Exception e) {
            e.printStackTrace();
            item.setItemMeta(oMeta);
        }
        return item;
    }

    /**
     * Returns false when setting the main-hand item throws.
     */
    @SuppressWarnings("deprecation")
    public boolean setItemMainHand(Player p, ItemStack item) {
        double version = bb.getVer(p);
        boolean attempt = false;
        // Returns false only when setting the item throws.
        try {
            if (version <= 8.9) {
                p.getInventory().setItemInHand(item);
            } else if (version > 8.9) {
                p.getInventory().setItemInMainHand(item);
            }
            attempt = true;
        } catch (Exception e) {
            attempt = false;
            e.printStackTrace();
        }
        return attempt;
    }
}
