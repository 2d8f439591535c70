/*
 * Wraps a PNR reply DataMap and finds a traveller by surname, first name and passenger type.
 * processResponse throws a FunctionalException for a reply that carries type-2 messages or lacks
 * its functional part. getLineNumber and getPassengerTatooReferenceNumber walk the same nesting:
 * travellerInfo, then passengerData, then travellerInformation with its traveller and passenger
 * entries. On a match they read elementManagementPassenger from the enclosing travellerInfo, and
 * they return -1 when nothing fits.
 */
package com.dalrotia.ocg.standard.access.standard.fare;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementResponse;
import com.dalrotia.ocg.standard.access.standard.StandardResponse;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * @see com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementResponse
 */
public class CreateNameElementResponseImpl extends StandardResponse
		implements CreateNameElementResponse {

	/**
	 * The constructor for Create Name Element Response
	 * 
	 * @param functionalTagName
	 *            The response XML tag name
	 * @param dm
	 *            The reservation handler dataMap
	 * @throws FunctionalException
	 */
	protected CreateNameElementResponseImpl(String functionalTagName, DataMap dm)
			throws FunctionalException {
		super(functionalTagName, dm);
		Log.debug(this, "CreateNameElementResponseImpl(tag, dm, verbHandler)");
	}

	/**
	 * @see com.dalrotia.ocg.standard.access.standard.StandardResponse#decodeResponse(int,
	 *      java.lang.String, java.lang.String)
	 */
	protected int decodeResponse(int iType, String strCode, String strText) {
		// There is no trimming. A null, padded or non-numeric code gives -1.
		try {
			// A code of "-1" parses to -1, the same value returned for an unreadable code, so
			// callers can't tell the two apart.
			return Integer.parseInt(strCode);
		} catch (NumberFormatException nfe) {
			return -1;
		}
		}

	/**
	 * @see com.dalrotia.ocg.standard.access.standard.StandardResponse#processResponse(com.dalrotia.ocg.util.dictionary.DataMap)
	 */
	protected void processResponse(DataMap dataMap) throws FunctionalException {
		Log.info(this, "processResponse");
		super.processResponse(dataMap);
		// Any type-2 message rejects the whole reply, even when the functional part is present;
		// the FunctionalException is built from this response.
		Message[] messages = getMessagesStatus(2);
		if (messages.length != 0)
			throw new FunctionalException(this);

		if (!hasFunctionalResponse())
			throw new FunctionalException(this);

	}

	/**
	 * Get line number 
	 * @see com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementResponse#getLineNumber(java.lang.String,
	 *      java.lang.String, java.lang.String)
	 */
	public int getLineNumber(String lastName, String firstName,
			String type) {
		DataMap dmReply = getDataMap();
		DataList travellerInfoList = dmReply.getAsDataList("travellerInfo");
		
		// The search stops at the first passenger whose surname, first name and type all match
		// case-insensitively and whose line number is present. A match with a null lineNumber lets
		// the search go on.
		for (int index = 0; index < travellerInfoList.size(); index++) {
			DataMap travellerInfo = travellerInfoList.getDataMapAt(index);
			DataList listPassengerData = travellerInfo
					.getAsDataList("passengerData");

			for (int passengerDataIndex = 0; passengerDataIndex < listPassengerData
					.getElementCount(); passengerDataIndex++) {
				DataMap passengerData = listPassengerData
						.getDataMapAt(passengerDataIndex);
				DataMap travellerInformation = passengerData
						.getDataMap("travellerInformation");
				DataMap traveller = travellerInformation.getDataMap("traveller");

				// A traveller with no surname compares false here, so that passengerData entry is
				// skipped.
				if (lastName.equalsIgnoreCase(traveller.getString("surname"))) {
					DataList listPassenger = travellerInformation
							.getAsDataList("passenger");

					for (int passengerIndex = 0; passengerIndex < listPassenger
							.getElementCount(); passengerIndex++) {

								DataMap passenger = listPassenger
										.getDataMapAt(passengerIndex);

								if (firstName.equalsIgnoreCase(passenger
										.getString("firstName"))
										&& type
												.equalsIgnoreCase(passenger
														.getString("type"))) {
										// now we know the correct element
									DataMap dmPassenger = travellerInfo.getDataMap("elementManagementPassenger");
									// The line number is read from the travellerInfo, not from the
									// passenger, so every matching passenger under one
									// travellerInfo gives the same number.
									Integer lNumber = dmPassenger.getInteger("lineNumber");
									if (lNumber != null) 			
										return lNumber.intValue();
								}
					}
				}
			}
		}
		// -1 means no passenger matched, or every match lacked a line number.
		return -1;
	}

	/**
	 * Get Tatoo reference number for a certain passenger 
	 * @see com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementResponse#getPassengerTatooReferenceNumber(java.lang.String,
	 *      java.lang.String, java.lang.String)
	 */
	public int getPassengerTatooReferenceNumber(String lastName, String firstName,
			String type) {
		int resultDefault = -1;
		
		// With no reply DataMap the lookup ends at once with -1 instead of walking the lists.
		if(getDataMap() == null)
			return resultDefault;
		
		DataMap dmReply = getDataMap();
		DataList travellerInfoList = dmReply.getAsDataList("travellerInfo");

		for (int index = 0; index < travellerInfoList.size(); index++) {
			DataMap travellerInfo = travellerInfoList.getDataMapAt(index);
			DataList listPassengerData = travellerInfo
					.getAsDataList("passengerData");

			for (int passengerDataIndex = 0; passengerDataIndex < listPassengerData
					.getElementCount(); passengerDataIndex++) {
				DataMap passengerData = listPassengerData
						.getDataMapAt(passengerDataIndex);
				DataMap travellerInformation = passengerData
						.getDataMap("travellerInformation");
				DataMap traveller = travellerInformation.getDataMap("traveller");
				
				if (lastName.equalsIgnoreCase(traveller.getString("surname"))) {
					DataList listPassenger = travellerInformation
					.getAsDataList("passenger");
			
					for (int passengerIndex = 0; passengerIndex < listPassenger.size(); passengerIndex++) {
						DataMap passenger = listPassenger.getDataMapAt(passengerIndex);
			
						if (firstName.equalsIgnoreCase(passenger
								.getString("firstName"))
								&& type
									.equalsIgnoreCase(passenger
												.getString("type"))) {
							// now we know the correct element
							DataMap dmPassenger = travellerInfo.getDataMap("elementManagementPassenger");
							DataMap dmReference = dmPassenger.getDataMap("reference");
							// Only a reference qualified "PT" gives a result; for example
							// qualifier "pt" and number "3" return 3. Any other qualifier moves on
							// to the next passenger. A number string that is not an integer lets
							// NumberFormatException reach the caller.
							if(dmReference.getString("qualifier").equalsIgnoreCase("PT")){
								return Integer.parseInt(dmReference.getString("number"));
							}
						}
					}
    			}
    		}
		}
		// -1 when no passenger matched or no match carried a PT reference.
		return resultDefault;
	}
}
