// Stand-in for Bukkit's ChatColor.
package org.bukkit;

/**
 * Only four colours, unlike Bukkit's full set.
 */
public enum ChatColor {
    BLACK('0'), DARK_BLUE('1'), AQUA('b'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
