// Stand-in for the Bukkit API.
package org.bukkit.entity;

public class Entity {
    private final String customName;

    public Entity(String customName) {
        this.customName = customName;
    }

    public String getCustomName() {
        return customName;
    }
}
