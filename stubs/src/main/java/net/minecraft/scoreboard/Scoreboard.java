// Stand-in for Minecraft 1.12.2's Scoreboard: the team of each player name.
package net.minecraft.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, ScorePlayerTeam> teams = new HashMap<>();

    public void addPlayerToTeam(String player, ScorePlayerTeam team) { teams.put(player, team); }

    public ScorePlayerTeam func_96509_i(String player) { return teams.get(player); }
}
