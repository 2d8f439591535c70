/*
 * Holds the amounts, fees, partition and two end locations for one one-way or round-trip bound,
 * and fills them from XML. The static newinstance method supplies the object. The unmarshal method
 * then reads child elements in a fixed order: BASE, TOTAL, TAXES, an optional fee list, PARTITION,
 * DEPARTURE_LOCATION, DESTINATION_LOCATION. The amounts, fee list and partition live in fields
 * inherited from PricedItem.
 */
package com.dalrotia.ocg.standard.objectmodel.farecommon.farecache;

import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;

import java.util.List;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * One way 1/2 round trip bound details.
 */
public class OWRTBoundDetails
    extends PricedItem {


    private static final long serialVersionUID = 1L;


    private String m_departureLocation;

    private String m_destinationLocation;

    public OWRTBoundDetails() {
        super();
    }


    /**
     * The fee list is stored by reference, so replaceFirstFee and addFee later change the caller's
     * list.
     */
    public OWRTBoundDetails(final String partitionCode, final Float baseFare, final Float taxes,
            final Float totalAmount, final List<Fee> listFees, final String departureLocation,
            final String destinationLocation) {
        super();
        m_partitionCode = partitionCode;
        m_baseFare = baseFare;
        m_tax = taxes;
        m_totalAmount = totalAmount;
        m_listFees = listFees;
        m_departureLocation = departureLocation;
        m_destinationLocation = destinationLocation;
    }

    public String getDepartureLocation() {
        return m_departureLocation;
    }

    public String getDestinationLocation() {
        return m_destinationLocation;
    }

    /**
     * A non-null obj is returned untouched, so unmarshalling can fill an existing instance.
     */
    public static OWRTBoundDetails JiBX_FareCacheReadOutput_binding_newinstance_2_0(OWRTBoundDetails obj,
            UnmarshallingContext ctx) throws JiBXException {
        if (obj == null) {
            obj = new OWRTBoundDetails();
        }
        return obj;
    }

    // Method to unmarshal target object
    public static OWRTBoundDetails JiBX_FareCacheReadOutput_binding_unmarshal_2_0(OWRTBoundDetails obj,
            UnmarshallingContext ctx) throws JiBXException {
        // The context tracks obj while its children are read; popObject at the end balances this
        // push.
        ctx.pushTrackedObject(obj);
        String text;

        // With a null default, a missing element leaves the field null; otherwise the text is
        // parsed, e.g. "125.50" gives 125.5, and non-numeric text throws NumberFormatException.
        text = ctx.parseElementText(null, "BASE", null);
        obj.m_baseFare = (text == null) ? null : new Float(text);

        text = ctx.parseElementText(null, "TOTAL", null);
        obj.m_totalAmount = (text == null) ? null : new Float(text);

        text = ctx.parseElementText(null, "TAXES", null);
        obj.m_tax = (text == null) ? null : new Float(text);
        // A fee list is read only when the adapter's test accepts the current position, starting
        // from any existing list; otherwise the list is reset to null.
        if (JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheReadOutput_binding_test_1_4(ctx))
            obj.m_listFees =
                    JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheReadOutput_binding_unmarshal_1_6(JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheOutput_binding_newinstance_1_1(obj.m_listFees,
                            ctx),
                            ctx);
        else
            obj.m_listFees = null;

        // PARTITION CODE
        obj.m_partitionCode = ctx.parseElementText(null, "PARTITION", null);

        // DEPARTURE Location
        obj.m_departureLocation = ctx.parseElementText(null, "DEPARTURE_LOCATION", null);

        // DESTINATION Location
        obj.m_destinationLocation = ctx.parseElementText(null, "DESTINATION_LOCATION", null);

        // Balances pushTrackedObject before obj is returned.
        ctx.popObject();

        return obj;
    }
}
