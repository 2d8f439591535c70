package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.awardquotation;

import com.dalrotia.jcp.access.oneaxml.fare.GetRedemptionCatalogue;
import com.dalrotia.jcp.access.oneaxml.fare.GetRedemptionCatalogue.ValidationGroupInformation.SegmentInformation.CompanyDetails;
import com.dalrotia.jcp.access.oneaxml.fare.GetRedemptionCatalogue.ValidationGroupInformation.SegmentInformation.FlightIdentification;
import com.dalrotia.jcp.access.oneaxml.fare.GetRedemptionCatalogue.ValidationGroupInformation.SegmentInformation.FlightTypeDetails;
import com.dalrotia.ocg.standard.access.interfaces.fare.awardquotation.AwardQuotationRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.AwardAccount;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestedSegmentTravellerAssociation;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.AwardAccountRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedSegment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * @classname MileageQuoteQueryBuilder
 * This class is responsible to transform data coming from an AwardQuotationRequestInterface 
 * into a GetRedemptionCatalogue : the request sent to the One API component.
 *
 * 
 */
public class MileageQuoteQueryBuilder {

        /**
         * Builds one validation group per award account element, in array order. Each group
         * carries its own passenger type, segment list and frequent flyer account. A null award
         * account group array throws NullPointerException when its length is read.
         */
        public static GetRedemptionCatalogue buildAPIRedemptionCatalogueRequest(AwardQuotationRequestInterface fromRequest) {

                GetRedemptionCatalogue apiRequest = new GetRedemptionCatalogue();

                ArrayList validationGroupInformationList = null;
                validationGroupInformationList = new ArrayList();

                // -- get the AwardAccountRequestElement array
                AwardAccountRequestElement[] awardAccountElements = fromRequest.getAwardAccountGroup();

                // Groups are numbered 1, 2, 3... in array order. The counter is increased before
                // use, so three account elements give tattoos 1 to 3, each with qualifier "VG",
                // and numbering never starts at zero. The count restarts on every call.
                int validationGroupNumber = 0;
                for (int i = 0; i < awardAccountElements.length; i++) {
                	//get the current awardAccountElement and fill the request 
                	AwardAccountRequestElement currentAwardAccElement = awardAccountElements[i];

                	//get the RequestedSegmenttravellerAssociation element that holds requestedSegmentIndices and travellerIndices arrays                 
                	RequestedSegmentTravellerAssociation travellerAssociation = currentAwardAccElement.getSegmentTravellerAssociation();
                	// These are positions in the request's associated segment array, not segment
                	// ids. An index outside that array throws ArrayIndexOutOfBoundsException.
                	int[] requestedSegments = travellerAssociation.getRequestedSegmentIndices();
                	// Only the first traveller index is used for the passenger type. An empty
                	// traveller array throws when that first index is read.
                	int[] requestedTravellers = travellerAssociation.getTravellerIndices();
                	// Fill ValidationGroupInformation part
                	GetRedemptionCatalogue.ValidationGroupInformation validationGroupInformation = null;            
                	validationGroupInformation = new GetRedemptionCatalogue.ValidationGroupInformation();

                	// And the tatoo
                	validationGroupNumber += 1;
                	fillElementTatoo(validationGroupNumber,validationGroupInformation);

                	// Fill the passengerDetail part
                	// Using the (for the moment) first index in the requestedTravellers  array
                	fillPassengerDetails(fromRequest,requestedTravellers[0],validationGroupInformation);

                	// Fill the segmentInformation part
                	ArrayList segmentInfoList = null;
                	segmentInfoList = new ArrayList();

                	// Details for each segment from the requestedSegments array
                	RequestedSegment [] segments = fromRequest.getAssociatedSegment();
                	// Entries follow the order of the requested indices, so indices {2, 0} put
                	// segments[2] first and segments[0] second. The passenger count handed on is
                	// the size of the whole traveller array.
                	for (int k=0; k<requestedSegments.length; k++) {
                		GetRedemptionCatalogue.ValidationGroupInformation.SegmentInformation segmentInfo = null;
                		segmentInfo = new GetRedemptionCatalogue.ValidationGroupInformation.SegmentInformation();               
                		fillSegmentInformation(k + 1  ,segments[requestedSegments[k]],segmentInfo,requestedTravellers.length);	// since this is an index based list start the index with 1			
                		segmentInfoList.add(segmentInfo);
                	}

                	//Fill the FF account
                	AwardAccount awardAcc = awardAccountElements[i].getAwardAccount( );          
                	fillFFAccount(awardAcc,validationGroupInformation);

                	validationGroupInformation.setSegmentInformations(segmentInfoList);

                	validationGroupInformationList.add(validationGroupInformation);
                }

                // Then sets the complete list in the apiRequest object
                apiRequest.setValidationGroupInformations(validationGroupInformationList);

                // All done
                return apiRequest;
        }

