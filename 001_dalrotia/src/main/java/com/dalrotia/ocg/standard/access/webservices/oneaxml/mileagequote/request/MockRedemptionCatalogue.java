/*
 * Builds one fixed redemption catalogue request object graph and hands it out through a getter.
 * The field initializer calls init when the instance is created, so each instance builds its
 * request exactly once. Every call to getRedemptionCatalogue returns that same object, so changes
 * one caller makes are seen by later callers. init assembles the graph bottom-up: it fills the
 * leaf detail objects, wraps each in a one-element list where the parent takes a list, attaches it
 * to its parent, and finally sets the list of validation groups on the request.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.mileagequote.request;

import com.dalrotia.jcp.access.oneaxml.fare.GetRedemptionCatalogue;

import java.util.ArrayList;

/**
 * Mock up a request for getting a Redemption catalogue
 * 
 */
public class MockRedemptionCatalogue 
{
    /* The direct mock request */
    GetRedemptionCatalogue m_getRedemptionCatalogue = init();

/**
   * Returns the internal Catalogue request object.
   *
*/
    public GetRedemptionCatalogue getRedemptionCatalogue()
    {
    	// Returns the stored instance, not a copy, so callers share one mutable request.
    	return this.m_getRedemptionCatalogue;
    }

/**
 * Builds the mock request object
 *
 */
	private GetRedemptionCatalogue init() {
		
		// Raw ArrayList types are used throughout, so the compiler does not check what each list
		// holds; every list built here ends up with exactly one element.
		ArrayList validationGroupInformationList = new ArrayList();
		GetRedemptionCatalogue apiRequest = new GetRedemptionCatalogue();
		GetRedemptionCatalogue.ValidationGroupInformation validationGroupInformation = new GetRedemptionCatalogue.ValidationGroupInformation();
		
		validationGroupInformation.setElementTattooNumber(1);
  		validationGroupInformation.setElementTattooQualifier("VG");
	     validationGroupInformation.setType("ADT");
	     // The single segment gets its date and location strings first; its nested company,
	     // flight, reference and status objects are attached below before the segment goes into
	     // its list.
	     GetRedemptionCatalogue.ValidationGroupInformation.SegmentInformation segmentInfo = new GetRedemptionCatalogue.ValidationGroupInformation.SegmentInformation();
	     segmentInfo.setSegmentInformationDetailsDepartureDate("200410");
	     segmentInfo.setSegmentInformationDetailsArrivalDate("200410");
	     segmentInfo.setSegmentInformationDetailsTrueLocationId("HKG");
	     segmentInfo.setSegmentInformationDetailsTrueLocationId1("HAN");
	     GetRedemptionCatalogue.ValidationGroupInformation.SegmentInformation.CompanyDetails companyDetails = new GetRedemptionCatalogue.ValidationGroupInformation.SegmentInformation.CompanyDetails();
	     companyDetails.setMarketingCompany("CX");
	     segmentInfo.setCompanyDetails(companyDetails);
	     GetRedemptionCatalogue.ValidationGroupInformation.SegmentInformation.FlightIdentification flightIdentification = new GetRedemptionCatalogue.ValidationGroupInformation.SegmentInformation.FlightIdentification();
	     flightIdentification.setFlightNumber(1791);
	     segmentInfo.setFlightIdentification(flightIdentification);
	     ArrayList referenceDetailsList = new ArrayList();
	     GetRedemptionCatalogue.ValidationGroupInformation.SegmentInformation.SegmentReference segmentReference = new GetRedemptionCatalogue.ValidationGroupInformation.SegmentInformation.SegmentReference();
	     GetRedemptionCatalogue.ValidationGroupInformation.SegmentInformation.SegmentReference.ReferenceDetails referenceDetails = new GetRedemptionCatalogue.ValidationGroupInformation.SegmentInformation.SegmentReference.ReferenceDetails();
	     referenceDetails.setType("S");
	     // String.valueOf(1) yields the text "1" because this setter takes a String, while the
	     // flight number and quantity setters take ints.
	     referenceDetails.setValue(String.valueOf(1));
	     referenceDetailsList.add(referenceDetails);
	     segmentReference.setReferenceDetails(referenceDetailsList);
	     segmentInfo.setSegmentReference(segmentReference);
	     GetRedemptionCatalogue.ValidationGroupInformation.SegmentInformation.StatusCodeDetails statusCodeDetails = new GetRedemptionCatalogue.ValidationGroupInformation.SegmentInformation.StatusCodeDetails();
	     statusCodeDetails.setStatusCode("HK");
	     statusCodeDetails.setQuantity(1);
	     segmentInfo.setStatusCodeDetails(statusCodeDetails);
	     ArrayList segmentInfoList = new ArrayList();
	     segmentInfoList.add(segmentInfo);
	     // The segment list is set on the group before the frequent flyer list is built; the two
	     // lists are independent, so their order does not affect the result.
	     validationGroupInformation.setSegmentInformations(segmentInfoList);
	     ArrayList frequentFlyerAccountList = new ArrayList();
         GetRedemptionCatalogue.ValidationGroupInformation.FrequentFlyerAccount frequentFlyerAccount = new GetRedemptionCatalogue.ValidationGroupInformation.FrequentFlyerAccount();
         // This CompanyDetails is the type nested in FrequentFlyerAccount, a different class from
         // the segment's CompanyDetails, although both receive the same marketing company value.
         GetRedemptionCatalogue.ValidationGroupInformation.FrequentFlyerAccount.CompanyDetails companyDetails2 = new GetRedemptionCatalogue.ValidationGroupInformation.FrequentFlyerAccount.CompanyDetails();
         companyDetails2.setMarketingCompany("CX");
         frequentFlyerAccount.setCompanyDetails(companyDetails2);
         GetRedemptionCatalogue.ValidationGroupInformation.FrequentFlyerAccount.AccountDetails accountDetails = new GetRedemptionCatalogue.ValidationGroupInformation.FrequentFlyerAccount.AccountDetails();
         frequentFlyerAccount.setActionRequest("IRU");
         frequentFlyerAccountList.add(frequentFlyerAccount);
         validationGroupInformation.setFrequentFlyerAccounts(frequentFlyerAccountList);
         // The group goes into the outer list only after both of its child lists are set, and the
         // request receives that one-element list last, so the returned request is fully
         // populated.
         validationGroupInformationList.add(validationGroupInformation);
         apiRequest.setValidationGroupInformations(validationGroupInformationList);
	     return apiRequest;
	}

}
