// Minecraft stand-in: ages 0 to 7, a step each random tick.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.block.CropGrowEvent;

public class CropBlock extends Block {
    public CropBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public boolean isMaxAge(BlockState state) {
        return state.age() >= 7;
    }

    /** Grows the crop a step, then posts CropGrowEvent.Post, as the game does. */
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!isMaxAge(state)) {
            level.setBlock(pos, new BlockState(this, state.age() + 1), UPDATE_ALL);
            NeoForge.EVENT_BUS.post(new CropGrowEvent.Post(level, pos));
        }
    }
}
