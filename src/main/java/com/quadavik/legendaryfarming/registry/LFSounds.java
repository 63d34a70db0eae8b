/*
 * Declares the mod's sound events through a deferred register that is hooked to the mod bus in the
 * mod constructor, so MEGA_POP resolves only after registration runs.
 */
package com.quadavik.legendaryfarming.registry;

import com.quadavik.legendaryfarming.LegendaryFarming;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Sound events of the mod.
 */
public class LFSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(Registries.SOUND_EVENT, LegendaryFarming.MODID);

    /**
     * A variable-range event's audible distance grows with the volume it is played at; its id,
     * legendary_farming:mega_pop, equals the registry entry's own name.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> MEGA_POP = SOUND_EVENTS.register(
            "mega_pop", () -> SoundEvent.createVariableRangeEvent(
                    ResourceLocation.fromNamespaceAndPath(LegendaryFarming.MODID, "mega_pop")));
}
