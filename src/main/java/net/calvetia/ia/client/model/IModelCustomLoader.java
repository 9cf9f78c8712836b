/*
 * Model loader contract: a type name, handled suffixes, and loading a resource that may throw
 * ModelFormatException.
 */
package net.calvetia.ia.client.model;

import net.minecraft.util.ResourceLocation;

public interface IModelCustomLoader
{
	public String getType();

	public String[] getSuffixes();

	public IModelCustom loadInstance(ResourceLocation resource) throws ModelFormatException;
}
