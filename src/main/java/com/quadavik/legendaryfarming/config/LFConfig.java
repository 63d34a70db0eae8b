package com.quadavik.legendaryfarming.config;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.RandomSource;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Config built with NeoForge's ModConfigSpec.
 *
 * This class does not hold any values itself. The builder describes the file's
 * shape and returns live readers (LFConfig.CROPS) that point into the loaded
 * config. Reading such a reader gives the currently loaded value, which is why
 * GrowthEvents reads the settings every time rather than caching them.
 */
public class LFConfig {
    // Built once, in the static init below.
    public static final ModConfigSpec SPEC;

    /**
     * One crop's settings: whether it can turn mega, the chance in percent, and
     * the min/max pairs for harvest drops and harvest XP.
     */
    public record CropSettings(
            ModConfigSpec.BooleanValue enabled,
            ModConfigSpec.DoubleValue chancePercent,
            ModConfigSpec.IntValue dropMin,
            ModConfigSpec.IntValue dropMax,
            ModConfigSpec.IntValue xpMin,
            ModConfigSpec.IntValue xpMax
    ) {}

    /** Settings keyed by short crop name: "carrot", "potato", .... */
    public static final Map<String, CropSettings> CROPS;

    /**
     * Each name becomes a [megaCrops.<name>] section and a key in CROPS. A configKey in
     * GrowthEvents with no match here gets no settings, and that crop is skipped.
     */
    private static final List<String> CROP_NAMES = List.of(
            "carrot", "potato", "beetroot", "cabbage", "onion", "tomato", "eggplant", "veggies_garlic"
    );

    // Crops that ship turned off.
    private static final Set<String> DISABLED_BY_DEFAULT = Set.of();

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        // LinkedHashMap keeps CROPS in CROP_NAMES order.
        Map<String, CropSettings> crops = new LinkedHashMap<>();

        // Entries are nested as [megaCrops] and [megaCrops.<crop>]; the comments
        // are written into the config file.
        builder.comment("Per-crop mega crop settings").push("megaCrops");
        for (String name : CROP_NAMES) {
            builder.push(name);
            ModConfigSpec.BooleanValue enabled = builder
                    .comment("Whether " + label(name) + " can turn into mega crops")
                    .define("enabled", !DISABLED_BY_DEFAULT.contains(name));
            ModConfigSpec.DoubleValue chance = builder
                    .comment("Percent chance for a fully grown " + label(name) + " to turn mega (0.5 = 1 in 200)")
                    .defineInRange("chancePercent", 0.5, 0.0, 100.0);
            ModConfigSpec.IntValue dropMin = builder
                    .comment("Minimum items dropped when harvesting a mega " + label(name))
                    .defineInRange("dropMin", 20, 0, 1024);
            ModConfigSpec.IntValue dropMax = builder
                    .comment("Maximum items dropped when harvesting a mega " + label(name))
                    .defineInRange("dropMax", 30, 0, 1024);
            ModConfigSpec.IntValue xpMin = builder
                    .comment("Minimum experience points dropped when harvesting a mega " + label(name))
                    .defineInRange("xpMin", 50, 0, 10000);
            ModConfigSpec.IntValue xpMax = builder
                    .comment("Maximum experience points dropped when harvesting a mega " + label(name))
                    .defineInRange("xpMax", 75, 0, 10000);
            crops.put(name, new CropSettings(enabled, chance, dropMin, dropMax, xpMin, xpMax));
            // Every push needs a matching pop, or the next crop would nest inside this one.
            builder.pop();
        }
        builder.pop();

        CROPS = crops;
        // CROPS readers only return file values once SPEC is registered and its file is loaded.
        SPEC = builder.build();
    }

    // "onion" -> "onion", "veggies_garlic" -> "veggies garlic"
    private static String label(String name) {
        return name.replace('_', ' ');
    }

    // Both ends inclusive; tolerant of dropMin > dropMax from a hand-edited file.
    public static int roll(RandomSource random, int min, int max) {
        int lo = Math.min(min, max);
        int hi = Math.max(min, max);
        // For min 30 and max 20, lo is 20 and hi is 30, so the result is 20 + nextInt(11), giving
        // 20..30. Equal bounds return lo without drawing a random number. Within the config
        // ranges, hi - lo + 1 is at most 10001 and cannot overflow.
        return lo >= hi ? lo : lo + random.nextInt(hi - lo + 1);
    }
}
