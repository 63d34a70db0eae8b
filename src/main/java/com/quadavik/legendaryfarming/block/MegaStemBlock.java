package com.quadavik.legendaryfarming.block;

import com.quadavik.legendaryfarming.registry.LFBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The Mega Onion's sprout. It stands only on the mega onion: once the block below is anything
 * else, the sprout goes too.
 */
public class MegaStemBlock extends Block {
    public MegaStemBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockState updateShape(BlockState state, Direction direction, BlockState neighborState,
                                  LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        if (direction == Direction.DOWN && !neighborState.is(LFBlocks.MEGA_ONION_BLOCK.get())) {
            return Blocks.AIR.defaultBlockState();
        }
        return state;
    }
}
