package net.calvetia.ia.client.model;

public interface IModelCustom
{
    public String getType();

    public void renderAll();
}
