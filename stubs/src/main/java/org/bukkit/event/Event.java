// Stand-in for the Bukkit API.
package org.bukkit.event;

// The cancellable events keep their flag here; the host acts on it.
public abstract class Event {

    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
