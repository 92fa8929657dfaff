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

	public static InventoryHandler invHandler;
	
	Item itemHandler = new Item();
	
	/**
	 * Each new instance replaces the static invHandler, including the instances created inside
	 * itemSet.
	 */
	public InventoryHandler(){
		invHandler = this;
	}
	
	/**
	 * The block state must be an InventoryHolder, otherwise the cast throws ClassCastException.
	 */
	public Inventory getInv(Block b){
		InventoryHolder ih = (InventoryHolder) b.getState();
		Inventory inv = ih.getInventory();
		return inv;
	}
	
	/**
	 * Finds the first slot with the same type and durability. It returns 0 when nothing matches,
	 * which looks the same as a match in slot 0.
	 */
	public int getItemSlot(Inventory inv, ItemStack item){
		ItemStack[] items = inv.getContents();
		int slot = 0;
		for(int i = 0; i < items.length; i++){
		ItemStack is = items[i];
		if(is != null && is.getType() == item.getType() && is.getDurability() == item.getDurability()){
			return i;
		}
		}
		return slot;
	}
	
	public void itemSet(BlockDispenseEvent e){
		Item i = new Item();
		Block b = e.getBlock();
		InventoryHandler inventory = new InventoryHandler();
		// The slot is looked up before newItem raises the durability, so the match uses the tool's
		// durability before this use.
		int slot = inventory.getItemSlot(inventory.getInv(b), i.item(e));
		Inventory inv = inventory.getInv(b);
		ItemStack item = i.newItem(i.item(e));
		short dur = i.newDur(item);
		// A tool still below max durability goes back worn into its slot. One at max is replaced
		// with AIR.
		if(dur != e.getItem().getType().getMaxDurability()){
		inv.removeItem(e.getItem());
		inv.setItem(slot, item);
		}else{
			// the tool is worn out, so clear its slot
			item.setType(Material.AIR);
			inv.setItem(slot, item);
		}
	}
	
	/**
	 * Uses the type of the last drop from getDrops. INK_SACK gets data value 4. Redstone ore adds
	 * 4, so an amount of 3 gives 7.
	 */
	public ItemStack setItemDrop(Block block, int amount, ItemStack pick){
		Collection<ItemStack> items = block.getDrops(pick);
		Material mat = null;
		for(ItemStack item : items){
			mat = item.getType();
		}
		if(mat == Material.INK_SACK){
			return new ItemStack(mat, amount, (short) 4);
		}else if(block.getType() == Material.REDSTONE_ORE){
			return new ItemStack(mat, (amount+4));
		}
		return new ItemStack(mat, amount);
	}
	
	public ItemStack setItemDrop(Material mat, int amt, ItemStack pick){
		return new ItemStack(mat, amt);
	}
	
	public ItemStack setItemDrop(Material mat, ItemStack pick){
		return new ItemStack(mat, 1);
	}
	
	/**
	 * True when the block yields at least one drop with this tool.
	 */
	public boolean willDrop(Block block, ItemStack pick){
		if(block.getDrops(pick).isEmpty()){
			return false;
		}
		return true;
	}
	
	public boolean isOre(Material mat){
		switch(mat){
		case DIAMOND_ORE:
			return true;
		case EMERALD_ORE:
			return true;
		case GOLD_ORE:
			return true;
		case IRON_ORE:
			return true;
		case REDSTONE_ORE:
			return true;
		case LAPIS_ORE:
			return true;
		case QUARTZ_ORE:
			return true;
		case COAL_ORE:
			return true;
			default:
				return false;
		}
	}
	
	@SuppressWarnings("deprecation")
	public boolean setEnch(Player p, Enchantment ench, int enchLvl){
		ItemStack item = itemHandler.getItemMainHand(p);
		item = itemHandler.custEnch(ench, item, enchLvl);
		return itemHandler.setItemMainHand(p, item);
	}
	
}
