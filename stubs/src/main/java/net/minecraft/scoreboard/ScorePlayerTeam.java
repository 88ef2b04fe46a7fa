// Stand-in for Minecraft 1.12.2's ScorePlayerTeam: a team with a colour.
package net.minecraft.scoreboard;

import net.minecraft.util.text.TextFormatting;

public class ScorePlayerTeam extends Team {
    public final String name;
    private final TextFormatting color;

    public ScorePlayerTeam(String name, TextFormatting color) {
        this.name = name;
        this.color = color;
    }

    public TextFormatting func_178775_l() { return color; }
}
