/*
 * Holds the criteria for a fare cache read request and writes them out as XML through the JiBX
 * runtime. The three-argument constructor fixes the aggregate ID, trip type and pricing type.
 * Setters and the add methods then fill in the rest. The static attribute method writes the root
 * attributes and the static content method writes child elements in a fixed order: header
 * elements, optional trip flags, then ORIGIN, DESTINATION, DEPARTURE, RETURN, TRIP_DURATION and
 * BUDGET groups, further optional elements, and a TTL group. Null fields are left out. The group
 * tags are written even when every field inside them is null.
 */
package com.dalrotia.ocg.standard.objectmodel.farecommon.farecache;

import com.dalrotia.ocg.standard.access.connectors.farecache.util.BindingUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;

/**
 * Serializable so it can be passed or stored as a Java object; IMarshallable so a JiBX marshalling
 * context can turn it into XML through the marshal method.
 */
public class Search implements Serializable, IMarshallable {

    /**
     * Written twice on output, once as SITE and once as AGGREGATED_ID.
     */
    private String m_aggregateID;
    private String m_tripType;
    private String m_pricingType;

    private Date m_departureDateMax;
    private Date m_departureDateMin;
    /**
     * Raw list with no element type fixed here; its entries are written inside DEPARTURE by a
     * helper in the munge adapter.
     */
    private List m_departureWeekdays;

    private Date m_returnDateMax;
    private Date m_returnDateMin;
    private List m_returnWeekdays;

    private Integer m_durationMax;
    private Integer m_durationMin;
    private Integer m_maxNumberOfResults;

    /**
     * Created lazily: addBLocation and addBLocations make an ArrayList, while getBLocationCodeList
     * makes a LinkedList if it is called first.
     */
    private List<String> m_bLocationCodeList;
    /**
     * Created lazily as a LinkedList by the add methods only, so it stays null until a destination
     * location is added.
     */
    private List<String> m_eLocationCodeList;

    private String m_bLocationType;
    private String m_eLocationType;

    private Float m_minPrice;
    private Float m_maxPrice;
    private String m_currencyCode;
    private String m_partitionCode;

    private String m_groupingType;
    private String m_dateGranularity;

    private String m_groupingLowestPriceField;

    private Boolean m_isDepartureJourneyOrigin;
    private Boolean m_isReturnJourneyOrigin;

    private Date m_minEligibilityDate;
    private Date m_minConfidencyDate;

    /**
     * Names the JiBX binding factory that holds the marshaller for this class, between bar
     * separators.
     */
    public static final String JiBX_bindingList = "|com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.JiBX_FareCacheReadInput_bindingFactory|";

    /**
     * Package-private no-argument constructor that leaves every field null, including the three
     * header values.
     */
    Search() {
	// NO-OP
    }

    public Search(String p_aggregateID, String p_tripType, String p_pricingType) {
	m_aggregateID = p_aggregateID;
	m_tripType = p_tripType;
	m_pricingType = p_pricingType;
    }

    public String getAggregatedID() {
	return m_aggregateID;
    }

    /**
     * Appends one code, creating the list on first use; duplicates are kept and order of calls is
     * the order written out.
     */
    public void addBLocation(String p_location) {
	if (m_bLocationCodeList == null) {
	    m_bLocationCodeList = new ArrayList<String>();
	}
	m_bLocationCodeList.add(p_location);
    }

    /**
     * Appends every code in the given list in its order; a null argument makes addAll throw
     * NullPointerException after the empty list has already been created.
     */
    public void addBLocations(List<String> p_listBLocations) {
	if (m_bLocationCodeList == null) {
	    m_bLocationCodeList = new ArrayList<String>();
	}
	m_bLocationCodeList.addAll(p_listBLocations);
    }

    public void setBLocationType(String p_bLocationType) {
	m_bLocationType = p_bLocationType;
    }

    public void setCurrencyCode(String p_currencyCode) {
	m_currencyCode = p_currencyCode;
    }

    public void setDateGranularity(String p_dateGranularity) {
	m_dateGranularity = p_dateGranularity;
    }

    public void setDepartureDateMax(Date p_departureDateMax) {
	m_departureDateMax = p_departureDateMax;
    }

    public void setDepartureDateMin(Date p_departureDateMin) {
	m_departureDateMin = p_departureDateMin;
    }

    public void setDurationMax(Integer p_durationMax) {
	m_durationMax = p_durationMax;
    }

    public void setDurationMin(Integer p_durationMin) {
	m_durationMin = p_durationMin;
    }

