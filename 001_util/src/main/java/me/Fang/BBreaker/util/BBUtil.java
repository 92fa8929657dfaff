package me.Fang.BBreaker.util;

import me.Fang.BBreaker.Main;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockDispenseEvent;

/**
 * Each breaker is stored under "breaker.<key>" with x, y, z, w (world name) and owner (player UUID
 * string). Block coordinates plus world name identify an entry.
 */
public class BBUtil {
	
	Item it = new Item();
	
	/**
	 * Takes the lowest free numeric key, so keys freed by remove are used again. For example, with
	 * keys 0 and 2 stored, the new entry goes under 1. The config is saved at once.
	 */
	public void add(Location loc, Player id){
		int i = 0;
		ConfigurationSection breaker = Main.plugin.getConfig().getConfigurationSection("breaker");
		// find the first unused numeric key
		while(breaker.contains(String.valueOf(i))) {
			i++;
		}
		
		breaker.set(i + ".x", loc.getBlockX());
		breaker.set(i + ".y", loc.getBlockY());
		breaker.set(i + ".z", loc.getBlockZ());
		breaker.set(i + ".w", loc.getWorld().getName());
		breaker.set(i + ".owner", id.getUniqueId().toString());
		Main.plugin.saveConfig();
	}
	
	public boolean contains(Block b) {
		return contains(b.getLocation());
	}
	
	public boolean contains(Location loc) {
		ConfigurationSection breaker = Main.plugin.getConfig().getConfigurationSection("breaker");
		for (String s : breaker.getKeys(false)){
			if(loc.getBlockX() == breaker.getInt(s + ".x") && loc.getBlockY() == breaker.getInt(s + ".y") && loc.getBlockZ() == breaker.getInt(s + ".z") && loc.getWorld().getName().equals(breaker.getString(s + ".w"))){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Deletes every entry that matches the location, not only the first, and saves after each
	 * deletion.
	 */
	public void remove(Location loc) {
		if(contains(loc)){
			ConfigurationSection breaker = Main.plugin.getConfig().getConfigurationSection("breaker");
			for (String s : breaker.getKeys(false)){
				if(loc.getBlockX() == breaker.getInt(s + ".x") && loc.getBlockY() == breaker.getInt(s + ".y") && loc.getBlockZ() == breaker.getInt(s + ".z") && loc.getWorld().getName().equals(breaker.getString(s + ".w"))){
					breaker.set(s, null);
					Main.plugin.saveConfig();
				}
			}
		}
	}
	
	/**
	 * True only for a registered dispenser whose dispensed item is one of the pickaxes accepted by
	 * isPick.
	 */
	public boolean isBB(BlockDispenseEvent e) {
		if(e.getBlock().getType() == Material.DISPENSER && contains(e.getBlock()) && it.isPick(it.item(e))){
			return true;
		}
		return false;
	}
	
	/**
	 * Returns false (a new breaker is allowed) only when the player's count is below Max-Breakers
	 * and the player has bblock.breaker.<count+1>. For example, with 2 owned and a limit of 5, the
	 * player needs bblock.breaker.3.
	 */
	public boolean isMaxBB(Player pl) {
		int i = 0;
		ConfigurationSection conf = Main.plugin.getConfig().getConfigurationSection("config");
		ConfigurationSection breaker = Main.plugin.getConfig().getConfigurationSection("breaker");
		// With no "breaker" section, getKeys throws NullPointerException, and the count is treated
		// as zero.
		try{
			for (String s : breaker.getKeys(false)){
				if(pl.getUniqueId().toString().equals(breaker.getString(s + ".owner"))){
					i++;
				}
			}
		}catch(NullPointerException e){
			i = 0;
		}
		int breakerMax = conf.getInt("Max-Breakers");
		if(i <= breakerMax-1){
			if(pl.hasPermission("bblock.breaker." + (i+1))){
				return false;
			}else{
				return true;
			}
		}else{
			return true;
		}
	}
	
	public boolean isBBOwner(Player pl, Location loc){
		ConfigurationSection breaker = Main.plugin.getConfig().getConfigurationSection("breaker");
		String breakerLoc = getBreaker(loc);
		if(breakerLoc != null && pl.getUniqueId().toString().equals(breaker.getString(breakerLoc + ".owner"))){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Returns the key of the first matching entry, or null when nothing matches.
	 */
	public String getBreaker(Location loc){
		ConfigurationSection breaker = Main.plugin.getConfig().getConfigurationSection("breaker");
		for (String s : breaker.getKeys(false)){
			if(loc.getBlockX() == breaker.getInt(s + ".x") && loc.getBlockY() == breaker.getInt(s + ".y") && loc.getBlockZ() == breaker.getInt(s + ".z") && loc.getWorld().getName().equals(breaker.getString(s + ".w"))){
				return s;
			}
		}
		return null;
	}
	
	/**
	 * Matches any argument, ignoring case. An empty args array gives false.
	 */
	public boolean isCMD(String[] args, String arg){
		for(int i = 0; i < args.length; i++){
			if(args[i].equalsIgnoreCase(arg.toLowerCase())){
				return true;
			}
		}
		return false;
	}
	
}
