/*
 * Starts the mod once in Host with the minecraft and farmersdelight crops loaded, then checks
 * registration, growth into mega crops, breaking drops, the onion sprout, the creative tab, the
 * default config file and the bundled resources. The registries and the loaded COMMON config are
 * static and shared by every test, so the tests that read settings each load their own config text
 * first, which resets every key they leave out to its default.
 */
package com.quadavik.legendaryfarming;

import static com.quadavik.legendaryfarming.LegendaryFarming.MODID;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quadavik.legendaryfarming.registry.LFBlocks;
import com.quadavik.legendaryfarming.registry.LFItems;
import com.quadavik.legendaryfarming.registry.LFSounds;

import host.Host;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.tomlj.Toml;

class LegendaryFarmingTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * JUnit builds a new instance for each test method, so drops, sounds and experience start
     * empty in every test.
     */
    final ServerLevel level = new ServerLevel();
    @TempDir
    static Path configFolder;
    static ModContainer container;

    @BeforeAll
    static void start() throws IOException {
        // Writes the default legendary_farming-common.toml into the temporary folder, because that
        // file is missing, and loads it.
        container = Host.start(configFolder, List.of("minecraft", "farmersdelight"));
    }

    /** Loads a hand-edited config file; the keys it leaves out take their defaults. */
    static void config(String toml) throws IOException {
        // Every value is read again, so a key missing from this text returns to its default,
        // undoing edits loaded by an earlier call.
        container.configs.get(ModConfig.Type.COMMON).load(Files.writeString(configFolder.resolve("edited.toml"), toml));
    }

    static CropBlock crop(String namespace, String path) {
        return (CropBlock) BuiltInRegistries.BLOCK.byId.get(ResourceLocation.fromNamespaceAndPath(namespace, path));
    }

    @Test
    void registersBlocksItemsTabAndSound() {
        assertEquals(9, BuiltInRegistries.BLOCK.byId.keySet().stream().filter(id -> id.namespace().equals(MODID)).count());
        assertEquals(8, BuiltInRegistries.ITEM.byId.keySet().stream().filter(id -> id.namespace().equals(MODID)).count());
        assertEquals("[legendary_farming:main]", Registries.CREATIVE_MODE_TAB.byId.keySet().toString());
        assertEquals("[legendary_farming:mega_pop]", Registries.SOUND_EVENT.byId.keySet().toString());
    }

    @Test
    void grownCropTurnsMegaByItsSettings() throws IOException {
        // 500 is out of range and reads as 100.
        config("megaCrops.carrot.chancePercent = 500\nmegaCrops.potato.chancePercent = 0\n"
                + "[megaCrops.beetroot]\nenabled = false\nchancePercent = 100\n");
        CropBlock carrots = crop("minecraft", "carrots");
        // Host.grow stops as soon as the block is no longer carrots, so this returns the mega
        // block the full-grown carrot turned into.
        assertSame(LFBlocks.MEGA_CARROT_BLOCK.get(), Host.grow(level, POS, carrots).getBlock());
        assertSame(crop("minecraft", "potatoes"), Host.grow(level, POS, crop("minecraft", "potatoes")).getBlock());
        // Disabled wins over a chance of 100.
        assertSame(crop("minecraft", "beetroots"), Host.grow(level, POS, crop("minecraft", "beetroots")).getBlock());
        CropBlock unknown = new CropBlock(BlockBehaviour.Properties.of());
        // A crop with no settings grows to full age and is left alone.
        assertSame(unknown, Host.grow(level, POS, unknown).getBlock());
        // Below max age it stays.
        carrots.randomTick(carrots.defaultBlockState(), level, POS, level.random);
        assertSame(carrots, level.getBlockState(POS).getBlock());
        // A reload reaches GrowthEvents.
        config("megaCrops.carrot.chancePercent = 0\n");
        assertSame(carrots, Host.grow(level, POS, carrots).getBlock());
    }

    @Test
    void breakingMegaCropDropsCropAndExperienceAndPops() throws IOException {
        // dropMin above dropMax rolls between the two; xpMax of the wrong type reads as its default, 75.
        config("[megaCrops.carrot]\ndropMin = 30\ndropMax = 20\nxpMin = 75\nxpMax = \"lots\"\n");
        level.setBlock(POS, LFBlocks.MEGA_CARROT_BLOCK.get().defaultBlockState(), Block.UPDATE_ALL);
        // Passing true makes the level call spawnAfterBreak with dropExperience true before it
        // sets air.
        level.destroyBlock(POS, true);
        assertEquals("minecraft:carrot", BuiltInRegistries.ITEM.getKey(level.drops.get(0).item()).toString());
        assertTrue(level.drops.get(0).count() >= 20 && level.drops.get(0).count() <= 30);
        // With xpMin and xpMax both 75, the roll can give only 75.
        assertEquals(75, level.experience);
        assertEquals(List.of(LFSounds.MEGA_POP.get()), level.sounds);
        // Cultural Delights is not loaded, so no eggplant drops, and nothing fails.
        level.setBlock(POS, LFBlocks.MEGA_EGGPLANT_BLOCK.get().defaultBlockState(), Block.UPDATE_ALL);
        level.destroyBlock(POS, true);
        // The item lookup finds no eggplant, so popResource is never called and the list keeps the
        // carrot stack alone.
        assertEquals(1, level.drops.size());
        // The pop still plays after the missing drop.
        assertEquals(2, level.sounds.size());
    }

    @Test
    void megaOnionSproutComesAndGoesWithIt() throws IOException {
        config("megaCrops.onion.chancePercent = 100\n");
        Host.grow(level, POS, crop("farmersdelight", "onions"));
        // onPlace of the mega onion filled the empty space above with its sprout.
        assertSame(LFBlocks.MEGA_ONION_SPROUT.get(), level.getBlockState(POS.above()).getBlock());
        level.destroyBlock(POS, true);
        // Setting air below makes the level call the sprout's updateShape with DOWN, which turns
        // it to air since the block below is no longer the mega onion.
        assertTrue(level.isEmptyBlock(POS.above()));
        // The item's block is the mega onion itself, so placing it brings the sprout back.
        level.setBlock(POS, ((BlockItem) LFItems.MEGA_ONION_BLOCK.get()).getBlock().defaultBlockState(), Block.UPDATE_ALL);
        assertSame(LFBlocks.MEGA_ONION_SPROUT.get(), level.getBlockState(POS.above()).getBlock());
    }

    @Test
    void creativeTabListsModdedCropsOnlyWhenTheirModIsLoaded() {
        // Only minecraft and farmersdelight are loaded, so no culturaldelights or veggiesdelight
        // crop is listed.
        assertEquals(List.of(LFItems.MEGA_CARROT_BLOCK.get(), LFItems.MEGA_POTATO_BLOCK.get(), LFItems.MEGA_BEETROOT_BLOCK.get(),
                LFItems.MEGA_CABBAGE_BLOCK.get(), LFItems.MEGA_ONION_BLOCK.get(), LFItems.MEGA_TOMATO_BLOCK.get()),
                LFItems.MAIN_TAB.get().buildContents());
    }

    @Test
    void missingConfigFileIsWrittenWithDefaultsAndComments() throws IOException {
        // config() writes to edited.toml, so this file still holds what Host.start wrote, whatever
        // order the tests run in.
        String file = Files.readString(configFolder.resolve("legendary_farming-common.toml"));
        // Settings for a crop of an unloaded mod are written too, each section with its comment
        // line before enabled.
        assertTrue(file.contains("[megaCrops.veggies_garlic]\n#Whether veggies garlic can turn into mega crops\nenabled = true\n"));
        assertEquals(0.5, Toml.parse(file).getDouble("megaCrops.carrot.chancePercent"));
    }

    @Test
    void modsTomlAndLangNameTheModAndEveryBlock() throws IOException {
        assertEquals(MODID, Toml.parse(getClass().getResourceAsStream("/META-INF/neoforge.mods.toml"))
                .getArray("mods").getTable(0).getString("modId"));
        String lang = new String(getClass().getResourceAsStream("/assets/legendary_farming/lang/en_us.json").readAllBytes());
        assertTrue(lang.contains("\"itemGroup.legendary_farming\": \""));
        for (ResourceLocation id : BuiltInRegistries.BLOCK.byId.keySet()) {
            // Blocks of other namespaces pass through the first check; the message names the block
            // whose lang key is missing.
            assertTrue(!id.namespace().equals(MODID) || lang.contains("\"block.legendary_farming." + id.path() + "\": \""), id.path());
        }
    }
}