    public void setMaxNumberOfResults(Integer p_maxNumberOfResults) {
	m_maxNumberOfResults = p_maxNumberOfResults;
    }

    /**
     * Same as addBLocation but for the destination list, which is a LinkedList.
     */
    public void addELocation(String p_location) {
	if (m_eLocationCodeList == null) {
	    m_eLocationCodeList = new LinkedList<String>();
	}
	m_eLocationCodeList.add(p_location);
    }

    public void addELocations(List<String> p_listELocations) {
	if (m_eLocationCodeList == null) {
	    m_eLocationCodeList = new LinkedList<String>();
	}
	m_eLocationCodeList.addAll(p_listELocations);
    }

    public void setELocationType(String p_eLocationType) {
	m_eLocationType = p_eLocationType;
    }

    public void setGroupingLowestPriceField(String p_groupingLowestPriceField) {
	m_groupingLowestPriceField = p_groupingLowestPriceField;
    }

    public void setGroupingType(String p_groupingType) {
	m_groupingType = p_groupingType;
    }

    public void setMaxPrice(Float p_maxPrice) {
	m_maxPrice = p_maxPrice;
    }

    public void setMinPrice(Float p_minPrice) {
	m_minPrice = p_minPrice;
    }

    public void setPartitionCode(String p_partitionCode) {
	m_partitionCode = p_partitionCode;
    }

    public void setReturnDateMax(Date p_returnDateMax) {
	m_returnDateMax = p_returnDateMax;
    }

