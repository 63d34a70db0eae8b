// NeoForge stand-in.
package net.neoforged.neoforge.event.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;

/**
 * Holds no block state, unlike NeoForge's, which extends BlockEvent.
 */
public class CropGrowEvent extends Event {
    private final Level level;
    private final BlockPos pos;

    CropGrowEvent(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public Level getLevel() {
        return level;
    }

    public BlockPos getPos() {
        return pos;
    }

    public static class Post extends CropGrowEvent {
        public Post(Level level, BlockPos pos) {
            super(level, pos);
        }
    }
}
