// Stand-in for the Bukkit 1.12 server and API, written from this plug-in's calls.
package org.bukkit;

/**
 * Only these constants exist, unlike Bukkit's Material listing every item.
 */
public enum Material {
    AIR, STONE, BEDROCK, DISPENSER,
    DIAMOND_ORE, EMERALD_ORE, GOLD_ORE, IRON_ORE, REDSTONE_ORE, LAPIS_ORE, QUARTZ_ORE, COAL_ORE,
    DIAMOND, EMERALD, COAL, REDSTONE, INK_SACK, QUARTZ,
    WOOD_PICKAXE(59), STONE_PICKAXE(131), IRON_PICKAXE(250), GOLD_PICKAXE(32), DIAMOND_PICKAXE(1561);

    private final short maxDurability;

    Material() {
        this(0);
    }

    Material(int maxDurability) {
        this.maxDurability = (short) maxDurability;
    }

    public short getMaxDurability() {
        return maxDurability;
    }
}
