// Stand-in for the game host (not Mojang's code): the en_us names, read from assets/<namespace>/lang/en_us.json on the class path.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Language {
    private static final Language INSTANCE = new Language();

    private final Map<String, String> names = new HashMap<>();
    private final Set<String> loaded = new HashSet<>();

    public static Language getInstance() { return INSTANCE; }

    /**
     * A key such as "item.bank.bank_card_small" names its namespace second; keys without one
     * ("container.inventory") are the game's own. An unknown key reads as itself.
     */
    public synchronized String getOrDefault(String key) {
        String[] parts = key.split("\\.");
        load("minecraft");
        if (parts.length > 2) load(parts[1]);
        return names.getOrDefault(key, key);
    }

    private void load(String namespace) {
        if (!loaded.add(namespace)) return;
        try {
            for (URL url : Collections.list(Language.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json"))) {
                try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    new Gson().fromJson(r, JsonObject.class).entrySet().forEach(e -> names.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the lang files of " + namespace, e);
        }
    }
}
