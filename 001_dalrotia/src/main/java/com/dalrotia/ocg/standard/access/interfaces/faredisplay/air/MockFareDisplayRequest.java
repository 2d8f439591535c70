/*
 * Holds the values of a fare display request in plain fields that callers fill through setters and
 * read back through the FareDisplayRequest accessors. Each list-backed value has a whole-list
 * getter and setter, an indexed getter that casts the element (String, Date, AirCabin or
 * CodeDescriptor), and usually a count or presence check that delegates to CollectionsUtils. Many
 * other interface methods, for coordinates, cross-border flags, fare request types, restrictions,
 * fees, currencies and carrier agreements, return a fixed null, false, 0 or -1 whatever has been
 * set. Nothing is validated, and each setter stores the caller's list reference, so later changes
 * to that list show through the getters.
 */
package com.dalrotia.ocg.standard.access.interfaces.faredisplay.air;

import com.dalrotia.ocg.objectmodel.air.AirCabin;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareApplicationTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.AirFareRequestTypeEnum;
import com.dalrotia.ocg.standard.util.common.CollectionsUtils;

import java.util.Date;
import java.util.List;

/**
 * This class is a mock FareDisplayRequest.
 * It's a simple container of request values.
 */

public class MockFareDisplayRequest implements FareDisplayRequest
{

	  /**
	   * Null until its setter runs; read back only through departureRangeEndDate().
	   */
	  private Date departureRangeEndDate;
	  private Date returnDate;
	  /**
	   * Raw lists whose element types are fixed only by the casts in the indexed getters; a wrong
	   * element type surfaces as a ClassCastException on read, not on set.
	   */
	  private List requestedSegmentDateList;
	  /**
	   * The same requestedSegmentIndex is passed to the date, departure and arrival lists, and
	   * nothing checks that the three lists have equal length.
	   */
	  private List requestedSegmentDepartureLocationCodeList;
	  private List requestedSegmentArrivalLocationCodeList;
	  private List itineraryIncludedCarrierList;
	  private List corporateIdsList;
	  private List travelerInfoTypeList;

	  /**
	   * The four tax flags are set and read independently; all can be true at once, since no
	   * setter clears another.
	   */
	  private boolean bTaxGlobalOption;
	  private boolean bTaxGlobalOptionExempt;
	  private boolean bTaxGlobalOptionInclude;
	  private boolean bTaxGlobalOptionWithhold;
	  private boolean bIsNegotiatedPrivateFareRequested;
	  private boolean bIsCorporateFareRequested;
	  private boolean bIsPublicFareRequested;
	  private boolean bIsPricingWithPublishedMiles;
	  /**
	   * Stays null until setItineraryGlobalDirectionIndicator is called.
	   */
	  private GlobalDirectionIndicatorEnum itineraryGlobalDirectionIndicator;
	  private List itineraryBookingClassList;
	  private List itineraryCabinsList;
	  
	  private FareApplicationTypeEnum fareApplicationType;
	  private String awardPublishingCarrier;
	  /**
	   * Constructor.
	   */
	  public MockFareDisplayRequest()
	  {
	  }


	  public List getRequestedSegmentDepartureLocationCodeList()
	  {
		    return requestedSegmentDepartureLocationCodeList;
	  }

	  public void setRequestedSegmentDepartureLocationCodeList(List segmentDepartureLocationCodeList)
	  {
		    this.requestedSegmentDepartureLocationCodeList = segmentDepartureLocationCodeList;
	  }

	  /**
	   * return requestedSegmentDepartureLocationCodeList element for requested segment index
	   *
	   * @param requestedSegmentIndex requested segment index
	   * @return requested segment departure location code value
	   */
	  public String getRequestedSegmentDepartureLocationCode(int requestedSegmentIndex)
	  {
			// Reads the list directly: a NullPointerException if the list was never set, an
			// IndexOutOfBoundsException for an index outside 0..size-1, and a ClassCastException
			// if the element is not a String.
			return (String)requestedSegmentDepartureLocationCodeList.get(requestedSegmentIndex);
	  }

