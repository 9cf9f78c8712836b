package net.calvetia.infinityarmor.sound;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.MovingSound;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.entity.Entity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

/**
 * Plays the mod's sounds on the client through the sound handler.
 */
public class ClientSoundProxy extends CommonSoundProxy {

	/**
	 * The sound following each entity, by entity UUID and sound name. An entry is kept while its
	 * sound plays, so asking again (the trident asks every tick) does not start a second copy.
	 */
	private final Map<String, EntitySound> following = new HashMap<>();

	private static String key(Entity entity, SoundEvent sound) {
		return entity.func_110124_au() + "|" + sound.func_187503_a();
	}

	@Override
	public void playMovingSound(Entity entity, SoundEvent sound) {
		SoundHandler handler = Minecraft.func_71410_x().func_147118_V();
		// Finished sounds are dropped first, so a pair whose sound ended starts a new one.
		following.values().removeIf(s -> !handler.func_147692_c(s));
		String key = key(entity, sound);
		if(following.containsKey(key))
			return;
		EntitySound playing = new EntitySound(entity, sound);
		following.put(key, playing);
		handler.func_147682_a(playing);
	}

	@Override
	public void playPositionalSound(Entity entity, SoundEvent sound) {
		Minecraft.func_71410_x().func_147118_V().func_147682_a(new PositionedSoundRecord(sound, SoundCategory.PLAYERS, 1.0f, 1.0f,
				(float) entity.field_70165_t, (float) entity.field_70163_u, (float) entity.field_70161_v));
	}

	@Override
	public void stopSound(Entity entity, SoundEvent sound) {
		EntitySound playing = following.remove(key(entity, sound));
		if(playing != null)
			Minecraft.func_71410_x().func_147118_V().func_147683_b(playing);
	}

	/**
	 * Moves with its entity every tick and ends when the entity is gone.
	 */
	static class EntitySound extends MovingSound {
		final Entity entity;

		EntitySound(Entity entity, SoundEvent sound) {
			super(sound, SoundCategory.PLAYERS);
			this.entity = entity;
			func_73660_a();
		}

		@Override
		public void func_73660_a() {
			if(entity.field_70128_L) {
				field_147668_j = true;
				return;
			}
			field_147660_d = (float) entity.field_70165_t;
			field_147661_e = (float) entity.field_70163_u;
			field_147658_f = (float) entity.field_70161_v;
		}
	}
}
