// Stand-in for Forge 1.12.2's ExplosionEvent: the positions an explosion is about to destroy.
package net.minecraftforge.event.world;

import java.util.List;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

public class ExplosionEvent extends Event {
    private final World world;

    public ExplosionEvent(World world) { this.world = world; }

    public World getWorld() { return world; }

    /**
     * Lists no entities and no Explosion object, unlike Forge's Detonate, which gives both.
     */
    public static class Detonate extends ExplosionEvent {
        private final List<BlockPos> affected;

        public Detonate(World world, List<BlockPos> affected) {
            super(world);
            this.affected = affected;
        }

        public List<BlockPos> getAffectedBlocks() { return affected; }
    }
}