	  public boolean hasRequestedSegmentDepartureLocation(int requestedSegmentIndex)
	  {
		    // Passes the same list and index that the indexed getter reads to CollectionsUtils for
		    // the presence test.
		    return CollectionsUtils.hasElementAtIndex(requestedSegmentDepartureLocationCodeList, requestedSegmentIndex);
	  }

	  public List getRequestedSegmentArrivalLocationCodeList()
	  {
		    return requestedSegmentArrivalLocationCodeList;
	  }

	  public void setRequestedSegmentArrivalLocationCodeList(List segmentArrivalLocationCodeList)
	  {
		    this.requestedSegmentArrivalLocationCodeList = segmentArrivalLocationCodeList;
	  }

	  public boolean hasRequestedSegmentArrivalLocation(int requestedSegmentIndex)
	  {
		return CollectionsUtils.hasElementAtIndex(requestedSegmentArrivalLocationCodeList, requestedSegmentIndex);
	  }

	  public String getRequestedSegmentArrivalLocationCode(int requestedSegmentIndex)
	  {
			return (String)requestedSegmentArrivalLocationCodeList.get(requestedSegmentIndex);
	  }

	  /**
	   * The latitude, longitude, radius, radius unit and location type getters for arrival ignore
	   * the index and return null; no field backs them.
	   */
	  public String getRequestedSegmentArrivalLocationLatitude(int requestedSegmentIndex)
	  {
	    return null;
	  }

	  public String getRequestedSegmentArrivalLocationLongitude(int requestedSegmentIndex)
	  {
	    return null;
	  }

	  public String getRequestedSegmentArrivalLocationRadius(int requestedSegmentIndex)
	  {
	    return null;
	  }

	  public String getRequestedSegmentArrivalLocationRadiusUnit(int requestedSegmentIndex)
	  {
	    return null;
	  }

	  /**
	   * Fixed false for every index, as are the departure and itinerary cross-border checks.
	   */
	  public boolean hasArrivalCrossBorder(int requestedSegmentIndex)
	  {
	    return false;
	  }

	  public String getRequestedSegmentArrivalLocationType(int requestedSegmentIndex)
	  {
	    return null;
	  }

	   public List getRequestedSegmentDateList()
	  {
		    return requestedSegmentDateList;
	  }

	  public void setRequestedSegmentDateList(List segmentDateList)
	  {
		    this.requestedSegmentDateList = segmentDateList;
	  }

	  /**
	   * return requestedSegmentDateList element for requested segment index
	   *
	   * @param requestedSegmentIndex requested segment index
	   * @return requested segment date for requested segment index
	   */
	  @Override
	  public java.util.Date getRequestedSegmentDate(int requestedSegmentIndex)
	  {
		  // Same failure modes as the other indexed getters, with the element cast to Date.
		  return (Date) requestedSegmentDateList.get(requestedSegmentIndex);
	  }


	  /**
	   * Returns null until setReturnDate is called.
	   */
	  @Override
	  public java.util.Date getReturnDate()
	  {
		    return returnDate;
	  }

	  public void setReturnDate(Date returnDate)
	  {
	    this.returnDate = returnDate;
	  }
	  
	  /**
	   * Named without the List suffix, and no getter returns the whole list; the value is reached
	   * only through the indexed getter and the count.
	   */
	  public void setItineraryIncludedCarrier(List itineraryIncludedCarrierList)
	  {
		    this.itineraryIncludedCarrierList = itineraryIncludedCarrierList;
	  }

	  /**
	   * @param carrierIndex, index of code to return
	   * @return carrier code
	   */
	  public String getItineraryIncludedCarrier(int carrierIndex)
	  {
		  return (String)itineraryIncludedCarrierList.get(carrierIndex);
	  }

	  /**
	   * @return number of request itinerary included carrier
	   */
	  public int getNumberOfItineraryIncludedCarriers()
	  {
		    // The count comes from the same list the indexed getter reads, so indexes 0 to count-1
		    // are the ones to request.
		    return CollectionsUtils.getNumberOfElements(itineraryIncludedCarrierList);
	  }


