/*
 * Describes a tax as a price list with read-only codes and names, a percentage, a date range, and
 * string fields for units and applicability.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

public interface IHotelTaxHelper extends IHotelListPriceHelper {

    String getIncludedInBaseAmount();

    String getChargeUnit();

    String getPerPerson();

    String getTimeUnit();

    String getCategory();

    String getCode();

    Float  getPercentage();

    String getLongName();

    java.util.Date getBeginDate();

    java.util.Date getEndDate();

    String getOtaCode();

    String getOtaName();

}
