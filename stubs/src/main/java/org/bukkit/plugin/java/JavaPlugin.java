// Stand-in for the Bukkit 1.12 server and API, written from this plug-in's calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private Server server;
    private File configFile;
    private FileConfiguration config;

    /** The host's part: the server and the plug-in's own folder. */
    public void init(Server server, File dataFolder) {
        this.server = server;
        this.configFile = new File(dataFolder, "config.yml");
    }

    public void onEnable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Server getServer() {
        return server;
    }

    /** Read once; the same object after. */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = FileConfiguration.load(configFile);
        }
        return config;
    }

    public void saveConfig() {
        getConfig().save(configFile);
    }

    /** Copies the jar's config.yml unless the file is there. */
    public void saveDefaultConfig() {
        if (configFile.exists()) {
            return;
        }
        configFile.getParentFile().mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            Files.copy(in, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
