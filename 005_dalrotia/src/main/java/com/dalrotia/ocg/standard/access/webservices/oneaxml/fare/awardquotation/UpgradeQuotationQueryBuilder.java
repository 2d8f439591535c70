/*
 * Builds a GetUpgradeCatalogue request from an upgrade quotation request, with one validation
 * group for each award account element, in the same order. buildAPIRedemptionCatalogueRequest
 * walks the elements and passes each group to private fill methods that set, in turn, the tattoo,
 * the traveller type, one segment entry per requested segment index and a single frequent flyer
 * account. The fill methods keep no state; each one writes fields of the object passed to it, and
 * optional fields stay unset or are set to null when the source value is null or empty.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.awardquotation;

import com.dalrotia.jcp.access.oneaxml.fare.GetUpgradeCatalogue;
import com.dalrotia.ocg.standard.access.interfaces.fare.awardquotation.UpgradeQuotationRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.AwardAccount;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestedSegmentTravellerAssociation;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.AwardAccountRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedSegment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * OneAXML specific request builder for retrieving
 * Fare availability UpgradeQuotation
 */
public class UpgradeQuotationQueryBuilder {

	
	/**
	 * This method returns a GetUpgradeCatalogue request
	 * built from a {@link UpgradeQuotationRequestInterface} 
	 * @param fromRequest
	 * @return redemption catalogue request
	 */
	
	
	public static GetUpgradeCatalogue buildAPIRedemptionCatalogueRequest(UpgradeQuotationRequestInterface fromRequest){
		GetUpgradeCatalogue apiRequest = new GetUpgradeCatalogue();
		
		ArrayList validationGroupInformationList = new ArrayList();
		AwardAccountRequestElement[] awardAccountElements= null;
		// The award account group must not be null, because its length bounds the loop; an empty
		// array gives a request with an empty validation group list.
		awardAccountElements=fromRequest.getAwardAccountGroup();
		AwardAccountRequestElement currentAwardAccElement = null; 		
		int validationGroupNumber = 0;  // one validation group per award account element
		
 		// Each element maps to exactly one validation group, so the output list keeps the order of
 		// the input array.
 		for (int i = 0 ; i < awardAccountElements.length ; i++){
			currentAwardAccElement=awardAccountElements[i];
			RequestedSegmentTravellerAssociation travellerAssociation = currentAwardAccElement.getSegmentTravellerAssociation();
			int [] requestedSegments = travellerAssociation.getRequestedSegmentIndices();
			int [] requestedTravellers = travellerAssociation.getTravellerIndices();
			//***************ValidationGroupInformation
			GetUpgradeCatalogue.ValidationGroupInformation validationGroupInformation = new GetUpgradeCatalogue.ValidationGroupInformation();
				//**********************TatooInformation
			validationGroupNumber = validationGroupNumber + 1;
			// The counter is bumped before use, so numbering starts at 1: the third element gets
			// tattoo number "3".
			fillElementTatoo(validationGroupNumber,validationGroupInformation);
				//***TravellerInformation
			
				fillPassengerDetails(fromRequest,requestedTravellers[0],validationGroupInformation);
		    
				//***SegmentInformation
			    ArrayList segmentInfoList = new ArrayList(); 
			    // The requested segment indices are positions in this array of associated
			    // segments, so each index must be below its length.
			    RequestedSegment[] segments=fromRequest.getAssociatedSegment();
				// Only the first traveller index decides the group type, so the traveller index
				// array must hold at least one entry; its length becomes the passenger quantity of
				// every segment.
				for(int k = 0 ; k < requestedSegments.length ; k++){
					GetUpgradeCatalogue.ValidationGroupInformation.SegmentInformation segmentInfo=new GetUpgradeCatalogue.ValidationGroupInformation.SegmentInformation();
					// The segment number is the position within this group, not the requested
					// index: indices {2, 0} give segment 1 built from segments[2] and segment 2
					// built from segments[0].
					fillSegmentInformation(k+1,segments[requestedSegments[k]],segmentInfo,requestedTravellers.length);
			        segmentInfoList.add(segmentInfo);
				}
			//**FrequentFlyerAccount	
				AwardAccount awardAcc=awardAccountElements[i].getAwardAccount();
			    // fillFFAccount always attaches one account, even when the element has no award
			    // account, so every group carries a frequent flyer entry.
			    fillFFAccount(awardAcc,validationGroupInformation);
			//*************************
	        validationGroupInformation.setSegmentInformations(segmentInfoList);
			validationGroupInformationList.add(validationGroupInformation);
		}
		
		// One group was added per element, so the list length equals the number of award account
		// elements.
		apiRequest.setValidationGroupInformations(validationGroupInformationList);
		return apiRequest;
		
	}
	/**
	 * This method fill the object validationGroupInformation with elementTattooNumber and ElementTattooQualifier
	 * @param vgNumber the validation group number
	 * @param validationGroupInformation the object to fill
	 */
	private static void fillElementTatoo(int vgNumber, GetUpgradeCatalogue.ValidationGroupInformation validationGroupInformation ){
		// The number is passed in by the caller, so tattoos are unique only because the caller
		// increments its counter for each group.
		validationGroupInformation.setElementTattooNumber(String.valueOf(vgNumber));
		validationGroupInformation.setElementTattooQualifier("VG");
	}
	/**
	 * This method fill the object validationGroupInformation with passenger details
	 * @param fromRequest the request holding the traveller types
	 * @param requestedTravellerIndice traveller index
	 * @param validationGroupInformation the object to fill
	 */
	private static void fillPassengerDetails(UpgradeQuotationRequestInterface fromRequest , int requestedTravellerIndice , GetUpgradeCatalogue.ValidationGroupInformation validationGroupInformation){
		// The index is passed to the request as it stands, so it must be a valid traveller index
		// there.
		String travelerType = fromRequest.getTravellerType(requestedTravellerIndice);
		// A null or empty type leaves the group type unset rather than writing an empty value.
		if (StringUtils.isNotEmpty(travelerType )) {
			validationGroupInformation.setType(travelerType );
	      }	
	}
	/**
	 * This method fill the object segmentInfo 
	 * @param SegmentNumber the segment number
	 * @param segmentInfoGroup the RequestedSegment object contains the information for the filling
	 * @param segmentInfo the object to fill
	 * @param numberOfPassenger passenger quantity 
	 */
	private static void fillSegmentInformation( int SegmentNumber , RequestedSegment segmentInfoGroup, GetUpgradeCatalogue.ValidationGroupInformation.SegmentInformation segmentInfo , int numberOfPassenger){
		// Details, reference and status go to separate parts of segmentInfo, so the three calls do
		// not overwrite each other.
		fillSegmentInformationDetails( segmentInfoGroup, segmentInfo);
		fillSegmentReference(  SegmentNumber,  segmentInfoGroup, segmentInfo);
		fillStatusCodeDetails(  segmentInfoGroup, segmentInfo,numberOfPassenger);
	}
	
