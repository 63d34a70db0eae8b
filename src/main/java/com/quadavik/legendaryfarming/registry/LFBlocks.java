package com.quadavik.legendaryfarming.registry;

import com.quadavik.legendaryfarming.LegendaryFarming;
import com.quadavik.legendaryfarming.block.MegaCropBlock;
import com.quadavik.legendaryfarming.block.MegaStemBlock;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Block registrations. The register is hooked to the mod bus in
 * LegendaryFarming.java, and the Suppliers are called when the game
 * registers blocks.
 *
 * Every mega crop block is built with the same properties. The Mega Onion
 * block additionally gets its sprout block.
 */
public class LFBlocks {
    /**
     * Each entry gets the id legendary_farming:<name>.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(LegendaryFarming.MODID);

    // The parameters are the block's properties, its config key and the id of the
    // item it drops. The Mega Onion additionally gets the sprout block (below),
    // given here as a lazy Supplier.
    public static final DeferredBlock<Block> MEGA_CARROT_BLOCK =
            BLOCKS.register("mega_carrot_block", () -> new MegaCropBlock(
                    cropProps(MapColor.COLOR_ORANGE), "carrot", vanilla("carrot")));

    public static final DeferredBlock<Block> MEGA_POTATO_BLOCK =
            BLOCKS.register("mega_potato_block", () -> new MegaCropBlock(
                    cropProps(MapColor.COLOR_YELLOW), "potato", vanilla("potato")));

    public static final DeferredBlock<Block> MEGA_BEETROOT_BLOCK =
            BLOCKS.register("mega_beetroot_block", () -> new MegaCropBlock(
                    cropProps(MapColor.COLOR_RED), "beetroot", vanilla("beetroot")));

    public static final DeferredBlock<Block> MEGA_CABBAGE_BLOCK =
            BLOCKS.register("mega_cabbage_block", () -> new MegaCropBlock(
                    cropProps(MapColor.COLOR_GREEN), "cabbage", farmersDelight("cabbage")));

    /**
     * The sprout registers after this block, so it does not exist yet when this constructor runs.
     * The Supplier defers get() until MegaCropBlock calls it.
     */
    public static final DeferredBlock<Block> MEGA_ONION_BLOCK =
            BLOCKS.register("mega_onion_block", () -> new MegaCropBlock(
                    cropProps(MapColor.TERRACOTTA_WHITE), "onion", farmersDelight("onion"),
                    () -> LFBlocks.MEGA_ONION_SPROUT.get()));

    public static final DeferredBlock<Block> MEGA_TOMATO_BLOCK =
            BLOCKS.register("mega_tomato_block", () -> new MegaCropBlock(
                    cropProps(MapColor.COLOR_RED), "tomato", farmersDelight("tomato")));

    // The crop block is culturaldelights:eggplants, the dropped item culturaldelights:eggplant.
    public static final DeferredBlock<Block> MEGA_EGGPLANT_BLOCK =
            BLOCKS.register("mega_eggplant_block", () -> new MegaCropBlock(
                    cropProps(MapColor.COLOR_PURPLE), "eggplant", culturalDelights("eggplant")));

    // The crop block is veggiesdelight:garlic_crop, the dropped item veggiesdelight:garlic.
    public static final DeferredBlock<Block> MEGA_VEGGIES_GARLIC_BLOCK =
            BLOCKS.register("mega_veggies_garlic_block", () -> new MegaCropBlock(
                    cropProps(MapColor.TERRACOTTA_WHITE), "veggies_garlic", veggiesDelight("garlic")));

    // Sprout block used by the Mega Onion.
    public static final DeferredBlock<Block> MEGA_ONION_SPROUT =
            BLOCKS.register("mega_onion_sprout", () -> new MegaStemBlock(stemProps()));

    /**
     * For example, vanilla("carrot") gives minecraft:carrot.
     */
    private static ResourceLocation vanilla(String path) {
        return ResourceLocation.fromNamespaceAndPath("minecraft", path);
    }

    /**
     * This only builds an id and does not need farmersdelight to be loaded. The same holds for the
     * two helpers below.
     */
    private static ResourceLocation farmersDelight(String path) {
        return ResourceLocation.fromNamespaceAndPath("farmersdelight", path);
    }

    private static ResourceLocation culturalDelights(String path) {
        return ResourceLocation.fromNamespaceAndPath("culturaldelights", path);
    }

    private static ResourceLocation veggiesDelight(String path) {
        return ResourceLocation.fromNamespaceAndPath("veggiesdelight", path);
    }

    /**
     * Shared by all mega crop blocks.
     */
    private static BlockBehaviour.Properties cropProps(MapColor mapColor) {
        // Each call returns a new Properties, so no two blocks share one builder. forceSolidOff
        // and noOcclusion keep the block from counting as solid and from hiding neighbouring
        // faces. noLootTable means the block has no loot table of its own.
        return BlockBehaviour.Properties.of()
                .mapColor(mapColor)
                // Breaks instantly
                .instabreak()
                .sound(SoundType.WOOD)
                // Destroyed when pushed by a piston
                .pushReaction(PushReaction.DESTROY)
                .forceSolidOff()
                .noOcclusion()
                // No loot table
                .noLootTable();
    }

    /** The sprout has no collision, so entities pass through it. */
    private static BlockBehaviour.Properties stemProps() {
        // There is no noLootTable here, so the sprout uses the default loot table id,
        // legendary_farming:blocks/mega_onion_sprout.
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.PLANT)
                .instabreak()
                .sound(SoundType.GRASS)
                .pushReaction(PushReaction.DESTROY)
                .noCollission()
                .noOcclusion();
    }
}
