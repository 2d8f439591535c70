/*
 * Decides whether a supplier CodeDescriptor matches one already in the dictionary, without ever
 * asking for it to be updated. Codes must be equal, with two nulls counting as equal. Only when
 * the code is null or empty do the names decide, again with two nulls counting as equal. For
 * example, code "X" matches "X" whatever the names, while code "" with names "A" and "B" does not
 * match.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.aggregate;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;

import org.apache.commons.lang.mutable.MutableObject;

public class SupplierStorageStrategy implements CustomizedStorageStrategy {
    public boolean customizedEquals(Entity dictionarizedEntity, Entity candidateEntity,
            MutableObject actualization) {
        // Always reports that no actualization is needed, which is consistent with actualize doing
        // nothing.
        actualization.setValue(false);
        
        CodeDescriptor dicoCD = (CodeDescriptor)dictionarizedEntity;
        CodeDescriptor candidateCD = (CodeDescriptor)candidateEntity;

        String dicoCode = dicoCD.getCode();
        String dicoName = dicoCD.getName();
        String candidateCode = candidateCD.getCode();
        String candidateName = candidateCD.getName();
        boolean equals = true;
        equals = (dicoCode!=null && dicoCode.equals(candidateCode)) || (dicoCode==null && candidateCode==null);
        if (equals) {
            if (dicoCode==null || dicoCode.equals("")) {
                if (dicoName != null) {
                    equals = dicoName.equals(candidateName);
                }
                else {
                    equals = candidateName == null;
                }
            }
        }
        return equals;
    }

    public void actualize(Entity dictionarizedEntity, Entity candidateEntity) {}
}
