// Stand-in for ACF, the command framework.
package co.aikar.commands;

public abstract class BaseCommand {
}
