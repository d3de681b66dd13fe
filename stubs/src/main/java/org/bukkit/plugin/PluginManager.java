// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private record Handler(Plugin plugin, Listener listener, Method method) {
    }

    private final File pluginsFolder;
    private final List<Plugin> plugins = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();

    public PluginManager(File pluginsFolder) { this.pluginsFolder = pluginsFolder; }

    public void loadPlugins() throws Exception {
        for (File jar : pluginsFolder.listFiles((dir, name) -> name.endsWith(".jar"))) {
            URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
            loadPlugin(loader, loader.findResource("plugin.yml"));
        }
    }

    /**
     * Enables the plugin as soon as it is loaded; Bukkit's loadPlugin only loads it, and enabling
     * is a separate step.
     */
    public Plugin loadPlugin(ClassLoader loader, URL pluginYml) throws Exception {
        PluginDescriptionFile description;
        try (InputStream in = pluginYml.openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getConstructor().newInstance();
        plugin.init(description, new File(pluginsFolder, description.getName()));
        plugins.add(plugin);
        plugin.setEnabled(true);
        return plugin;
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        if (!plugin.isEnabled()) {
            throw new IllegalStateException("Plugin attempted to register listener while not enabled");
        }
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(new Handler(plugin, listener, method));
            }
        }
    }

    /**
     * Handlers run in registration order, ignoring priority and ignoreCancelled, which Bukkit
     * honours.
     */
    public void callEvent(Event event) {
        for (Handler handler : List.copyOf(handlers)) {
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public void disablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            ((JavaPlugin) plugin).setEnabled(false);
            handlers.removeIf(handler -> handler.plugin == plugin);
            Bukkit.getScheduler().cancelTasks(plugin);
        }
    }

    public void disablePlugins() { plugins.forEach(this::disablePlugin); }
}
