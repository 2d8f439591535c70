package com.dalrotia.ocg.standard.access.interfaces.fare.miles.entityconverter;

/**
 * Produces a converted entity of type T; the conversion may throw any Exception.
 */
public interface EntityConverter <T> {

    
    public T getEntityConverted()throws Exception;

}
