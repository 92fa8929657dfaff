// Stand-in for the Bukkit 1.12 server and API, written from this plug-in's calls.
package org.bukkit.block;

import java.util.Collection;
import java.util.Collections;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Block {
    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;
    /** The way a dispenser faces. */
    public BlockFace facing = BlockFace.NORTH;
    final Inventory inventory = new Inventory(9);

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public World getWorld() {
        return world;
    }

    /** A dispenser's state holds its inventory; any other block's holds none. */
    public BlockState getState() {
        return type == Material.DISPENSER ? new Dispenser(this) : new BlockState(this);
    }

    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x + face.modX, y + face.modY, z + face.modZ);
    }

    /**
     * The tool is ignored and every count is fixed, while the real server drops nothing when the
     * tool cannot harvest the block and rolls random counts for ores such as redstone and lapis.
     */
    public Collection<ItemStack> getDrops(ItemStack tool) {
        switch (type) {
            case AIR:
            case BEDROCK:
                return Collections.emptyList();
            case DIAMOND_ORE:
                return drop(Material.DIAMOND, 1, 0);
            case EMERALD_ORE:
                return drop(Material.EMERALD, 1, 0);
            case COAL_ORE:
                return drop(Material.COAL, 1, 0);
            case QUARTZ_ORE:
                return drop(Material.QUARTZ, 1, 0);
            case REDSTONE_ORE:
                return drop(Material.REDSTONE, 4, 0);
            case LAPIS_ORE:
                return drop(Material.INK_SACK, 4, 4);
            default:
                return drop(type, 1, 0);
        }
    }

    private static Collection<ItemStack> drop(Material type, int amount, int durability) {
        return Collections.singletonList(new ItemStack(type, amount, (short) durability));
    }
}
