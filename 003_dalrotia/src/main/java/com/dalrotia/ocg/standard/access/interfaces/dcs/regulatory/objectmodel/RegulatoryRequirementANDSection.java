/*
 * Requirements-tree node holding fields and allowed documents, with OR sections whose children are
 * further AND sections.
 */
package com.dalrotia.ocg.standard.access.interfaces.dcs.regulatory.objectmodel;

import java.util.List;

public interface RegulatoryRequirementANDSection {

    public List<RegulatoryRequirementORSection> getlistOR();
    
    public List<RegulatoryField> getListRegulatoryFields();

    public List<DocumentDescription> getListAllowedDocuments();
}
