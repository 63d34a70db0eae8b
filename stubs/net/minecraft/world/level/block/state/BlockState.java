// Minecraft stand-in: a block and, for a crop, its age.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public record BlockState(Block getBlock, int age) {
    public boolean is(Block block) {
        return getBlock == block;
    }
}