        /**
         * This method simply reflects the passed vgNumber to a GetRedemptionCatalogue.ValidationGroupInformation object
         * @param vgNumber
         * @param validationGroupInformation
         */
        private static void fillElementTatoo(int vgNumber, GetRedemptionCatalogue.ValidationGroupInformation validationGroupInformation) {

                validationGroupInformation.setElementTattooNumber(vgNumber);
                validationGroupInformation.setElementTattooQualifier("VG");
        }
        
        /**
         * Sets a some traveller's data in the passed One API request from corresponding attributes of the Access entry object.
         * 
         * @param fromRequest
         * @param requestedTravellerIndice
         * @param validationGroupInformation
         */
        private static void fillPassengerDetails(AwardQuotationRequestInterface fromRequest, int requestedTravellerIndice,
                        GetRedemptionCatalogue.ValidationGroupInformation validationGroupInformation) {

                String travelerType;

                // A null or empty traveller type leaves the group's type unset rather than sending
                // an empty value.
                travelerType = fromRequest.getTravellerType(requestedTravellerIndice);
                if ( StringUtils.isNotEmpty(travelerType) ) {
                	validationGroupInformation.setType(travelerType); 

                }
        }
        
        /**
         * Fill in the SegmentInformation for a particular traveller
         * 
         * @param SegmentNumber
         * @param segmentInfoGroup
         * @param segmentInfo
         * @param numberOfPassenger
         */
        private static void fillSegmentInformation(int SegmentNumber, RequestedSegment segmentInfoGroup,
                        GetRedemptionCatalogue.ValidationGroupInformation.SegmentInformation segmentInfo,
                        int numberOfPassenger ) {

                // Details, reference and status each write separate fields of segmentInfo, so
                // their order here does not change the result.
                fillSegmentInformationDetails(segmentInfoGroup, segmentInfo);
                fillSegmentReference(SegmentNumber, segmentInfoGroup, segmentInfo);
                fillStatusCodeDetails(segmentInfoGroup, segmentInfo, numberOfPassenger);
        }
        
