/*
 * Declares an element that holds two arrays, one of address information and one of identity
 * document information. Each array can be read, replaced as a whole through a setter, or grown one
 * entry at a time through an add method.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

public interface IHotelInvoiceHelper extends IAbstractElementHelper {

    IHotelAddressInformationHelper[] getListAddressInformation();

    void setListAddressInformation(IHotelAddressInformationHelper[] listAddressInformationHelper);

    IHotelIdentityDocumentInformationHelper[] getListIdentityDocumentInformation();

    void setListIdentityDocumentInformation(IHotelIdentityDocumentInformationHelper[] listIdentityDocumentInformationHelper);

    void addListIdentityDocumentInformation(IHotelIdentityDocumentInformationHelper identityDocumentInformationHelper);

    void addListAddressInformation(IHotelAddressInformationHelper addressInformation);
}
