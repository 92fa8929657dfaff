/*
 * Turns registered dispensers into block breakers: when one fires a pickaxe, the dispense is
 * cancelled, the block it faces is mined into a dropped item, and the pickaxe in its slot takes
 * one point of wear. The add and remove arguments register or unregister the dispenser the player
 * looks at, which BBUtil stores in the config. onEnable must run before the other methods, since
 * it sets the static plugin that BBUtil reads the config through and loads the handlers whose
 * static fields they use.
 */
package me.Fang.BBreaker;

import me.Fang.BBreaker.util.BBUtil;
import me.Fang.BBreaker.util.InventoryHandler;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Directional;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    public static Main plugin;

    @Override
    public void onEnable() {
        plugin = this;
        saveDefaultConfig();
        // Loading InventoryHandler creates the Item and, through it, the BBUtil.
        new InventoryHandler();
        getServer().getPluginManager().registerEvents(this, this);
    }

    /**
     * A breaker keeps its pickaxe and mines the block it faces; any other dispense is left alone.
     */
    @EventHandler
    public void onDispense(BlockDispenseEvent e) {
        if (!BBUtil.bb.isBB(e)) {
            return;
        }
        // Cancelling keeps the pickaxe in the dispenser even when nothing gets mined.
        e.setCancelled(true);
        InventoryHandler inv = InventoryHandler.invHandler;
        ItemStack pick = e.getItem();
        Block block = e.getBlock().getRelative(((Directional) e.getBlock().getState().getData()).getFacing());
        // A block with no drops for this pick, such as bedrock, is left standing.
        if (inv.willDrop(block, pick)) {
            // Ores go through their real drops; any other block drops one of its own type, so
            // stone yields one stone.
            ItemStack drop = inv.isOre(block.getType()) ? inv.setItemDrop(block, 1, pick) : inv.setItemDrop(block.getType(), pick);
            block.getWorld().dropItemNaturally(block.getLocation(), drop);
            block.setType(Material.AIR);
            inv.itemSet(e);
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Player player = (Player) sender;
        Block block = player.getTargetBlock(null, 5);
        Location loc = block.getLocation();
        if (BBUtil.bb.isCMD(args, "add")) {
            if (block.getType() != Material.DISPENSER || BBUtil.bb.contains(block)) {
                player.sendMessage(ChatColor.RED + "Look at a dispenser that is not a breaker yet.");
            } else if (BBUtil.bb.isMaxBB(player)) {
                player.sendMessage(ChatColor.RED + "You can add no more breakers.");
            } else {
                BBUtil.bb.add(loc, player);
                player.sendMessage(ChatColor.GREEN + "Breaker added.");
            }
            return true;
        }
        if (BBUtil.bb.isCMD(args, "remove")) {
            // This is also false when no breaker is at that block.
            if (BBUtil.bb.isBBOwner(player, loc)) {
                BBUtil.bb.remove(loc);
                player.sendMessage(ChatColor.GREEN + "Breaker removed.");
            } else {
                player.sendMessage(ChatColor.RED + "That is not a breaker of yours.");
            }
            return true;
        }
        return false;
    }
}
