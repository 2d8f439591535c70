/*
 * Declares an element that carries an identity document id and an Integer index, each with a
 * getter and a setter.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

public interface IHotelIdentityDocumentInformationHelper extends IAbstractElementHelper {

    String getIdentityDocumentId();

    void setIdentityDocumentId(String identityDocumentId);

    void setIndex(Integer index);

    Integer getIndex();
}
