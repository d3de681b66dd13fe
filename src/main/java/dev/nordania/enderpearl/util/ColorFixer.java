package dev.nordania.enderpearl.util;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;

public class ColorFixer {

    public static String chat(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public static List<String> lore(List<String> lines) {
        return lines.stream().map(ColorFixer::chat).collect(Collectors.toList());
    }

    // The plain text of a configured string, written with & or § codes.
    public static String removeColor(String text) {
        return ChatColor.stripColor(chat(text));
    }
}