	  public void setTaxGlobalOption(boolean imposetax)
	  {
		    this.bTaxGlobalOption = imposetax;
	  }

	  public boolean hasTaxGlobalOption()
	  {
		    return bTaxGlobalOption;
	  }

	  public void setTaxGlobalOptionExempt(boolean exempt)
	  {
		    this.bTaxGlobalOptionExempt = exempt;
	  }

	  public boolean isTaxGlobalOptionExempt()
	  {
		    return bTaxGlobalOptionExempt;
	  }

	  public void setTaxGlobalOptionInclude(boolean include)
	  {
		    this.bTaxGlobalOptionInclude = include;
	  }

	  public boolean isTaxGlobalOptionInclude()
	  {
		    return bTaxGlobalOptionInclude;
	  }

	  public void setTaxGlobalOptionWithhold(boolean withhold)
	  {
		    this.bTaxGlobalOptionWithhold = withhold;
	  }


	  public boolean isTaxGlobalOptionWithhold()
	  {
		    return bTaxGlobalOptionWithhold;
	  }

	  /**
	   * @param fareRequestIndex, Must be between 0 and the number of AirFareRequestTypes in the Request - 1
	   * @return AirFareRequestType
	   */
	  @Override
	  public AirFareRequestTypeEnum getFareRequestType(int fareRequestIndex)
	  {
		  // Returns null for any index; because getNumberOfFareRequestTypes returns 0, a loop from
		  // 0 to that count never calls it.
		  return null;
	  }

	  /**
	   * Lacks the get prefix used elsewhere; returns the value stored by setDepartureRangeEndDate.
	   */
	  public java.util.Date departureRangeEndDate()
	  {
	    return departureRangeEndDate;
	  }

	  public void setDepartureRangeEndDate(Date departureRangeEndDate)
	  {
	    this.departureRangeEndDate = departureRangeEndDate;
	  }
	  
	  /**
	   * @return number of fare request types
	   */
	  @Override
	  public int getNumberOfFareRequestTypes()
	  {
	    // Fixed 0, regardless of any state.
	    return 0;
	  }

	  /**
	   * The departure-side coordinate, radius and type getters, like the arrival ones, return null
	   * for any index.
	   */
	  public String getRequestedSegmentDepartureLocationLatitude(int requestedSegmentIndex)
	  {
	    return null;
	  }

	  public String getRequestedSegmentDepartureLocationLongitude(int requestedSegmentIndex)
	  {
	    return null;
	  }

	  public String getRequestedSegmentDepartureLocationRadius(int requestedSegmentIndex)
	  {
	    return null;
	  }

	  public String getRequestedSegmentDepartureLocationRadiusUnit(int requestedSegmentIndex)
	  {
	    return null;
	  }

	  public boolean hasDepartureCrossBorder(int requestedSegmentIndex)
	  {
	    return false;
	  }

	  public String getRequestedSegmentDepartureLocationType(int requestedSegmentIndex)
	  {
	    return null;
	  }

	  public boolean hasItineraryCrossBorder()
	  {
	    return false;
	  }

	  public GlobalDirectionIndicatorEnum getItineraryGlobalDirectionIndicator()
	  {
	    return itineraryGlobalDirectionIndicator;
	  }

	  public void setItineraryGlobalDirectionIndicator(GlobalDirectionIndicatorEnum directionIndicator)
	  {
	    this.itineraryGlobalDirectionIndicator = directionIndicator;
	  }


		  /**
		   * Elements are read back as AirCabin by getItineraryCabin.
		   */
		  public List getItineraryCabinsList()
		  {
			    return itineraryCabinsList;
		  }

		  /**
		   * @param itineraryCabinsList the itineraryCabinsList to set
		   */
		  public void setItineraryCabinsList(List itineraryCabinsList)
		  {
		    this.itineraryCabinsList = itineraryCabinsList;
		  }

		  /**
		   * return number of request cabins in the itinerary
		   */
		  public int getNumberOfItineraryCabins()
		  {
		    return CollectionsUtils.getNumberOfElements(itineraryCabinsList);
		  }

