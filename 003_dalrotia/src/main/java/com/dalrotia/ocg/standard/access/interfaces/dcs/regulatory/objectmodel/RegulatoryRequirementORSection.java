/*
 * OR node whose children are AND sections, so the two types nest recursively.
 */
package com.dalrotia.ocg.standard.access.interfaces.dcs.regulatory.objectmodel;

import java.util.List;

public interface RegulatoryRequirementORSection {
    
    public List<RegulatoryRequirementANDSection> getListAND();

}
