package com.quadavik.legendaryfarming.events;

import com.quadavik.legendaryfarming.config.LFConfig;
import com.quadavik.legendaryfarming.registry.LFBlocks;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.level.block.CropGrowEvent;
import net.neoforged.neoforge.registries.DeferredBlock;

/**
 * Turns fully grown supported crops into mega crops. Registered manually on
 * NeoForge.EVENT_BUS in the mod constructor.
 */
public class GrowthEvents {

    /**
     * Each supported vanilla/mod block paired with the config key in com.quadavik.legendaryfarming.config.LFConfig.CROPS.
     */
    private record Conversion(String configKey, DeferredBlock<Block> block) {}

    // Identify crops by their registry IDs, not by their classes, so optional
    // mods' classes are never referenced.
    private static final Map<ResourceLocation, Conversion> CONVERSIONS = Map.ofEntries(
            Map.entry(ResourceLocation.fromNamespaceAndPath("minecraft", "carrots"), new Conversion("carrot", LFBlocks.MEGA_CARROT_BLOCK)),
            Map.entry(ResourceLocation.fromNamespaceAndPath("minecraft", "potatoes"), new Conversion("potato", LFBlocks.MEGA_POTATO_BLOCK)),
            Map.entry(ResourceLocation.fromNamespaceAndPath("minecraft", "beetroots"), new Conversion("beetroot", LFBlocks.MEGA_BEETROOT_BLOCK)),
            Map.entry(ResourceLocation.fromNamespaceAndPath("farmersdelight", "cabbages"), new Conversion("cabbage", LFBlocks.MEGA_CABBAGE_BLOCK)),
            Map.entry(ResourceLocation.fromNamespaceAndPath("farmersdelight", "onions"), new Conversion("onion", LFBlocks.MEGA_ONION_BLOCK)),
            Map.entry(ResourceLocation.fromNamespaceAndPath("farmersdelight", "tomatoes"), new Conversion("tomato", LFBlocks.MEGA_TOMATO_BLOCK)),
            Map.entry(ResourceLocation.fromNamespaceAndPath("culturaldelights", "eggplants"), new Conversion("eggplant", LFBlocks.MEGA_EGGPLANT_BLOCK)),
            Map.entry(ResourceLocation.fromNamespaceAndPath("veggiesdelight", "garlic_crop"), new Conversion("veggies_garlic", LFBlocks.MEGA_VEGGIES_GARLIC_BLOCK))
    );

    /**
     * Fires after a crop has grown a step, so the chance is only rolled once the
     * crop has reached its max age.
     */
    @SubscribeEvent
    public void onCropGrowPost(CropGrowEvent.Post event) {
        // Blocks are only changed on a server level.
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        BlockPos pos = event.getPos();
        // The state is read back from the level after the growth step, so it carries the new age.
        BlockState state = level.getBlockState(pos);
        Block block = state.getBlock();
        // Lookup is by registry id, so a crop from a mod that is not loaded simply never matches.
        Conversion conversion = CONVERSIONS.get(BuiltInRegistries.BLOCK.getKey(block));
        if (conversion == null) {
            return;
        }
        LFConfig.CropSettings settings = LFConfig.CROPS.get(conversion.configKey());
        // A configKey missing from LFConfig.CROPS gives null and is ignored rather than failing.
        if (settings == null || !settings.enabled().get()) {
            return;
        }
        // A mapped id whose block is not a CropBlock never converts. Neither does a crop below max
        // age.
        if (!(block instanceof CropBlock crop) || !crop.isMaxAge(state)) {
            return;
        }
        // Percentage chance (0-100); one plant in 200 at the default of 0.5.
        if (level.random.nextDouble() * 100.0 < settings.chancePercent().get()) {
            // The crop is replaced outright, and its age is not carried over. UPDATE_ALL notifies
            // neighbours and sends the change to clients.
            level.setBlock(pos, conversion.block().get().defaultBlockState(), Block.UPDATE_ALL);
        }
    }
}
