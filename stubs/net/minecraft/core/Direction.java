// Minecraft stand-in: the level here updates only the block above a change.
package net.minecraft.core;

public enum Direction {
    DOWN
}
