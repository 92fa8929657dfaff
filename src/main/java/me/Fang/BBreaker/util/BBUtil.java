/*
 * Keeps a registry of breaker blocks in the plugin config under the "breaker" section. Each block
 * has one numbered entry holding its block coordinates, world name and owner UUID. add writes
 * entries and remove deletes them, saving to disk at once. contains, getBreaker and isBBOwner find
 * entries by matching x, y, z and world name. isBB joins the registry with the dispensed item,
 * isMaxBB caps how many entries a player may own, and getVer turns the server version into a
 * number.
 */
package me.Fang.BBreaker.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.Fang.BBreaker.Main;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockDispenseEvent;

public class BBUtil {

    /**
     * Holds the most recently constructed instance, set by the constructor, so other classes can
     * reach it statically.
     */
    public static BBUtil bb;

    public BBUtil() {
        bb = this;
    }

    /**
     * Takes the lowest free numeric key, so keys freed by remove are used again. For example, with
     * keys 0 and 2 stored, the new entry goes under 1. The config is saved at once.
     */
    //id = uniqueID of owner
    // Loc = Location of BB
    public void add(Location loc, Player id) {
        int i = 0;
        ConfigurationSection breaker = Main.plugin.getConfig().getConfigurationSection("breaker");
        while (breaker.contains(String.valueOf(i))) {
            i++;
        }
        // Block coordinates are stored, so any location inside the same block maps to the same
        // entry.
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
        // Scans every entry and stops at the first one whose block coordinates and world name all
        // match; an empty section gives false.
        for (String s : breaker.getKeys(false)) {
            if (loc.getBlockX() == breaker.getInt(s + ".x")
                    && loc.getBlockY() == breaker.getInt(s + ".y")
                    && loc.getBlockZ() == breaker.getInt(s + ".z")
                    && loc.getWorld().getName().equals(breaker.getString(s + ".w"))) {
                return true;
            }
        }
        return false;
    }

    public void remove(Location loc) {
        // The contains check scans once first; the loop then removes every matching entry, not
        // only the first, saving after each removal.
        if (contains(loc)) {
            ConfigurationSection breaker = Main.plugin.getConfig().getConfigurationSection("breaker");
            for (String s : breaker.getKeys(false)) {
                if (loc.getBlockX() == breaker.getInt(s + ".x")
                        && loc.getBlockY() == breaker.getInt(s + ".y")
                        && loc.getBlockZ() == breaker.getInt(s + ".z")
                        && loc.getWorld().getName().equals(breaker.getString(s + ".w"))) {
                    breaker.set(s, null);
                    Main.plugin.saveConfig();
                }
            }
        }
    }

    /**
     * True only when the block is a dispenser, is registered at that block, and the dispensed item
     * is one of the pickaxe types; any failing check gives false.
     */
    public boolean isBB(BlockDispenseEvent e) {
        //Is a block Material Dispenser, Contains in config
        // Tools are == pickaxe
        if (e.getBlock().getType() == Material.DISPENSER && contains(e.getBlock()) && Item.itemHandler.isPick(Item.itemHandler.item(e))) {
            return true;
        }
        return false;
    }

    public boolean isMaxBB(Player pl) {
        int i = 0;
        ConfigurationSection conf = Main.plugin.getConfig().getConfigurationSection("config");
        ConfigurationSection breaker = Main.plugin.getConfig().getConfigurationSection("breaker");
        try {
            // Counts entries whose owner equals this player's UUID string; if the breaker section
            // is missing, getKeys on null throws and the count is taken as 0.
            for(String s : breaker.getKeys(false)) {
                if (pl.getUniqueId().toString().equals(breaker.getString(s+".owner"))) {
                    i++;
                }
            }
        } catch (NullPointerException e) {
            i = 0;
        }
        int breakerMax = conf.getInt("Max-Breakers");
        // Below the cap, the player also needs the permission for the next breaker number. With
        // Max-Breakers 3 and one breaker owned, 1 <= 2 holds and bblock.breaker.2 decides; with
        // three owned, true is returned.
        if (i <= breakerMax-1) {
            if (pl.hasPermission("bblock.breaker."+(i+1))) {
                return false;
            }
            else {
                return true;
            }
        }
        else {
            return true;
        }
    }

    public boolean isBBOwner(Player pl, Location loc) {
        ConfigurationSection breaker = Main.plugin.getConfig().getConfigurationSection("breaker");
        // Ownership is judged on the first entry matching the location; an unregistered location
        // gives false.
        String breakerLoc = getBreaker(loc);
        if (breakerLoc != null) {
            if (pl.getUniqueId().toString().equals(breaker.getString(breakerLoc + ".owner"))) {
                return true;
            }
        }
        return false;
    }

    public String getBreaker(Location loc) {
        ConfigurationSection breaker = Main.plugin.getConfig().getConfigurationSection("breaker");
        // Returns the config key under which the first matching entry's fields sit, or null when
        // none matches.
        for (String s : breaker.getKeys(false)) {
            if (loc.getBlockX() == breaker.getInt(s + ".x")
                    && loc.getBlockY() == breaker.getInt(s + ".y")
                    && loc.getBlockZ() == breaker.getInt(s + ".z")
                    && loc.getWorld().getName().equals(breaker.getString(s + ".w"))) {
                return s;
            }
        }
        return null;
    }

    //isCMD gets if given string is used in the command.
    public boolean isCMD(String[] args, String arg) {
        // Compares each argument to the given word ignoring case; an empty array gives false.
        for (int i = 0; i < args.length; i++) {
            if (args[i].equalsIgnoreCase(arg.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    public double getVer(Player p) {
        String s = p.getServer().getBukkitVersion();
        // Drops the first two characters, then takes the shortest text up to "-R" or a space.
        // "1.12.2-R0.1-SNAPSHOT" gives 12.2, and "1.8.8-R0.1-SNAPSHOT" gives 8.8, below Item's 8.9
        // limit. No match yields 100.
        s = s.substring(2);
        Pattern patt = Pattern.compile(".+?(?=-R| )+");
        Matcher matc = patt.matcher(s);
        if (matc.lookingAt()) {
            s = matc.group();
        } else {
            s = "100";
        }
        return Double.parseDouble(s);
    }
}
