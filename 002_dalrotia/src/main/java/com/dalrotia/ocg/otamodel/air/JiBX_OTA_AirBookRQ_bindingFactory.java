/*
 * Supplies the JiBX binding factory for the AirBookRQ message as one lazily created instance. The
 * constructor hands the binding name and ten class-to-element mappings to OTABindingFactory, which
 * derives the access class names and element lists from them.
 */
package com.dalrotia.ocg.otamodel.air;

import org.jibx.runtime.IBindingFactory;

/**
 * Binding factory of OTA_AirBookRQ_binding, whose marshalling code is woven into the OTA classes.
 */
public class JiBX_OTA_AirBookRQ_bindingFactory extends OTABindingFactory
{
    private static IBindingFactory s_instance;

    private JiBX_OTA_AirBookRQ_bindingFactory()
    {
        // Each entry is a class name, a colon, then an element name. Order matters because the
        // base class builds every derived list in this same order. For example, AirFee maps to Fee
        // and its access class becomes JiBX_OTA_AirBookRQ_bindingAirFee_access.
        super("OTA_AirBookRQ_binding", new String[] {
            "com.dalrotia.ocg.otamodel.air.OTA_AirBookRQ:OTA_AirBookRQ",
            "com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary:AirItinerary",
            "com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirFee:Fee",
            "com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirTax:Tax",
            "com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity:PassengerTypeQuantity",
            "com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfo:TravelerInfo",
            "com.dalrotia.ocg.otamodel.common.Error:Error",
            "com.dalrotia.ocg.otamodel.common.payment.BankAccount:BankAcct",
            "com.dalrotia.ocg.otamodel.common.payment.Fulfillment:Fulfillment",
            "com.dalrotia.ocg.otamodel.common.payment.PaymentCard:PaymentCard" });
    }

    /**
     * @return the single instance of the factory
     */
    public static IBindingFactory getInstance()
    {
        // Created on the first call and returned unchanged by every later call.
        if (s_instance == null)
        {
            s_instance = new JiBX_OTA_AirBookRQ_bindingFactory();
        }
        return s_instance;
    }
}