		  public AirCabin getItineraryCabin(int cabinsIndex)
		  {
		    // Fails with a NullPointerException before the list is set, or with a
		    // ClassCastException for a non-AirCabin element.
		    return (AirCabin)itineraryCabinsList.get(cabinsIndex);
		  }

		  public List getItineraryBookingClassList()
		  {
			    return itineraryBookingClassList;
		  }

		  /**
		   * @param itineraryBookingClassList the itineraryBookingClassList to set
		   */
		  public void setItineraryBookingClassList(List itineraryBookingClassList)
		  {
		    this.itineraryBookingClassList = itineraryBookingClassList;
		  }

		  /**
		   * @param bookingClassIndex, index of code to return
		   * @return booking class code for request index
		   */
		  public String getItineraryBookingClass(int bookingClassIndex)
		  {
		    // Same list as getNumberOfItineraryBookingClasses counts; valid indexes run from 0 to
		    // that count minus 1.
		    return (String)itineraryBookingClassList.get(bookingClassIndex);
		  }

		  /**
		   * @return the number of booking classes in the request
		   */
		  public int getNumberOfItineraryBookingClasses()
		  {
		    return CollectionsUtils.getNumberOfElements(itineraryBookingClassList);
		  }

		  /**
		   * @return the FareApplicationType
		   */
		  public FareApplicationTypeEnum getFareApplicationType()
		  {
		    // Null until setFareApplicationType is called.
		    return fareApplicationType;
		  }

		  /**
		   * @param fareApplicationTypeEnum
		   */
		  public void setFareApplicationType(FareApplicationTypeEnum fareApplicationTypeEnum)
		  {
		    this.fareApplicationType = fareApplicationTypeEnum;
		  }
		  
	  public List getCorporateIdsList()
	  {
		    return corporateIdsList;
	  }

	  /**
	   * @param corporateIdsList the corporateIdsList to set
	   */
	  public void setCorporateIdsList(List corporateIdsList)
	  {
	    this.corporateIdsList = corporateIdsList;
	  }

	  /**
	   * @param corporateIndex, index of code to return
	   * @return corporate ID for request
	   */
	  public String getCorporateID(int corporateIndex)
	  {
	    // Elements must be Strings; the cast fails on anything else.
	    return (String)corporateIdsList.get(corporateIndex);
	  }

	  /**
	   * @return number of corporate IDs in the request
	   */
	  public int getNumberOfCorporateIDs()
	  {
	    return CollectionsUtils.getNumberOfElements(corporateIdsList);
	  }

	  /**
	   * The corporate, negotiated private and public fare flags are independent booleans that
	   * default to false and are never reconciled with each other or with corporateIdsList.
	   */
	  public boolean isCorporateFareRequested()
	  {
	    return bIsCorporateFareRequested;
	  }

	  public void setIsCorporateFareRequested(boolean isCorporateFareRequested)
	  {
	    this.bIsCorporateFareRequested=isCorporateFareRequested;
	  }

	  public boolean isNegotiatedPrivateFareRequested()
	  {
	    return bIsNegotiatedPrivateFareRequested;
	  }

	  public void setIsNegotiatedPrivateFareRequested(boolean isNegotiatedPrivateFareRequested)
	  {
	    this.bIsNegotiatedPrivateFareRequested=isNegotiatedPrivateFareRequested;
	  }

	  public boolean isPublicFareRequested()
	  {
	    return bIsPublicFareRequested;
	  }

	  public void setIsPublicFareRequested(boolean isPublicFareRequested)
	  {
	    this.bIsPublicFareRequested=isPublicFareRequested;
	  }

	  /**
	   * Fixed false; no field or setter backs it.
	   */
	  public boolean isYYFareRequested()
	  {
	    return false;
	  }

	  /**
	   * The fare restriction accessors ignore the index and return null or false, matching a
	   * restriction count of 0.
	   */
	  public RateRestrictionEnum getFareRestriction(int fareRestrictionIndex)
	  {
		return null;
	  }

	  public Double getFareRestrictionQualificationAmount(int fareRestrictionIndex)
	  {
		  return null;
	  }

