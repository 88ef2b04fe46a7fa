// Stand-in for Minecraft 1.12.2's TextComponentTranslation: a key translated through the loaded lang files.
package net.minecraft.util.text;

import net.minecraft.client.resources.I18n;

public class TextComponentTranslation {
    public final String key;
    public final Object[] args;
    private Style style = new Style();

    public TextComponentTranslation(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public TextComponentTranslation func_150255_a(Style style) {
        this.style = style;
        return this;
    }

    @Override
    public String toString() {
        // Gives the translated text, where vanilla's toString gives a debug listing instead.
        return (style.color == null ? "" : style.color.toString()) + I18n.func_135052_a(key, args);
    }
}
