// Stand-in for the Bukkit 1.12 server and API, written from this plug-in's calls.
package org.bukkit.command;

/** The command that plugin.yml names; the plug-in reads nothing of it. */
public class Command {
}
