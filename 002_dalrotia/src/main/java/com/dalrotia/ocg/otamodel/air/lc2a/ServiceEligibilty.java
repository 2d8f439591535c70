/*
 * Ties an optional price and an optional flight segment reference to the criteria a service
 * applies to, held as a list of values, a list of ranges or a boolean string. Unmarshalling reads
 * the SegmentRefNumber attribute, then an optional Price element, then at most one of the three
 * kinds of criteria: the first adapter test that succeeds picks which. Marshalling writes every
 * non-null field in that same order. Service holds these objects in its eligibility list, and
 * equality covers all five fields.
 */
package com.dalrotia.ocg.otamodel.air.lc2a;

import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;
import com.dalrotia.ocg.otamodel.common.payment.CurrencyAmount;

import java.util.ArrayList;
import java.util.List;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * This object make the connection between a price and serviceValue or serviceRange of a service.
 */
public class ServiceEligibilty {

    /**
     * Mapped to the optional SegmentRefNumber attribute; null means the attribute is absent, both
     * when reading and when writing.
     */
    private String flightSegmentRefNumber;
    /**
     * Filled from the attributes of an empty Price element, or null when no Price element is
     * present.
     */
    private CurrencyAmount eligibilityPrice;

    /**
     * The selection "Value" stored under the price "EligibilityPrice".
     */
    private List<ServiceValue> serviceValues;
    /**
     * The selection "Range" stored under the price "EligibilityPrice".
     */
    private List<ServiceRange> serviceRanges;
    /**
     * Selection Boolean stored under the price "EligibilityPrice".
     */
    private String isBoolean;

    public String getFlightSegmentRefNumber() {
        return flightSegmentRefNumber;
    }

    public void setFlightSegmentRefNumber(String flightSegmentRefNumber) {
        this.flightSegmentRefNumber = flightSegmentRefNumber;
    }

    public CurrencyAmount getEligibilityPrice() {
        return eligibilityPrice;
    }

    public void setEligibilityPrice(CurrencyAmount eligibilityPrice) {
        this.eligibilityPrice = eligibilityPrice;
    }

    public List<ServiceValue> getServiceValues() {
        return serviceValues;
    }

    public void setServiceValues(List<ServiceValue> listServiceValues) {
        this.serviceValues = listServiceValues;
    }

    public List<ServiceRange> getServiceRanges() {
        return serviceRanges;
    }

    public void setServiceRanges(List<ServiceRange> listServiceRanges) {
        this.serviceRanges = listServiceRanges;
    }

    public String getIsBoolean() {
        return isBoolean;
    }

    public void setIsBoolean(String isBoolean) {
        this.isBoolean = isBoolean;
    }
    
    /**
     * Appends a new empty ServiceValue and creates the list on first use. The element is not
     * returned, so callers fill it by taking the last entry of getServiceValues().
     */
    public void addServiceValue(){
        if(this.serviceValues == null){
            this.serviceValues = new ArrayList<ServiceValue>();
        }
        ServiceValue serviceValue = new ServiceValue();
        this.serviceValues.add(serviceValue);
    }
    
    /**
     * Same pattern as addServiceValue: the new empty ServiceRange goes at the end of the list and
     * is reached through getServiceRanges().
     */
    public void addServiceRange(){
        if(this.serviceRanges == null){
            this.serviceRanges = new ArrayList<ServiceRange>();
        }
        ServiceRange serviceRange = new ServiceRange();
        this.serviceRanges.add(serviceRange);
    }

    /**
     * Override method for "hashCode".
     * 
     * @return int The hash code for the object.
     */
    public int hashCode() {
        // Uses the same five fields as equals, with null adding 0; the list hashes depend on
        // element order.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((eligibilityPrice == null) ? 0 : eligibilityPrice.hashCode());
        result = prime * result + ((flightSegmentRefNumber == null) ? 0 : flightSegmentRefNumber.hashCode());
        result = prime * result + ((isBoolean == null) ? 0 : isBoolean.hashCode());
        result = prime * result + ((serviceRanges == null) ? 0 : serviceRanges.hashCode());
        result = prime * result + ((serviceValues == null) ? 0 : serviceValues.hashCode());
        return result;
    }

    /**
     * Determines if this object is equal to another object.
     * 
     * @param other The other object with which to compare.
     * @return boolean True if the objects are the same.
     */
    public boolean equals(final Object other) {
        if (this == other)
            return true;
        if (other == null)
            return false;
        // Requires an exact class match, so an instance of a subclass never equals a
        // ServiceEligibilty.
        if (getClass() != other.getClass())
            return false;
        ServiceEligibilty obj = (ServiceEligibilty) other;
        if (eligibilityPrice == null) {
            if (obj.eligibilityPrice != null)
                return false;
        } else if (!eligibilityPrice.equals(obj.eligibilityPrice))
            return false;

        if (flightSegmentRefNumber == null) {
            if (obj.flightSegmentRefNumber != null)
                return false;
        } else if (!flightSegmentRefNumber.equals(obj.flightSegmentRefNumber))
            return false;

        if (isBoolean == null) {
            if (obj.isBoolean != null)
                return false;
        } else if (!isBoolean.equals(obj.isBoolean))
            return false;

        // Lists compare element by element in order, so the same ranges or values in a different
        // order make two entries unequal.
        if (serviceRanges == null) {
            if (obj.serviceRanges != null)
                return false;
        } else if (!serviceRanges.equals(obj.serviceRanges))
            return false;

        if (serviceValues == null) {
            if (obj.serviceValues != null)
                return false;
        } else if (!serviceValues.equals(obj.serviceValues))
            return false;

        return true;
    }

