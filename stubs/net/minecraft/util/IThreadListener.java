// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.util;

import com.google.common.util.concurrent.ListenableFuture;

/** A game thread, to which other threads (the network's) hand their work. */
public interface IThreadListener
{
    /** addScheduledTask: runs the task now on this thread, else at the start of its next tick. */
    ListenableFuture<Object> func_152344_a(Runnable task);

    /** isCallingFromMinecraftThread */
    boolean func_152345_ab();
}
