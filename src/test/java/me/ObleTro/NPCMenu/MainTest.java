/*
 * Drives the plugin through the Server class and checks the text it prints. Each test gets a fresh
 * temporary folder and loads the plugin named in plugin.yml from the test class loader. Output
 * goes through System.out, so start redirects it into a UTF-8 buffer before the plugin loads, and
 * run empties that buffer so each call returns only what its own lines printed.
 */
package me.ObleTro.NPCMenu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
    /**
     * Expected output of a click the plugin refuses, and of a click no handler cancelled.
     */
    static final String DENY = "[Steve] §cNo permission.\n", TRADE = "The trade window opens for Steve\n";
    @TempDir
    File dir;
    Path config;
    Server server;
    ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void start() throws Exception {
        System.setOut(new PrintStream(out, true, "UTF-8"));
        server = new Server(dir);
        server.load(getClass().getClassLoader());
        config = dir.toPath().resolve("plugins/NPCMenu/config.yml");
    }

    String run(String... lines) throws Exception {
        out.reset();
        for (String line : lines) {
            server.run(line);
        }
        return out.toString("UTF-8");
    }

    @Test
    void startKeepsAConfigThatExists() throws Exception {
        Files.writeString(config, "edited: true\n");
        // A second load on the same folder must leave the edited file alone instead of copying the
        // default config over it.
        new Server(dir).load(getClass().getClassLoader());
        assertEquals("edited: true\n", Files.readString(config));
    }

    @Test
    void menusMatchTheTranslatedNameAndRunTheCommandOnlyWithPermission() throws Exception {
        // Steve is not op yet, so the coloured names "§ASHOP" and "§6Miner" are refused, while the
        // uncoloured "Shop" and a click with no name go through to trading.
        assertEquals(DENY + DENY + TRADE + TRADE, run("Steve click §ASHOP", "Steve click §6Miner", "Steve click Shop", "Steve click"));
        assertEquals("Console ran: give Steve diamond 1\n[Steve] §aA diamond!\n", run("op Steve", "Steve click §ASHOP"));
    }

    @Test
    void reloadRereadsTheFileEditedOnDisk() throws Exception {
        // This click reads the config before the file is edited, so the later match on "§9Guard"
        // can only come from the reload.
        run("Steve click §aShop");
        Files.writeString(config, Files.readString(config).replace("&aShop", "&9Guard"));
        assertEquals("[Steve] §7NPCMenu has been reloaded!\n[Steve] ENTITY_PLAYER_LEVELUP\n[NPCMenu] Config reloaded!\n" + DENY,
                run("Steve /npcmenu reload", "Steve click §9Guard"));
    }

    @Test
    void npcmenuShowsTheVersionOrSaysTheArgumentDoesNotExist() throws Exception {
        String version = "] §7NPCMenu Version 1.3.7 has loaded Successfully! Do /npcmenu reload to reload the config.\n";
        // The console line with two arguments still gets the version text, while the single
        // argument "help" is refused.
        assertEquals("[Steve" + version + "[Console" + version + "[Steve] §7This command does not exist. Try doing /npcmenu\n", run("Steve /npcmenu", "npcmenu a b", "Steve /npcmenu help"));
    }
}
