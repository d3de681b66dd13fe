// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {

    String header = "";

    public YamlConfigurationOptions header(String value) {
        header = value.replaceAll("(?m)^", "# ") + "\n";
        return this;
    }

    /**
     * Ignored; Bukkit then saves defaults.
     */
    public YamlConfigurationOptions copyDefaults(boolean value) { return this; }
}
