/*
 * Extends the code-and-name contract with read-only hotel details: an address helper, phone, fax
 * and telex numbers, several code strings, a status string and one primitive boolean flag.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.standard.business.tripplan.helper.common.ICodeNameHelper;

public interface IHotelInformationHelper extends ICodeNameHelper {

    IHotelAddressHelper getHotelAddressHelper();

    String getHotelGdsCode();

    String getHotelPhoneNumber();

    boolean isHarpLRA();

    String  getHotelFaxNumber();

    String  getHotelTelexNumber();

    String getHotelPropertyCode();

    String getHotelStatus();

}
