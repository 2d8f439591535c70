package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * A <code>AffinitySearch</code> defines a search from the consumer.
 */
public class AffinitySearch extends Entity {

  /**
   * SUID.
   */
  private static final long serialVersionUID = 346139587970478201L;

  /**
   * Bound ID of this AffinitySearch.
   */
  private Integer m_boundId = null;

  /**
   * The ID of the aggregate source.
   */
  private String m_aggregateID;

  /**
   * The trip type.
   */
  private TripType m_tripType;

  /**
   * The pricing type.
   */
  private PricingType m_pricingType;

  /**
   * The maximum number of results expected.
   */
  private Integer m_maxNumberOfResults;

  /**
   * The outbound date constraint.
   */
  private DateConstraint m_outboundDate = new DateConstraint();

  /**
   * The inbound date constraint.
   */
  private DateConstraint m_inboundDate = new DateConstraint();

  /**
   * The duration.
   */
  private Range<Integer> m_duration;

  /**
   * Whether all stay durations are requested.
   */
  private boolean m_allStayDurations = false;

  /**
   * The budget.
   */
  private Range<BigDecimal> m_budget;

  /**
   * The currency used for the price constraint.
   */
  private String m_currencyCode;

  /**
   * The travel sponsor information (award account and tier level).
   */
  private TravelSponsorInfo m_travelSponsor;

  /**
   * The origins.
   */
  private List<Location> m_origins = new LinkedList<Location>();

  /**
   * The destinations.
   */
  private List<Location> m_destinations = new LinkedList<Location>();

  /**
   * The partition code.
   */
  private String m_partitionCode;
  
  /**
   * The grouping type.
   */
  private String m_groupingType;

  /**
   * The date granularity type.
   */
  private DateGranularityType m_dateGranularity;

  /**
   * The grouping lowest price field.
   */
  private String m_groupingLowestPriceField;

  /**
   * Whether the departure journey is the origin.
   */
  private Boolean m_isDepartureJourneyOrigin;

  /**
   * Whether the return journey is the origin.
   */
  private Boolean m_isReturnJourneyOrigin;
  
  /**
   * The min visible date.
   */
  private Date m_minEligibilityDate;
  
  /**
   * The min confidency date.
   */
  private Date m_minConfidencyDate;

  /**
   * Flag to use miles as the best price.
   */
  private boolean m_useMilesAsBestPrice = false;
  
  /**
   * Amount options.
   */
  private String m_amountOptions;
  
  /**
   * Flag used to know if the search uses the award convertor.
   */
  private boolean m_useAwardConvertor = false;
  
  /**
   * Flag used to know if the search uses temperature selector.
   */
  private boolean m_isTemperatureSelectorAllowed = false;
  
  /**
   * Flag used to know if the search uses temperature mode.
   */
  private boolean m_isTemperatureActive = false;
  
  /**
   * Flag used to know if the search is requested by month.
   */
  private boolean m_isRequestByMonth = false;
  
  /**
   * Activated Commercial Fare Families.
   */
  private List<String> m_commercialFareFamilyList;
  
  /**
   * Get the bound id.
   * @return the boundId
   */
  public Integer getBoundId() {
    // May be null when no bound has been assigned.
    return m_boundId;
  }

  /**
   * Set the bound id.
   * @param boundId the boundId to set
   */
  public void setBoundId(Integer boundId) {
    m_boundId = boundId;
  }

    /**
     * Get the aggregateID.
     * @return the aggregate ID.
     */
    public String getAggregateID() {
        return m_aggregateID;
    }

    /**
     * Set the aggregateID.
     * @param id the aggregate ID.
     */
    public void setAggregateID(String id) {
        m_aggregateID = id;
    }   

  /**
   * Get the trip type.
   * @return the trip type.
   */
  public TripType getTripType() {
    return m_tripType;
  }

  /**
   * Set the trip type.
   * @param tripType the trip type.
   */
  public void setTripType(TripType tripType) {
    m_tripType = tripType;
  }

  /**
   * Get the pricing type.
   * @return the pricing type.
   */
  public PricingType getPricingType() {
    // Null until a pricing type is set, even though the setter itself refuses null.
    return m_pricingType;
  }

  /**
   * Set the pricing type.
   * @param pricingType the pricing type.
   */
  public void setPricingType(PricingType pricingType) {
    // Null is refused, so a pricing type once set can be replaced but not removed.
    if (pricingType == null) {
      throw new IllegalArgumentException();
    }

    m_pricingType = pricingType;
  }

