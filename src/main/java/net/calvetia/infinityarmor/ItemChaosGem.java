/*
 * Gem subtype that adds nothing; it only forwards its type to ItemGem.
 */
package net.calvetia.infinityarmor;

public class ItemChaosGem extends ItemGem
{
    public ItemChaosGem(String type)
    {
        super(type);
    }
}
