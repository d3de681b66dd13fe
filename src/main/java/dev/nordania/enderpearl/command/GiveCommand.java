/*
 * Handles /givepearl (alias gp): a player with the configured permission gets one configured
 * pearl, a message and a sound, and anyone else gets the configured refusal.
 */
package dev.nordania.enderpearl.command;

import co.aikar.commands.BaseCommand;
import co.aikar.commands.annotation.CommandAlias;
import co.aikar.commands.annotation.Default;
import co.aikar.commands.annotation.HelpCommand;

import dev.nordania.enderpearl.config.ConfigManager;
import dev.nordania.enderpearl.function.PearlManager;
import dev.nordania.enderpearl.util.ColorFixer;

import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandAlias("givepearl|gp")
public class GiveCommand extends BaseCommand {

    @Default
    @HelpCommand
    public void giveCommand(CommandSender sender) {
        // Console and other non-player senders are ignored without a reply.
        if (!(sender instanceof Player)) return;

        Player player = (Player) sender;

        if (!player.hasPermission(ConfigManager.getConfig().getString("commands.give.permission"))) {
            player.sendMessage(ColorFixer.chat(ConfigManager.getConfig().getString("commands.give.no-permission")));
            return;
        }

        // Rebuilds the shared template from the current name and lore, so a config reload takes
        // effect.
        PearlManager.givePearl(1);
        player.getInventory().addItem(PearlManager.itemStack);
        player.sendMessage(ColorFixer.chat(ConfigManager.getConfig().getString("commands.give.message")));
        // Sound.valueOf throws when the configured name is not a Sound constant, after the item
        // was already given.
        player.playSound(player.getLocation(), Sound.valueOf(ConfigManager.getConfig().getString("commands.give.sound")), Integer.MAX_VALUE, 0);
    }
}
