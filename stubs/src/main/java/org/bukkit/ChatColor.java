// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
    /**
     * Two colours only; Bukkit's enum has every colour and format.
     */
    GREEN('a'), RED('c');

    private static final String CODE = "(?i)(?=[0-9A-FK-ORX])";
    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00a7" + code; }

    public static String stripColor(String input) {
        return input == null ? null : input.replaceAll("\u00a7" + CODE + ".", "");
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll("\\Q" + altColorChar + "\\E" + CODE, "\u00a7");
    }
}
