package me.Fang.BBreaker.util;

import java.util.Collection;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class InventoryHandler {
    /**
     * Loading this class builds an Item, which sets Item.itemHandler used by setEnch and
     * BBUtil.isBB.
     */
    public static InventoryHandler invHandler;
    public static Item itemHandler = new Item();

    /**
     * Each new instance replaces the static invHandler, including the instances created inside
     * itemSet.
     */
    public InventoryHandler() {
        invHandler = this;
    }

    /**
     * The block state must be an InventoryHolder, otherwise the cast throws ClassCastException.
     */
    public Inventory getInv(Block b) {
        // The block's state must be an InventoryHolder, or the cast throws.
        return ((InventoryHolder) b.getState()).getInventory();
    }

    /**
     * Returns the first slot with the same type and durability; with no match it returns -1.
     */
    public int getItemSlot(Inventory inv, ItemStack item) {
        ItemStack[] items = inv.getContents();
        int slot = -1;
        for (int i = 0; i < items.length; i++) {
            ItemStack is = items[i];
            if (is != null) {
                if (is.getType() == item.getType() && is.getDurability() == item.getDurability()) {
                    return i;
                }
            }
        }
        return slot;
    }

    public void itemSet(BlockDispenseEvent e) {
        Item i = new Item();
        Block b = e.getBlock();
        InventoryHandler inventory = new InventoryHandler();
        // The slot is found before newItem changes the durability of the stack it is given, since
        // the lookup matches on durability.
        int slot = inventory.getItemSlot(inventory.getInv(b), i.item(e));
        // A pickaxe that is not in the dispenser leaves every slot alone.
        if (slot == -1) {
            return;
        }
        Inventory inv = inventory.getInv(b);
        ItemStack item = i.newItem(i.item(e));
        short dur = i.newDur(item);
        // Reaching max durability counts as broken: a wooden pickaxe (max 59) at 58 goes to 59 and
        // its slot is set to air.
        if (dur != e.getItem().getType().getMaxDurability()) {
            inv.removeItem(e.getItem());
            inv.setItem(slot, item);
        } else {
            item.setType(Material.AIR);
            inv.setItem(slot, item);
        }
    }

    /**
     * @param amount is given to get item.
     * @return the material gained by block break.
     */
    public ItemStack setItemDrop(Block block, int amount, ItemStack pick) {
        // Only the type of the last drop is kept.
        Collection<ItemStack> items = block.getDrops(pick);
        Material mat = null;
        for (ItemStack item : items) {
            mat = item.getType();
        }
        // INK_SACK drops keep data value 4; redstone ore gives four more than amount.
        if (mat == Material.INK_SACK){
            return new ItemStack(mat, amount, (short) 4);
        }
        if (block.getType() == Material.REDSTONE_ORE) {
            return new ItemStack(mat,amount+4);
        }
        return new ItemStack(mat, amount);
    }
    /**
     * @param amount is given to the Mat.
     * @return the material with the amount.
     */
    public ItemStack setItemDrop(Material mat, int amount, ItemStack pick) {
        return new ItemStack(mat, amount);
    }
    /**
     * @return the item the mat will drop.
     */
    public ItemStack setItemDrop(Material mat, ItemStack pick) {
        return new ItemStack(mat, 1);
    }
    /**
     * True when the block yields at least one drop with this tool.
     */
    public boolean willDrop(Block block, ItemStack pick) {
        if (block.getDrops(pick).isEmpty()) {
            return false;
        }
        return true;
    }
    public boolean isOre(Material mat) {
        switch(mat) {
            case DIAMOND_ORE:
            case EMERALD_ORE:
            case GOLD_ORE:
            case IRON_ORE:
            case REDSTONE_ORE:
            case LAPIS_ORE:
            case QUARTZ_ORE:
            case COAL_ORE:
                return true;
            default: return false;
        }
    }

    public boolean setEnch(Player p, Enchantment ench, int enchLvl) {
        ItemStack item = Item.itemHandler.getItemMainHand(p);
        item = itemHandler.custEnch(ench,item, enchLvl);
        // True only when the item took the enchantment at that level.
        return itemHandler.setItemMainHand(p, item) && item.getEnchantmentLevel(ench) == enchLvl;
    }
}
