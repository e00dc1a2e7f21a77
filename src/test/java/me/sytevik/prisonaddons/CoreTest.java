/*
 * Runs the plug-in end to end inside Server. Each test builds a fresh server in a temporary
 * folder, joins steve, and then feeds it console lines such as cmd, pickup, break and use. Results
 * are read back from files the plug-in saved in its data folder, from steve's messages, slots and
 * effects, and from the server's balances and lying items. start must run first, because the
 * helpers read server and steve. Changes made through getConfig().set act on the live
 * configuration the plug-in reads.
 */
package me.sytevik.prisonaddons;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CoreTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Messages are compared verbatim, so the colour codes and any space after the prefix must
	 * match the plug-in's messages.
	 */
	static final String prefix = "\u00a78[\u00a76Prison\u00a78]\u00a7r";
	Server server;
	Player steve;

	/**
	 * vault decides whether the server offers an economy, and vault_installed in config.yml
	 * records that choice.
	 */
	void start(boolean vault) throws Exception {
		server = new Server(folder.getRoot(), vault);
		server.run("join steve");
		steve = server.players.get("steve");
	}

	/**
	 * Loads the file afresh from disk on each call, so it sees only what the plug-in has saved.
	 */
	FileConfiguration file(String name) {
		return YamlConfiguration.loadConfiguration(new File(server.plugin.getDataFolder(), name));
	}

	/**
	 * The file is named by steve's UUID, which Player derives from the name, so the name stays the
	 * same across joins.
	 */
	Object steveAutosell() {
		return file("playerdata/" + steve.getUniqueId() + ".yml").get("autosell");
	}

	/**
	 * Shows each stack as amount, type, display name and lore: 12 STONE null null is plain stone,
	 * and null is an empty slot.
	 */
	String slots(int count) {
		return Arrays.toString(Arrays.copyOf(steve.slots, count));
	}

	@Test
	public void enableWritesConfigAndDetectsVault() throws Exception {
		start(true);
		assertEquals(50, file("config.yml").get("specialdrops.rarity"));
		assertEquals(true, file("config.yml").get("vault_installed"));
		assertTrue(new File(server.plugin.getDataFolder(), "playerdata").isDirectory());
	}

	@Test
	public void enableWithoutVaultDisablesAutoSellAndKeepsPrices() throws Exception {
		start(false);
		FileConfiguration config = file("config.yml");
		assertEquals(false, config.get("vault_installed"));
		assertEquals(false, config.get("autosell.enabled"));
		assertEquals(1, config.get("autosell.items.STONE"));
		server.run("cmd steve autosell");
		server.run("pickup steve STONE 12");
		assertEquals(Arrays.asList(prefix + "AutoSell disabled"), steve.messages);
		assertEquals("[12 STONE null null]", slots(1));
	}

	@Test
	public void joinWritesAutosellNodeAndKeepsItsValue() throws Exception {
		start(true);
		assertEquals(false, steveAutosell());
		server.run("cmd steve autosell");
		server.run("join steve");
		assertEquals(true, steveAutosell());
	}

	@Test
	public void autosellTogglesForPlayersOnly() throws Exception {
		start(true);
		server.run("cmd steve autosell");
		assertEquals(true, steveAutosell());
		server.run("cmd steve autosell");
		assertEquals(false, steveAutosell());
		assertEquals(Arrays.asList(prefix + " AutoSell toggled on.", prefix + " AutoSell toggled off."), steve.messages);
		StringBuilder console = new StringBuilder();
		server.plugin.getCommand("autosell").execute(console::append, "autosell", new String[0]);
		assertEquals("Command for players only.", console.toString());
	}

	@Test
	public void pickupSellsPricedItemsWhenAutosellIsOn() throws Exception {
		start(true);
		server.run("pickup steve STONE 12");
		server.run("cmd steve autosell");
		server.run("pickup steve STONE 12");
		server.run("pickup steve DIRT 3");
		server.run("pickup steve INK_SACK 2 item.item.dyePowder.red");
		server.run("pickup steve INK_SACK 2 item.item.dyePowder.blue");
		server.plugin.getConfig().set("autosell.enabled", false);
		server.run("pickup steve STONE 5");
		// Expected 32: the second 12 STONE at 1 each plus the 2 red dye at 10. The first stone
		// came before the toggle, and the last came after autosell.enabled was set false.
		assertEquals(12 * 1 + 2 * 10, server.balances.get(steve), 0);
		assertTrue(server.items.isEmpty());
		assertEquals("[12 STONE null null, 3 DIRT null null, 2 INK_SACK null null, 5 STONE null null]", slots(4));
	}

	@Test
	public void breakDropsHasteForCollectorsOnListedBlocks() throws Exception {
		start(true);
		server.plugin.getConfig().set("specialdrops.rarity", 1);
		server.run("break steve STONE");
		server.run("perm steve prisonaddons.collect");
		server.run("break steve DIRT");
		assertTrue(server.items.isEmpty());
		server.run("break steve STONE");
		assertEquals("1 GOLD_INGOT Haste [Duration:, 30s]", server.items.get(0).getItemStack().toString());
	}

	@Test
	public void hasteGivesMiningSpeedOncePerSecond() throws Exception {
		start(true);
		server.plugin.getConfig().set("specialdrops.rarity", 1);
		server.run("perm steve prisonaddons.*");
		server.run("break steve STONE");
		server.run("pickup steve");
		steve.slots[0].setAmount(2);
		server.run("use steve");
		// 600 ticks are the 30s in the lore, at 20 ticks a second.
		assertEquals("[FAST_DIGGING 600 ticks, amplifier 1]", steve.effects.toString());
		assertTrue(server.callEvent(new PlayerInteractEvent(steve)).isCancelled());
		assertEquals("[1 GOLD_INGOT Haste [Duration:, 30s]]", slots(1));
		// After the one-second wait, using the last ingot empties slot 0.
		Thread.sleep(1000);
		server.run("use steve");
		assertEquals("[null]", slots(1));
	}
}
