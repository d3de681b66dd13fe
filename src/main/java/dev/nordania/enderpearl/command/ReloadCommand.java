/*
 * Handles /pearlreload (alias pr): for a permitted player it reloads the main and cooldown
 * configurations and then plays a sound; console senders are ignored.
 */
package dev.nordania.enderpearl.command;

import co.aikar.commands.BaseCommand;
import co.aikar.commands.annotation.CommandAlias;
import co.aikar.commands.annotation.Default;
import co.aikar.commands.annotation.HelpCommand;

import dev.nordania.enderpearl.config.ConfigManager;
import dev.nordania.enderpearl.config.CooldownManager;
import dev.nordania.enderpearl.util.ColorFixer;

import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandAlias("pearlreload|pr")
public class ReloadCommand extends BaseCommand {

    @Default
    @HelpCommand
    public void reloadCommand(CommandSender sender) {
        if (!(sender instanceof Player)) return;

        Player player = (Player) sender;

        if (!player.hasPermission(ConfigManager.getConfig().getString("commands.reload.permission"))) {
            player.sendMessage(ColorFixer.chat(ConfigManager.getConfig().getString("commands.reload.no-permission")));
            return;
        }

        // Both files are reloaded in this order, and the player is handed to each reload.
        ConfigManager.reload(player);
        CooldownManager.reload(player);

        // The sound name is read after the reload, so it comes from the new configuration.
        player.playSound(player.getLocation(), Sound.valueOf(ConfigManager.getConfig().getString("commands.reload.sound")), Integer.MAX_VALUE, 0);
    }
}
