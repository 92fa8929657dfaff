// Stand-in for the Bukkit 1.12 server and API, written from this plug-in's calls.
// It is also the host: it loads the plug-in and takes console lines that stand for a world and its players.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();
    private Map<String, Map<String, Object>> commands;
    public final World world = new World("world");
    /**
     * This field is public and tests change it, whereas Bukkit's getBukkitVersion reports the
     * running server's version, which cannot be set.
     */
    public String bukkitVersion = "1.12.2-R0.1-SNAPSHOT";
    private JavaPlugin plugin;
    /** The player the console acts as. */
    public Player player;

    /** The plug-in gets the folder plugins/<name>/ below this one. */
    public Server(File folder) {
        this.folder = folder;
        player = player("Steve");
    }

    public String getBukkitVersion() {
        return bukkitVersion;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** The player of that name, who at first looks at the block at 0 0 0. */
    public Player player(String name) {
        return players.computeIfAbsent(name, n -> new Player(this, n, world.getBlockAt(0, 0, 0)));
    }

    /** Creates the main class that plugin.yml names and enables it. */
    @SuppressWarnings("unchecked")
    public void load() throws Exception {
        Map<String, Object> yml;
        try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
            yml = new Yaml().load(in);
        }
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + yml.get("name")));
        commands = (Map<String, Map<String, Object>>) yml.get("commands");
        plugin.onEnable();
        System.out.println("Enabled " + yml.get("name") + " " + yml.get("version"));
    }

    /** One console line: set, put, as, perm, look, dispense, show or a /command. */
    public void console(String line) throws Exception {
        String[] a = line.trim().split("\\s+");
        if (a[0].startsWith("/")) {
            String label = a[0].substring(1);
            if (commands == null || !commands.containsKey(label)) {
                System.out.println("Unknown command: " + label);
            } else if (!plugin.onCommand(player, new Command(), label, Arrays.copyOfRange(a, 1, a.length))) {
                // Prints the usage as written to standard output, whereas Bukkit sends it to the
                // sender with <command> replaced by the label.
                System.out.println(commands.get(label).get("usage"));
            }
            return;
        }
        switch (a[0]) {
            case "":
                break;
            case "set":
                Block b = block(a);
                b.setType(Material.valueOf(a[4]));
                if (a.length > 5) {
                    b.facing = BlockFace.valueOf(a[5]);
                }
                break;
            case "put":
                short durability = a.length > 6 ? Short.parseShort(a[6]) : 0;
                inventory(block(a)).setItem(Integer.parseInt(a[4]), new ItemStack(Material.valueOf(a[5]), 1, durability));
                break;
            case "as":
                player = player(a[1]);
                break;
            case "perm":
                player.permissions.add(a[1]);
                break;
            case "look":
                player.target = block(a);
                break;
            case "dispense":
                dispense(block(a));
                break;
            case "show":
                show(block(a));
                break;
            default:
                System.out.println("Unknown: " + line + " (set, put, as, perm, look, dispense, show, /command)");
        }
    }

    private Block block(String[] a) {
        return world.getBlockAt(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
    }

    private static Inventory inventory(Block b) {
        return ((InventoryHolder) b.getState()).getInventory();
    }

    /** One item of the first filled slot goes out, unless a listener cancels the event. */
    private void dispense(Block b) throws ReflectiveOperationException {
        Inventory inv = inventory(b);
        // Takes the first filled slot, unlike a vanilla dispenser, which picks a random filled
        // slot.
        for (ItemStack is : inv.getContents()) {
            if (is != null) {
                ItemStack one = new ItemStack(is.getType(), 1, is.getDurability());
                BlockDispenseEvent e = new BlockDispenseEvent(b, one);
                pluginManager.callEvent(e);
                if (!e.isCancelled()) {
                    inv.removeItem(one);
                    System.out.println("dispensed " + one);
                }
                return;
            }
        }
        System.out.println("nothing to dispense");
    }

    private static void show(Block b) {
        System.out.println(b.getType() + " at " + b.getLocation());
        if (b.getState() instanceof InventoryHolder) {
            ItemStack[] items = inventory(b).getContents();
            for (int i = 0; i < items.length; i++) {
                if (items[i] != null) {
                    System.out.println("  slot " + i + ": " + items[i]);
                }
            }
        }
    }

    /** Starts in this folder and reads console lines from standard input until they end. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        server.load();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                server.console(line);
            } catch (Exception e) {
                System.out.println("Error: " + (e instanceof InvocationTargetException ? e.getCause() : e));
            }
        }
    }
}
