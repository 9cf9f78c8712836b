// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.util.text.translation;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.common.Loader;

/** Reads the en_us lang file of every loaded mod (and the game's own, if any) from the class path. */
public class I18n
{
    private static final Map<String, String> TABLE = new HashMap<>();
    private static int loadedFor = -1;

    public static String func_74838_a(String key)
    {
        if (loadedFor != Loader.instance().getModIds().size())
        {
            loadedFor = Loader.instance().getModIds().size();
            load("minecraft");
            for (String modid : Loader.instance().getModIds()) load(modid);
        }
        String value = TABLE.get(key);
        return value == null ? key : value;
    }

    private static void load(String namespace)
    {
        try (InputStream in = I18n.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.lang"))
        {
            if (in == null) return;
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null; )
            {
                int eq = line.indexOf('=');
                // Values are kept as written; the game's language map also rewrites numeric %d and
                // %f placeholders to %s.
                if (!line.startsWith("#") && eq > 0) TABLE.put(line.substring(0, eq), line.substring(eq + 1));
            }
        }
        catch (Exception e)
        {
            throw new RuntimeException("cannot read the lang file of " + namespace, e);
        }
    }
}
