/*
 * Collects special service requests as code and text pairs, through add and set methods that take
 * a code and a text, or as a whole code-name array, plus a smoking value.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.common.ICodeNameHelper;

public interface IHotelSpecialServiceRequestHelper extends IAbstractElementHelper {

    void addSpecialService(String code, String text);
    
    void setSmoking(String smoking);

    void setSpecialService(String code, String text);

    void setListSpecialService(ICodeNameHelper[] listSpecialServiceHelper);

}
