// Stand-in for the game host (not NeoForge's code): a config spec of commented values under sections, kept in a TOML file.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private Path file;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Every value starts from its default; a file that exists overrides the keys it has, a missing one is written with the defaults. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void load(Path file) {
        this.file = file;
        values.forEach(v -> ((ConfigValue) v).value = v.defaultValue);
        if (!Files.exists(file)) {
            save();
            return;
        }
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build()) {
            config.load();
            for (ConfigValue v : values) {
                Object stored = config.get(v.path);
                if (stored != null && v.defaultValue.getClass().isInstance(stored)) v.value = stored;
            }
        }
    }

    /** Writes the values now in memory to the file the spec was loaded from; only this call writes. */
    public void save() {
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build()) {
            for (ConfigValue<?> v : values) {
                config.set(v.path, v.value);
                if (v.comment != null) config.setComment(v.path, " " + v.comment);
            }
            config.save();
        }
    }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            List<String> path = new ArrayList<>(section);
            path.add(name);
            BooleanValue value = new BooleanValue(path, defaultValue, comment);
            comment = null;
            values.add(value);
            return value;
        }

        public ModConfigSpec build() { return new ModConfigSpec(List.copyOf(values)); }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private T value;

        ConfigValue(List<String> path, T defaultValue, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.value = defaultValue;
        }

        public T get() { return value; }
        /** Changes the value in memory only; {@link ModConfigSpec#save()} writes it. */
        public void set(T value) { this.value = value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, Boolean defaultValue, String comment) {
            super(path, defaultValue, comment);
        }
    }
}
