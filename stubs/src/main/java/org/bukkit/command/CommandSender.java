// Stand-in for the Bukkit 1.12 server and API, written from this plug-in's calls.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
