/*
 * Pairs a regulatory element name with its status string.
 */
package com.dalrotia.ocg.standard.access.interfaces.dcs.regulatory.objectmodel;

public interface RegulatoryField {
    
    public String getRegulatoryElement();
    
    public String getRegulatoryElementStatus();

}
