/*
 * Holds the fare cache setup reply built by JiBX. The binding first obtains an instance through
 * the newinstance factory, then the unmarshal method fills the optional airport list and, after
 * it, the status fields inherited from FareCacheData, in the order the elements appear. The
 * instance unmarshal looks up the registered unmarshaller by the name JiBX_getName returns, so
 * that name and the binding registration must stay equal.
 */
package com.dalrotia.ocg.standard.objectmodel.farecommon.farecache;

import java.util.List;

import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * The fare cache setup reply: the airports of the cache (LIST_AIRPORT entries), then the status
 * and messages common to every fare cache reply.
 */
public final class AirportData extends FareCacheData
{
   private static final long serialVersionUID = 1L;

   /**
    * Null when the reply lists no airport.
    */
   private List<AirportItem> m_airportList;

   /**
    * JiBX reads this field to find the binding factories for this class.
    */
   public static final String JiBX_bindingList = "|com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.JiBX_FareCacheSetupOutput_bindingFactory|";

   /**
    * Used only by the JiBX binding.
    */
   private AirportData()
   {
   }

   /**
    * Default unmarshalling factory for the FareCache setup output binding of this class.
    * @param instance existing instance, reused when not null
    * @param ctx JiBX unmarshalling context
    * @return the instance to fill
    * @throws JiBXException on JiBX error
    */
   public static AirportData JiBX_FareCacheSetupOutput_binding_newinstance_2_0(AirportData instance,
            UnmarshallingContext ctx) throws JiBXException
   {
      // An instance already supplied by the binding is filled in place; a new one is made only
      // when none is given.
      if (instance == null)
      {
         instance = new AirportData();
      }
      return instance;
   }

   /**
    * Default unmarshalling method for the FareCache setup output binding of this class: reads the
    * LIST_AIRPORT entries, then the inherited FareCacheData fields.
    * @param data JiBX instance
    * @param ctx JiBX unmarshalling context
    * @return the filled instance
    * @throws JiBXException on JiBX error
    */
   @SuppressWarnings("unchecked")
   public static AirportData JiBX_FareCacheSetupOutput_binding_unmarshal_2_0(AirportData data,
            UnmarshallingContext ctx) throws JiBXException
   {
      // The tracked object is pushed before reading and popped after, so the context sees this
      // instance while child elements are read; the two calls must stay paired.
      ctx.pushTrackedObject(data);
      // When the reader is not at a LIST_AIRPORT element, the list is left null rather than empty.
      // Otherwise the adapter reuses any existing list and reads the entries into it.
      data.m_airportList = !ctx.isAt(null, "LIST_AIRPORT") ? null
         : JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheSetupOutput_binding_unmarshal_1_19(
            JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheSetupOutput_binding_newinstance_1_19(
               data.m_airportList, ctx), ctx);
      // Read after the airport list because the inherited fields follow it in the reply.
      FareCacheData.JiBX_FareCacheOutput_binding_unmarshal_1_0(data, ctx);
      ctx.popObject();
      return data;
   }

   /**
    * Delegates to the unmarshaller registered for this class.
    * @param ctx JiBX unmarshalling context
    * @throws JiBXException on JiBX error
    */
   @Override
   public void unmarshal(IUnmarshallingContext ctx) throws JiBXException
   {
      ctx.getUnmarshaller(JiBX_getName()).unmarshal(this, ctx);
   }

   /**
    * @return the class name under which the binding registers this class
    */
   @Override
   public String JiBX_getName()
   {
      return "com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.AirportData";
   }
}
