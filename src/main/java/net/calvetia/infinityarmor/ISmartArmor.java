/*
 * Empty marker that the extraction recipe checks to find armor in the grid.
 */
package net.calvetia.infinityarmor;

public interface ISmartArmor {
	
}
