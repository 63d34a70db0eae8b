package com.quadavik.legendaryfarming.block;

import com.quadavik.legendaryfarming.config.LFConfig;
import com.quadavik.legendaryfarming.registry.LFSounds;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A mega crop. It has no loot table: breaking it drops a pile of its crop and some experience,
 * rolled from its LFConfig.CROPS settings at that moment, and plays the mega pop.
 */
public class MegaCropBlock extends Block {
    private final String configKey;
    private final ResourceLocation dropItemId;
    // Only the Mega Onion has one; null for the others.
    private final Supplier<Block> sprout;

    public MegaCropBlock(BlockBehaviour.Properties properties, String configKey, ResourceLocation dropItemId) {
        this(properties, configKey, dropItemId, null);
    }

    public MegaCropBlock(BlockBehaviour.Properties properties, String configKey, ResourceLocation dropItemId,
                         Supplier<Block> sprout) {
        super(properties);
        this.configKey = configKey;
        this.dropItemId = dropItemId;
        this.sprout = sprout;
    }

    /** Placed by GrowthEvents or from the item alike, the block puts its sprout into the space above. */
    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        if (sprout != null && level.isEmptyBlock(pos.above())) {
            level.setBlock(pos.above(), sprout.get().defaultBlockState(), UPDATE_ALL);
        }
    }

    /** Runs whenever the block is broken so that it drops: by a survival player or a piston. */
    @Override
    public void spawnAfterBreak(BlockState state, ServerLevel level, BlockPos pos, ItemStack tool, boolean dropExperience) {
        LFConfig.CropSettings settings = LFConfig.CROPS.get(configKey);
        // Looked up by id, so the item of a mod that is not loaded is absent and nothing drops.
        BuiltInRegistries.ITEM.getOptional(dropItemId).ifPresent(item -> popResource(level, pos,
                new ItemStack(item, LFConfig.roll(level.random, settings.dropMin().get(), settings.dropMax().get()))));
        if (dropExperience) {
            popExperience(level, pos, LFConfig.roll(level.random, settings.xpMin().get(), settings.xpMax().get()));
        }
        level.playSound(null, pos, LFSounds.MEGA_POP.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
    }
}
