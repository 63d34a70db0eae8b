// Minecraft stand-in; the hooks that the level calls are public here, and protected in the game.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public static final int UPDATE_ALL = 3;
    private final BlockState defaultState = new BlockState(this, 0);

    public Block(BlockBehaviour.Properties properties) {
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
    }

    public BlockState updateShape(BlockState state, Direction direction, BlockState neighborState,
                                  LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return state;
    }

    public void spawnAfterBreak(BlockState state, ServerLevel level, BlockPos pos, ItemStack tool, boolean dropExperience) {
    }

    /**
     * Records the stack in level.drops instead of spawning an item entity as the game does.
     */
    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        if (stack.count() > 0) {
            level.drops.add(stack);
        }
    }

    /**
     * Adds to a counter, where the game spawns experience orbs.
     */
    protected void popExperience(ServerLevel level, BlockPos pos, int amount) {
        level.experience += amount;
    }
}
