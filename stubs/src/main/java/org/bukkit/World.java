// Stand-in for the Bukkit 1.12 server and API, written from this plug-in's calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();
    /** Each drop as printed: amount, type, ":durability" when not 0, "at x y z". */
    public final List<String> drops = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Every block is AIR until it is set. */
    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new Block(this, x, y, z));
    }

    public void dropItemNaturally(Location loc, ItemStack item) {
        drops.add(item + " at " + loc);
        System.out.println("dropped " + item + " at " + loc);
    }
}
