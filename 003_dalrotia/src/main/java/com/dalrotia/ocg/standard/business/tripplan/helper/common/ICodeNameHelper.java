/*
 * Declares a mutable code and name pair on the common element contract, with a separate removeName
 * operation.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.common;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

public interface ICodeNameHelper extends IAbstractElementHelper {
    String getCode();
    void setCode(String code);
    String getName();
    void setName(String name);
    void removeName();
}
