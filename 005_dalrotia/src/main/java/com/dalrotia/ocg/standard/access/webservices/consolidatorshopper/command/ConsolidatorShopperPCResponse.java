/*
 * Holds a parsed purchase-condition reply and fills itself from XML through the JiBX runtime. The
 * access class enters the MCX_ReadRS element and hands its content to the static unmarshal method.
 * That method reads a Success flag, then, inside ReadResponse and BookingText, reads the shipping,
 * payment, penalty, error, note and warning lists in a fixed order, with each list built by the
 * farecache munge adapter. The getters return the stored lists themselves. A list whose element
 * was absent stays null, so callers must check for null.
 */
package com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.command;

import com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.JiBX_FareCacheOutput_bindingMungeAdapter;
import com.dalrotia.ocg.util.bindhelpers.ota.BooleanSerializer;

import java.util.ArrayList;

import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class ConsolidatorShopperPCResponse implements IUnmarshallable {

    private boolean m_success;
    private ArrayList m_errors;
    private ArrayList m_warnings;
    private ArrayList m_shippingOptions;
    private ArrayList m_paymentOptions;
    private ArrayList m_penalties;
    private ArrayList m_notes;
    private ArrayList m_systemErrors;

    public boolean isSuccess() {

        return m_success;
    }

    public ArrayList getPatheoErrors() {

        return m_errors;
    }

    public ArrayList getPatheoWarnings() {

        return m_warnings;
    }

    public ArrayList getPatheoShippingOptions() {

        return m_shippingOptions;
    }

    public ArrayList getPatheoPaymentOptions() {

        return m_paymentOptions;
    }

    public ArrayList getPatheoPenalties() {

        return m_penalties;
    }

    public ArrayList getPatheoNotes() {

        return m_notes;
    }

    /**
     * A null list has no valid index, so any index throws IndexOutOfBoundsException. Otherwise the
     * list's own get does the bounds check and the element is cast to the OTA Error type.
     */
    public com.dalrotia.ocg.otamodel.common.Error getSystemErrorsAt( int index ) {

        if ( m_systemErrors == null ) {
            throw new IndexOutOfBoundsException();
        }

        return (com.dalrotia.ocg.otamodel.common.Error) m_systemErrors.get( index );
    }

    /**
     * Returns 0 for a null list, so a loop from 0 to this size never calls getSystemErrorsAt on a
     * null list.
     */
    public int getSystemErrorsSize() {

        if ( m_systemErrors == null ) {
            return 0;
        }

        return m_systemErrors.size();
    }

    /**
     * Reuses the instance passed in so an existing object can be filled, and creates a new one
     * only when that argument is null.
     */
    public static ConsolidatorShopperPCResponse JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_newinstance_1_0( ConsolidatorShopperPCResponse instance, UnmarshallingContext ctx )
            throws JiBXException {
        return instance == null ? new ConsolidatorShopperPCResponse() : instance;
    }

    public static ConsolidatorShopperPCResponse JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshal_1_0( ConsolidatorShopperPCResponse instance, UnmarshallingContext ctx )
            throws JiBXException {
        // Registers the instance as the object under construction for the whole parse; the
        // popObject call at the end must match this push.
        ctx.pushTrackedObject( instance );

        // Success is read before ReadResponse is entered, so it sits ahead of ReadResponse as a
        // sibling. When the element is missing, the text "false" is passed to the serializer
        // instead.
        instance.m_success = BooleanSerializer.deserializeEmptyElement( ctx.parseElementText( null, "Success", "false" ) );
        ctx.parsePastStartTag( null, "ReadResponse" );

        ctx.parsePastStartTag( null, "BookingText" );

        // ShippingOptions is optional. When the parser is not positioned at it, the field is set
        // to null rather than to an empty list.
        if ( ctx.isAt( null, "ShippingOptions" ) ) {
            ctx.parsePastStartTag( null, "ShippingOptions" );

            instance.m_shippingOptions =  JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshal_1_12( JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_newinstance_1_12( instance.m_shippingOptions, ctx ), ctx );
            ctx.parsePastCurrentEndTag( null, "ShippingOptions" );
        }
        else {
            instance.m_shippingOptions = null;
        }

        // PaymentOptions and Penalties have no isAt check, so both must appear, in this order,
        // right after the optional ShippingOptions.
        ctx.parsePastStartTag( null, "PaymentOptions" );

        // All six lists get their starting list from the same newinstance_1_12 call, given the
        // field's current value; only the unmarshal method differs per list.
        instance.m_paymentOptions =  JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshal_1_13( JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_newinstance_1_12( instance.m_paymentOptions, ctx ), ctx );
        ctx.parsePastCurrentEndTag( null, "PaymentOptions" );

        ctx.parsePastStartTag( null, "Penalties" );

        instance.m_penalties =  JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshal_1_14( JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_newinstance_1_12( instance.m_penalties, ctx ), ctx );
        ctx.parsePastCurrentEndTag( null, "Penalties" );

        // Errors, Notes and Warnings are each optional but are checked in this order. For example,
        // if Warnings comes ahead of Notes, the Notes check fails at that point, m_notes becomes
        // null and Warnings is read.
        if ( ctx.isAt( null, "Errors" ) ) {
            ctx.parsePastStartTag( null, "Errors" );

            instance.m_errors =  JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshal_1_15( JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_newinstance_1_12( instance.m_errors, ctx ), ctx );
            ctx.parsePastCurrentEndTag( null, "Errors" );
        }
        else {
            instance.m_errors = null;
        }

        if ( ctx.isAt( null, "Notes" ) ) {
            ctx.parsePastStartTag( null, "Notes" );

            instance.m_notes =  JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshal_1_16( JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_newinstance_1_12( instance.m_notes, ctx ), ctx );
            ctx.parsePastCurrentEndTag( null, "Notes" );
        }
        else {
            instance.m_notes = null;
        }

        if ( ctx.isAt( null, "Warnings" ) ) {
            ctx.parsePastStartTag( null, "Warnings" );

            instance.m_warnings =  JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshal_1_17( JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_newinstance_1_12( instance.m_warnings, ctx ), ctx );
            ctx.parsePastCurrentEndTag( null, "Warnings" );
        }
        else {
            instance.m_warnings = null;
        }

        ctx.parsePastCurrentEndTag( null, "BookingText" );

        ctx.parsePastCurrentEndTag( null, "ReadResponse" );

        ctx.popObject();
        return instance;
    }

    /**
     * Looks up the unmarshaller registered under this class's full name and passes this object to
     * it to be filled.
     */
    public void unmarshal( IUnmarshallingContext ctx ) throws JiBXException {
        ctx.getUnmarshaller( "com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.command.ConsolidatorShopperPCResponse" ).unmarshal( this, ctx );
    }

    /**
     * Returns the same fully qualified name used as the lookup key in unmarshal.
     */
    public String JiBX_getName() {
        return "com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.command.ConsolidatorShopperPCResponse";
    }
    public String JiBX_className() {
        return "com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.command.ConsolidatorShopperPCResponse";
    }

    /**
     * Binding factory class names, each set between pipe characters.
     */
    public static final String JiBX_bindingList = "|com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.command.JiBX_ConsolidatorShopperPurchaseConditionResponse_bindingFactory|";
}
