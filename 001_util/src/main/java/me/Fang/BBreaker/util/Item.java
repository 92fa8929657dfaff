package me.Fang.BBreaker.util;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Item {

	public static Item itemHandler;

	/**
	 * Each new instance replaces the static itemHandler.
	 */
	public Item(){

		itemHandler = this;
	}
	public ItemStack item(BlockDispenseEvent e) {
		return e.getItem();
	}

	/**
	 * Changes the given stack and returns that same stack. Durability counts damage upward, so 58
	 * becomes 59, and a stack already at max durability stays there.
	 */
	public ItemStack newItem(ItemStack e){
		short dur;
		if (e.getDurability() != e.getType().getMaxDurability()) {
			dur = (short) (e.getDurability()+1);
		}else {
			dur = e.getType().getMaxDurability();
		}
		
		e.setDurability(dur);
		
		return e;
	}
	public short  newDur(ItemStack e){
		return e.getDurability();
	}
	/**
	 * Only these five pickaxe types count.
	 */
	public boolean isPick(ItemStack item){
		switch (item.getType()){
		case DIAMOND_PICKAXE:
			return true;
		case GOLD_PICKAXE:
			return true;
		case IRON_PICKAXE:
			return true;
		case STONE_PICKAXE:
			return true;
		case WOOD_PICKAXE:
			return true;
		default:
			return false;
		}
	}
	
	public ItemMeta getMeta(ItemStack item){
		ItemMeta met = item.getItemMeta();
		return met;
	}
	
	public ItemStack getItemMainHand(Player p){
		return p.getInventory().getItemInMainHand();
	}
	
	@SuppressWarnings("deprecation")
	public ItemStack custEnch(Enchantment ench, ItemStack item, int enchLvl){
        boolean set = false;
        String enchRN = null;
        // nI is the same object as item, so the caller's stack is changed.
        ItemStack nI = item;
        ItemMeta oMeta = item.getItemMeta();
        ItemMeta target = item.getItemMeta();
        List<String> exLore = new ArrayList<String>();
        String eName = ench.getName();
        if(target.hasLore()){
            exLore = target.getLore();
        }
        switch(enchLvl){
        case 1:
        	enchRN = "I";
        	break;
        case 2:
        	enchRN = "II";
        	break;
        case 3:
        	enchRN = "III";
        	break;
        default:
        	break;
        }
        exLore.add(ChatColor.RESET + "" + ChatColor.GRAY + "" + eName + " " + enchRN);
        target.setLore(exLore);
        // If setting the meta or adding the enchantment throws, the old meta is restored without
        // the new lore line.
        try{
            nI.setItemMeta(target);
            nI.addEnchantment(ench, enchLvl);
        }catch(Exception e){
            e.printStackTrace();
            nI.setItemMeta(oMeta);
        }
        return nI;
    }
	
	/**
	 * Returns false when setting the main-hand item throws.
	 */
	public boolean setItemMainHand(Player p, ItemStack item){
		boolean attempt = false;
		try{
			p.getInventory().setItemInMainHand(item);
			attempt = true;
		}catch (Exception e){
			e.printStackTrace();
			attempt = false;
		}
		return attempt;
	}
}
