/*
 * Supplies the JiBX binding factory for the AirLowFareSearchRQ binding. getInstance creates it on
 * the first call and returns that same object afterwards. The constructor hands the superclass the
 * binding name and an entry that joins the request class name and its element name with a colon.
 */
package com.dalrotia.ocg.otamodel.common.location;

import org.jibx.runtime.IBindingFactory;
import com.dalrotia.ocg.otamodel.air.OTABindingFactory;

/**
 * Binding factory of OTA_AirLowFareSearchRQ_binding, whose marshalling code is woven into the OTA classes.
 */
public class JiBX_OTA_AirLowFareSearchRQ_bindingFactory extends OTABindingFactory
{
    private static IBindingFactory s_instance;

    private JiBX_OTA_AirLowFareSearchRQ_bindingFactory()
    {
        super("OTA_AirLowFareSearchRQ_binding", new String[] {
            "com.dalrotia.ocg.otamodel.air.OTA_AirLowFareSearchRQ:OTA_AirLowFareSearchRQ" });
    }

    /**
     * @return the single instance of the factory
     */
    public static IBindingFactory getInstance()
    {
        if (s_instance == null)
        {
            s_instance = new JiBX_OTA_AirLowFareSearchRQ_bindingFactory();
        }
        return s_instance;
    }
}
