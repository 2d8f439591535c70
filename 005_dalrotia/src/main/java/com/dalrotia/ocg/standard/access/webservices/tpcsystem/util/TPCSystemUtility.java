/*
 * Builds the Axis eligibility-check request object tree from a TravelPassFaringRequest, and holds
 * the constants that the build and the surrounding code use (error codes, messages and tag
 * values). createAxisRequest builds the pieces in a fixed order. First come the document and
 * transfer headers stamped with the current time, then the PNR header with reservation and
 * point-of-sale data, then one traveller item per traveller, one itinerary item per selected
 * segment, and finally one SSR data element for every traveller and segment pair. Each list array
 * is sized from the request's counts before it is filled by index. The header's user
 * identification and preferences objects are the same instances placed in every itinerary item, so
 * changing them changes all of them.
 */
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.util;

import com.dalrotia.ocg.standard.access.interfaces.travelpass.TravelPassFaringRequest;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated.DataElementType;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated.DataTransferInfoType;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated.SbrInformationType;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated.TyBasicSsrInformationForDataElem;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated.TyCompanyIdentification;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated.TyDateTimeWithOptions;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated.TyIndividualDataElem;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated.TyItineraryItem;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated.TyListOfReferencePointers;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated.TyPassengerDetails;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated.TyPnrHeader;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated.TyPointOfSalesData;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated.TyProductIdentificationDetails;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated.TyRelatedProductInformation;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated.TyReservationControlInformation;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated.TySystemDetailsInfoShort;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated.TyTravelDateAndTime;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated.TyTravelLocation;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated.TyTravelProductInformation;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated.TyTravellerInformation;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated.TyTravellerItem;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated.TyTravellerSurnameInformation;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated.TyUserIdentification;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated.TyUserPreferences;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated._DataElementType_ReferencePositionDefinition;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated._DataTransferInfoType_InfoStatus;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated._DataTransferInfoType_RequestDateTime;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated._SbrInformationType_ListOfDataElements;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated._SbrInformationType_ListOfItineraries;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated._SbrInformationType_ListOfTravellers;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated._Std1ATravelPassOnlineCheckOfEligibility;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated.__Std1ATravelPassOnlineCheckOfEligibility_DocStatus;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated._tyItineraryItem_ReferencePositionDefinition;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated._tyListOfReferencePointers_RefPtr;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated._tyReservationControlInformation_Reservation;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated._tyTravellerItem_ReferencePositionDefinition;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated._tyUserIdentification_OriginIdentification;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.axis.types.PositiveInteger;

/**
 * Class containing array of constants specific to TPC system part of the project and
 * some utilities used by TPC system part of the code.
 */
public final class TPCSystemUtility{

	/**
	 * SOTimeOut default value.
	 */
	public static final Integer TIMEOUT_DEFAULT = 36000;
	
	/**
	 * ConnexionTimeOut default value.
	 */
	public static final Integer CNX_TIME_OUT_DEFAULT = TIMEOUT_DEFAULT;
	
	public static final String METHOD_NAME = "validatePNR";
	
	public static final String AMADEUS_COMPANY_ID = "1A";
	
	public static final String ORIGINATOR_TYPE_CODE = "A";
	
	/**
	 * Negative error codes from -1 to -6, one per failure kind; keep each value distinct so
	 * callers can tell the failures apart.
	 */
	public static final int ERROR_TPC_GENERIC_CONNECTOR_ERROR = -1;
	
	public static final int ERROR_TPC_GENERIC_VERBHANDLER_EXCEPTION = -2;
	
	public static final int ERROR_TPC_GENERIC_NULL_RESPONSE = -3;
	
	public static final int ERROR_TPC_GENERIC_NULL_REQUEST = -4;
	
	public static final int ERROR_TPC_GENERIC_CONFIGURATION_ERROR = -5;
	
	public static final int ERROR_TPC_GENERIC_INVALID_RESPONSE = -6;
	
	/**
	 * Fixed message texts that go with the error codes above; none of them depends on request
	 * data.
	 */
	public static final String MSG_VALIDATE_PNR_INPUT_INVALID = "The validate PNR request is not valid";
	
