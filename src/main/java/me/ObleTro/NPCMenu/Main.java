/*
 * Turns right-clicks on named villagers into console commands, driven by five config sections,
 * menu1 to menu5. Each of the five listener methods handles one section: it matches the villager's
 * custom name, cancels the interaction, and then runs a command or sends a deny message depending
 * on the player's permission. Every handler runs for every interaction and reads the config anew
 * each time, so a reload through onCommand takes effect on the next click.
 */
package me.ObleTro.NPCMenu;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
    @Override
    public void onEnable(){
        // Writes the bundled config.yml only when none exists on disk, so an edited file survives
        // restarts.
        saveDefaultConfig();
        getLogger().info("Plugin has started!");
        // Registers this instance so the five @EventHandler methods receive events; without it
        // clicks do nothing.
        getServer().getPluginManager().registerEvents(this, this);
    }

    @Override
    public void onDisable() {
        getLogger().info("Plugin has stopped.");
    }

    @EventHandler
    public void onPlayerInteractEntity(PlayerInteractEntityEvent evt) {
        Entity ent = evt.getRightClicked();
        // The event fires once per hand, so limiting it to the main hand keeps one click from
        // running the command twice.
        if (ent instanceof Villager && evt.getHand() == EquipmentSlot.HAND) {
            Player player = evt.getPlayer();
            // The null check skips unnamed villagers. The configured name has its & codes turned
            // into colour codes before a case-insensitive compare, so "&aShop" matches a villager
            // named "§ashop". If two sections share a name, each matching handler fires.
            if (ent.getCustomName() != null && ent.getCustomName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&' , getConfig().getString("menu1.name")))) {
                // Cancelling the event stops the vanilla trade screen on both the allowed and the
                // denied path.
                evt.setCancelled(true);
                if (player.hasPermission(getConfig().getString("menu1.permission"))) {
                   // The command runs as the console, so it needs none of the player's own
                   // permissions. For example, "give %PLAYER% diamond 1" clicked by Steve runs
                   // "give Steve diamond 1".
                   Bukkit.dispatchCommand(Bukkit.getConsoleSender(), getConfig().getString("menu1.command").replaceAll("%PLAYER%", player.getName()));
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("menu1.message")));
                }
                else {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("menu1.deny")));
                }
            }
        }
    }
    //Second NPC
    @EventHandler
    public void onPlayerInteractEntity2(PlayerInteractEntityEvent evt1) {
        // The flow is the same as the first handler, keyed on the menu2 section.
        Entity ent1 = evt1.getRightClicked();
        if (ent1 instanceof Villager && evt1.getHand() == EquipmentSlot.HAND) {
            Player player = evt1.getPlayer();
            if (ent1.getCustomName() != null && ent1.getCustomName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&' , getConfig().getString("menu2.name")))) {
                evt1.setCancelled(true);
                if (player.hasPermission(getConfig().getString("menu2.permission"))) {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), getConfig().getString("menu2.command").replaceAll("%PLAYER%", player.getName()));
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("menu2.message")));
                }
                else {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("menu2.deny")));
                }
            }
        }
    }
    //Third NPC
    @EventHandler
    public void onPlayerInteractEntity3(PlayerInteractEntityEvent evt1) {
        // The flow is the same as the first handler, keyed on the menu3 section.
        Entity ent1 = evt1.getRightClicked();
        if (ent1 instanceof Villager && evt1.getHand() == EquipmentSlot.HAND) {
            Player player = evt1.getPlayer();
            if (ent1.getCustomName() != null && ent1.getCustomName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&' , getConfig().getString("menu3.name")))) {
                evt1.setCancelled(true);
                if (player.hasPermission(getConfig().getString("menu3.permission"))) {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), getConfig().getString("menu3.command").replaceAll("%PLAYER%", player.getName()));
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("menu3.message")));
                }
                else {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("menu3.deny")));
                }
            }
        }
    }

    //Fourth NPC
    @EventHandler
    public void onPlayerInteractEntity4(PlayerInteractEntityEvent evt1) {
        // The flow is the same as the first handler, keyed on the menu4 section.
        Entity ent1 = evt1.getRightClicked();
        if (ent1 instanceof Villager && evt1.getHand() == EquipmentSlot.HAND) {
            Player player = evt1.getPlayer();
            if (ent1.getCustomName() != null && ent1.getCustomName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&' , getConfig().getString("menu4.name")))) {
                evt1.setCancelled(true);
                if (player.hasPermission(getConfig().getString("menu4.permission"))) {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), getConfig().getString("menu4.command").replaceAll("%PLAYER%", player.getName()));
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("menu4.message")));
                }
                else {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("menu4.deny")));
                }
            }
        }
    }
    //Fifth NPC
    @EventHandler
    public void onPlayerInteractEntity5(PlayerInteractEntityEvent evt1) {
        // The flow is the same as the first handler, keyed on the menu5 section.
        Entity ent1 = evt1.getRightClicked();
        if (ent1 instanceof Villager && evt1.getHand() == EquipmentSlot.HAND) {
            Player player = evt1.getPlayer();
            if (ent1.getCustomName() != null && ent1.getCustomName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&' , getConfig().getString("menu5.name")))) {
                evt1.setCancelled(true);
                if (player.hasPermission(getConfig().getString("menu5.permission"))) {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), getConfig().getString("menu5.command").replaceAll("%PLAYER%", player.getName()));
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("menu5.message")));
                }
                else {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("menu5.deny")));
                }
            }
        }
    }
    /**
     * Handles /npcmenu. It returns true on every path, so Bukkit never shows a usage message.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("npcmenu")) {
            if (args.length == 1) {
                if (args[0].equalsIgnoreCase("reload")) {
                    // This reads the file from disk first and then writes the loaded values back.
                    // In the reverse order, the stale in-memory config would overwrite edits made
                    // on disk.
                    reloadConfig();
                    saveConfig();
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7NPCMenu has been reloaded!"));
                    // Only players get the level-up sound, because the console sender has no
                    // location.
                    if (sender instanceof Player) {
                        Player player = (Player) sender;
                        player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2.0f, 1.0f);
                    }
                    System.out.println("[NPCMenu] Config reloaded!");
                }
                else {
                    // Any single argument other than reload lands here. Zero arguments, or more
                    // than one, fall to the banner below.
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7This command does not exist. Try doing /npcmenu"));
                }
            } else
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7NPCMenu Version 1.3.7 has loaded Successfully! Do /npcmenu reload to reload the config."));
        }
        return true;
    }
}
