package net.calvetia.ia.client.model;

//Thrown when a model resource is missing or cannot be parsed
public class ModelFormatException extends RuntimeException
{
    public ModelFormatException(String message)
    {
        super(message);
    }

    public ModelFormatException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
