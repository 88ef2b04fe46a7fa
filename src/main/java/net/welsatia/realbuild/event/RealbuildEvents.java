/*
 * Event handlers give player-placed blocks an owner name and a stage count, so that players
 * outside the owner's team must strike a block many times before it breaks. Placing records both
 * in the per-world BlockOwnerData maps. Breaks and explosions lower the stage and show cracks
 * through sendCracks, and a block that runs out of stages drops an item tagged with its stage and
 * maximum. Those tags are restored when the item is placed again, and crafting with such an item
 * below its maximum empties the result. A server tick resends or clears cracks every 40 ticks, and
 * a player tick raycasts to tell each client, by packet, whose block it is looking at.
 */
package net.welsatia.realbuild.event;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.item.ItemTool;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.scoreboard.Team;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.event.world.ExplosionEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.welsatia.realbuild.data.BlockOwnerData;
import net.welsatia.realbuild.network.PacketHandler;
import net.welsatia.realbuild.network.PacketLookingAtOwned;

public class RealbuildEvents {
    /**
     * Item tag key for the stage a block had when it dropped. The break and explosion handlers
     * write it on drops, and onBlockPlace and onItemCrafted read it back.
     */
    public static final String NBT_STAGE = "realbuild_stage";
    /**
     * Item tag key for the maximum stored next to NBT_STAGE. When a tag lacks it, readers fall
     * back to getBlockStages for the block.
     */
    public static final String NBT_MAX = "realbuild_max_stages";

    /**
     * Counts END-phase server ticks for onServerTick and resets to 0 each time it reaches 40. It
     * is static, so every instance of this class shares one count.
     */
    private static int tickCounter = 0;
    
    /**
     * Keyed by player UUID. It holds the last state sent to each player so a packet goes out only
     * when the state changes. A player's entry goes when the player logs out.
     */
    private static final Map<UUID, LookingState> lastLookingState = new HashMap<>();

    /**
     * Immutable snapshot of what onPlayerTick last sent to one player. It is compared with equals
     * to decide whether a new packet is needed.
     */
    private static class LookingState {
        final boolean isLooking;
        final String ownerName;
        final int teamColor;