  /**
   * Get the maximum number of results expected.
   * @return the maximum number of results expected.
   */
  public Integer getMaxNumberOfResults() {
    return m_maxNumberOfResults;
  }

  /**
   * Set the maximum number of results expected.
   * @param maxNumberOfResults the maximum number of results expected.
   */
  public void setMaxNumberOfResults(Integer maxNumberOfResults) {
    m_maxNumberOfResults = maxNumberOfResults;
  }

  /**
   * Get the outbound date constraint.
   * @return the outbound date constraint.
   */
  public DateConstraint getOutboundDate() {
    return m_outboundDate;
  }

  /**
   * Set the outbound date constraint.
   * @param outboundDate the outbound date constraint.
   */
  public void setOutboundDate(DateConstraint outboundDate) {
    // Null is refused so that getOutboundDate and getRequestedMonthlyPeriod can always dereference
    // the constraint.
    if (outboundDate == null) {
      throw new IllegalArgumentException();
    }

    m_outboundDate = outboundDate;
  }

  /**
   * Get the inbound date constraint.
   * @return the inbound date constraint.
   */
  public DateConstraint getInboundDate() {
    return m_inboundDate;
  }

  /**
   * Set the inbound date constraint.
   * @param inboundDate the inbound date constraint.
   */
  public void setInboundDate(DateConstraint inboundDate) {
    if (inboundDate == null) {
      throw new IllegalArgumentException();
    }

    m_inboundDate = inboundDate;
  }

  /**
   * Get the duration.
   * @return the duration.
   */
  public Range<Integer> getDuration() {
    return m_duration;
  }

  /**
   * Set the duration.
   * @param duration the duration.
   */
  public void setDuration(Range<Integer> duration) {
    // Null is refused; use the getter's null result to tell "never set" from "set".
    if (duration == null) {
      throw new IllegalArgumentException();
    }

    m_duration = duration;
  }

  /**
   * Get whether all stay durations are requested.
   * @return true if all stay durations are requested.
   */
  public boolean getAllStayDurations() {
    return m_allStayDurations;
  }

  /**
   * Set whether all stay durations are requested.
   * @param allStayDurations true if all stay durations are requested.
   */
  public void setAllStayDurations(boolean allStayDurations) {
    this.m_allStayDurations = allStayDurations;
  }

  /**
   * Get the budget.
   * @return the budget.
   */
  public Range<BigDecimal> getBudget() {
    return m_budget;
  }

  /**
   * Set the budget.
   * @param budget the budget.
   */
  public void setBudget(Range<BigDecimal> budget) {
    if (budget == null) {
      throw new IllegalArgumentException();
    }

    m_budget = budget;
  }

  /**
   * Get the currency code used for the budget.
   * @return the currency code used for the budget.
   */
  public String getCurrencyCode() {
    return m_currencyCode;
  }

  /**
   * Set the currencyCode.
   * @param currencyCode the currencyCode.
   */
  public void setCurrencyCode(String currencyCode) {
    m_currencyCode = currencyCode;
  }

  /**
   * Set the travel sponsor information.
   * @param info the travel sponsor information.
   */
  public void setTravelSponsorInformation(TravelSponsorInfo info) {
    // Null is accepted and clears the sponsor. A non-null sponsor must carry an award account with
    // a tier level, so that getTierLevel can dereference both without checks.
    if ((info != null) && ((info.getAwardAccount() == null) || (info.getAwardAccount().getTierLevel() == null))) {
      throw new IllegalArgumentException("Award Account or tier level must not be null");
    }

    m_travelSponsor = info;
  }

  /**
   * Test if this instance has TravelSponsor Information.
   * @return true if this instance has TravelSponsorInfo.
   */
  public boolean hasTravelSponsorInformation() {
    // Call this before getCarrier or getTierLevel; both dereference the sponsor without checking
    // it.
    return m_travelSponsor != null;
  }

  /**
   * Get the carrier code.
   * @return the carrier.
   */
  public String getCarrier() {
    // Throws NullPointerException when no sponsor is set. The account company code is never
    // validated, so it may be null.
    return m_travelSponsor.getAwardAccount().getAccountCompanyCode();
  }

  /**
   * Get the carrier tier level.
   * @return the tier level.
   */
  public String getTierLevel() {
    // Throws NullPointerException when no sponsor is set; setTravelSponsorInformation ensures the
    // tier level itself is present.
    return m_travelSponsor.getAwardAccount().getTierLevel().getCode();
  }
  
  /**
   * Get the partition code of the aggregate call.
   * @return the partition code.
   */
  public String getPartitionCode() {
      return m_partitionCode;
  }
  