    /**
     * 
     * Accessor for instance created during unmarshalling.
     *
     * @param existing <code>ServiceEligibilty</code> object
     * @param ictx unmarshalling context
     * @return instance using default constructor
     * @throws org.jibx.runtime.JiBXException
     */
    public static ServiceEligibilty JiBX_AirAdditionalInfoRS10a_binding_newinstance_1_0(ServiceEligibilty existing, UnmarshallingContext ictx)
        throws JiBXException {
        // Returns the instance passed in when there is one, so an existing object is filled in
        // place; only null creates a new one.
        if (existing == null) {
            existing = new ServiceEligibilty();
        }
        return existing;
    }

    public static ServiceEligibilty JiBX_AirAdditionalInfoRS10a_binding_unmarshalAttr_1_0(ServiceEligibilty obj, UnmarshallingContext ictx)
        throws JiBXException {
        ictx.pushTrackedObject(obj);
        // The three-argument attributeText supplies null when SegmentRefNumber is missing, and the
        // marshaller mirrors this by leaving the attribute out when the field is null.
        obj.flightSegmentRefNumber = ictx.attributeText(null, "SegmentRefNumber", null);
        ictx.popObject();
        return obj;
    }

    public static ServiceEligibilty JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_0(ServiceEligibilty obj, UnmarshallingContext ictx)
        throws JiBXException {
        ictx.pushObject(obj);
        // Price is optional. When present, its attributes are read through CurrencyAmount and the
        // parser moves past its start and end tags without reading content. When absent, the price
        // is set to null, so a reused object does not keep an earlier price.
        if (ictx.isAt("http://www.opentravel.org/OTA/2003/05", "Price")) {
            ictx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Price");
            obj.eligibilityPrice = CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
                obj.eligibilityPrice, ictx), ictx);
            ictx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Price");
            ictx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Price");
        } else {
            obj.eligibilityPrice = null;
        }
        // Only the first test that succeeds is acted on, so each element fills at most one of
        // serviceValues, serviceRanges and isBoolean. The two not chosen keep whatever they held,
        // which matters when newinstance returned an existing object. Each inner ternary repeats
        // its outer test before reading.
        if (JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_AirAdditionalInfoRS10a_binding_test_1_138(ictx)) {
            obj.serviceValues = !JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_AirAdditionalInfoRS10a_binding_test_1_138(ictx) ? null
                : JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_138(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
                    .JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_2(obj.serviceValues, ictx), ictx);
        } else if (JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_AirAdditionalInfoRS10a_binding_test_1_139(ictx)) {
            obj.serviceRanges = !JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_AirAdditionalInfoRS10a_binding_test_1_139(ictx) ? null
                : JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_139(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
                    .JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_2(obj.serviceRanges, ictx), ictx);
        } else if (JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_AirAdditionalInfoRS10a_binding_test_1_140(ictx)) {
            obj.isBoolean = !JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_AirAdditionalInfoRS10a_binding_test_1_140(ictx) ? null
                : JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_140(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
                    .JiBX_AirAdditionalInfoRS10a_binding_newinstance_1_140(obj.isBoolean, ictx), ictx);
        }
        ictx.popObject();
        return obj;
    }

    public static void JiBX_AirAdditionalInfoRS10a_binding_marshalAttr_1_0(ServiceEligibilty obj, MarshallingContext mctx) throws JiBXException {
        mctx.pushObject(obj);
        // Left out when null, matching the null default used when reading.
        if (obj.flightSegmentRefNumber != null)
            mctx.attribute(0, "SegmentRefNumber", obj.flightSegmentRefNumber);
        mctx.popObject();
    }

    public static void JiBX_AirAdditionalInfoRS10a_binding_marshal_1_0(ServiceEligibilty obj, MarshallingContext mctx) throws JiBXException {
        mctx.pushObject(obj);
        // Writes Price as an empty element that carries only CurrencyAmount's attributes, the
        // shape the unmarshaller reads.
        if (obj.eligibilityPrice != null) {
            CurrencyAmount eligibilityPrice = obj.eligibilityPrice;
            mctx.startTagAttributes(3, "Price");
            CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(eligibilityPrice, mctx);
            mctx.closeStartEmpty();
        }
        // Each kind of criteria is written whenever it is non-null, independently of the others.
        // An object with several kinds set writes all of them, while the unmarshaller reads only
        // the first kind its tests find.
        List serviceValues = obj.serviceValues;
        if (serviceValues != null) {
            JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_AirAdditionalInfoRS10a_binding_marshal_1_149(serviceValues, mctx);
        }
        List serviceRanges = obj.serviceRanges;
        if (serviceRanges != null) {
            JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_AirAdditionalInfoRS10a_binding_marshal_1_150(serviceRanges, mctx);
        }
        String isBoolean = obj.isBoolean;
        if (isBoolean != null) {
            JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_AirAdditionalInfoRS10a_binding_marshal_1_151(isBoolean, mctx);
        }
        mctx.popObject();
    }
}
