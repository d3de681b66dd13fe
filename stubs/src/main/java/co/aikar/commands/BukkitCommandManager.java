// Stand-in for ACF, the command framework.
package co.aikar.commands;

import co.aikar.commands.annotation.CommandAlias;
import co.aikar.commands.annotation.Default;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.function.BiConsumer;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class BukkitCommandManager {

    private final Map<String, BiConsumer<CommandSender, String[]>> commandMap;

    /**
     * The plugin argument is ignored in this stub.
     */
    public BukkitCommandManager(Plugin plugin) { commandMap = Bukkit.getServer().getCommandMap(); }

    public void registerCommand(BaseCommand command) {
        for (Method method : command.getClass().getMethods()) {
            if (method.isAnnotationPresent(Default.class)) {
                for (String alias : command.getClass().getAnnotation(CommandAlias.class).value().split("\\|")) {
                    commandMap.put(alias, (sender, args) -> {
                        try {
                            method.invoke(command, sender);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    });
                }
            }
        }
    }
}
