// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.util;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/** The thread that made a game (the client or the server) and runs its ticks, with the work handed to it. */
public class GameThread implements IThreadListener
{
    private final Thread thread = Thread.currentThread();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    @Override
    public ListenableFuture<Object> func_152344_a(Runnable task)
    {
        ListenableFutureTask<Object> future = ListenableFutureTask.create(task, null);
        if (func_152345_ab()) future.run();
        else tasks.add(future);
        return future;
    }

    @Override
    public boolean func_152345_ab() { return Thread.currentThread() == thread; }

    /** What other threads handed over, run at the start of a tick. */
    public void runTasks()
    {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }
}
