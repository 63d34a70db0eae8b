// Minecraft stand-in: no sound of steps or breaking is played here.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType WOOD = new SoundType(), GRASS = new SoundType();
}