	/**
	 * This method fill the object segmentInfo
	 * @param segmentInfoGroup the RequestedSegment object contains the information for the filling
	 * @param segmentInfo the object to fill
	 */
	private static void fillSegmentInformationDetails( RequestedSegment segmentInfoGroup , GetUpgradeCatalogue.ValidationGroupInformation.SegmentInformation segmentInfo){
		String departureDate = segmentInfoGroup.getDepartureDate();
		// Each date, time and location goes in only when non-empty, so missing values stay unset
		// in the request.
		if (StringUtils.isNotEmpty(departureDate)){
			segmentInfo.setSegmentInformationDetailsDepartureDate(departureDate);
		}
		String arrivalDate = segmentInfoGroup.getArrivalDate();
		if (StringUtils.isNotEmpty(arrivalDate)){
			segmentInfo.setSegmentInformationDetailsArrivalDate(arrivalDate);
		}
		String departureTime = segmentInfoGroup.getDepartureTime();
		if (StringUtils.isNotEmpty(departureTime)){
			segmentInfo.setSegmentInformationDetailsDepartureTime(departureTime);
		}
		String arrivalTime = segmentInfoGroup.getArrivalTime();
		if(StringUtils.isNotEmpty(arrivalTime)){
			segmentInfo.setSegmentInformationDetailsArrivalTime(arrivalTime);
		}
		
		String departureLocationCode = segmentInfoGroup.getDepartureLocationCode();
		if(StringUtils.isNotEmpty(departureLocationCode)){
			// The departure code goes to TrueLocationId and the arrival code to TrueLocationId1.
			segmentInfo.setSegmentInformationDetailsTrueLocationId(departureLocationCode);
		}
		String arrivalLocationCode = segmentInfoGroup.getArrivalLocationCode();
		if(StringUtils.isNotEmpty(arrivalLocationCode)){
			segmentInfo.setSegmentInformationDetailsTrueLocationId1(arrivalLocationCode);
		}
		
		String marketingCompany = segmentInfoGroup.getMarketingCarrierCode();
		GetUpgradeCatalogue.ValidationGroupInformation.SegmentInformation.CompanyDetails companyDetail = null;
		if(StringUtils.isNotEmpty(marketingCompany)){
			companyDetail = new GetUpgradeCatalogue.ValidationGroupInformation.SegmentInformation.CompanyDetails();
			companyDetail.setMarketingCompany(marketingCompany);
		}
		// This always runs, so a missing carrier code sets the company details explicitly to null.
		segmentInfo.setCompanyDetails(companyDetail);
		
		Integer flightNumber = segmentInfoGroup.getFlightNumber();
		String bookingClass = segmentInfoGroup.getClassOfService();
		GetUpgradeCatalogue.ValidationGroupInformation.SegmentInformation.FlightIdentification flightIdentification = null;
				
		// The flight identification is created only when a flight number or a booking class
		// exists, so a segment with neither carries none.
		if(flightNumber != null || StringUtils.isNotEmpty(bookingClass)){
			flightIdentification = new GetUpgradeCatalogue.ValidationGroupInformation.SegmentInformation.FlightIdentification();
			
		}
		
		// When both values are present, the same object is attached twice, which leaves one flight
		// identification holding both fields.
		if (flightNumber != null ){
			flightIdentification.setFlightNumber(flightNumber .toString());
			segmentInfo.setFlightIdentification(flightIdentification);
		}
		
		if (StringUtils.isNotEmpty(bookingClass)){
			flightIdentification.setBookingClass(bookingClass);
			segmentInfo.setFlightIdentification(flightIdentification);
		}
		
		String flightIndicator = segmentInfoGroup.getFlightIndicator();
		GetUpgradeCatalogue.ValidationGroupInformation.SegmentInformation.FlightTypeDetails flightTypeDetail = null;
		if(StringUtils.isNotEmpty(flightIndicator)){
			flightTypeDetail = new GetUpgradeCatalogue.ValidationGroupInformation.SegmentInformation.FlightTypeDetails();
			// The list is attached before the indicator is added, so the added element shows up
			// because both refer to the same list; it always holds exactly one indicator.
			List flightIndicators = new ArrayList(1);
			flightTypeDetail.setFlightIndicators(flightIndicators);
			flightIndicators.add(flightIndicator);
		}
		// As with company details, a null or empty indicator sets the flight type details to null.
		segmentInfo.setFlightTypeDetails(flightTypeDetail);
		
	
	}
	/**
	 * This methods fills the segmentID into the object segmentInfo
	 * @param segmentNumber the segment number
	 * @param segmentInfoGroup the segment holding the id
	 * @param segmentInfo the object to fill
	 */
	private static void fillSegmentReference(int segmentNumber, RequestedSegment segmentInfoGroup, GetUpgradeCatalogue.ValidationGroupInformation.SegmentInformation segmentInfo){
		// A new list is built each call, so the segment carries exactly one reference, of type
		// "S", holding the segment id as text.
		ArrayList referenceDetailsList = new ArrayList();
		GetUpgradeCatalogue.ValidationGroupInformation.SegmentInformation.ReferenceDetails refDetails = new GetUpgradeCatalogue.ValidationGroupInformation.SegmentInformation.ReferenceDetails();
		refDetails.setType("S");
		refDetails.setValue(String.valueOf(segmentInfoGroup.getId()));
		referenceDetailsList.add(refDetails);
		segmentInfo.setReferenceDetails(referenceDetailsList);
	}
	/**
	 * This methods fills the statusCodeDetails  into the object segmentInfo
	 * @param segmentInfoGroup the segment holding the status
	 * @param segmentInfo the object to fill
	 * @param numberOfPassenger passenger quantity
	 */
	private static void fillStatusCodeDetails(RequestedSegment segmentInfoGroup , GetUpgradeCatalogue.ValidationGroupInformation.SegmentInformation segmentInfo , int numberOfPassenger){ 
		GetUpgradeCatalogue.ValidationGroupInformation.SegmentInformation.StatusCodeDetails statusCodeDetails = new GetUpgradeCatalogue.ValidationGroupInformation.SegmentInformation.StatusCodeDetails();
		// Only null is checked here, so an empty designator is still copied as the status code.
		if(segmentInfoGroup.getDesignatorForStatus() != null){
			statusCodeDetails.setStatusCode(segmentInfoGroup.getDesignatorForStatus());
		}
		// The quantity is always set: a group with two traveller indices gives "2".
		statusCodeDetails.setQuantity(String.valueOf(numberOfPassenger));
		segmentInfo.setStatusCodeDetails(statusCodeDetails);
	}
	/**
	 * Builds the one frequent flyer account of a group; a null award account still gives an
	 * account with category "STD" and action request "IRU".
	 */
	private static void fillFFAccount(AwardAccount awardAcc , GetUpgradeCatalogue.ValidationGroupInformation validationGroupInformation){
		ArrayList frequentFlyerList = new ArrayList();
		GetUpgradeCatalogue.ValidationGroupInformation.FrequentFlyerAccount ffAccount = new GetUpgradeCatalogue.ValidationGroupInformation.FrequentFlyerAccount();
		GetUpgradeCatalogue.ValidationGroupInformation.FrequentFlyerAccount.CompanyDetails cpyDetails = null;
		// Company details are attached only when a marketing supplier is present; otherwise none
		// are set.
		if(awardAcc!=null && awardAcc.getMarketingSupplier() != null){
			cpyDetails = new GetUpgradeCatalogue.ValidationGroupInformation.FrequentFlyerAccount.CompanyDetails();
			cpyDetails.setMarketingCompany(awardAcc.getMarketingSupplier());
			ffAccount.setCompanyDetails(cpyDetails);
		}
		
		GetUpgradeCatalogue.ValidationGroupInformation.FrequentFlyerAccount.AccountDetails accDetails = new GetUpgradeCatalogue.ValidationGroupInformation.FrequentFlyerAccount.AccountDetails();
		   if(awardAcc!=null  && awardAcc.getApprovalCode()!=null)
		         accDetails.setApprovalCode(awardAcc.getApprovalCode());
		   // When the account or its category is null, the category falls back to "STD".
		   if(awardAcc!=null && awardAcc.getAccountCategory()!=null)
		         accDetails.setCategory(awardAcc.getAccountCategory());
		   else
		         accDetails.setCategory("STD");
		   if(awardAcc!=null  && awardAcc.getAccountId()!=null)
		         accDetails.setFrequentTravellerId(awardAcc.getAccountId());
		   if(awardAcc!=null  && awardAcc.getAccountRateClass()!=null)
		        accDetails.setRateClass(awardAcc.getAccountRateClass());
		   ffAccount.setAccountDetails(accDetails);
		   // The action request is "IRU" whatever the award account holds.
		   ffAccount.setActionRequest("IRU");
		   frequentFlyerList.add(ffAccount);
		validationGroupInformation.setFrequentFlyerAccounts(frequentFlyerList);
	}
}
