/*
 * Handles /pearlspawn and its aliases: a permitted player's current location is stored as
 * spawn.location in the main configuration and saved, after a confirmation message and sound.
 */
package dev.nordania.enderpearl.command;

import co.aikar.commands.BaseCommand;
import co.aikar.commands.annotation.CommandAlias;
import co.aikar.commands.annotation.Default;
import co.aikar.commands.annotation.HelpCommand;

import dev.nordania.enderpearl.config.ConfigManager;
import dev.nordania.enderpearl.util.ColorFixer;

import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandAlias("ps|pearlspawn|pearlsetspawn|pspawn|psetspawn")
public class SetspawnCommand extends BaseCommand {

    @Default
    @HelpCommand
    public void setspawnCommand(CommandSender sender) {
        // Console senders are ignored, since the command needs a location.
        if (!(sender instanceof Player)) return;

        Player player = (Player) sender;

        if (!player.hasPermission(ConfigManager.getConfig().getString("commands.setspawn.permission"))) {
            player.sendMessage(ColorFixer.chat(ConfigManager.getConfig().getString("commands.setspawn.no-permission")));
            return;
        }

        // Feedback comes before storing, so a bad sound name throws and leaves the spawn
        // unchanged.
        player.sendMessage(ColorFixer.chat(ConfigManager.getConfig().getString("commands.setspawn.message")));
        player.playSound(player.getLocation(), Sound.valueOf(ConfigManager.getConfig().getString("commands.setspawn.sound")), Integer.MAX_VALUE, 0);
        // Location is ConfigurationSerializable, so Bukkit stores its world, coordinates, yaw and
        // pitch.
        ConfigManager.getConfig().set("spawn.location", player.getLocation());
        ConfigManager.save();
    }

}
