/*
 * Empty interface that WavefrontObject implements as a custom model.
 */
package net.calvetia.ia.client.model;

public interface IModelCustom
{
}
