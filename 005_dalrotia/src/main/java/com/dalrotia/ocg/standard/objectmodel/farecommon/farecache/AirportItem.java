/*
 * Holds one airport entry read by JiBX. The factory supplies or reuses an instance, and the
 * unmarshal method fills the three codes from consecutive child elements between paired push and
 * pop calls on the context.
 */
package com.dalrotia.ocg.standard.objectmodel.farecommon.farecache;

import java.io.Serializable;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * One airport of the fare cache setup reply (a LIST_AIRPORT entry). This bag is only
 * unmarshalled, so there is no marshalling method.
 */
public final class AirportItem implements Serializable
{
   private static final long serialVersionUID = 1L;

   private String m_airportCode;
   private String m_cityCode;
   private String m_countryCode;

   /**
    * Default unmarshalling factory for the FareCache setup output binding of this class.
    * @param instance existing instance, reused when not null
    * @param ctx JiBX unmarshalling context
    * @return the instance to fill
    * @throws JiBXException on JiBX error
    */
   public static AirportItem JiBX_FareCacheSetupOutput_binding_newinstance_1_0(AirportItem instance,
            UnmarshallingContext ctx) throws JiBXException
   {
      // An instance passed in by the binding is filled in place instead of replaced.
      if (instance == null)
      {
         instance = new AirportItem();
      }
      return instance;
   }

   /**
    * Default unmarshalling method for the FareCache setup output binding of this class: reads
    * APT_CODE, CITY_CODE and COUNTRY_CODE, each optional, in that order.
    * @param item JiBX instance
    * @param ctx JiBX unmarshalling context
    * @return the filled item
    * @throws JiBXException on JiBX error
    */
   public static AirportItem JiBX_FareCacheSetupOutput_binding_unmarshal_1_0(AirportItem item,
            UnmarshallingContext ctx) throws JiBXException
   {
      ctx.pushTrackedObject(item);
      // Each call takes the default null when its element is absent, so any of the three codes may
      // be null; the reads must keep the element order of the reply.
      item.m_airportCode = ctx.parseElementText(null, "APT_CODE", null);
      item.m_cityCode = ctx.parseElementText(null, "CITY_CODE", null);
      item.m_countryCode = ctx.parseElementText(null, "COUNTRY_CODE", null);
      ctx.popObject();
      return item;
   }
}
