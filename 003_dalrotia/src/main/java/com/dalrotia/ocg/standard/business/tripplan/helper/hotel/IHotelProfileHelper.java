/*
 * Exposes a profile as a type string and an ID string.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

public interface IHotelProfileHelper
{

	String getProfileType();

	String getProfileID();
}
