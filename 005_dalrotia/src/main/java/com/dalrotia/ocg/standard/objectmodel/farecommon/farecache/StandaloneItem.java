/*
 * Holds one fare cache entry and writes it as the XML input of a delete request. Its constructors
 * set every field at once and there are no setters, so the values stay fixed after construction.
 * Only some fields reach the XML: the aggregate ID, partition code, currency, both dates and the
 * two airport codes. City and country codes, amounts, timestamp and fees are only reachable
 * through the getters. The second date is optional: when it is null, no RETURN_DATE element is
 * written.
 */
package com.dalrotia.ocg.standard.objectmodel.farecommon.farecache;

import com.dalrotia.ocg.standard.access.connectors.farecache.util.BindingUtils;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;

/**
 * Final, with no setters, so every instance keeps the values its constructor received.
 */
public final class StandaloneItem implements Serializable, IMarshallable {

    private String m_aggregateID;

    private String m_departureAirportCode;
    private String m_departureCityCode;
    private String m_departureCountryCode;

    private String m_arrivalAirportCode;
    private String m_arrivalCityCode;
    private String m_arrivalCountryCode;

    private Date m_firstDate;
    private Date m_secondDate;

    private Float m_totalAmount;
    private String m_currency;

    private Date m_timestamp;

    private String m_partitionCode;

    private Float m_baseFare;
    private Float m_tax;
    /**
     * Keeps the caller's list reference as given.
     */
    private List<Fee> m_listFees;

    /**
     * Names the JiBX binding factory for the delete input between bar separators.
     */
    public static final String JiBX_bindingList = "|com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.JiBX_FareCacheDeleteInput_bindingFactory|";

    /**
     * Package-private no-argument constructor that leaves every field null.
     */
    StandaloneItem() {
	// NO-OP
    }

    /**
     * Single-date form: delegates with a null second date, so marshalling writes DEPARTURE_DATE
     * only and no RETURN_DATE.
     */
    public StandaloneItem(String p_aggregatedID, String p_departureAirportCode, String p_departureCityCode,
	    String p_departureCountryCode, String p_arrivalAirportCode, String p_arrivalCityCode,
	    String p_arrivalCountryCode, Date p_textDate, String p_partitionCode, Float p_totalFare, String p_currency,
	    Date p_timestamp, Float p_baseFare, Float p_tax, List<Fee> p_listFees) {
	this(p_aggregatedID, p_departureAirportCode, p_departureCityCode, p_departureCountryCode, p_arrivalAirportCode,
		p_arrivalCityCode, p_arrivalCountryCode, p_textDate, null, p_partitionCode, p_totalFare, p_currency,
		p_timestamp, p_baseFare, p_tax, p_listFees);
    }

    /**
     * Full form; each argument is stored directly, with no checks and no copying of the date
     * objects or the fee list.
     */
    public StandaloneItem(String p_aggregatedID, String p_departureAirportCode, String p_departureCityCode,
	    String p_departureCountryCode, String p_arrivalAirportCode, String p_arrivalCityCode,
	    String p_arrivalCountryCode, Date p_firstDate, Date p_secondDate, String p_partitionCode, Float p_totalFare,
	    String p_currency, Date p_timestamp, Float p_baseFare, Float p_tax, List<Fee> p_listFees) {
	m_aggregateID = p_aggregatedID;

	m_departureAirportCode = p_departureAirportCode;
	m_departureCityCode = p_departureCityCode;
	m_departureCountryCode = p_departureCountryCode;

	m_arrivalAirportCode = p_arrivalAirportCode;
	m_arrivalCityCode = p_arrivalCityCode;
	m_arrivalCountryCode = p_arrivalCountryCode;

	m_firstDate = p_firstDate;
	m_secondDate = p_secondDate;

	m_totalAmount = p_totalFare;
	m_currency = p_currency;

	m_timestamp = p_timestamp;
	m_partitionCode = p_partitionCode;

	m_baseFare = p_baseFare;
	m_tax = p_tax;
	m_listFees = p_listFees;
    }

    public String getDepartureAirportCode() {
	return m_departureAirportCode;
    }

    public String getDepartureCityCode() {
	return m_departureCityCode;
    }

    public String getDepartureCountryCode() {
	return m_departureCountryCode;
    }

    public String getArrivalAirportCode() {
	return m_arrivalAirportCode;
    }

    public String getArrivalCityCode() {
	return m_arrivalCityCode;
    }

    public String getArrivalCountryCode() {
	return m_arrivalCountryCode;
    }

    public Float getTotalAmount() {
	return m_totalAmount;
    }

    public Float getBaseFare() {
	return m_baseFare;
    }

    public Float getTax() {
	return m_tax;
    }

    /**
     * Returns the fee list as a raw List, the same reference the constructor received.
     */
    public List getListFees() {
	return m_listFees;
    }

    public String getAggregatedID() {
	return m_aggregateID;
    }

    public String getCurrency() {
	return m_currency;
    }

    public Date getFirstDate() {
	return m_firstDate;
    }

    public String getPartitionCode() {
	return m_partitionCode;
    }

    public Date getSecondDate() {
	return m_secondDate;
    }

    public Date getTimestamp() {
	return m_timestamp;
    }

    /**
     * Writes the root attributes: the delete input schema location and version "V1.0", inside a
     * balanced push and pop.
     */
    public static void JiBX_FareCacheDeleteInput_binding_marshalAttr_1_0(StandaloneItem p_item,
	    MarshallingContext p_context) throws JiBXException {
	p_context.pushObject(p_item);
	p_context.attribute(0, "xsi:noNamespaceSchemaLocation", "http://xmlschemas/V1.0/farecache/FareCacheDeleteInput.xsd")
		.attribute(0, "version", "V1.0");
	p_context.popObject();
    }

    /**
     * TRANSACTION_ID is always "FareCacheDelete" and LANGUAGE is "GB". The aggregate ID fills both
     * SITE and AGGREGATED_ID, and the partition code is written as FARE_FAMILY. These elements and
     * DEPARTURE_DATE are written whatever their values.
     */
    public static void JiBX_FareCacheDeleteInput_binding_marshal_1_0(StandaloneItem p_item,
	    MarshallingContext p_context) throws JiBXException {
	p_context.pushObject(p_item);
	MarshallingContext context = p_context.element(0, "TRANSACTION_ID", "FareCacheDelete")
		.element(0, "SITE", p_item.m_aggregateID).element(0, "LANGUAGE", "GB")
		.element(0, "AGGREGATED_ID", p_item.m_aggregateID).element(0, "FARE_FAMILY", p_item.m_partitionCode)
		.element(0, "CURRENCY", p_item.m_currency)
		.element(0, "DEPARTURE_DATE", BindingUtils.serializeDate(p_item.m_firstDate));
	// Only a two-date item gets RETURN_DATE, and it sits between DEPARTURE_DATE and the location
	// elements.
	if (p_item.m_secondDate != null) {
	    context = context.element(0, "RETURN_DATE", BindingUtils.serializeDate(p_item.m_secondDate));
	}
	context.element(0, "DEPARTURE_LOCATION", p_item.m_departureAirportCode)
		.element(0, "DESTINATION_LOCATION", p_item.m_arrivalAirportCode);
	p_context.popObject();
    }

    /**
     * Delegates to the marshaller that the context has registered under this class's full name.
     */
    public void marshal(IMarshallingContext p_context) throws JiBXException {
	p_context.getMarshaller("com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.StandaloneItem")
		.marshal(this, p_context);
    }

    public String JiBX_getName() {
	return "com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.StandaloneItem";
    }

}
