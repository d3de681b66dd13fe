// Stand-in for the LuckPerms plug-in: primary groups, "default" until `/lp user NAME parent set GROUP`.
package net.luckperms.api;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.luckperms.api.model.user.User;
import net.luckperms.api.platform.PlayerAdapter;

import org.bukkit.Server;
import org.bukkit.entity.Player;

public final class LuckPermsPlugin {

    public static void enable(Server server) {
        Map<String, String> groups = new HashMap<>();
        // Any lp command maps its second argument to its fifth; LuckPerms parses subcommands and
        // checks permission.
        server.getCommandMap().put("lp", (sender, args) -> groups.put(args[1], args[4]));
        LuckPermsProvider.register(proxy(LuckPerms.class, adapterArgs -> proxy(PlayerAdapter.class,
                userArgs -> proxy(User.class, groupArgs -> groups.getOrDefault(((Player) userArgs[0]).getName(), "default")))));
    }

    private static <T> T proxy(Class<T> type, Function<Object[], Object> answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> answer.apply(args)));
    }
}
