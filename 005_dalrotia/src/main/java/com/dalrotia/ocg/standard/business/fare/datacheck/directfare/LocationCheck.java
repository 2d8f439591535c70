/*
 * Exposes CityCheck under a package-private name for the direct fare checks, passing every
 * constructor argument through unchanged and adding no behaviour of its own.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.directfare;

import com.dalrotia.ocg.standard.business.air.availability.input.locationcheck.CityCheck;
import com.dalrotia.ocg.util.dictionary.DataList;

/**
 * LocationCheck inherits all functionality from CityCheck
 */
class LocationCheck extends CityCheck
{
	public LocationCheck(String locationTag, boolean isResolved, int errorBadValue,
			int errorValueNotInDB, int errorRequireSelectionFromList,
			int errorCityNotAllowed,
			DataList listOfDecodedLocation)
	{
		super(locationTag, isResolved, errorBadValue, errorValueNotInDB, 
				errorRequireSelectionFromList, errorCityNotAllowed, 
				listOfDecodedLocation);
	}
}
