// Plays the host's part, which Minecraft and NeoForge play for the real mod: loads the crops of the
// mods present, starts the mod and loads its COMMON config, then grows, places and breaks crops.
package host;

import com.quadavik.legendaryfarming.LegendaryFarming;
import com.quadavik.legendaryfarming.block.MegaCropBlock;
import com.quadavik.legendaryfarming.registry.LFItems;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Host {
    // Each mod's crop blocks, each followed by its item.
    private static final Map<String, List<String>> CROPS = Map.of(
            "minecraft", List.of("carrots", "carrot", "potatoes", "potato", "beetroots", "beetroot"),
            "farmersdelight", List.of("cabbages", "cabbage", "onions", "onion", "tomatoes", "tomato"),
            "culturaldelights", List.of("eggplants", "eggplant"),
            "veggiesdelight", List.of("garlic_crop", "garlic"));

    public static ModContainer start(Path configFolder, List<String> mods) throws IOException {
        for (String mod : mods) {
            ModList.get().loaded.add(mod);
            List<String> crops = CROPS.get(mod);
            for (int i = 0; i < crops.size(); i += 2) {
                BuiltInRegistries.BLOCK.register(ResourceLocation.fromNamespaceAndPath(mod, crops.get(i)),
                        new CropBlock(BlockBehaviour.Properties.of()));
                BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath(mod, crops.get(i + 1)),
                        new Item(new Item.Properties()));
            }
        }
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer();
        new LegendaryFarming(modBus, container);
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, Registries.SOUND_EVENT,
                Registries.CREATIVE_MODE_TAB)) {
            modBus.post(new RegisterEvent(registry));
        }
        container.configs.get(ModConfig.Type.COMMON).load(configFolder.resolve(LegendaryFarming.MODID + "-common.toml"));
        return container;
    }

    /** Plants the crop and random-ticks it until it is fully grown or has turned into another block. */
    public static BlockState grow(ServerLevel level, BlockPos pos, CropBlock crop) {
        level.setBlock(pos, crop.defaultBlockState(), Block.UPDATE_ALL);
        // Here a random tick always ages a crop by one, so the loop stops within seven ticks or
        // once the block is swapped; in the game a random tick grows a crop only by chance.
        while (level.getBlockState(pos).is(crop) && !crop.isMaxAge(level.getBlockState(pos))) {
            crop.randomTick(level.getBlockState(pos), level, pos, level.random);
        }
        return level.getBlockState(pos);
    }

    public static void main(String[] args) throws IOException {
        List<String> mods = new ArrayList<>(List.of("minecraft"));
        for (String mod : args) {
            // Only the mods listed in CROPS can be loaded here; the game loads whatever mods are
            // installed.
            if (CROPS.containsKey(mod) && !mods.contains(mod)) {
                mods.add(mod);
            } else {
                System.out.println("Unknown mod id, skipped: " + mod);
            }
        }
        Path config = Path.of("config").toAbsolutePath();
        start(config, mods);
        System.out.println("Config: " + config.resolve(LegendaryFarming.MODID + "-common.toml"));
        System.out.println("Creative tab " + LFItems.MAIN_TAB.get().title.key() + ": "
                + LFItems.MAIN_TAB.get().buildContents().stream().map(BuiltInRegistries.ITEM::getKey).toList());

        ServerLevel level = new ServerLevel();
        BlockPos pos = new BlockPos(0, 64, 0);
        for (Block block : List.copyOf(BuiltInRegistries.BLOCK.byId.values())) {
            if (block instanceof CropBlock crop) {
                grow(level, pos, crop);
                breakMega(level, pos, "Grown");
            }
        }
        level.setBlock(pos, ((BlockItem) LFItems.MEGA_ONION_BLOCK.get()).getBlock().defaultBlockState(), Block.UPDATE_ALL);
        breakMega(level, pos, "Placed from its item");
    }

    /** Prints what stands at pos; a mega block is then broken as a survival player would. */
    private static void breakMega(ServerLevel level, BlockPos pos, String what) {
        print(what, level, pos);
        if (level.getBlockState(pos).getBlock() instanceof MegaCropBlock) {
            level.drops.clear();
            level.sounds.clear();
            level.experience = 0;
            level.destroyBlock(pos, true);
            System.out.println("  broken, it dropped " + level.drops.stream()
                    .map(stack -> stack.count() + " " + BuiltInRegistries.ITEM.getKey(stack.item())).toList()
                    + " and " + level.experience + " experience, and played " + level.sounds);
            print("  then", level, pos);
        }
    }

    private static void print(String what, ServerLevel level, BlockPos pos) {
        System.out.println(what + ": " + BuiltInRegistries.BLOCK.getKey(level.getBlockState(pos).getBlock())
                + ", above it " + BuiltInRegistries.BLOCK.getKey(level.getBlockState(pos.above()).getBlock()));
    }
}