	public static final String MSG_VALIDATE_PNR_OUTPUT_INVALID = "The Validate PNR response is not valid";
	
	public static final String ERROR_TPC_GENERIC_VERBHANDLER_EXCEPTION_MESSAGE =
		"Full exeception in 'verbhandlers.log'";

	/**
	 * Tag values copied verbatim into the request. The pairs NM/PT, AIR/ST and SSR/OT name and
	 * qualify traveller, itinerary and data-element references, and PT and ST also qualify the
	 * reference pointers of each data element.
	 */
	public static final String TAG_VALUE_PASSENGER_NAME = "NM";

	public static final String TAG_VALUE_PASSENGER_QUALIFIER = "PT";

	public static final String TAG_VALUE_SEGMENT_NAME = "AIR";

	public static final String TAG_VALUE_SEGMENT_QUALIFIER = "ST";

	public static final String TAG_VALUE_BOOKING_CREATION_QUALIFIER = "ZT";

	public static final String TAG_VALUE_SEGMENT_STATUS = "HK";

	public static final String TAG_VALUE_SSR_SKTP_SEGMENT_QUALIFIER = "OT";
	
	public static final String TAG_VALUE_SSR = "SSR";

	public static final String TAG_VALUE_SKTP = "SKTP";

	public static final String TAG_VALUE_SSR_SPECIAL_REQUEST_NAME = "SSR-SpecialServiceRequest";

	public static final String TAG_VALUE_SSR_STATUS = "NN";


