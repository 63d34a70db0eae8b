// Minecraft stand-in: no map is drawn here.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor COLOR_ORANGE = new MapColor(), COLOR_YELLOW = new MapColor(), COLOR_RED = new MapColor(),
            COLOR_GREEN = new MapColor(), COLOR_PURPLE = new MapColor(), TERRACOTTA_WHITE = new MapColor(), PLANT = new MapColor();
}
