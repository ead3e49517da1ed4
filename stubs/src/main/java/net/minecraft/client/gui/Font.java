// Stand-in for the game host (not Mojang's code): the font's widths: six pixels a character, formatting codes none.
package net.minecraft.client.gui;

public class Font {
    public int width(String text) { return text.replaceAll("\u00a7.", "").length() * 6; }

    /** The longest head of the text that fits in the width; codes are kept and take no room. */
    public String plainSubstrByWidth(String text, int maxWidth) {
        int used = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7') { i++; continue; }
            used += 6;
            if (used > maxWidth) return text.substring(0, i);
        }
        return text;
    }
}