	/**
	 * Builds the Axis eligibility check request from the given faring request.
	 */
	public static _Std1ATravelPassOnlineCheckOfEligibility createAxisRequest(TravelPassFaringRequest tpcSystemRequest) {
		
		// Root of the returned tree; every other object built below is reachable from it through
		// docStatus or dataTransfertInfo.
		final _Std1ATravelPassOnlineCheckOfEligibility std1ATravelPassOnlineCheckOfEligibility = new _Std1ATravelPassOnlineCheckOfEligibility();
		
		final __Std1ATravelPassOnlineCheckOfEligibility_DocStatus docStatus = new __Std1ATravelPassOnlineCheckOfEligibility_DocStatus();
		// A single PositiveInteger with value 1 serves as the version of both docStatus and
		// infoStatus, so the same instance is shared by the two.
		final PositiveInteger positiveInteger = new PositiveInteger("1");
		docStatus.setVersion(positiveInteger);
		std1ATravelPassOnlineCheckOfEligibility.setDocStatus(docStatus );
		
		final DataTransferInfoType dataTransfertInfo = new DataTransferInfoType();
		std1ATravelPassOnlineCheckOfEligibility.setDataTransferInfo(dataTransfertInfo );
		
		final _DataTransferInfoType_InfoStatus infoStatus= new _DataTransferInfoType_InfoStatus();
		infoStatus.setVersion(positiveInteger );
		dataTransfertInfo.setInfoStatus(infoStatus );
		
		final _DataTransferInfoType_RequestDateTime requestDateTime = new  _DataTransferInfoType_RequestDateTime();
		// One Date gives both the date field and a separate HH:mm:ss string, so the two always
		// describe the same instant; SimpleDateFormat formats it in the JVM's default time zone.
		final Date currentDate = new Date();
		final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
		final String timeStr = timeFormat.format(currentDate);
		requestDateTime.setDate(currentDate );
		requestDateTime.setTime(timeStr );		
		dataTransfertInfo.setRequestDateTime(requestDateTime );
		
		final SbrInformationType activeSbrInfo = new SbrInformationType();
		dataTransfertInfo.setActiveSbrInfo(activeSbrInfo );
			
		final TyPnrHeader tyPnrHeader = new TyPnrHeader();
		activeSbrInfo.setPnrHeader(tyPnrHeader );
		
		final TyReservationControlInformation tyReservationControlInformation = new TyReservationControlInformation();
	
		final _tyReservationControlInformation_Reservation _tyReservationControlInformation_Reservation = new _tyReservationControlInformation_Reservation();
		// With no record locator the reservation object is still created and stored, but its
		// control number and company id stay unset; the reservation array always has exactly one
		// element.
		if (tpcSystemRequest.getRecordLocator() != null) {
			_tyReservationControlInformation_Reservation.setCtrlNo(tpcSystemRequest.getRecordLocator());
			_tyReservationControlInformation_Reservation.setCompanyId(TPCSystemUtility.AMADEUS_COMPANY_ID);
		}
		
		_tyReservationControlInformation_Reservation[] reservation = new _tyReservationControlInformation_Reservation[1];
		reservation[0]= _tyReservationControlInformation_Reservation;
		tyReservationControlInformation.setReservation(reservation );
		
		tyPnrHeader.setListOfReservationInfo(tyReservationControlInformation);
				
		// Point-of-sale data for the PNR header: originator type "A" with the request's office id,
		// the POS country code, and "1A" as system company id. The office id and country are
		// passed on without null checks.
		final TyPointOfSalesData headerTyPointOfSalesData = new TyPointOfSalesData();
		
		final TyUserIdentification tyUserIdentification= new TyUserIdentification();
		tyUserIdentification.setOrginatorTypeCode(TPCSystemUtility.ORIGINATOR_TYPE_CODE );
		final _tyUserIdentification_OriginIdentification originIdentification = new _tyUserIdentification_OriginIdentification();
		originIdentification.setOrginatorIdAsStr(tpcSystemRequest.getOfficeID());
		tyUserIdentification.setOriginIdentification(originIdentification);
		headerTyPointOfSalesData.setUserIdentification(tyUserIdentification);
		
		
		// This preferences instance is later reused in every itinerary item, so it is shared
		// rather than copied.
		final TyUserPreferences tyUserPreferences= new TyUserPreferences();
		tyUserPreferences.setCodedCountry(tpcSystemRequest.getPosCountryCode());
		
		headerTyPointOfSalesData.setPreferences(tyUserPreferences);
		
		// Left non-final because each segment iteration reassigns it; the header keeps the
		// instance created here, and the reassignment does not affect it.
		TySystemDetailsInfoShort tySystemDetailsInfoShort = new TySystemDetailsInfoShort();
		tySystemDetailsInfoShort.setSysCompanyId(TPCSystemUtility.AMADEUS_COMPANY_ID);
		
		headerTyPointOfSalesData.setSystemDetails(tySystemDetailsInfoShort);
		
		tyPnrHeader.setSbrUpdatorPosDetails(headerTyPointOfSalesData );
		
		final _SbrInformationType_ListOfTravellers listOfTravellers = new _SbrInformationType_ListOfTravellers();
		// The array length equals the traveller count and the loop fills each slot by index; a
		// count of zero yields an empty array and skips the loop.
		listOfTravellers.setTravellerItem(new TyTravellerItem[tpcSystemRequest.getNumberOfTravellers()]);
		
		for(int i=0;i<tpcSystemRequest.getNumberOfTravellers();i++) {
			
			final TyTravellerItem tyTravellerItem = new TyTravellerItem();

			final _tyTravellerItem_ReferencePositionDefinition tyTravellerItem_ReferencePositionDefinition = new _tyTravellerItem_ReferencePositionDefinition();
				
			tyTravellerItem.setReferencePositionDefinition(tyTravellerItem_ReferencePositionDefinition );
			
			// Each traveller is referenced as NM/PT with its own traveller ref number, and the
			// data elements below point back to it through that same number.
			tyTravellerItem_ReferencePositionDefinition.setSegmName(TPCSystemUtility.TAG_VALUE_PASSENGER_NAME);
			tyTravellerItem_ReferencePositionDefinition.setRefNo(new BigDecimal(tpcSystemRequest.getTravellerRef(i)));
			tyTravellerItem_ReferencePositionDefinition.setRefQlf(TPCSystemUtility.TAG_VALUE_PASSENGER_QUALIFIER );
			
			final TyTravellerInformation tyTravellerInformation = new TyTravellerInformation();
			final TyTravellerSurnameInformation tyTravellerSurnameInformation = new TyTravellerSurnameInformation();
			
			// Each traveller item carries one surname entry with quantity 1 and one
			// passenger-details entry holding the first name.
			tyTravellerSurnameInformation.setQuantity(new BigDecimal(1));
			tyTravellerSurnameInformation.setSurname(tpcSystemRequest.getTravellerLastName(i));
			
			tyTravellerInformation.setTraveller(tyTravellerSurnameInformation );
			final TyPassengerDetails tyPassengerDetails = new TyPassengerDetails();
			tyPassengerDetails.setFirstName(tpcSystemRequest.getTravellerFirstName(i));
			TyPassengerDetails[] passengerDetails = new TyPassengerDetails[1];
			passengerDetails[0] = tyPassengerDetails;
			tyTravellerInformation.setPassenger(passengerDetails);
			tyTravellerItem.setTravellerInfo(new TyTravellerInformation[]{tyTravellerInformation});
			listOfTravellers.setTravellerItem(i,tyTravellerItem);
		}
		
		activeSbrInfo.setListOfTravellers(listOfTravellers);
		
		final _SbrInformationType_ListOfItineraries listOfItineraries = new _SbrInformationType_ListOfItineraries();
		// Sized by the number of selected segments; slot i is filled with segment i.
		listOfItineraries.setItineraryItem(new TyItineraryItem[tpcSystemRequest.getNumberOfSelectedSegments()]);
		
		for(int i=0;i<tpcSystemRequest.getNumberOfSelectedSegments();i++) {
			final TyItineraryItem tyItineraryItem = new TyItineraryItem();
			
			final _tyItineraryItem_ReferencePositionDefinition tyItineraryItem_ReferencePositionDefinition = new _tyItineraryItem_ReferencePositionDefinition();
			tyItineraryItem_ReferencePositionDefinition.setSegmName(TPCSystemUtility.TAG_VALUE_SEGMENT_NAME);
			
			tyItineraryItem_ReferencePositionDefinition.setRefQlf(TPCSystemUtility.TAG_VALUE_SEGMENT_QUALIFIER);
			
			// The segment id used as RefNo here is the same number the data elements later put in
			// their ST pointer, which links each SSR to this itinerary item.
			tyItineraryItem_ReferencePositionDefinition.setRefNo(new BigDecimal(tpcSystemRequest.getSegmentId(i)));
			
			tyItineraryItem.setReferencePositionDefinition(tyItineraryItem_ReferencePositionDefinition );
			
			final TyTravelProductInformation tyTravelProductInformation = new TyTravelProductInformation();
			
			final TyTravelDateAndTime tyTravelDateAndTime = new TyTravelDateAndTime();
			
			final TyDateTimeWithOptions deptDateTimeWithOptions = new TyDateTimeWithOptions();
			
			deptDateTimeWithOptions.setDate(tpcSystemRequest.getDepartureDate(i));
			
			deptDateTimeWithOptions.setTime(tpcSystemRequest.getDepartureTime(i));
			
			tyTravelDateAndTime.setDeptDateTime(deptDateTimeWithOptions);
			
			final TyDateTimeWithOptions arrDateTimeWithOptions = new TyDateTimeWithOptions();
			
			arrDateTimeWithOptions.setDate(tpcSystemRequest.getArrivalDate(i));
			
			arrDateTimeWithOptions.setTime(tpcSystemRequest.getArrivalTime(i));
			
			tyTravelDateAndTime.setArrDateTime(arrDateTimeWithOptions);
			
			tyTravelProductInformation.setTravelDef(tyTravelDateAndTime);
			
			final TyTravelLocation boardingTyTravelLocation = new TyTravelLocation();
			
			boardingTyTravelLocation.setCityCode(tpcSystemRequest.getRequestedSegmentDepartureLocationCode(i));
			
			tyTravelProductInformation.setBoardPointDetails(boardingTyTravelLocation);
			
			final TyTravelLocation offPointTyTravelLocation = new TyTravelLocation();
			
			offPointTyTravelLocation.setCityCode(tpcSystemRequest.getRequestedSegmentArrivalLocationCode(i));
			
			tyTravelProductInformation.setOffPointDetails(offPointTyTravelLocation);
			
			final TyCompanyIdentification tyCompanyIdentification = new TyCompanyIdentification();
			
			// Only the first included carrier and the first booking class (index 0) of each
			// segment are sent.
			tyCompanyIdentification.setIdentification(tpcSystemRequest.getRequestedSegmentIncludedCarrier(i, 0));
			
			tyTravelProductInformation.setCompanyDetails(tyCompanyIdentification);
			
			final TyProductIdentificationDetails tyProductIdentificationDetails = new TyProductIdentificationDetails();
			
			tyProductIdentificationDetails.setClassOfService(tpcSystemRequest.getRequestedSegmentBookingClass(i, 0));
			
			tyProductIdentificationDetails.setIdentification(tpcSystemRequest.getFlightNumber(i));
			
			tyTravelProductInformation.setProductDetails(tyProductIdentificationDetails);
			
			tyItineraryItem.setTravelProduct(tyTravelProductInformation);
		
			// A fresh Date is taken for each segment, so the booking creation date can differ
			// slightly from the request date taken earlier.
			final TyDateTimeWithOptions tyBookingCreationDateTimeWithOptions = new TyDateTimeWithOptions();
			tyBookingCreationDateTimeWithOptions.setDate(new Date());
			tyBookingCreationDateTimeWithOptions.setQualifier(TPCSystemUtility.TAG_VALUE_BOOKING_CREATION_QUALIFIER);
	
			tyItineraryItem.setBookingCreationDate(tyBookingCreationDateTimeWithOptions);
			
			final TyRelatedProductInformation tyRelatedProductInformation =new TyRelatedProductInformation();
				
			// Quantity is the total traveller count with status HK; for example, 3 travellers give
			// quantity 3 on every segment.
			tyRelatedProductInformation.setQuantity(new BigDecimal(tpcSystemRequest.getNumberOfTravellers()));
			
			tyRelatedProductInformation.setStatus1(TPCSystemUtility.TAG_VALUE_SEGMENT_STATUS);
			
			tyItineraryItem.setRelatedProduct(tyRelatedProductInformation);
			
			final TyPointOfSalesData tyPointOfSalesData = new TyPointOfSalesData();
			
			// A new system-details object per segment carries that segment's flight company name,
			// while the header keeps its own instance with "1A".
			tySystemDetailsInfoShort = new TySystemDetailsInfoShort();
			
			tySystemDetailsInfoShort.setSysCompanyId(tpcSystemRequest.getFlightCompanyName(i));
			
			tyPointOfSalesData.setSystemDetails(tySystemDetailsInfoShort);
			
			// Preferences and user identification are the header's own instances, shared by the
			// header and every segment.
			tyPointOfSalesData.setPreferences(tyUserPreferences);
			
			tyPointOfSalesData.setUserIdentification(tyUserIdentification);
			
			tyItineraryItem.setPointOfSalesDetails(tyPointOfSalesData);
			
			listOfItineraries.setItineraryItem(i, tyItineraryItem);
		}
		
		final _SbrInformationType_ListOfDataElements listOfDataElements = new _SbrInformationType_ListOfDataElements();
		
		// One data element per traveller and segment pair; for example, 2 travellers and 3
		// segments give 6 elements, and a zero count on either side gives an empty array.
		listOfDataElements.setDataElementItem(new DataElementType[tpcSystemRequest.getNumberOfTravellers() *tpcSystemRequest.getNumberOfSelectedSegments()]);		
		
		// Running slot index over both loops, in traveller-major order; with 3 segments, traveller
		// 1 and segment 0 land in slot 3.
		int i =0;
		
		for(int iPassenger=0;iPassenger<tpcSystemRequest.getNumberOfTravellers();iPassenger++) {
			for(int iSegment=0;iSegment<tpcSystemRequest.getNumberOfSelectedSegments();iSegment++) {
	
				final DataElementType dataElementItem = new DataElementType();
				
				final _DataElementType_ReferencePositionDefinition referencePositionDefinition = new _DataElementType_ReferencePositionDefinition();
				
				// RefNo is the 0-based slot index, unlike traveller and segment references, which
				// come from the request.
				referencePositionDefinition.setRefNo(new BigDecimal(i));
				
				referencePositionDefinition.setRefQlf(TPCSystemUtility.TAG_VALUE_SSR_SKTP_SEGMENT_QUALIFIER);
	
				referencePositionDefinition.setSegmName(TPCSystemUtility.TAG_VALUE_SSR);
				
				dataElementItem.setReferencePositionDefinition(referencePositionDefinition );
				
				final TyListOfReferencePointers tyListOfReferencePointers = new TyListOfReferencePointers();
				
				_tyListOfReferencePointers_RefPtr stTyListOfReferencePointers_RefPtr = new _tyListOfReferencePointers_RefPtr();
				
				// Exactly two pointers per element: slot 0 points to the segment (ST) and slot 1
				// to the traveller (PT), tying the SSR to one pair.
				final _tyListOfReferencePointers_RefPtr[] listOfReferencePointersRefPtr = new _tyListOfReferencePointers_RefPtr[2];
				
				// The segment id is turned into text so that BigInteger's string constructor can
				// parse it; a value that does not parse as a number would throw
				// NumberFormatException.
				stTyListOfReferencePointers_RefPtr.setNo(new BigInteger(""+tpcSystemRequest.getSegmentId(iSegment)));
				
				stTyListOfReferencePointers_RefPtr.setQlf(TPCSystemUtility.TAG_VALUE_SEGMENT_QUALIFIER);
				
				listOfReferencePointersRefPtr[0]= stTyListOfReferencePointers_RefPtr ;
				
				stTyListOfReferencePointers_RefPtr = new _tyListOfReferencePointers_RefPtr();
				
				// The traveller pointer uses the same traveller ref as the traveller item's RefNo
				// above.
				stTyListOfReferencePointers_RefPtr.setNo(new BigInteger(""+tpcSystemRequest.getTravellerRef(iPassenger)));
				
				stTyListOfReferencePointers_RefPtr.setQlf(TPCSystemUtility.TAG_VALUE_PASSENGER_QUALIFIER);

				listOfReferencePointersRefPtr[1]= stTyListOfReferencePointers_RefPtr ;
				
				tyListOfReferencePointers.setRefPtr(listOfReferencePointersRefPtr);
				
				dataElementItem.setReferencePointers(tyListOfReferencePointers);
				
				final TyIndividualDataElem tyIndividualDataElem = new TyIndividualDataElem();
				
				// Each element is an SKTP special service request with quantity 1 and status NN.
				tyIndividualDataElem.setElemName(TPCSystemUtility.TAG_VALUE_SSR_SPECIAL_REQUEST_NAME);
				
				final TyBasicSsrInformationForDataElem tyBasicSsrInformationForDataElem= new TyBasicSsrInformationForDataElem();
			
				tyBasicSsrInformationForDataElem.setQuantity(new BigDecimal(1));
				
				tyBasicSsrInformationForDataElem.setStatus(TPCSystemUtility.TAG_VALUE_SSR_STATUS);
				
				tyBasicSsrInformationForDataElem.setType(TPCSystemUtility.TAG_VALUE_SKTP);
				
				// The single free-text line is the traveller's account number and the segment's
				// product name joined by one space. The account number is looked up by traveller
				// ref and the product name by segment id, not by loop index.
				tyBasicSsrInformationForDataElem.setFreeText(new String[]{tpcSystemRequest.getAccountNumberForPassenger(tpcSystemRequest.getTravellerRef(iPassenger))+" "+tpcSystemRequest.getProductName(tpcSystemRequest.getSegmentId(iSegment))});
				
				tyIndividualDataElem.setServiceRequest(tyBasicSsrInformationForDataElem);
				
				dataElementItem.setIndivElem(tyIndividualDataElem);
				
				listOfDataElements.setDataElementItem(i, dataElementItem);
				// Incremented only after the slot is stored, so slots 0 to travellers×segments−1
				// are each filled once.
				i++;
			}
		}
		
		// Itineraries and data elements are attached here, after both are fully built, while
		// travellers were attached right after their own loop.
		activeSbrInfo.setListOfItineraries(listOfItineraries);
		activeSbrInfo.setListOfDataElements(listOfDataElements);
		return std1ATravelPassOnlineCheckOfEligibility;
	}
}
