// Stand-in for a Minecraft server: it loads plugins/*.jar, then runs console lines.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    final CommandSender console = new CommandSender("Console");
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, JavaPlugin> commands = new HashMap<>();

    public Server(File folder) {
        this.folder = folder;
        // Each new instance replaces the static server, unlike Bukkit, whose setServer throws once
        // a server is set.
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        List<JavaPlugin> plugins = new ArrayList<>();
        for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
            plugins.add(server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()})));
        }
        Scanner in = new Scanner(System.in, "UTF-8");
        String line;
        while (in.hasNextLine() && !(line = in.nextLine()).equals("stop")) {
            server.run(line);
        }
        plugins.forEach(JavaPlugin::onDisable);
    }

    public JavaPlugin load(ClassLoader loader) throws Exception {
        Map<?, ?> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.init((String) description.get("name"), folder);
        for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) command, plugin);
        }
        plugin.onEnable();
        return plugin;
    }

    public void run(String line) throws Exception {
        String[] words = line.split(" ", 3);
        if (words.length == 2 && words[0].equals("op")) {
            player(words[1]).op = true;
        } else if (words.length > 1 && words[1].equals("click")) {
            boolean trade = true;
            for (EquipmentSlot hand : EquipmentSlot.values()) {
                PlayerInteractEntityEvent event = new PlayerInteractEntityEvent(player(words[0]), new Villager(words.length > 2 ? words[2] : null), hand);
                pluginManager.callEvent(event);
                trade &= !event.isCancelled();
            }
            if (trade) {
                System.out.println("The trade window opens for " + words[0]);
            }
        } else if (words.length > 1 && words[1].startsWith("/")) {
            dispatchCommand(player(words[0]), line.substring(words[0].length() + 2));
        } else {
            dispatchCommand(console, line);
        }
    }

    private Player player(String name) {
        return players.computeIfAbsent(name, Player::new);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Returns nothing, and a command no plugin registered only prints who ran it, unlike Bukkit,
     * whose dispatchCommand returns false when no command matches.
     */
    public void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        JavaPlugin plugin = commands.get(words[0].toLowerCase());
        if (plugin == null) {
            System.out.println(sender.getName() + " ran: " + commandLine);
        } else {
            plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }
}
