/*
 * Describes a named place in a given language, with a geocode, an address, a zip code, a city
 * name, a country subentity and a description helper, all of them read-only.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

public interface IStructuredPorCityHelper extends IAbstractElementHelper {

    String getName();

    String getLanguage();

    IGeocodeHelper getGeocode();

    String getAddress();

    String getZipCode();

    String getCityName();

    String getCountrySubentity();

    IDescriptionHelper getPorCityDescription();
}
