/*
 * Reference pairing a qualifier with a prime id; used to identify both customers and products.
 */
package com.dalrotia.ocg.standard.access.interfaces.dcs.regulatory.objectmodel;

public interface ItemId {
    
    public String getReferenceQualifier();
    
    public String getPrimeId();

}