	  public Double getFareRestrictionQualificationPercentage(int fareRestrictionIndex)
	  {
	    return null;
	  }
	  
	  public int getNumberOfFareRestrictions()
	  {
	    return 0;
	  }

	  public boolean isFareRestrictionQualified(int fareRestrictionIndex)
	  {
		return false;
	  }

	  /**
	   * Get the list of traveler informations required.
	   *
	   * @return a list of CodeDescriptor
	   */
	  public List getTravelerInfoTypeList()
	  {
		  // Per the getter's contract the elements are CodeDescriptor objects, as
		  // getTravelerInfoType casts them.
		  return travelerInfoTypeList;
	  }

	  /**
	   * @param travelerInfoTypeList
	   */
	  public void setTravelerInfoTypeList(List travelerInfoTypeList)
	  {
		  this.travelerInfoTypeList = travelerInfoTypeList;
	  }

	  /**
	   * @return always null
	   */
	  @Override
	  public Date getTicketingDate()
	  {
		return null;
	  }

	  /**
	   * Return the number of traveler Information Types
	   *
	   * @return number of traveler informations
	   */
	  public int getNumberOfTravelerInfo()
	  {
	    // Counts the same list getTravelerInfoType reads.
	    return CollectionsUtils.getNumberOfElements(travelerInfoTypeList);
	  }

	  /**
	   * Return a traveler Information type at a given position
	   *
	   * @param position of the traveler information type
	   * @return travelerinfo type
	   */
	  public CodeDescriptor getTravelerInfoType(int position)
	  {
	    // Fails with a ClassCastException if an element is not a CodeDescriptor.
	    return (CodeDescriptor) travelerInfoTypeList.get(position);
	  }

	    /**
	     * The fee option checks return false whatever the tax flags hold.
	     */
	    public boolean hasFeeGlobalOption()
	    {
	      return false;
	    }

	    public boolean isFeeGlobalOptionExempt()
	    {
	      return false;
	    }

	    public boolean isFeeGlobalOptionInclude()
	    {
	      return false;
	    }

		  /**
		   * Currency conversion and selection getters return null, with both counts fixed at 0.
		   */
		  public String getConversionCurrency(int conversionCurrencyIndex)
		  {
		    return null;
		  }
		  
		  public int getNumberOfConversionCurrencies()
		  {
		    return 0;
		  }

		  public int getNumberOfCurrencySelections()
		  {
		    return 0;
		  }

		  
		  public String getCurrencySelection(int currencySelectionIndex)
		  {
			  return null;
		  }
/**
 * @param isPricingWithPublishedMiles
 */
public void setbIsPricingWithPublishedMiles(boolean isPricingWithPublishedMiles)
{
	// The only way to set the published-miles flag; its name keeps the field's b prefix, unlike
	// isPricingWithPublishedMiles, which reads it.
	this.bIsPricingWithPublishedMiles = isPricingWithPublishedMiles;
}

public void setAwardPublishingCarrier(String awardPublishingCarrier)
{
	this.awardPublishingCarrier = awardPublishingCarrier;
}


@Override
public String getAwardPublishingCarrier()
{
	// Null until setAwardPublishingCarrier is called.
	return awardPublishingCarrier;
}

public boolean isPricingWithPublishedMiles()
{
	return bIsPricingWithPublishedMiles;
}

public String getCarrierAgreementsCodeAt(int index) {
	// Returns null for any index, as does getCarrierAgreementQualifierAt.
	return null;
}

public Integer getNumberOfCarrierAgreements() {
	// Returns -1 rather than the 0 used by the other count stubs, boxed as an Integer; a loop such
	// as i < -1 still runs zero times.
	return -1;
}

public Boolean hasCarrierAgreement() {
	// The false is autoboxed, so this Boolean is never null.
	return false;
}

public String getCarrierAgreementQualifierAt(int index) {
	return null;
}

@Override
public Integer getPricingType() {
	// Returns a null Integer; unboxing it into an int throws a NullPointerException.
	return null;
}
		  
}