        /**
         * This method sets all the segment's needed information for the One API in the passed segment information object and from the passed segment information group.
         * 
         * @param segmentInfoGroup
         * @param segmentInfo
         */
        private static void fillSegmentInformationDetails(RequestedSegment segmentInfoGroup,
                        GetRedemptionCatalogue.ValidationGroupInformation.SegmentInformation segmentInfo ) {

                String departureDate, arrivalDate, departureTime, arrivalTime;
                String departureLocationCode, arrivalLocationCode;
                String marketingCompany;
                Integer flightNumber;
                String bookingClass;
                String flightIndicator;
                CompanyDetails companyDetail = null;
                FlightIdentification flightIdentification = null;
                FlightTypeDetails flightTypeDetail = null;

                // Dates & time
                departureDate = segmentInfoGroup.getDepartureDate();
                // Each date, time and location is copied only when non-empty, so absent values
                // stay unset instead of going out as empty strings.
                if (StringUtils.isNotEmpty(departureDate) )
                		segmentInfo.setSegmentInformationDetailsDepartureDate(departureDate);
                
                arrivalDate = segmentInfoGroup.getArrivalDate();
                if (StringUtils.isNotEmpty(arrivalDate) )
             		segmentInfo.setSegmentInformationDetailsArrivalDate(arrivalDate);
                
                departureTime = segmentInfoGroup.getDepartureTime();
                if (StringUtils.isNotEmpty(departureTime))
                	segmentInfo.setSegmentInformationDetailsDepartureTime(departureTime);
                
                arrivalTime = segmentInfoGroup.getArrivalTime();
                if (StringUtils.isNotEmpty(arrivalTime) )
                	segmentInfo.setSegmentInformationDetailsArrivalTime(arrivalTime);
                
                // Locations
                departureLocationCode = segmentInfoGroup.getDepartureLocationCode();
                if (StringUtils.isNotEmpty(departureLocationCode))
    				segmentInfo.setSegmentInformationDetailsTrueLocationId(departureLocationCode);
                
                arrivalLocationCode = segmentInfoGroup.getArrivalLocationCode();
                if (StringUtils.isNotEmpty(arrivalLocationCode))
    				segmentInfo.setSegmentInformationDetailsTrueLocationId1(arrivalLocationCode);

                // Marketing company
                marketingCompany = segmentInfoGroup.getMarketingCarrierCode();
                if (StringUtils.isNotEmpty(marketingCompany)){
                	companyDetail = new CompanyDetails();
                	companyDetail.setMarketingCompany(marketingCompany);
                }

                // This setter always runs. When the carrier is null or empty it receives null.
                segmentInfo.setCompanyDetails(companyDetail);

                // Flight identification
                flightNumber = segmentInfoGroup.getFlightNumber();
                bookingClass = segmentInfoGroup.getClassOfService();
                // The identification object exists only when a flight number or a booking class is
                // present. Both blocks below set the same object on segmentInfo, so it is attached
                // once either field is there.
                if (flightNumber != null || StringUtils.isNotEmpty(bookingClass) ) flightIdentification = new FlightIdentification();

                if (flightNumber != null){ 
                	flightIdentification.setFlightNumber(flightNumber);
                //And set it finally
                segmentInfo.setFlightIdentification(flightIdentification);
                }
                if (StringUtils.isNotEmpty(bookingClass)) {
                	flightIdentification.setBookingClass(bookingClass);
                    //And set it finally
                    segmentInfo.setFlightIdentification(flightIdentification);
                }
                
                // Flight indicator list
                flightIndicator = segmentInfoGroup.getFlightIndicator();
                if (StringUtils.isNotEmpty(flightIndicator)){
                	flightTypeDetail = new FlightTypeDetails();

                	// The single indicator is sent as a one-element list. Without an indicator the
                	// type details are set to null.
                	List flightIndicators = new ArrayList(1);
                	flightTypeDetail.setFlightIndicators(flightIndicators);
                	flightIndicators.add(flightIndicator);
                }
                segmentInfo.setFlightTypeDetails(flightTypeDetail);
        }
        
        /**
         * Sets the right segment reference value for a particular traveller's segment information object
         * 
         * @param segmentNumber
         * @param segmentInfoGroup
         * @param segmentInfo
         */
        private static void fillSegmentReference(int segmentNumber, RequestedSegment segmentInfoGroup,
                        GetRedemptionCatalogue.ValidationGroupInformation.SegmentInformation segmentInfo ) {

                        // The reference details collection
        		ArrayList referenceDetailsList = new ArrayList();
                        // This element
        		GetRedemptionCatalogue.ValidationGroupInformation.SegmentInformation.SegmentReference segmentRef = new GetRedemptionCatalogue.ValidationGroupInformation.SegmentInformation.SegmentReference();
                        // This one single value that will be added to the above list
        		GetRedemptionCatalogue.ValidationGroupInformation.SegmentInformation.SegmentReference.ReferenceDetails refDetails = new GetRedemptionCatalogue.ValidationGroupInformation.SegmentInformation.SegmentReference.ReferenceDetails ();

                // The reference carries the segment's own id with type "S", not the position
                // passed in. A segment with id 7 gives the value "7".
                refDetails.setType("S");
                refDetails.setValue(String.valueOf(segmentInfoGroup.getId()));
                
                referenceDetailsList.add(refDetails);
                segmentRef.setReferenceDetails(referenceDetailsList);
                segmentInfo.setSegmentReference(segmentRef);
        }
        
