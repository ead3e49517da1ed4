// Stand-in for the game host (not NeoForge's code): marks a class whose static @SubscribeEvent methods the loader registers on a bus.
package net.neoforged.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.neoforged.api.distmarker.Dist;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventBusSubscriber {
    String modid();

    /** The mod's subscriber names its bus and side; the stand-in is a client and reads only the mod id. */
    Bus bus();

    Dist[] value();

    enum Bus { MOD }
}
