// Stand-in for Minecraft 1.12.2's Team.
package net.minecraft.scoreboard;

public abstract class Team {
    public boolean func_142054_a(Team other) { return other == this; }
}
