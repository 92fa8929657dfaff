// Stand-in for the Bukkit 1.12 server and API, written from this plug-in's calls.
package org.bukkit;

public enum ChatColor {
    GREEN('a'), RED('c'), GRAY('7'), RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
