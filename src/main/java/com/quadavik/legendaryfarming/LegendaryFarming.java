package com.quadavik.legendaryfarming;

import com.quadavik.legendaryfarming.config.LFConfig;
import com.quadavik.legendaryfarming.events.GrowthEvents;
import com.quadavik.legendaryfarming.registry.LFBlocks;
import com.quadavik.legendaryfarming.registry.LFItems;
import com.quadavik.legendaryfarming.registry.LFSounds;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Entry point. NeoForge finds this class through the @Mod annotation and
 * constructs it with the mod event bus and the mod container.
 */
@Mod(LegendaryFarming.MODID)
public class LegendaryFarming {
    /**
     * The mod id. It is also the namespace of every block, item, tab and sound registered below,
     * so changing it renames all of them.
     */
    public static final String MODID = "legendary_farming";

    public LegendaryFarming(IEventBus modBus, ModContainer container) {
        // Registries are "DeferredRegister"s: the entry names are gathered
        // now but the objects themselves are created later, during the
        // registration event. Calling register() with the mod bus hooks each
        // register into that event.
        LFBlocks.BLOCKS.register(modBus);
        LFItems.ITEMS.register(modBus);
        // LFItems holds two separate registers. The tab register needs its own hook, or the tab is
        // never created.
        LFItems.TABS.register(modBus);
        LFSounds.SOUND_EVENTS.register(modBus);

        // A COMMON config is loaded on both sides. GrowthEvents reads it on the server.
        container.registerConfig(ModConfig.Type.COMMON, LFConfig.SPEC);

        // GrowthEvents listens on the game event bus, so this instance must be
        // registered there explicitly.
        NeoForge.EVENT_BUS.register(new GrowthEvents());
    }
}
