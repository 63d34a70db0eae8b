// NeoForge stand-in: the builder writes the default file with its comments. Loading reads the file
// with tomlj; a value out of range becomes the nearest bound, one of the wrong type its default.
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import org.tomlj.Toml;
import org.tomlj.TomlParseResult;

public class ModConfigSpec {
    private final String defaultFile;
    private final List<ConfigValue<?>> values;

    ModConfigSpec(String defaultFile, List<ConfigValue<?>> values) {
        this.defaultFile = defaultFile;
        this.values = values;
    }

    /** Host side: writes the file with the defaults if it is missing, then reads every value from it. */
    public void load(Path file) throws IOException {
        if (Files.notExists(file)) {
            Files.createDirectories(file.toAbsolutePath().getParent());
            Files.writeString(file, defaultFile);
        }
        TomlParseResult toml = Toml.parse(file);
        values.forEach(value -> value.load(toml.get(value.path)));
    }

    public static class Builder {
        private final StringBuilder file = new StringBuilder();
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        public Builder comment(String comment) {
            this.comment = "#" + comment + "\n";
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            file.append('\n').append(comment).append('[').append(String.join(".", path)).append("]\n");
            comment = "";
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String key, boolean defaultValue) {
            return add(new BooleanValue(), key, defaultValue, raw -> raw instanceof Boolean value ? value : defaultValue);
        }

        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            return add(new DoubleValue(), key, defaultValue,
                    raw -> raw instanceof Number value ? Math.max(min, Math.min(max, value.doubleValue())) : defaultValue);
        }

        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            return add(new IntValue(), key, defaultValue,
                    raw -> raw instanceof Long value ? (int) Math.max(min, Math.min(max, value)) : defaultValue);
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(file.toString(), values);
        }

        private <T, V extends ConfigValue<T>> V add(V value, String key, T defaultValue, Function<Object, T> correct) {
            // No Range comment line is written, which NeoForge adds for ranged values.
            file.append(comment).append(key).append(" = ").append(defaultValue).append('\n');
            comment = "";
            value.path = new ArrayList<>(path);
            value.path.add(key);
            value.correct = correct;
            value.value = defaultValue;
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        List<String> path;
        Function<Object, T> correct;
        T value;

        void load(Object raw) {
            value = correct.apply(raw);
        }

        @Override
        public T get() {
            // Returns the default before any load; NeoForge's throws until the config is loaded.
            return value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }

    public static class DoubleValue extends ConfigValue<Double> {
    }

    public static class IntValue extends ConfigValue<Integer> {
    }
}
