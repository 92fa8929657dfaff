/*
 * Runs the plug-in end to end on the stub Server: each test issues console lines that place
 * blocks, put items in slots, grant permissions, switch the acting player, aim and run /bb, then
 * checks config.yml on disk, the world's blocks and drops, and dispenser slots. Lines act on
 * shared server state in order, so the acting player, permissions and target that one line leaves
 * stay in place for the later ones.
 */
package me.Fang.BBreaker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

import me.Fang.BBreaker.util.BBUtil;
import me.Fang.BBreaker.util.EnchantUtil;
import me.Fang.BBreaker.util.InventoryHandler;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

class BBreakerTest {
    @TempDir
    File dir;
    Server server;

    @BeforeEach
    void start() throws Exception {
        // Each test gets a new server and plug-in in its own temporary folder, so no breakers
        // carry over between tests.
        server = new Server(dir);
        server.load();
    }

    private void run(String... lines) throws Exception {
        for (String line : lines) {
            server.console(line);
        }
    }

    private Map<String, Object> config() throws Exception {
        try (Reader in = Files.newBufferedReader(new File(dir, "plugins/BBreaker/config.yml").toPath())) {
            return new Yaml().load(in);
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Map<String, Object>> breakers() throws Exception {
        return (Map<String, Map<String, Object>>) config().get("breaker");
    }

    private ItemStack slot(int x, int index) {
        return ((InventoryHolder) server.world.getBlockAt(x, 64, 0).getState()).getInventory().getContents()[index];
    }

    /** Steve's breaker at 0 64 0 facing EAST, holding the item, with the block in front at 1 64 0. */
    private void breaker(String item, String front) throws Exception {
        // bblock.breaker.1 is the permission a player with no breakers needs to add one.
        run("set 0 64 0 DISPENSER EAST", "perm bblock.breaker.1", "look 0 64 0", "/bb add",
                "put 0 64 0 0 " + item, "set 1 64 0 " + front, "dispense 0 64 0");
    }

    @Test
    void startWritesTheDefaultConfig() throws Exception {
        assertEquals(3, ((Map<?, ?>) config().get("config")).get("Max-Breakers"));
        assertEquals(Collections.emptyMap(), config().get("breaker"));
    }

    @Test
    void addStoresTheDispenserLookedAt() throws Exception {
        run("set 2 64 5 DISPENSER EAST", "perm bblock.breaker.1", "look 2 64 5", "/bb add");
        Map<String, Object> entry = breakers().get("0");
        assertEquals(Arrays.asList(2, 64, 5, "world", server.player.getUniqueId().toString()),
                Arrays.asList(entry.get("x"), entry.get("y"), entry.get("z"), entry.get("w"), entry.get("owner")));
    }

    @Test
    void addFollowsTheRules() throws Exception {
        // All four permissions are granted, so only Max-Breakers, 3 by default, limits the adds.
        run("perm bblock.breaker.1", "perm bblock.breaker.2", "perm bblock.breaker.3", "perm bblock.breaker.4",
                "set 0 64 0 DISPENSER", "set 1 64 0 DISPENSER", "set 2 64 0 DISPENSER", "set 3 64 0 DISPENSER",
                "set 9 64 0 STONE", "look 9 64 0", "/bb add");
        assertTrue(breakers().isEmpty(), "not a dispenser");
        // The second add targets a dispenser that is already a breaker and is refused.
        run("look 0 64 0", "/bb add", "/bb add");
        assertEquals(1, breakers().size(), "already a breaker");
        // The dispenser at x 3 would be Steve's fourth, one past the limit.
        run("look 1 64 0", "/bb add", "look 2 64 0", "/bb add", "look 3 64 0", "/bb add");
        assertEquals(new HashSet<>(Arrays.asList("0", "1", "2")), breakers().keySet(), "Max-Breakers reached");
        // Removing key 1 frees it, so the next add fills that gap instead of taking key 3.
        run("look 1 64 0", "/bb remove", "look 3 64 0", "/bb add");
        assertEquals(3, breakers().get("1").get("x"), "lowest free key");
        // The other player owns none, so bblock.breaker.1 is needed and bblock.breaker.2 does not
        // count.
        run("as other", "perm bblock.breaker.2", "set 5 64 0 DISPENSER", "look 5 64 0", "/bb add");
        assertEquals(3, breakers().size(), "bblock.breaker.1 is needed for the first");
    }

    @Test
    void onlyTheOwnerRemoves() throws Exception {
        // A new player first looks at 0 0 0, so someone must look at the breaker before trying to
        // remove it.
        run("set 0 64 0 DISPENSER", "perm bblock.breaker.1", "look 0 64 0", "/bb add",
                "as someone", "look 0 64 0", "/bb remove");
        assertEquals(1, breakers().size());
        // Steve still targets 0 64 0 from his earlier look.
        run("as Steve", "/bb remove");
        assertTrue(breakers().isEmpty());
    }

    @Test
    void breakerMinesTheBlockInFrontAndWearsThePick() throws Exception {
        breaker("WOOD_PICKAXE", "STONE");
        assertEquals(Material.AIR, server.world.getBlockAt(1, 64, 0).getType());
        assertEquals(Collections.singletonList("1 STONE at 1 64 0"), server.world.drops);
        // Durability went from 0 to 1, shown after the colon.
        assertEquals("1 WOOD_PICKAXE:1", slot(0, 0).toString());
        run("set 1 64 0 STONE");
        // A stone pickaxe that no slot holds finds no slot, so the worn wooden pickaxe stays as it
        // was.
        server.getPluginManager().callEvent(new BlockDispenseEvent(server.world.getBlockAt(0, 64, 0), new ItemStack(Material.STONE_PICKAXE, 1)));
        assertEquals("1 WOOD_PICKAXE:1", slot(0, 0).toString(), "a pick not in the dispenser overwrites no slot");
    }

    @Test
    void oresDropTheirItems() throws Exception {
        breaker("WOOD_PICKAXE", "LAPIS_ORE");
        run("set 1 64 0 REDSTONE_ORE", "dispense 0 64 0");
        // Lapis drops ink sack with data 4, and redstone ore gives an amount of 1 plus 4.
        assertEquals(Arrays.asList("1 INK_SACK:4 at 1 64 0", "5 REDSTONE at 1 64 0"), server.world.drops);
    }

    @Test
    void aPickAtItsLastUseBreaks() throws Exception {
        // Durability 58 plus one reaches the wooden pickaxe's max of 59, so its slot becomes air.
        breaker("WOOD_PICKAXE 58", "STONE");
        assertEquals(Material.AIR, server.world.getBlockAt(1, 64, 0).getType());
        assertNull(slot(0, 0));
    }

    @Test
    void otherDispensesAreLeftAlone() throws Exception {
        breaker("WOOD_PICKAXE", "BEDROCK");
        assertEquals(Material.BEDROCK, server.world.getBlockAt(1, 64, 0).getType());
        // Nothing was mined, yet the cancelled dispense kept the pick without wear.
        assertEquals("1 WOOD_PICKAXE", slot(0, 0).toString());
        // Stone is no pickaxe and the dispenser at x 5 is not registered, so both dispense
        // normally and empty their slot.
        run("put 0 64 0 0 STONE", "set 1 64 0 STONE", "dispense 0 64 0",
                "set 5 64 0 DISPENSER EAST", "put 5 64 0 0 WOOD_PICKAXE", "set 6 64 0 STONE", "dispense 5 64 0");
        assertNull(slot(0, 0));
        assertNull(slot(5, 0));
        assertTrue(server.world.drops.isEmpty());
        assertEquals(Material.STONE, server.world.getBlockAt(6, 64, 0).getType());
    }

    /**
     * A test enchantment that accepts pickaxes up to level 3.
     */
    private final EnchantUtil drill = new EnchantUtil(100) {
        public boolean canEnchantItem(ItemStack item) {
            return item.getType().name().endsWith("_PICKAXE");
        }
        public EnchantmentTarget getItemTarget() {
            return EnchantmentTarget.TOOL;
        }
        public int getMaxLevel() {
            return 3;
        }
        public String getName() {
            return "Drill";
        }
        public int getEnchantmentChance() {
            return 0;
        }
        public int getEnchantmentMaximumLevel() {
            return 3;
        }
        public int getEnchantmentMinimumLevel() {
            return 1;
        }
    };

    private ItemStack hold(Material type) {
        server.player.getInventory().setItemInMainHand(new ItemStack(type, 1));
        return server.player.getInventory().getItemInMainHand();
    }

    @Test
    void setEnchEnchantsTheHeldItemWithALoreLine() {
        hold(Material.IRON_PICKAXE);
        assertTrue(InventoryHandler.invHandler.setEnch(server.player, drill, 2));
        ItemStack held = server.player.getInventory().getItemInMainHand();
        assertEquals(2, held.getEnchantmentLevel(drill));
        // The lore line is RESET, then GRAY, then the name and the level as a roman numeral.
        assertEquals(Collections.singletonList("\u00a7r\u00a77Drill II"), held.getItemMeta().getLore());
    }

    @Test
    void setEnchLeavesWhatItCannotEnchant() {
        hold(Material.IRON_PICKAXE);
        // Level 4 is above the maximum of 3, so the enchantment is rejected and the meta without
        // the lore line is put back.
        InventoryHandler.invHandler.setEnch(server.player, drill, 4);
        ItemStack held = server.player.getInventory().getItemInMainHand();
        assertEquals(0, held.getEnchantmentLevel(drill));
        assertFalse(held.getItemMeta().hasLore());
        // Air has no meta, so custEnch leaves it as it is and the level check fails.
        hold(Material.AIR);
        assertFalse(InventoryHandler.invHandler.setEnch(server.player, drill, 1));
    }

    @Test
    void versionPicksTheHandApi() {
        assertEquals(12.2, BBUtil.bb.getVer(server.player));
        server.bukkitVersion = "1.12.2";
        // Without -R or a space the pattern finds nothing, and the version counts as 100.
        assertEquals(100, BBUtil.bb.getVer(server.player));
        server.bukkitVersion = "1.8.8-R0.1-SNAPSHOT";
        assertEquals(8.8, BBUtil.bb.getVer(server.player));
        // At 8.8 the single-hand API is used for both reading and setting the held item.
        hold(Material.DIAMOND_PICKAXE);
        assertTrue(InventoryHandler.invHandler.setEnch(server.player, drill, 1));
        assertEquals(1, server.player.getInventory().getItemInMainHand().getEnchantmentLevel(drill));
    }
}