        LookingState(boolean isLooking, String ownerName, int teamColor) {
            this.isLooking = isLooking;
            // A null name is stored as an empty string, so equals and hashCode can call methods on
            // ownerName without a null check.
            this.ownerName = ownerName == null ? "" : ownerName;
            this.teamColor = teamColor;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof LookingState)) return false;
            LookingState other = (LookingState) obj;
            return this.isLooking == other.isLooking &&
                   this.ownerName.equals(other.ownerName) &&
                   this.teamColor == other.teamColor;
        }
        
        @Override
        public int hashCode() {
            // Built from the same three fields that equals compares, so two equal states give the
            // same hash.
            return (isLooking ? 1 : 0) + ownerName.hashCode() + teamColor;
        }
    }

    /**
     * Blocks left out of the ownership system. Placing one records nothing, breaking one is not
     * intercepted and explosions destroy them in the usual way. The server tick also drops stage
     * data for any position that now holds one. The set is public and mutable.
     */
    public static final Set<Block> IGNORED_BLOCKS = new HashSet<>(Arrays.asList(
        Blocks.field_150335_W, Blocks.field_150478_aa, Blocks.field_150429_aA,
        Blocks.field_150437_az, Blocks.field_150329_H, Blocks.field_150327_N,
        Blocks.field_150328_O, Blocks.field_150330_I, Blocks.field_150436_aH,
        Blocks.field_150434_aF, Blocks.field_150338_P, Blocks.field_150337_Q,
        Blocks.field_185766_cS, Blocks.field_185765_cR, Blocks.field_150395_bd,
        Blocks.field_150362_t, Blocks.field_150361_u, Blocks.field_150488_af,
        Blocks.field_150413_aR, Blocks.field_150416_aS, Blocks.field_150441_bU,
        Blocks.field_150455_bV, Blocks.field_150442_at, Blocks.field_150430_aB,
        Blocks.field_150471_bO, Blocks.field_150456_au, Blocks.field_150452_aw,
        Blocks.field_150445_bS, Blocks.field_150443_bT, Blocks.field_150473_bD,
        Blocks.field_150479_bC, Blocks.field_150448_aq, Blocks.field_150318_D,
        Blocks.field_150319_E, Blocks.field_150408_cc, Blocks.field_150472_an,
        Blocks.field_150444_as, Blocks.field_150355_j, Blocks.field_150358_i,
        Blocks.field_150353_l, Blocks.field_150356_k, Blocks.field_150350_a,
        Blocks.field_150480_ab, Blocks.field_150427_aO, Blocks.field_150384_bq,
        Blocks.field_185775_db, Blocks.field_150321_G, Blocks.field_150380_bt,
        Blocks.field_150414_aQ, Blocks.field_150345_g
    ));

    public static boolean isIgnoredBlock(Block block) {
        // A null block counts as ignored, so callers can pass a lookup result straight in.
        return block == null || block == Blocks.field_150350_a || IGNORED_BLOCKS.contains(block);
    }

    /**
     * Colours with the top byte FF.
     */
    public static final Map<TextFormatting, Integer> TEAM_COLORS = new HashMap<>();
    static {
        // The sixteen TextFormatting colours are the only keys. Any other formatting is absent, so
        // lookups fall back to the defaults in getTeamColor and getMyTeamColor.
        TEAM_COLORS.put(TextFormatting.BLACK, 0xFF000000);
        TEAM_COLORS.put(TextFormatting.DARK_BLUE, 0xFF0000AA);
        TEAM_COLORS.put(TextFormatting.DARK_GREEN, 0xFF00AA00);
        TEAM_COLORS.put(TextFormatting.DARK_AQUA, 0xFF00AAAA);
        TEAM_COLORS.put(TextFormatting.DARK_RED, 0xFFAA0000);
        TEAM_COLORS.put(TextFormatting.DARK_PURPLE, 0xFFAA00AA);
        TEAM_COLORS.put(TextFormatting.GOLD, 0xFFFFAA00);
        TEAM_COLORS.put(TextFormatting.GRAY, 0xFFAAAAAA);
        TEAM_COLORS.put(TextFormatting.DARK_GRAY, 0xFF555555);
        TEAM_COLORS.put(TextFormatting.BLUE, 0xFF5555FF);
        TEAM_COLORS.put(TextFormatting.GREEN, 0xFF55FF55);
        TEAM_COLORS.put(TextFormatting.AQUA, 0xFF55FFFF);
        TEAM_COLORS.put(TextFormatting.RED, 0xFFFF5555);
        TEAM_COLORS.put(TextFormatting.LIGHT_PURPLE, 0xFFFF55FF);
        TEAM_COLORS.put(TextFormatting.YELLOW, 0xFFFFFF55);
        TEAM_COLORS.put(TextFormatting.WHITE, 0xFFFFFFFF);
    }

    // Quantidade de golpes (estágios) necessários para quebrar cada bloco
    public static int getBlockStages(Block b) {
        // Blocks are matched by identity, group by group, and the first group that holds the block
        // decides the count. Every return is a positive constant from 5 to 180, so callers never
        // divide by zero with it. For example, a block in the fourth group needs 18 hits, and one
        // that matches no group gets 30.
        if (b == Blocks.field_150349_c || b == Blocks.field_150346_d || b == Blocks.field_150458_ak || b == Blocks.field_150391_bh || b == Blocks.field_185774_da)
            return 5;
        if (b == Blocks.field_150359_w || b == Blocks.field_150399_cn || b == Blocks.field_150410_aZ || b == Blocks.field_150397_co || b == Blocks.field_150432_aD || b == Blocks.field_150403_cj || b == Blocks.field_185778_de)
            return 8;
        if (b == Blocks.field_150354_m || b == Blocks.field_150351_n || b == Blocks.field_150435_aG || b == Blocks.field_150433_aE || b == Blocks.field_150431_aC || b == Blocks.field_150425_aM)
            return 12;
        if (b == Blocks.field_150376_bx || b == Blocks.field_150476_ad || b == Blocks.field_150485_bF || b == Blocks.field_150487_bG
                || b == Blocks.field_150481_bH || b == Blocks.field_150400_ck || b == Blocks.field_150401_cl || b == Blocks.field_180407_aO
                || b == Blocks.field_180408_aP || b == Blocks.field_180404_aQ || b == Blocks.field_180403_aR || b == Blocks.field_180406_aS
                || b == Blocks.field_180405_aT || b == Blocks.field_180390_bo || b == Blocks.field_180391_bp || b == Blocks.field_180392_bq
                || b == Blocks.field_180386_br || b == Blocks.field_180385_bs || b == Blocks.field_180387_bt || b == Blocks.field_150468_ap)
            return 18;
        if (b == Blocks.field_150364_r || b == Blocks.field_150363_s || b == Blocks.field_150344_f || b == Blocks.field_180413_ao
                || b == Blocks.field_180414_ap || b == Blocks.field_180412_aq || b == Blocks.field_180411_ar || b == Blocks.field_180410_as
                || b == Blocks.field_180409_at || b == Blocks.field_150415_aT || b == Blocks.field_150342_X || b == Blocks.field_150462_ai
                || b == Blocks.field_150486_ae || b == Blocks.field_150447_bR || b == Blocks.field_150421_aI || b == Blocks.field_150323_B)
            return 25;
        if (b == Blocks.field_150325_L || b == Blocks.field_150404_cg || b == Blocks.field_150423_aK || b == Blocks.field_150428_aP
                || b == Blocks.field_150440_ba || b == Blocks.field_150407_cf || b == Blocks.field_150360_v)
            return 30;
        if (b == Blocks.field_150348_b || b == Blocks.field_150347_e || b == Blocks.field_150341_Y || b == Blocks.field_150417_aV
                || b == Blocks.field_150333_U || b == Blocks.field_180389_cP || b == Blocks.field_150334_T || b == Blocks.field_180388_cO
                || b == Blocks.field_150446_ar || b == Blocks.field_150390_bg || b == Blocks.field_150463_bK || b == Blocks.field_150336_V
                || b == Blocks.field_150389_bf || b == Blocks.field_150322_A || b == Blocks.field_180395_cM || b == Blocks.field_150372_bz
                || b == Blocks.field_180396_cN)
            return 40;
        if (b == Blocks.field_150424_aL || b == Blocks.field_150385_bj || b == Blocks.field_189879_dh || b == Blocks.field_150387_bl
                || b == Blocks.field_150386_bk || b == Blocks.field_189877_df)
            return 50;
        if (b == Blocks.field_150377_bs || b == Blocks.field_185772_cY || b == Blocks.field_185767_cT || b == Blocks.field_185768_cU
                || b == Blocks.field_185771_cX || b == Blocks.field_185769_cV)
            return 70;
        if (b == Blocks.field_150365_q || b == Blocks.field_150366_p || b == Blocks.field_150352_o || b == Blocks.field_150450_ax
                || b == Blocks.field_150439_ay || b == Blocks.field_150369_x || b == Blocks.field_150412_bA || b == Blocks.field_150482_ag
                || b == Blocks.field_150449_bY)
            return 80;
        if (b == Blocks.field_150339_S || b == Blocks.field_150340_R || b == Blocks.field_150368_y || b == Blocks.field_150451_bX
                || b == Blocks.field_150402_ci || b == Blocks.field_150475_bE || b == Blocks.field_150454_av || b == Blocks.field_180400_cw)
            return 95;
        if (b == Blocks.field_150484_ah) return 115;
        if (b == Blocks.field_150343_Z || b == Blocks.field_150381_bn) return 180;

        // Padrão para os demais blocos
        return 30; 
    }

    /**
     * Durability cost charged to the held item for each hit on someone else's block. ItemTool and
     * ItemSword items choose it by their material string, compared ignoring case. Any other item,
     * or a material not listed, costs 60.
     */
    private static int getToolDamage(ItemStack stack) {
        // When func_190926_b is true this returns 0, which damageItem takes to mean no damage.
        if (stack.func_190926_b()) return 0;
        
        Item item = stack.func_77973_b();
        
        // Ferramentas: dano conforme o material
        if (item instanceof ItemTool) {
            ItemTool tool = (ItemTool) item;
            String matName = tool.func_77861_e();
            boolean isPickaxe = item instanceof ItemPickaxe;

            if ("WOOD".equalsIgnoreCase(matName) || "GOLD".equalsIgnoreCase(matName)) {
                return 60; 
            } 
            else if ("STONE".equalsIgnoreCase(matName)) {
                return 50; 
            }
            else if ("IRON".equalsIgnoreCase(matName)) {
                return 40;
            }
            else if ("DIAMOND".equalsIgnoreCase(matName)) {
                // Only a diamond ItemPickaxe is set apart here: it costs 55, while other diamond
                // tools cost 35.
                return isPickaxe ? 55 : 35;
            }
        }
        // Espadas: dano conforme o material
        else if (item instanceof ItemSword) {
            ItemSword sword = (ItemSword) item;
            String matName = sword.func_150932_j();
            
            if ("WOOD".equalsIgnoreCase(matName) || "GOLD".equalsIgnoreCase(matName)) {
                return 60;
            } else if ("STONE".equalsIgnoreCase(matName)) {
                return 50;
            } else if ("IRON".equalsIgnoreCase(matName)) {
                return 40;
            } else if ("DIAMOND".equalsIgnoreCase(matName)) {
                return 35;
            }
            
            return 60;
        }
        return 60;
    }

    /**
     * Passes the getToolDamage amount to func_77972_a with the player, but only when func_77984_f
     * is true for the stack. Other stacks lose nothing.
     */
    private static void damageItem(EntityPlayer player, ItemStack stack) {
        if (stack.func_190926_b()) return;
        int damage = getToolDamage(stack);
        if (damage <= 0) return;
        
        if (stack.func_77984_f()) {
            stack.func_77972_a(damage, player);
        }
    }

    /**
     * Maps a remaining stage to a crack step from 0 to 9 and sends it under pos.hashCode() as the
     * id, so each call for a position replaces that position's earlier step. Example: stage 3 of
     * 12 gives progress 0.75, so step 7. Stage 12 of 12 gives step 0. Stage 0 gives 10, which is
     * capped to 9.
     */
    private static void sendCracks(WorldServer world, BlockPos pos, int currentStage, int maxStages) {
        float progress = 1.0f - (float) currentStage / maxStages;
        int breakStep = Math.min((int)(progress * 10f), 9); 
        world.func_175715_c(pos.hashCode(), pos, breakStep);
    }


    /**
     * Verifica se o jogador é o dono do bloco ou está no mesmo time
     * do dono, segundo o scoreboard do mundo.
     */
    public static boolean areTeammates(EntityPlayer player, String ownerName) {
        // A null player or owner counts as not a teammate, so callers without owner data treat the
        // player as an outsider.
        if (player == null || ownerName == null) return false;

        // Se o jogador é o dono
        if (player.func_70005_c_().equalsIgnoreCase(ownerName)) return true;

        // The name check above ignores case and runs first, so the owner matches even with no
        // scoreboard or team. Past this point, a player with no team is never a teammate.
        Scoreboard scoreboard = player.func_96123_co();
        if (scoreboard == null) return false;
        Team playerTeam = player.func_96124_cp();
        if (playerTeam == null) return false;

        // Time do dono no scoreboard
        Team ownerTeam = scoreboard.func_96509_i(ownerName);
        return playerTeam.func_142054_a(ownerTeam);
    }

    /**
     * Colour for an owner outside the viewer's team, taken from the owner's team formatting. It is
     * 0xFFFF4444 when no team is found for that name or when its formatting is missing from
     * TEAM_COLORS.
     */
    private static int getTeamColor(EntityPlayer player, String ownerName) {
        Scoreboard scoreboard = player.func_96123_co();
        if (scoreboard != null) {
            ScorePlayerTeam team = scoreboard.func_96509_i(ownerName);
            if (team != null && team.func_178775_l() != null) {
                Integer color = TEAM_COLORS.get(team.func_178775_l());
                return color != null ? color : 0xFFFF4444;
            }
        }
        return 0xFFFF4444; // Vermelho padrão caso o dono não tenha time
    }

    /**
     * Colour used when the viewer shares the owner's team: the viewer's own team colour, or
     * 0xFF55FF55 otherwise. Only a ScorePlayerTeam has its formatting read here.
     */
    private static int getMyTeamColor(EntityPlayer player) {
        Team team = player.func_96124_cp();
        if (team instanceof ScorePlayerTeam) {
            ScorePlayerTeam spTeam = (ScorePlayerTeam) team;
            if (spTeam.func_178775_l() != null) {
                Integer color = TEAM_COLORS.get(spTeam.func_178775_l());
                if (color != null) return color;
            }
        }
        return 0xFF55FF55; // Verde claro padrão para o meu próprio time
    }

    @SubscribeEvent
    public void onBlockPlace(BlockEvent.PlaceEvent event) {
        // Returns early when field_72995_K is true, as the break, explosion and player-tick
        // handlers also do.
        if (event.getWorld().field_72995_K) return;

        EntityPlayer player = event.getPlayer();
        if (player == null) return;

        IBlockState state = event.getPlacedBlock();
        Block placed = state.func_177230_c();
        // Ignored blocks get no owner and no stage entry, so later they break in the usual way.
        if (isIgnoredBlock(placed)) return;

        BlockOwnerData data = BlockOwnerData.get(event.getWorld());
        if (data != null) {
            BlockPos pos = event.getPos();
            // The owner is stored by name, not UUID. areTeammates and onPlayerTick compare it
            // ignoring case.
            data.owners.put(pos, player.func_70005_c_());

            // Recupera os "hits" do item na mão se ele foi usado como item recuperado
            ItemStack held = player.func_184586_b(event.getHand());
            NBTTagCompound tag = held.func_77978_p();
            if (tag != null && tag.func_74764_b(NBT_STAGE)) {
                int savedStage = tag.func_74762_e(NBT_STAGE);
                // When the tag holds no maximum, the placed block's own count is used. The saved
                // stage is restored as is, so a block dropped at stage 1 comes back one hit from
                // breaking.
                int maxStages = tag.func_74764_b(NBT_MAX) ? tag.func_74762_e(NBT_MAX) : getBlockStages(placed);
                
                data.stages.put(pos, savedStage);
                if (event.getWorld() instanceof WorldServer) {
                    // Cracks are sent at once because the restored stage may be below the maximum.
                    // Otherwise they would appear only on the server tick's next 40-tick pass.
                    sendCracks((WorldServer) event.getWorld(), pos, savedStage, maxStages);
                }
            } else {
                // An untagged item gives the block its full count, for example 40 for a block in
                // the 40 group.
                data.stages.put(pos, getBlockStages(placed));
            }
            // A door or bed fills more than one position, and each one gets the same owner and stages.
            if (event instanceof BlockEvent.MultiPlaceEvent) {
                for (BlockSnapshot snapshot : ((BlockEvent.MultiPlaceEvent) event).getReplacedBlockSnapshots()) {
                    data.owners.put(snapshot.getPos(), player.func_70005_c_());
                    // stages.get(pos) was written just above in both branches, so it is not null
                    // here.
                    data.stages.put(snapshot.getPos(), data.stages.get(pos));
                }
            }
            // Every change to the owners or stages maps in this class is followed by func_76185_a
            // on the same data object.
            data.func_76185_a();
        }
    }

    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getWorld().field_72995_K) return;

        EntityPlayer player = event.getPlayer();
        if (player == null) return;
        // Players for whom func_184812_l_ is true bypass the system and break blocks normally.
        // Their owner and stage entries stay behind until the server tick finds an ignored block
        // at that position.
        if (player.func_184812_l_()) return;

        BlockPos pos = event.getPos();
        World world = event.getWorld();
        IBlockState state = event.getState();
        Block block = state.func_177230_c();

        if (isIgnoredBlock(block)) return;

        BlockOwnerData data = BlockOwnerData.get(world);
        // Blocks with no owner entry are not intercepted here, even when an explosion gave them a
        // stage entry.
        if (data != null && data.owners.containsKey(pos)) {
            String owner = data.owners.get(pos);
            
            // Outsiders wear the block down one stage per break. The owner and teammates take the
            // else branch further down.
            if (!areTeammates(player, owner)) {
                ItemStack item = player.func_184614_ca();
                // Sem item na mão não é possível quebrar blocos de outros jogadores
                if (item.func_190926_b()) {
                    event.setCanceled(true);
                    return;
                }

                // The maximum here comes from getBlockStages, even for a block placed from an item
                // that carried its own NBT_MAX.
                int maxStages = getBlockStages(block);
                // With no stage entry the block counts as intact. Example: a 40-stage block drops
                // to 39 on the first hit. It takes 39 canceled hits to reach stage 1, and the 40th
                // hit breaks it.
                int currentStages = data.stages.containsKey(pos) ? data.stages.get(pos) : maxStages;

                if (currentStages > 1) {
                    // Canceling keeps the block in the world. The hit only lowers the stored
                    // stage, plays the sound and particles, and wears the held item.
                    event.setCanceled(true);
                    int nextStage = currentStages - 1;
                    data.stages.put(pos, nextStage);
                    data.func_76185_a();

                    if (world instanceof WorldServer) {
                        WorldServer ws = (WorldServer) world;
                        sendCracks(ws, pos, nextStage, maxStages);

                        world.func_184133_a(null, pos, block.getSoundType(state, world, pos, player).func_185846_f(), SoundCategory.BLOCKS, 1.0F, 0.8F);

                        ws.func_175739_a(EnumParticleTypes.BLOCK_CRACK, 
                            pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, 
                            3, 0.2D, 0.2D, 0.2D, 0.1D, Block.func_176210_f(state));
                    }
                    
                    damageItem(player, item);
                } else {
                    // The break is canceled here too and carried out by hand, so the drop can
                    // carry the stage tag instead of the block's usual drops.
                    event.setCanceled(true);

                    if (world instanceof WorldServer) {
                        WorldServer ws = (WorldServer) world;
                        // Clears the crack with step -1 under the same id that sendCracks used.
                        ws.func_175715_c(pos.hashCode(), pos, -1);

                        // The item is built from the block and from func_180651_a of its state. If
                        // that gives an empty stack, nothing drops, but the block is still
                        // removed.
                        ItemStack drop = new ItemStack(Item.func_150898_a(block), 1, block.func_180651_a(state));
                        if (!drop.func_190926_b()) {
                            NBTTagCompound dropTag = new NBTTagCompound();
                            // Stage 1 marks the item as worn. onItemCrafted then refuses it, and
                            // onBlockPlace restores a block that is one hit from breaking.
                            dropTag.func_74768_a(NBT_STAGE, 1);
                            dropTag.func_74768_a(NBT_MAX, maxStages);
                            drop.func_77982_d(dropTag);

                            Block.func_180635_a(world, pos, drop);
                        }

                        world.func_175718_b(2001, pos, Block.func_176210_f(state));
                        world.func_175698_g(pos);
                    }

                    damageItem(player, item);
                    data.owners.remove(pos);
                    data.stages.remove(pos);
                    data.func_76185_a();
                }
            } else {
                // Owners and teammates break a block in one go. A worn block is canceled and
                // replaced by a drop carrying its current stage, so the damage follows the item.
                // An intact block breaks normally with its usual drops.
                if (world instanceof WorldServer) {
                    WorldServer ws = (WorldServer) world;
                    ws.func_175715_c(pos.hashCode(), pos, -1);
                    
                    int currentStage = data.stages.containsKey(pos) ? data.stages.get(pos) : getBlockStages(block);
                    int maxStages = getBlockStages(block);
                    // Example: a 40-stage block at stage 17 drops an item tagged 17 of 40. At
                    // stage 40 the event is left alone.
                    if (currentStage < maxStages) {
                        event.setCanceled(true);
                        
                        ItemStack drop = new ItemStack(Item.func_150898_a(block), 1, block.func_180651_a(state));
                        if (!drop.func_190926_b()) {
                            NBTTagCompound dropTag = new NBTTagCompound();
                            dropTag.func_74768_a(NBT_STAGE, currentStage);
                            dropTag.func_74768_a(NBT_MAX, maxStages);
                            drop.func_77982_d(dropTag);

                            Block.func_180635_a(world, pos, drop);
                        }
                        
                        world.func_175718_b(2001, pos, Block.func_176210_f(state));
                        world.func_175698_g(pos);
                    }
                }
                // These entries are dropped whether or not the event was canceled, and also when
                // the world is not a WorldServer.
                data.owners.remove(pos);
                data.stages.remove(pos);
                data.func_76185_a();
            }
        }
    }

    @SubscribeEvent
    public void onExplosionDetonate(ExplosionEvent.Detonate event) {
        World world = event.getWorld();
        // Only WorldServer worlds are handled, because the crack, sound and particle calls below
        // need one.
        if (world.field_72995_K || !(world instanceof WorldServer)) return;
        WorldServer ws = (WorldServer) world;

        BlockOwnerData data = BlockOwnerData.get(world);
        if (data == null) return;

        // Removing a position from the affected list stops the explosion itself from destroying
        // that block. Every block that is not ignored is removed, so from here on this loop alone
        // decides what happens to it.
        Iterator<BlockPos> iter = event.getAffectedBlocks().iterator();
        while(iter.hasNext()) {
            BlockPos pos = iter.next();
            
            IBlockState state = ws.func_180495_p(pos);
            Block block = state.func_177230_c();

            if (isIgnoredBlock(block)) {
                // A explosão destrói esses blocos normalmente
                continue;
            }

            // Blocks with no owner also lose stages here and gain a stage entry, which the server
            // tick then keeps up.
            if (!data.owners.containsKey(pos)) {
                // NATURAL / NOT PLAYER PLACED blocks
                // Apply damage from explosion without dropping anything
                int maxStages = getBlockStages(block);
                int currentStages = data.stages.containsKey(pos) ? data.stages.get(pos) : maxStages;
                
                // Explosion takes 4 stages off
                int nextStage = currentStages - 4;
                iter.remove(); // Cancel the natural explosion destruction for this block
                
                // Example: a 5-stage block with no entry drops to 1 and survives. A second blast
                // gives -3 and removes it with no item. A 30-stage block survives seven blasts (30
                // - 28 = 2) and goes on the eighth.
                if (nextStage > 0) {
                    data.stages.put(pos, nextStage);
                    data.func_76185_a();
                    sendCracks(ws, pos, nextStage, maxStages);
                } else {
                    // Destruído pela explosão, sem gerar items
                    ws.func_175715_c(pos.hashCode(), pos, -1);
                    ws.func_175718_b(2001, pos, Block.func_176210_f(state));
                    ws.func_175698_g(pos);
                    data.stages.remove(pos);
                    data.func_76185_a();
                }
                continue;
            }
            
            // Bloco colocado por jogador atingido pela explosão
            iter.remove(); // Cancela a destruição normal
            
            int maxStages = getBlockStages(block);
            int currentStages = data.stages.containsKey(pos) ? data.stages.get(pos) : maxStages;
            
            // A explosão tira 8 estágios
            int nextStage = currentStages - 8; 

            // Example: a 40-stage block goes 32, 24, 16, 8 and breaks on the fifth blast. An
            // 8-stage block breaks on the first, since 8 - 8 = 0 is not above 0.
            if (nextStage > 0) {
                data.stages.put(pos, nextStage);
                data.func_76185_a();
                sendCracks(ws, pos, nextStage, maxStages);
                
                ws.func_184133_a(null, pos, block.getSoundType(state, ws, pos, null).func_185846_f(), SoundCategory.BLOCKS, 1.5F, 0.8F);
                ws.func_175739_a(EnumParticleTypes.BLOCK_CRACK, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, 15, 0.4, 0.4, 0.4, 0.15, Block.func_176210_f(state));
            } else {
                // A explosão destruiu o bloco completamente
                ws.func_175715_c(pos.hashCode(), pos, -1);
                
                ItemStack drop = new ItemStack(Item.func_150898_a(block), 1, block.func_180651_a(state));
                if (!drop.func_190926_b()) {
                    NBTTagCompound dropTag = new NBTTagCompound();
                    // As with the last outsider hit in onBlockBreak, the drop is tagged stage 1
                    // with the block's maximum. Unowned blocks, by contrast, drop nothing.
                    dropTag.func_74768_a(NBT_STAGE, 1);
                    dropTag.func_74768_a(NBT_MAX, maxStages);
                    drop.func_77982_d(dropTag);
                    Block.func_180635_a(ws, pos, drop);
                }
                
                ws.func_175718_b(2001, pos, Block.func_176210_f(state));
                ws.func_175698_g(pos);
                data.owners.remove(pos);
                data.stages.remove(pos);
                data.func_76185_a();
            }
        }
    }

    // Evita craftar com "Blocos Rachados" (stage < max)
    @SubscribeEvent
    public void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        // Scans every grid slot. The first ingredient whose NBT_STAGE is below its maximum spoils
        // the craft and ends the scan.
        IInventory grid = event.craftMatrix;
        for (int i = 0; i < grid.func_70302_i_(); i++) {
            ItemStack ingredient = grid.func_70301_a(i);
            if (!ingredient.func_190926_b()) {
                NBTTagCompound tag = ingredient.func_77978_p();
                if (tag != null && tag.func_74764_b(NBT_STAGE)) {
                    int stage = tag.func_74762_e(NBT_STAGE);
                    // Without NBT_MAX, the maximum comes from getBlockStages for the block made
                    // from the item. Example: a stage-1 drop from a 40-stage block gives 1 < 40,
                    // so the result is spoiled.
                    int max = tag.func_74764_b(NBT_MAX) ? tag.func_74762_e(NBT_MAX) : getBlockStages(Block.func_149634_a(ingredient.func_77973_b()));
                    if (stage < max) {
                        // Only the result stack is changed here. The grid slots are not touched by
                        // this handler.
                        event.crafting.func_190920_e(0); // Destrói o resultado da receita
                        event.player.func_146105_b(new TextComponentTranslation("realbuild.craft.damaged").func_150255_a(new Style().func_150238_a(TextFormatting.RED)), true);
                        return;
                    }
                }
            }
        }
    }

    // A cada 40 ticks reenvia as rachaduras dos blocos danificados e limpa os dados obsoletos
    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Counting only the END phase gives one count per server tick, so the body runs on every
        // 40th tick.
        if (event.phase != TickEvent.Phase.END) return;
        tickCounter++;
        if (tickCounter < 40) return; // Roda a cada 40 ticks (2 segundos)
        tickCounter = 0;

        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (server == null) return;

        // Each world is checked against its own BlockOwnerData.
        for (WorldServer ws : server.field_71305_c) {
            BlockOwnerData data = BlockOwnerData.get(ws);
            if (data == null) continue;
            
            Iterator<Map.Entry<BlockPos, Integer>> iterator = data.stages.entrySet().iterator();
            // The iterator's remove is used so entries can be dropped while walking the stages
            // map.
            while (iterator.hasNext()) {
                Map.Entry<BlockPos, Integer> entry = iterator.next();
                BlockPos pos = entry.getKey();
                int currentStage = entry.getValue();
                
                // Bloco removido ou ignorado: limpa os dados e a rachadura
                Block block = ws.func_180495_p(pos).func_177230_c();
                // When the position now holds an ignored block, its stage entry, owner entry and
                // crack are removed together. This also covers blocks removed outside these
                // handlers.
                if (isIgnoredBlock(block)) {
                    iterator.remove();
                    data.owners.remove(pos);
                    ws.func_175715_c(pos.hashCode(), pos, -1);
                    data.func_76185_a();
                    continue;
                }
                
                int maxStages = getBlockStages(block);
                
                // A stage below the block's current maximum is resent as cracks, and one at or
                // above it is cleared with step -1. Intact owned blocks keep their entries.
                if (currentStage < maxStages) {
                    // Bloco danificado: reenvia a rachadura
                    sendCracks(ws, pos, currentStage, maxStages);
                } else {
                    // Bloco intacto: remove a rachadura
                    ws.func_175715_c(pos.hashCode(), pos, -1);
                }
            }
        }
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // Only EntityPlayerMP instances get past here, because the packet below is sent to that
        // player object.
        if (event.player.field_70170_p.field_72995_K) return;
        if (!(event.player instanceof EntityPlayerMP)) return;

        EntityPlayerMP serverPlayer = (EntityPlayerMP) event.player;
        
        // Verifica a cada 5 ticks (4 vezes por segundo)
        if (serverPlayer.field_70173_aa % 5 != 0) return;

        // Raycast de 5 blocos de distância
        Vec3d eyes = serverPlayer.func_174824_e(1.0F);
        // field_70173_aa is checked mod 5, so this runs on one tick in five. The ray runs from
        // func_174824_e(1.0F) along func_70676_i(1.0F) scaled by 5.0, so only a block within 5
        // units is found.
        Vec3d look = serverPlayer.func_70676_i(1.0F);
        Vec3d reach = eyes.func_72441_c(look.field_72450_a * 5.0, look.field_72448_b * 5.0, look.field_72449_c * 5.0);

        // Only a BLOCK hit counts. Any other result keeps the defaults, which report the player as
        // not looking at an owned block.
        RayTraceResult hit = serverPlayer.field_70170_p.func_147447_a(eyes, reach, false, false, true);
        
        boolean isLookingAtOwned = false;
        String ownerName = "";
        int teamColor = 0xFFFF4444; // Vermelho (padrão caso não tenha dono)

        if (hit != null && hit.field_72313_a == RayTraceResult.Type.BLOCK) {
            BlockPos pos = hit.func_178782_a();
            BlockOwnerData data = BlockOwnerData.get(serverPlayer.field_70170_p);
            if (data != null && data.owners.containsKey(pos)) {
                String owner = data.owners.get(pos);
                // Se não for o próprio jogador, ele olha pra algo que não é dele
                if (!serverPlayer.func_70005_c_().equalsIgnoreCase(owner)) {
                    isLookingAtOwned = true;
                    ownerName = owner;
                    
                    // A teammate's block is shown in the viewer's own team colour, and anyone
                    // else's in the owner's team colour.
                    if (areTeammates(serverPlayer, owner)) {
                        teamColor = getMyTeamColor(serverPlayer);
                    } else {
                        teamColor = getTeamColor(serverPlayer, owner);
                    }
                }
            }
        }

        // The empty name and red default go into the state even when nothing is looked at. A
        // change of colour or name alone therefore also sends a packet.
        LookingState currentState = new LookingState(isLookingAtOwned, ownerName, teamColor);
        LookingState lastState = lastLookingState.get(serverPlayer.func_110124_au());

        // Manda o pacote somente se o estado mudou
        if (lastState == null || !lastState.equals(currentState)) {
            lastLookingState.put(serverPlayer.func_110124_au(), currentState);
            PacketHandler.sendTo(new PacketLookingAtOwned(isLookingAtOwned, ownerName, teamColor), serverPlayer);
        }
    }

    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Dropping the entry keeps the map from holding departed players. It also means the
        // player's next check sends a packet.
        lastLookingState.remove(event.player.func_110124_au());
    }
}
