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
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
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

    public static void start(Path configFolder, List<String> mods) throws IOException {
        for (String mod : mods) {
            ModList.get().loaded.add(mod);
            for (int i = 0; i < CROPS.get(mod).size(); i += 2) {
                BuiltInRegistries.BLOCK.register(id(mod, CROPS.get(mod).get(i)), new CropBlock(BlockBehaviour.Properties.of()));
                BuiltInRegistries.ITEM.register(id(mod, CROPS.get(mod).get(i + 1)), new Item(new Item.Properties()));
            }
        }
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer();
        new LegendaryFarming(modBus, container);
        for (net.minecraft.core.Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, Registries.SOUND_EVENT, Registries.CREATIVE_MODE_TAB)) {
            modBus.post(new RegisterEvent(registry));
        }
        container.configs.get(ModConfig.Type.COMMON).load(configFolder.resolve(LegendaryFarming.MODID + "-common.toml"));
    }

    public static void main(String[] args) throws IOException {
        List<String> mods = new ArrayList<>(List.of("minecraft"));
        for (String mod : args) {
            if (CROPS.containsKey(mod) && !mods.contains(mod)) {
                mods.add(mod);
            } else {
                System.out.println("Unknown mod id, skipped: " + mod);
            }
        }
        start(Path.of("config"), mods);
        System.out.println("Creative tab " + LFItems.MAIN_TAB.get().title.key() + ": "
                + LFItems.MAIN_TAB.get().buildContents().stream().map(BuiltInRegistries.ITEM::getKey).toList());

        ServerLevel level = new ServerLevel();
        List<BlockPos> places = new ArrayList<>();
        for (Block block : List.copyOf(BuiltInRegistries.BLOCK.byId.values())) {
            if (block instanceof CropBlock crop) {
                BlockPos pos = new BlockPos(2 * places.size(), 64, 0);
                places.add(pos);
                level.setBlock(pos, crop.defaultBlockState(), Block.UPDATE_ALL);
                while (level.getBlockState(pos).is(crop) && !crop.isMaxAge(level.getBlockState(pos))) {
                    crop.randomTick(level.getBlockState(pos), level, pos, level.random);
                }
                System.out.println("Grown " + describe(level, pos));
            }
        }
        BlockPos placed = new BlockPos(0, 64, 4);
        places.add(placed);
        level.setBlock(placed, ((BlockItem) LFItems.MEGA_ONION_BLOCK.get()).getBlock().defaultBlockState(), Block.UPDATE_ALL);
        System.out.println("Placed from its item: " + describe(level, placed));

        for (BlockPos pos : places) {
            if (level.getBlockState(pos).getBlock() instanceof MegaCropBlock) {
                String broken = describe(level, pos);
                level.drops.clear();
                level.sounds.clear();
                level.experience = 0;
                level.destroyBlock(pos, true);
                System.out.println("Broken " + broken + ": dropped "
                        + level.drops.stream().map(stack -> stack.count() + " " + BuiltInRegistries.ITEM.getKey(stack.item())).toList()
                        + " and " + level.experience + " experience, played " + level.sounds + "; left " + describe(level, pos));
            }
        }
    }

    private static ResourceLocation id(String namespace, String path) {
        return ResourceLocation.fromNamespaceAndPath(namespace, path);
    }

    private static String describe(ServerLevel level, BlockPos pos) {
        return BuiltInRegistries.BLOCK.getKey(level.getBlockState(pos).getBlock()) + " under "
                + BuiltInRegistries.BLOCK.getKey(level.getBlockState(pos.above()).getBlock());
    }
}