        /**
         * Sets the passed segment status in the segment information object
         * 
         * @param segmentInfoGroup
         * @param segmentInfo
         */
        private static void fillStatusCodeDetails(RequestedSegment segmentInfoGroup,
            GetRedemptionCatalogue.ValidationGroupInformation.SegmentInformation segmentInfo, 
            int numberOfPassenger) {

                GetRedemptionCatalogue.ValidationGroupInformation.SegmentInformation.StatusCodeDetails statusCodeDetails = new GetRedemptionCatalogue.ValidationGroupInformation.SegmentInformation.StatusCodeDetails();

                // The status code is copied only when present. The quantity is the passenger count.
                if (segmentInfoGroup.getDesignatorForStatus() != null ) statusCodeDetails.setStatusCode(segmentInfoGroup.getDesignatorForStatus());
                statusCodeDetails.setQuantity(numberOfPassenger);
                segmentInfo.setStatusCodeDetails(statusCodeDetails);
        }
        
        /**
         * Always puts exactly one frequent flyer account in the group, even when awardAcc is null.
         * In that case only category "STD" and action "IRU" are sent.
         */
        private static void fillFFAccount(AwardAccount awardAcc, GetRedemptionCatalogue.ValidationGroupInformation validationGroupInformation) {

        		//The list that will be set in the validation group
        		ArrayList frequentFlyerList = new ArrayList();
        		//The unique element of that list
                GetRedemptionCatalogue.ValidationGroupInformation.FrequentFlyerAccount ffAccount = new GetRedemptionCatalogue.ValidationGroupInformation.FrequentFlyerAccount();
                GetRedemptionCatalogue.ValidationGroupInformation.FrequentFlyerAccount.CompanyDetails cpyDetails = null;

                if (awardAcc!= null && awardAcc.getMarketingSupplier() != null ) {
                	cpyDetails = new GetRedemptionCatalogue.ValidationGroupInformation.FrequentFlyerAccount.CompanyDetails();
                	cpyDetails.setMarketingCompany(awardAcc.getMarketingSupplier());
                	ffAccount.setCompanyDetails(cpyDetails);
                }
                
                GetRedemptionCatalogue.ValidationGroupInformation.FrequentFlyerAccount.AccountDetails accDetails = new GetRedemptionCatalogue.ValidationGroupInformation.FrequentFlyerAccount.AccountDetails();
                if (awardAcc!= null && awardAcc.getApprovalCode() != null ) accDetails.setApprovalCode(awardAcc.getApprovalCode());
                // Category falls back to "STD" when the account or its category is null. The other
                // account fields are simply left unset.
                if (awardAcc!= null && awardAcc.getAccountCategory() != null ) accDetails.setCategory(awardAcc.getAccountCategory()); else accDetails.setCategory("STD");
                if (awardAcc!= null && awardAcc.getAccountId() != null) accDetails.setFrequentTravellerId(awardAcc.getAccountId());
                if (awardAcc!= null && awardAcc.getAccountRateClass() != null ) accDetails.setRateClass(awardAcc.getAccountRateClass());
                // -- set the account details
                ffAccount.setAccountDetails(accDetails);
                
                ffAccount.setActionRequest("IRU");
                // -- set in the frequentFlyerList
                frequentFlyerList.add(ffAccount);
                // -- set in the validationGroupInformation
                validationGroupInformation.setFrequentFlyerAccounts(frequentFlyerList);

        }
}