    public void setReturnDateMin(Date p_returnDateMin) {
	m_returnDateMin = p_returnDateMin;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up in the
     * output; passing null lets getDepartureWeekdays create a fresh empty list.
     */
    public void setDepartureWeekdays(List p_listWeekdays) {
	m_departureWeekdays = p_listWeekdays;
    }

    /**
     * Never returns null, and returns the live field, so callers can add codes directly to it.
     * Calling it before any add creates an empty list, and the marshaller then runs the location
     * helper on that empty list.
     */
    public List<String> getBLocationCodeList() {
	if (m_bLocationCodeList == null) {
	    m_bLocationCodeList = new LinkedList<String>();
	}
	return m_bLocationCodeList;
    }

    public String getBLocationType() {
	return m_bLocationType;
    }

    public String getCurrencyCode() {
	return m_currencyCode;
    }

    public String getDateGranularity() {
	return m_dateGranularity;
    }

    public Date getDepartureDateMax() {
	return m_departureDateMax;
    }

    public Date getDepartureDateMin() {
	return m_departureDateMin;
    }

    public Integer getDurationMax() {
	return m_durationMax;
    }

    public Integer getDurationMin() {
	return m_durationMin;
    }

    public Integer getMaxNumberOfResults() {
	return m_maxNumberOfResults;
    }

    /**
     * Unlike getBLocationCodeList, this returns null until addELocation or addELocations has been
     * called.
     */
    public List<String> getELocationCodeList() {
	return m_eLocationCodeList;
    }

    public String getELocationType() {
	return m_eLocationType;
    }

    public String getGroupingLowestPriceField() {
	return m_groupingLowestPriceField;
    }

    public String getGroupingType() {
	return m_groupingType;
    }

    public Float getMaxPrice() {
	return m_maxPrice;
    }

    public Float getMinPrice() {
	return m_minPrice;
    }

    public String getPartitionCode() {
	return m_partitionCode;
    }

    public String getPricingType() {
	return m_pricingType;
    }

    public Date getReturnDateMax() {
	return m_returnDateMax;
    }

    public Date getReturnDateMin() {
	return m_returnDateMin;
    }

    public String getTripType() {
	return m_tripType;
    }

    /**
     * Lazily creates an empty LinkedList, so after this call the field is non-null and the
     * marshaller passes the empty list to the weekday helper.
     */
    public List getDepartureWeekdays() {
	if (m_departureWeekdays == null) {
	    m_departureWeekdays = new LinkedList();
	}
	return m_departureWeekdays;
    }

    public List getReturnWeekdays() {
	if (m_returnWeekdays == null) {
	    m_returnWeekdays = new LinkedList();
	}
	return m_returnWeekdays;
    }

    public void setReturnWeekdays(List p_listWeekdays) {
	m_returnWeekdays = p_listWeekdays;
    }

    public void setDepartureJourneyOrigin(Boolean pojo) {
	m_isDepartureJourneyOrigin = pojo;
    }

    public Boolean getDepartureJourneyOrigin() {
	return m_isDepartureJourneyOrigin;
    }

    public void setReturnJourneyOrigin(Boolean pojo) {
	m_isReturnJourneyOrigin = pojo;
    }

    public Boolean getReturnJourneyOrigin() {
	return m_isReturnJourneyOrigin;
    }

    public Date getMinEligibilityDate() {
	return m_minEligibilityDate;
    }

    public void setMinEligibilityDate(Date p_minEligibilityDate) {
	m_minEligibilityDate = p_minEligibilityDate;
    }

    public Date getMinConfidencyDate() {
	return m_minConfidencyDate;
    }

    public void setMinConfidencyDate(Date p_minConfidencyDate) {
	m_minConfidencyDate = p_minConfidencyDate;
    }

    /**
     * Writes the root attributes: the schema location and version "V1.0". The push and pop keep
     * the context's object stack balanced around the writes.
     */
    public static void JiBX_FareCacheReadInput_binding_marshalAttr_1_0(Search p_search, MarshallingContext p_context)
	    throws JiBXException {
	p_context.pushObject(p_search);
	p_context.attribute(0, "xsi:noNamespaceSchemaLocation", "http://xmlschemas/V1.0/farecache/FareCacheReadInput.xsd")
		.attribute(0, "version", "V1.0");
	p_context.popObject();
    }

    /**
     * Writes the child elements in a fixed order that the output follows, whatever order the
     * setters were called in. Every startTag below must be matched by its endTag before the next
     * group starts.
     */
    public static void JiBX_FareCacheReadInput_binding_marshal_1_0(Search p_search, MarshallingContext p_context)
	    throws JiBXException {
	p_context.pushObject(p_search);
	// TRANSACTION_ID is always "FareCacheRead" and LANGUAGE is always "GB"; SITE and AGGREGATED_ID
	// both carry the aggregate ID.
	MarshallingContext context = p_context.element(0, "TRANSACTION_ID", "FareCacheRead")
		.element(0, "SITE", p_search.m_aggregateID).element(0, "LANGUAGE", "GB")
		.element(0, "AGGREGATED_ID", p_search.m_aggregateID);
	// From here on each optional element is written only when its field is non-null.
	if (p_search.m_tripType != null) {
	    context = context.element(0, "TRIP_TYPE", p_search.m_tripType);
	}
	if (p_search.m_pricingType != null) {
	    context = context.element(0, "PRICING_TYPE", p_search.m_pricingType);
	}
	if (p_search.m_isDepartureJourneyOrigin != null) {
	    // Utility.serializeBoolean turns the Boolean into the text "true" or "false".
	    context = context.element(0, "IS_DEPARTURE_POJO",
		    Utility.serializeBoolean(p_search.m_isDepartureJourneyOrigin));
	}
	if (p_search.m_isReturnJourneyOrigin != null) {
	    context = context.element(0, "IS_RETURN_POJO", Utility.serializeBoolean(p_search.m_isReturnJourneyOrigin));
	}
	// ORIGIN is opened even when both its type and its list are null, which yields an empty ORIGIN
	// element.
	MarshallingContext originContext = p_context.startTag(0, "ORIGIN");
	if (p_search.m_bLocationType != null) {
	    originContext = originContext.element(0, "TYPE", p_search.m_bLocationType);
	}
	List bLocations = p_search.m_bLocationCodeList;
	if (bLocations != null) {
	    // The codes are written through the outer context between ORIGIN's start and end tags,
	    // after TYPE, so they land inside ORIGIN.
	    JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheReadInput_binding_marshal_1_17(bLocations,
		    p_context);
	}
	originContext.endTag(0, "ORIGIN");
	MarshallingContext destinationContext = p_context.startTag(0, "DESTINATION");
	if (p_search.m_eLocationType != null) {
	    destinationContext = destinationContext.element(0, "TYPE", p_search.m_eLocationType);
	}
	List eLocations = p_search.m_eLocationCodeList;
	if (eLocations != null) {
	    JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheReadInput_binding_marshal_1_17(eLocations,
		    p_context);
	}
	destinationContext.endTag(0, "DESTINATION");
	MarshallingContext departureContext = p_context.startTag(0, "DEPARTURE");
	// Dates are turned to text by BindingUtils.serializeDate, so the date format is set there.
	if (p_search.m_departureDateMin != null) {
	    departureContext = departureContext.element(0, "DATE_MIN",
		    BindingUtils.serializeDate(p_search.m_departureDateMin));
	}
	if (p_search.m_departureDateMax != null) {
	    departureContext = departureContext.element(0, "DATE_MAX",
		    BindingUtils.serializeDate(p_search.m_departureDateMax));
	}
	// Weekdays come after DATE_MIN and DATE_MAX inside DEPARTURE and use the weekday helper rather
	// than the location one.
	List departureWeekdays = p_search.m_departureWeekdays;
	if (departureWeekdays != null) {
	    JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheReadInput_binding_marshal_1_18(departureWeekdays,
		    p_context);
	}
	departureContext.endTag(0, "DEPARTURE");
	MarshallingContext returnContext = p_context.startTag(0, "RETURN");
	if (p_search.m_returnDateMin != null) {
	    returnContext = returnContext.element(0, "DATE_MIN", BindingUtils.serializeDate(p_search.m_returnDateMin));
	}
	if (p_search.m_returnDateMax != null) {
	    returnContext = returnContext.element(0, "DATE_MAX", BindingUtils.serializeDate(p_search.m_returnDateMax));
	}
	List returnWeekdays = p_search.m_returnWeekdays;
	if (returnWeekdays != null) {
	    JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheReadInput_binding_marshal_1_18(returnWeekdays,
		    p_context);
	}
	returnContext.endTag(0, "RETURN");
	MarshallingContext durationContext = p_context.startTag(0, "TRIP_DURATION");
	if (p_search.m_durationMin != null) {
	    // Written with Integer.toString, for example a minimum of 7 becomes "7".
	    durationContext = durationContext.element(0, "DURATION_MIN", p_search.m_durationMin.toString());
	}
	if (p_search.m_durationMax != null) {
	    durationContext = durationContext.element(0, "DURATION_MAX", p_search.m_durationMax.toString());
	}
	durationContext.endTag(0, "TRIP_DURATION");
	MarshallingContext budgetContext = p_context.startTag(0, "BUDGET");
	if (p_search.m_minPrice != null) {
	    // Written with Float.toString, for example 150f becomes "150.0" and 99.5f becomes "99.5".
	    budgetContext = budgetContext.element(0, "AMOUNT_MIN", p_search.m_minPrice.toString());
	}
	if (p_search.m_maxPrice != null) {
	    budgetContext = budgetContext.element(0, "AMOUNT_MAX", p_search.m_maxPrice.toString());
	}
	if (p_search.m_currencyCode != null) {
	    budgetContext = budgetContext.element(0, "CURRENCY", p_search.m_currencyCode);
	}
	budgetContext.endTag(0, "BUDGET");
	// These header-level elements go after BUDGET and before TTL, not next to TRIP_TYPE, because
	// the writes follow this order.
	if (p_search.m_maxNumberOfResults != null) {
	    context = context.element(0, "MAX_RESULTS_NUMBER", p_search.m_maxNumberOfResults.toString());
	}
	if (p_search.m_partitionCode != null) {
	    context = context.element(0, "PARTITION_CODE", p_search.m_partitionCode);
	}
	if (p_search.m_groupingType != null) {
	    context = context.element(0, "GROUPING_TYPE", p_search.m_groupingType);
	}
	if (p_search.m_dateGranularity != null) {
	    context = context.element(0, "DATE_GRANULARITY", p_search.m_dateGranularity);
	}
	if (p_search.m_groupingLowestPriceField != null) {
	    context.element(0, "LOWEST_PRICE_FIELD", p_search.m_groupingLowestPriceField);
	}
	// TTL is always written; its two dates are optional.
	MarshallingContext ttlContext = p_context.startTag(0, "TTL");
	if (p_search.m_minEligibilityDate != null) {
	    ttlContext = ttlContext.element(0, "MIN_ELIGIBILITY_DATE",
		    BindingUtils.serializeDate(p_search.m_minEligibilityDate));
	}
	if (p_search.m_minConfidencyDate != null) {
	    ttlContext = ttlContext.element(0, "MIN_CONFIDENCY_DATE",
		    BindingUtils.serializeDate(p_search.m_minConfidencyDate));
	}
	ttlContext.endTag(0, "TTL");
	// Pops the object pushed at the start so the context stack is back where the caller left it.
	p_context.popObject();
    }

    /**
     * Looks up the marshaller registered under this class's full name and hands it this instance,
     * which leads to the static methods above.
     */
    public void marshal(IMarshallingContext p_context) throws JiBXException {
	p_context.getMarshaller("com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.Search").marshal(this,
		p_context);
    }

    /**
     * Returns the same full class name that marshal uses as its lookup key.
     */
    public String JiBX_getName() {
	return "com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.Search";
    }

}
