/*
 * Holds one codeShareDetails entry, a transport stage qualifier and a company code. It is built
 * either from a DataMap, or empty and then filled by CodeShareDetailsVCHandler through its
 * package-private fields.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

public class CodeShareDetailsVC implements Serializable {


    String transportStageQualifier = null;

    String company = null;

    CodeShareDetailsVC(final DataMap dataMap) {
        if (dataMap != null) {
            this.transportStageQualifier = dataMap.getString("transportStageQualifier");
            this.company = dataMap.getString("company");
        }
    }

    CodeShareDetailsVC() {
    }

    public String getTransportStageQualifier() {
        return this.transportStageQualifier;
    }

    public String getCompany() {
        return this.company;
    }

}
