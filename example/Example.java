// The start: the stand-in server loads MagicPearl from run/plugins and Steve plays the main job once.
import java.io.File;

import org.bukkit.Server;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;

public class Example {

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("run/plugins"));
        server.getPluginManager().loadPlugins();
        Player steve = server.join(new Player("Steve", "magicpearl.give", "magicpearl.use"));
        server.dispatchCommand(steve, "givepearl");
        EnderPearl pearl = steve.throwPearl();
        System.out.println("Riding: " + (pearl.getPassenger() == steve));
        // Fires by hand the teleport that a landing ender pearl causes.
        server.getPluginManager().callEvent(new PlayerTeleportEvent(steve, PlayerTeleportEvent.TeleportCause.ENDER_PEARL));
        // Each pass prints and then advances 20 ticks, one second, so output appears at 0 through
        // 5 seconds, and one more tick(20) runs before the check fails: 120 ticks in all.
        for (int second = 0; second <= 5; second++, server.tick(20)) {
            System.out.println(second + "s after landing, stack: " + steve.getInventory().getItem(0).getAmount());
        }
        System.out.println("Thrown again: " + (steve.throwPearl() != null));
        server.stop();
    }
}
