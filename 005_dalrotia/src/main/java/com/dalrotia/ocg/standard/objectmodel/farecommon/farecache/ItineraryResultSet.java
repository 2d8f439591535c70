/*
 * Holds one route, made of airport, city and country codes for the departure end and for the
 * arrival end, plus an ordered list of DatePriceItem entries, and converts it to and from XML
 * through JiBX contexts. Callers can build it with the public constructors and append items.
 * Binding code can instead get an instance from the newinstance method and fill it with one of the
 * two unmarshal methods, which read DEPARTURE, ARRIVAL, an optional IS_POJO (write-input variant
 * only) and then the items through JiBX_FareCacheOutput_bindingMungeAdapter. The marshal method
 * writes the same order back and skips null fields.
 */
package com.dalrotia.ocg.standard.objectmodel.farecommon.farecache;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public final class ItineraryResultSet implements Serializable
{
   private String m_departureAirportCode;
   /**
    * Both multi-airport flags start false and change only through their setters; no XML method
    * here reads or writes them, so an unmarshalled instance reports false until a caller sets
    * them.
    */
   private boolean m_isDepartureAirportCodeMultiAirport=false;
   private String m_departureCityCode;
   private String m_departureCountryCode;
   private String m_arrivalAirportCode;
   private boolean m_isArrivalAirportCodeMultiAirport=false;
   private String m_arrivalCityCode;
   private String m_arrivalCountryCode;
   /**
    * Three states: null means unknown and leads marshal to omit IS_POJO. The read-output unmarshal
    * never touches it, so it keeps whatever value the instance already had.
    */
   private Boolean m_isPojo;
   /**
    * Keeps insertion order. Every constructor and both unmarshal methods leave it non-null, though
    * marshal still tolerates null.
    */
   private List<DatePriceItem> m_datePriceItemList;

   /**
    * Package-private so that binding code can create an empty instance to fill; all codes and
    * isPojo stay null until unmarshal runs.
    */
   ItineraryResultSet()
   {
      this.m_datePriceItemList = new LinkedList<DatePriceItem>();
   }
   
   public ItineraryResultSet(String departureAirportCode,
                             String departureCityCode,
                             String departureCountryCode,
                             String arrivalAirportCode,
                             String arrivalCityCode,
                             String arrivalCountryCode)
   {
       // Passes a null isPojo, so an object built this way writes no IS_POJO element.
       this(departureAirportCode, departureCityCode, departureCountryCode,
               arrivalAirportCode, arrivalCityCode, arrivalCountryCode, null);
   }
   
   public ItineraryResultSet(String departureAirportCode,
                             String departureCityCode,
                             String departureCountryCode,
                             String arrivalAirportCode,
                             String arrivalCityCode,
                             String arrivalCountryCode,
                             Boolean isPojo)
   {
      this.m_departureAirportCode = departureAirportCode;
      this.m_departureCityCode = departureCityCode;
      this.m_departureCountryCode = departureCountryCode;
      this.m_arrivalAirportCode = arrivalAirportCode;
      this.m_arrivalCityCode = arrivalCityCode;
      this.m_arrivalCountryCode = arrivalCountryCode;
      this.m_isPojo = isPojo;
      this.m_datePriceItemList = new LinkedList<DatePriceItem>();
   }
   
   /**
    * An unmarshal that finds no items sets the list to an empty list.
    */
   public void addDatePriceItem( DatePriceItem datePriceItem )
   {
      // No null or duplicate check; every call adds one more entry at the end.
      this.m_datePriceItemList.add( datePriceItem );
   }
   
   public Iterator<DatePriceItem> getDatePriceItemIterator()
   {
      // The iterator runs over the internal list itself, so removing through it changes this
      // object, and calling addDatePriceItem mid-iteration makes the next step fail with
      // ConcurrentModificationException.
      return this.m_datePriceItemList.iterator();
   }
   
   public String getDepartureAirportCode()
   {
      return this.m_departureAirportCode;   
   }
   
   /**
    *  Returns the departure airport code, without the specific terminal code
    *  Example:
    *   When m_departureAirportCode="PARG", this method returns "PAR"
    *   When m_departureAirportCode="PARO2", this method returns "PAR"
    */
   public String getCleanedDepartureAirportCode()
   {
      // Requires a non-null code of at least three characters, otherwise substring throws; a plain
      // code such as "CDG" comes back unchanged.
      return m_departureAirportCode.substring(0,3);   
   }

   public String getDepartureCityCode()
   {
      return this.m_departureCityCode;   
   }
      
   public String getDepartureCountryCode()
   {
      return this.m_departureCountryCode;   
   }
         
   public String getArrivalAirportCode()
   {
      return this.m_arrivalAirportCode;   
   }

   /**
    *  Returns the arrival airport code, without the specific terminal code
    *  Example:
    *   When m_arrivalAirportCode="PARG", this method returns "PAR"
    *   When m_arrivalAirportCode="PARO2", this method returns "PAR"
    */   
   public String getCleanedArrivalAirportCode()
   {
      // Same three-character precondition as the departure variant.
      return this.m_arrivalAirportCode.substring(0,3);   
   }   
      
   public boolean getisArrivalAirportCodeMultiAirport()
   {
      return this.m_isArrivalAirportCodeMultiAirport;   
   }
   
   public boolean getisDeparturelAirportCodeMultiAirport()
   {
      return this.m_isDepartureAirportCodeMultiAirport;   
   }
   
   public void setisArrivalAirportCodeMultiAirport( boolean _value )
   {
      m_isArrivalAirportCodeMultiAirport = _value;   
   }
   
   public void setisDepartureAirportCodeMultiAirport( boolean _value )
   {
      m_isDepartureAirportCodeMultiAirport = _value;   
   }
   
   public String getArrivalCityCode()
   {
      return this.m_arrivalCityCode;   
   }
      
   public String getArrivalCountryCode()
   {
      return this.m_arrivalCountryCode;   
   }
   
   public static ItineraryResultSet
   JiBX_FareCacheReadOutput_binding_newinstance_1_0
   ( ItineraryResultSet itinerary, UnmarshallingContext ctx )
   throws JiBXException
   {
      // An object the caller already holds is returned as is, so unmarshal fills it in place; a
      // new one is made only for null.
      if( itinerary == null )
      {
         return new ItineraryResultSet();
      }
      return itinerary;
   }

   public static ItineraryResultSet
   JiBX_FareCacheReadOutput_binding_unmarshal_1_0
   ( ItineraryResultSet itinerary, UnmarshallingContext ctx )
   throws JiBXException
   {
      Boolean hasItems;
      // Makes this instance the current tracked object while nested content is parsed; the
      // popObject call below must stay paired with it.
      ctx.pushTrackedObject(itinerary);
      // Element order is fixed: APT_CODE, CITY_CODE, COUNTRY_CODE inside DEPARTURE, then the same
      // inside ARRIVAL. The null third argument is the value stored when an element is missing.
      ctx.parsePastStartTag((String)null,"DEPARTURE");
      itinerary.m_departureAirportCode = ctx.parseElementText((String)null,"APT_CODE",(String)null);
      itinerary.m_departureCityCode = ctx.parseElementText((String)null,"CITY_CODE",(String)null);
      itinerary.m_departureCountryCode = ctx.parseElementText((String)null,"COUNTRY_CODE",(String)null);
      ctx.parsePastCurrentEndTag((String)null,"DEPARTURE");
      ctx.parsePastStartTag((String)null,"ARRIVAL");
      itinerary.m_arrivalAirportCode = ctx.parseElementText((String)null,"APT_CODE",(String)null);
      itinerary.m_arrivalCityCode = ctx.parseElementText((String)null,"CITY_CODE",(String)null);
      itinerary.m_arrivalCountryCode = ctx.parseElementText((String)null,"COUNTRY_CODE",(String)null);
      ctx.parsePastCurrentEndTag((String)null,"ARRIVAL");
      // A null result from the adapter's test is handled exactly like false, meaning no item
      // content follows.
      hasItems = JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheReadOutput_binding_test_1_3(ctx);
      if( hasItems != null && hasItems.booleanValue() )
      {
         // The current list goes to the adapter's factory, and whatever the item unmarshal returns
         // becomes the field.
         itinerary.m_datePriceItemList = JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheReadOutput_binding_unmarshal_1_7(JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheOutput_binding_newinstance_1_1(itinerary.m_datePriceItemList,ctx),ctx);
      }
      else
      {
         // With no items the list becomes empty, not null.
         itinerary.m_datePriceItemList = new LinkedList<DatePriceItem>();
      }
      ctx.popObject();
      return itinerary;
   }

   public static ItineraryResultSet
   JiBX_FareCacheWriteInput_binding_unmarshal_1_0
   ( ItineraryResultSet itinerary, UnmarshallingContext ctx )
   throws JiBXException
   {
      Boolean hasItems;
      String pojoText;
      ctx.pushTrackedObject(itinerary);
      ctx.parsePastStartTag((String)null,"DEPARTURE");
      itinerary.m_departureAirportCode = ctx.parseElementText((String)null,"APT_CODE",(String)null);
      itinerary.m_departureCityCode = ctx.parseElementText((String)null,"CITY_CODE",(String)null);
      itinerary.m_departureCountryCode = ctx.parseElementText((String)null,"COUNTRY_CODE",(String)null);
      ctx.parsePastCurrentEndTag((String)null,"DEPARTURE");
      ctx.parsePastStartTag((String)null,"ARRIVAL");
      itinerary.m_arrivalAirportCode = ctx.parseElementText((String)null,"APT_CODE",(String)null);
      itinerary.m_arrivalCityCode = ctx.parseElementText((String)null,"CITY_CODE",(String)null);
      itinerary.m_arrivalCountryCode = ctx.parseElementText((String)null,"COUNTRY_CODE",(String)null);
      ctx.parsePastCurrentEndTag((String)null,"ARRIVAL");
      // Only this variant reads IS_POJO, between ARRIVAL and the items. A missing element gives
      // null; text "true" gives Boolean.TRUE.
      pojoText = ctx.parseElementText((String)null,"IS_POJO",(String)null);
      itinerary.m_isPojo =
      (
         pojoText == null ?
         null :
         Boolean.valueOf(Utility.deserializeBoolean(pojoText))
      );
      hasItems = JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheReadOutput_binding_test_1_3(ctx);
      if( hasItems != null && hasItems.booleanValue() )
      {
         // Same steps as the read-output path, but items are parsed with the write-input item
         // method instead.
         itinerary.m_datePriceItemList = JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheWriteInput_binding_unmarshal_1_21(JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheOutput_binding_newinstance_1_1(itinerary.m_datePriceItemList,ctx),ctx);
      }
      else
      {
         itinerary.m_datePriceItemList = new LinkedList<DatePriceItem>();
      }
      ctx.popObject();
      return itinerary;
   }

   public static void
   JiBX_FareCacheWriteInput_binding_marshal_1_0
   ( ItineraryResultSet itinerary, MarshallingContext ctx )
   throws JiBXException
   {
      List items;
      ctx.pushObject(itinerary);
      // Each container declares the xsi prefix (namespace index 2) and then closes its start tag
      // so child elements can follow.
      ctx.startTagNamespaces(0,"DEPARTURE",new int[]{2},new String[]{"xsi"}).closeStartContent();
      // Null fields produce no element, and the unmarshal methods read a missing element back as
      // null. Example: a null departure city code writes no CITY_CODE and is read back as null.
      if( itinerary.m_departureAirportCode != null )
      {
         ctx.element(0,"APT_CODE",itinerary.m_departureAirportCode);
      }
      if( itinerary.m_departureCityCode != null )
      {
         ctx.element(0,"CITY_CODE",itinerary.m_departureCityCode);
      }
      if( itinerary.m_departureCountryCode != null )
      {
         ctx.element(0,"COUNTRY_CODE",itinerary.m_departureCountryCode);
      }
      ctx.endTag(0,"DEPARTURE");
      ctx.startTagNamespaces(0,"ARRIVAL",new int[]{2},new String[]{"xsi"}).closeStartContent();
      if( itinerary.m_arrivalAirportCode != null )
      {
         ctx.element(0,"APT_CODE",itinerary.m_arrivalAirportCode);
      }
      if( itinerary.m_arrivalCityCode != null )
      {
         ctx.element(0,"CITY_CODE",itinerary.m_arrivalCityCode);
      }
      if( itinerary.m_arrivalCountryCode != null )
      {
         ctx.element(0,"COUNTRY_CODE",itinerary.m_arrivalCountryCode);
      }
      ctx.endTag(0,"ARRIVAL");
      // Writes "true" or "false" only when set; the write-input unmarshal turns a missing IS_POJO
      // back into null, so a round trip keeps all three states.
      if( itinerary.m_isPojo != null )
      {
         ctx.element(0,"IS_POJO",Utility.serializeBoolean(itinerary.m_isPojo.booleanValue()));
      }
      // A null list writes no items, and the reader turns that into an empty list.
      if( (items=itinerary.m_datePriceItemList) != null )
      {
         // An empty list is still handed to the adapter.
         JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheWriteInput_binding_marshal_1_24(items,ctx);
      }
      // Balances the pushObject at the start of this method.
      ctx.popObject();
   }
}
