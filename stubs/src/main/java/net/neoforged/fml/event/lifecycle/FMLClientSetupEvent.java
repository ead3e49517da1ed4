// Stand-in for the game host (not NeoForge's code): the mod bus event for client setup; enqueued work runs on the main thread after it.
package net.neoforged.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable task) {
        work.add(task);
        return new CompletableFuture<>();
    }

    /** Called by the loader once every listener has returned. */
    public void runEnqueuedWork() { work.forEach(Runnable::run); }
}