  /**
   * Set the partition code of the aggregate call.
   * @param partitionCode the partition code.
   */
  public void setPartitionCode(String partitionCode) {
      this.m_partitionCode = partitionCode;
  }

/**
 * Gets the grouping type.
 *
 * @return the grouping type
 */
public String getGroupingType() {
	return m_groupingType;
}

/**
 * Sets the grouping type.
 *
 * @param groupingType the new grouping type
 */
public void setGroupingType(String groupingType) {
	m_groupingType = groupingType;
}

/**
 * Gets the date granularity type.
 *
 * @return the date granularity type
 */
public DateGranularityType getDateGranularity() {
	return m_dateGranularity;
}

/**
 * Sets the date granularity type.
 *
 * @param dateGranularity the new date granularity type
 */
public void setDateGranularity(DateGranularityType dateGranularity) {
	m_dateGranularity = dateGranularity;
}

/**
 * Gets the grouping lowest price field.
 *
 * @return the grouping lowest price field
 */
public String getGroupingLowestPriceField() {
	return m_groupingLowestPriceField;
}

/**
 * Sets the grouping lowest price field.
 *
 * @param groupingLowestPriceField the new grouping lowest price field
 */
public void setGroupingLowestPriceField(String groupingLowestPriceField) {
	m_groupingLowestPriceField = groupingLowestPriceField;
}

/**
 * Checks if is departure journey origin.
 *
 * @return the boolean
 */
public Boolean isDepartureJourneyOrigin() {
	return m_isDepartureJourneyOrigin;
}

/**
 * Sets the departure journey origin.
 *
 * @param isDepartureJourneyOrigin the new departure journey origin
 */
public void setDepartureJourneyOrigin(Boolean isDepartureJourneyOrigin) {
	m_isDepartureJourneyOrigin = isDepartureJourneyOrigin;
}

/**
 * Checks if is return journey origin.
 *
 * @return the boolean
 */
public Boolean isReturnJourneyOrigin() {
	return m_isReturnJourneyOrigin;
}

/**
 * Sets the return journey origin.
 *
 * @param isReturnJourneyOrigin the new return journey origin
 */
public void setReturnJourneyOrigin(Boolean isReturnJourneyOrigin) {
	m_isReturnJourneyOrigin = isReturnJourneyOrigin;
}

    /**
     * Get the min visible date.
     *
     * @return the min eligibility date
     */
    public Date getMinEligibilityDate() {
        return m_minEligibilityDate;
    }

    /**
     * Sets the min visible date.
     *
     * @param minEligibilityDate
     *          the min visible date
     */
    public void setMinEligibilityDate(Date minEligibilityDate) {
        m_minEligibilityDate = minEligibilityDate;

    }

    /**
     * Get the min confidency date.
     *
     * @return the min confidency date
     */
    public Date getMinConfidencyDate() {
        return m_minConfidencyDate;
    }

