// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Arrays;
import java.util.Map;

public record Location(String world, double x, double y, double z, float yaw, float pitch) {

    public Map<String, Object> serialize() {
        return Map.of("world", world, "x", x, "y", y, "z", z, "yaw", yaw, "pitch", pitch);
    }

    /**
     * This stub keeps the world as its name, where Bukkit resolves the name to a loaded world and
     * rejects one it cannot find.
     */
    public static Location deserialize(Map<String, Object> args) {
        double[] n = Arrays.stream(new String[] {"x", "y", "z", "yaw", "pitch"}).mapToDouble(key -> ((Number) args.get(key)).doubleValue()).toArray();
        return new Location((String) args.get("world"), n[0], n[1], n[2], (float) n[3], (float) n[4]);
    }
}
