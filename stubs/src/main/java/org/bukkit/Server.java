// Stand-in for the Minecraft server, driven by the example and tests; tasks run only as it ticks.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.luckperms.api.LuckPermsPlugin;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class Server implements BukkitScheduler {

    private record Task(int id, Plugin plugin, Runnable runnable, long start, long period) implements BukkitTask {
    }

    private final List<Player> players = new ArrayList<>();
    private final Map<String, BiConsumer<CommandSender, String[]>> commandMap = new HashMap<>();
    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private int lastId;
    private long currentTick;
    private final PluginManager pluginManager;

    public Server(File pluginsFolder) {
        Bukkit.server = this;
        pluginManager = new PluginManager(pluginsFolder);
        LuckPermsPlugin.enable(this);
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return this; }
    public Collection<? extends Player> getOnlinePlayers() { return players; }
    public Map<String, BiConsumer<CommandSender, String[]>> getCommandMap() { return commandMap; }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        BiConsumer<CommandSender, String[]> command = commandMap.get(words[0].toLowerCase());
        if (command != null) {
            command.accept(sender, Arrays.copyOfRange(words, 1, words.length));
        }
        return command != null;
    }

    public Player join(Player player) {
        players.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(Player player) {
        players.remove(player);
        pluginManager.callEvent(new PlayerQuitEvent(player));
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, period).id;
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) { return schedule(plugin, task, 0, 0); }
    @Override
    public void cancelTask(int taskId) { tasks.remove(taskId); }
    @Override
    public void cancelTasks(Plugin plugin) { tasks.values().removeIf(task -> task.plugin == plugin); }

    private Task schedule(Plugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task(++lastId, plugin, runnable, currentTick + Math.max(1, delay), period);
        tasks.put(task.id, task);
        return task;
    }

    /**
     * Time passes only when tick is called, where a real server ticks by itself twenty times a
     * second.
     */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (Task task : List.copyOf(tasks.values())) {
                if (tasks.containsKey(task.id) && currentTick >= task.start && (currentTick - task.start) % Math.max(1, task.period) == 0) {
                    if (task.period <= 0) {
                        tasks.remove(task.id);
                    }
                    task.runnable.run();
                }
            }
        }
    }

    public void stop() {
        pluginManager.disablePlugins();
        System.exit(0);
    }
}