    /**
     * Sets the min confidency date.
     *
     * @param minConfidencyDate
     *          the min confidency date
     */
    public void setMinConfidencyDate(Date minConfidencyDate) {
        m_minConfidencyDate = minConfidencyDate;
    }

    
/**
 * Adds an Origin.
 *
 * @param location the Location
 */
public void addOrigin(Location location) {
    // Null entries and duplicates are accepted and kept in insertion order.
    m_origins.add(location);
}

/**
 * Adds a Destination.
 *
 * @param location the Location
 */
public void addDestination(Location location) {
    m_destinations.add(location);
}

/**
 * Checks for Origins.
 * @return if it has a Origin
 */
public boolean hasOrigin() {
  return !m_origins.isEmpty();
}

/**
 * Gets the number of Origins.
 * @return the number of Origins
 */
public int getNumberOfOrigins() {
    return m_origins.size();
}

/**
 * Checks for Destinations.
 * @return if it has a Destination
 */
public boolean hasDestination() {
  return !m_destinations.isEmpty();
}

/**
 * Gets the number of Destinations.
 * @return the number of Destinations
 */
public int getNumberOfDestinations() {
    return m_destinations.size();
}

/**
 * Gets the Origins.
 * @return the Origins
 */
public List<Location> getOrigins() {
  // Returns a copy, so adding to or removing from the result leaves this search unchanged.
  return new LinkedList<Location>(m_origins);
}

/**
 * Gets the Destinations.
 * @return the Destinations
 */
public List<Location> getDestinations() {
  return new LinkedList<Location>(m_destinations);
}

/**
 * Returns the Origin at the specified position in this list.
 * @param originIndex index of Origin to return.
 * @return the Origin at the specified position in this list.
 */
public Location getOriginAt(int originIndex) {
    // Throws IndexOutOfBoundsException outside 0 to getNumberOfOrigins() - 1. Each call walks the
    // linked list, so indexed loops cost quadratic time.
    return m_origins.get(originIndex);
}

/**
 * Returns the Destination at the specified position in this list.
 * @param index index of Destination to return.
 * @return the Destination at the specified position in this list.
 */
public Location getDestinationAt(int index) {
    // Throws IndexOutOfBoundsException outside 0 to getNumberOfDestinations() - 1. Each call walks
    // the linked list.
    return m_destinations.get(index);
}

public boolean useMilesAsBestPrice() {
    return m_useMilesAsBestPrice;
}

public void setUseMilesAsBestPrice(boolean m_useMilesAsBestPrice) {
    this.m_useMilesAsBestPrice = m_useMilesAsBestPrice;
}

public String getAmountOptions() {
    return m_amountOptions;
}

public void setAmountOptions(String m_amountOptions) {
    this.m_amountOptions = m_amountOptions;
}

public boolean isAwardConvertorActivated() {
    return m_useAwardConvertor;
}

public void setUseAwardConvertor(boolean m_useAwardConvertor) {
    this.m_useAwardConvertor = m_useAwardConvertor;
}

public void setTemperatureSelectorAllowed(boolean m_isTemperatureSelectorAllowed) {
    this.m_isTemperatureSelectorAllowed = m_isTemperatureSelectorAllowed;
}

public boolean isTemperatureSelectorAllowed() {
    return m_isTemperatureSelectorAllowed;
}

public boolean isTemperatureActivated() {
    return m_isTemperatureActive;
}

public void setTemperatureActivation(boolean m_isTemperatureTrue) {
    this.m_isTemperatureActive = m_isTemperatureTrue;
}
    
/**
 * Gets the boolean to search by month. Forced to true when temperature mode is active and allowed.
 * @return the boolean.
 */
public boolean isRequestByMonth() {
    // This getter writes the field. Once temperature mode is both active and allowed, the flag
    // stays true even after temperature is switched off, until setRequestByMonth(false) is called.
    if (isTemperatureActivated() && isTemperatureSelectorAllowed()) {
        m_isRequestByMonth = true;
    }
    return m_isRequestByMonth;
}

/**
 * Sets the boolean to search by month.
 * @param value the boolean to search by month.
 */
public void setRequestByMonth(boolean value) {
    m_isRequestByMonth = value;
}

/**
 * Get the List of the Months requested.
 * @return the requested Months.
 */
public List<String> getRequestedMonthlyPeriod() {
    // Returns 1-based month numbers as strings, from the month of the earliest outbound date to
    // the month of the latest, inclusive.
    List<String> requestedPeriod = new ArrayList<String>();
    // The Calendar uses the default time zone and locale, so a date near midnight at a month
    // boundary can fall in a different month depending on the server zone.
    Calendar cal = Calendar.getInstance();
    // Requires an outbound date range whose bounds are set; otherwise the dereference throws.
    cal.setTime(m_outboundDate.getDate().min());
    // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
    int minMonth = cal.get(Calendar.MONTH) + 1;
    cal.setTime(m_outboundDate.getDate().max());
    int maxMonth = cal.get(Calendar.MONTH) + 1;
    
    // For example, November to February gives "11","12","1","2". March to May gives "3","4","5". A
    // range inside one month gives just that month.
    if (maxMonth < minMonth) {
        // period wraps around the end of the year
        for (int i = minMonth; i <= 12; i++) {
            requestedPeriod.add(Integer.toString(i));
        }
        for (int i = 1; i <= maxMonth; i++) {
            requestedPeriod.add(Integer.toString(i));
        }
    } else if (maxMonth >= minMonth) {
        for (int i = minMonth; i <= maxMonth; i++) {
            requestedPeriod.add(Integer.toString(i));
        }
    }
    return requestedPeriod;
}

/**
 * Gets the Commercial Fare Families.
 * @return the Commercial Fare Families.
 */
public List<String> getCommercialFareFamilyList() {
    // Returns the stored list itself, not a copy, and may be null when none was set.
    return m_commercialFareFamilyList;
}

public void setCommercialFareFamilyList(List<String> commercialFareFamilyList) {
    // Stores the caller's list without copying, so later changes by the caller show through here.
    m_commercialFareFamilyList = commercialFareFamilyList;
}
}
