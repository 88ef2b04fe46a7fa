// Stand-in for Minecraft 1.12.2's I18n: key=value lines of the loaded lang files; an unknown key shows as itself.
package net.minecraft.client.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class I18n {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();
    static {
        // The few game messages that the stand-in's command manager gives.
        TRANSLATIONS.put("commands.generic.usage", "Usage: %s");
        TRANSLATIONS.put("commands.generic.permission", "You may not use this command");
        TRANSLATIONS.put("commands.generic.player.only", "Only a player may do this");
        TRANSLATIONS.put("commands.generic.num.invalid", "Not a number: %s");
    }

    public static void load(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            int eq = line.indexOf('=');
            if (eq > 0 && !line.startsWith("#")) TRANSLATIONS.put(line.substring(0, eq), line.substring(eq + 1));
        }
    }

    public static String func_135052_a(String key, Object... args) {
        String value = TRANSLATIONS.get(key);
        return value == null ? key : String.format(value, args);
    }
}
