/*
 * Holds room data: a hold id and a room id that can both be set, a read-only board basis code, and
 * a passenger occupancy helper that can be replaced.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

public interface IHotelRoomInformationHelper extends IAbstractElementHelper
{
	String  getHoldId();

	Integer getRoomId();

	String getBoardBasisCode();

	void setHoldId(String holdId);

	void setRoomId(Integer roomId);

	IHotelPassengerInformationHelper getPassengerInformationHelper();

	void                             setPassengerInformationHelper(IHotelPassengerInformationHelper passengerInformationHelper);

}
