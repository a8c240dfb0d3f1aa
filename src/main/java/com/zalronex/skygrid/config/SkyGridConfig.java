/*
 * Declares the common config spec with one skygrid section holding the grid spacing, a block-ID
 * blacklist and a loot-table list. The static block defines all three values and then builds the
 * spec, which the mod entry point registers as COMMON.
 */
package com.zalronex.skygrid.config;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public class SkyGridConfig {

    public static final ModConfigSpec COMMON_SPEC;

    public static final ModConfigSpec.IntValue SPACING;

    // Stored as "namespace:path" IDs.
    public static final ModConfigSpec.ConfigValue<List<? extends String>> BLOCK_BLACKLIST;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // Every key defined before pop sits under the skygrid section, so the file keys read
        // skygrid.spacing, skygrid.block_blacklist and skygrid.loot_tables.
        builder.push("skygrid");

        // Bounded to 2..16 with default 4. Both the chunk generator and the loot handler read it,
        // so they agree on which positions are lattice points.
        SPACING = builder
                .comment("Distance between blocks in the SkyGrid (default: 4)")
                .defineInRange("spacing", 4, 2, 16);

        // Entries are compared as whole namespace:path strings against block registry keys, and
        // the validator only checks that each entry is a String.
        BLOCK_BLACKLIST = builder
                .comment("List of block IDs that should never appear in the SkyGrid")
                .defineListAllowEmpty(
                        List.of("block_blacklist"),
                        List.of(
                                "minecraft:command_block",
                                "minecraft:structure_block",
                                "minecraft:jigsaw",
                                "minecraft:structure_void"
                        ),
                        o -> o instanceof String
                );

        LOOT_TABLE_WHITELIST = builder
                .comment("Loot tables used for SkyGrid chests/barrels. Add modded ones here. If empty, defaults are used.")
                .defineListAllowEmpty(
                        List.of("loot_tables"),
                        List.of(
                                "minecraft:chests/simple_dungeon",
                                "minecraft:chests/abandoned_mineshaft",
                                "minecraft:chests/desert_pyramid",
                                "minecraft:chests/jungle_temple",
                                "minecraft:chests/shipwreck_supply",
                                "minecraft:chests/stronghold_corridor",
                                "minecraft:chests/village/village_plains_house"
                        ),
                        o -> o instanceof String
                );

        builder.pop();

        // Built after the last define so the spec includes every value above.
        COMMON_SPEC = builder.build();
    }

    public static final ModConfigSpec.ConfigValue<List<? extends String>> LOOT_TABLE_WHITELIST;
}
