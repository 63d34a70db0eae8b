package com.quadavik.legendaryfarming.registry;

import com.quadavik.legendaryfarming.LegendaryFarming;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Block items and the creative tab. Every BlockItem is registered even when its crop's mod is
 * absent; only the tab listing is filtered.
 */
public class LFItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(LegendaryFarming.MODID);
    /**
     * Tabs use a separate register, hooked to the mod bus on its own in LegendaryFarming.
     */
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, LegendaryFarming.MODID);

    /**
     * Item forms of the mega crop blocks, so they can sit in inventories and be placed.
     * Each item reuses its block's name, so a block and its item share the id
     * legendary_farming:<name>.
     */
    public static final DeferredItem<Item> MEGA_CARROT_BLOCK = blockItem("mega_carrot_block", LFBlocks.MEGA_CARROT_BLOCK);
    public static final DeferredItem<Item> MEGA_POTATO_BLOCK = blockItem("mega_potato_block", LFBlocks.MEGA_POTATO_BLOCK);
    public static final DeferredItem<Item> MEGA_BEETROOT_BLOCK = blockItem("mega_beetroot_block", LFBlocks.MEGA_BEETROOT_BLOCK);
    public static final DeferredItem<Item> MEGA_CABBAGE_BLOCK = blockItem("mega_cabbage_block", LFBlocks.MEGA_CABBAGE_BLOCK);
    public static final DeferredItem<Item> MEGA_ONION_BLOCK = blockItem("mega_onion_block", LFBlocks.MEGA_ONION_BLOCK);
    public static final DeferredItem<Item> MEGA_TOMATO_BLOCK = blockItem("mega_tomato_block", LFBlocks.MEGA_TOMATO_BLOCK);
    public static final DeferredItem<Item> MEGA_EGGPLANT_BLOCK = blockItem("mega_eggplant_block", LFBlocks.MEGA_EGGPLANT_BLOCK);
    public static final DeferredItem<Item> MEGA_VEGGIES_GARLIC_BLOCK = blockItem("mega_veggies_garlic_block", LFBlocks.MEGA_VEGGIES_GARLIC_BLOCK);

    /**
     * The mod's creative tab. {@code displayItems} fills the tab with contents and
     * {@code icon} supplies the stack shown on the tab button.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN_TAB = TABS.register("main", () -> CreativeModeTab.builder()
            // Display name of the tab, read from the lang files via its translation key.
            .title(Component.translatable("itemGroup.legendary_farming"))
            // The icon is supplied lazily, so the item is only looked up when the
            // tab is displayed.
            .icon(() -> new ItemStack(MEGA_CARROT_BLOCK.get()))
            .displayItems((parameters, output) -> {
                // Vanilla crops are always listed.
                output.accept(MEGA_CARROT_BLOCK.get());
                output.accept(MEGA_POTATO_BLOCK.get());
                output.accept(MEGA_BEETROOT_BLOCK.get());
                // Mod-added crops are only added to the tab when their mod is actually present in the
                // game.
                acceptIfLoaded(output, "farmersdelight", MEGA_CABBAGE_BLOCK);
                acceptIfLoaded(output, "farmersdelight", MEGA_ONION_BLOCK);
                acceptIfLoaded(output, "farmersdelight", MEGA_TOMATO_BLOCK);
                acceptIfLoaded(output, "culturaldelights", MEGA_EGGPLANT_BLOCK);
                acceptIfLoaded(output, "veggiesdelight", MEGA_VEGGIES_GARLIC_BLOCK);
            })
            .build());

    /** Add a creative-tab entry only when its source mod is loaded; skip it cleanly otherwise. */
    private static void acceptIfLoaded(CreativeModeTab.Output output, String modid, DeferredItem<Item> item) {
        // These mod ids must match the namespaces used in LFBlocks and GrowthEvents, or the entry
        // is hidden even when its crop exists.
        if (ModList.get().isLoaded(modid)) {
            output.accept(item.get());
        }
    }

    /** A BlockItem for a block with default item properties; the standard way to give a block an item form. */
    private static DeferredItem<Item> blockItem(String name, DeferredBlock<Block> block) {
        // block.get() runs inside the supplier, during item registration, after blocks have been
        // registered. Calling it at class init would fail because the block does not exist yet.
        return ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }
}
