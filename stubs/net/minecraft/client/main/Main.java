// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client.main;

import org.lwjgl.opengl.Display;

/** The client: --ticks N runs N game ticks (0: until the window closes), 20 a second. */
public class Main
{
    public static void main(String[] args)
    {
        int maxTicks = 0;
        for (int i = 0; i + 1 < args.length; i++)
            if (args[i].equals("--ticks")) maxTicks = Integer.parseInt(args[i + 1]);
        ClientGame game = ClientGame.start();
        long tickNanos = 50_000_000L, next = System.nanoTime();
        while (!Display.isCloseRequested() && (maxTicks == 0 || game.ticks < maxTicks))
        {
            while (System.nanoTime() >= next && (maxTicks == 0 || game.ticks < maxTicks))
            {
                game.tick();
                next += tickNanos;
                if (game.ticks % 20 == 0) System.out.println("tick " + game.ticks + ": entities " + game.clientWorld.field_72996_f.size());
            }
            float partialTicks = Math.max(0.0F, Math.min(1.0F, 1.0F - (next - System.nanoTime()) / (float) tickNanos));
            game.renderFrame(partialTicks);
            Display.update();
            Display.sync(60);
        }
        Display.destroy();
        System.exit(0);
    }
}
