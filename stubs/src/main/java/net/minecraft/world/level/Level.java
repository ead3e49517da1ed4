// Stand-in for the game host (not Mojang's code): a world: its blocks, entities and sounds.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level {
    public final boolean isClientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public void setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
    }

    public void addFreshEntity(Entity entity) {
        entities.add(entity);
    }

    /** Live entities of the class whose box meets the area; removed ones are forgotten. */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        entities.removeIf(Entity::isRemoved);
        List<T> found = new ArrayList<>();
        for (Entity e : entities) if (type.isInstance(e) && e.getBoundingBox().intersects(area)) found.add(type.cast(e));
        return found;
    }

    /** Sounds come out as text lines; the stand-in has one listener, so nobody is left out. */
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        Main.print("[sound] " + sound.getLocation());
    }
}
