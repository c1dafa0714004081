// Stand-in for the Bukkit API.
package org.bukkit.entity;

/**
 * Fixed name, unlike Bukkit.
 */
public class Villager implements Entity {
    private final String customName;

    public Villager(String customName) {
        this.customName = customName;
    }

    public String getCustomName() {
        return customName;
    }
}
