// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
    private File configFile;
    private FileConfiguration config;

    public void init(String name, File serverFolder) {
        configFile = new File(serverFolder, "plugins/" + name + "/config.yml");
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Server getServer() {
        return Bukkit.server;
    }

    public Logger getLogger() {
        // Named after the class, without the plugin-name prefix of Bukkit's logger.
        return Logger.getLogger(getClass().getName());
    }

    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            configFile.getParentFile().mkdirs();
            io(() -> Files.copy(getClass().getClassLoader().getResourceAsStream("config.yml"), configFile.toPath()));
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        // A missing or bad file throws here, unlike Bukkit, which logs it and keeps an empty
        // config.
        io(() -> config = new FileConfiguration(configFile));
    }

    public void saveConfig() {
        io(() -> getConfig().save(configFile));
    }

    private static void io(Callable<?> action) {
        try {
            action.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
