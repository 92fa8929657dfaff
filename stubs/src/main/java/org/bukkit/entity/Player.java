// Stand-in for the Bukkit 1.12 server and API, written from this plug-in's calls.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    private final Server server;
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    public final Set<String> permissions = new HashSet<>();
    /** The block the player looks at. */
    public Block target;

    public Player(Server server, String name, Block target) {
        this.server = server;
        this.name = name;
        this.target = target;
    }

    /** Made from the name, as an offline-mode server does. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Server getServer() {
        return server;
    }

    /** Printed without its colour codes. */
    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message.replaceAll("\u00a7.", ""));
    }

    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        return target;
    }
}
