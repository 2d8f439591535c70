package com.dalrotia.ocg.standard.objectmodel.farecommon.farecache;

import com.dalrotia.ocg.standard.access.connectors.farecache.util.BindingUtils;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Represents a destination and its best price as returned by fare cache. This bag is made to be
 * instantiated on unmarshall but inexistant on marshall. So there are no corresponding
 * marshalling method.
 * 
 */
public final class CityPairPriceItem extends PricedItem
{
   /**
    * Fixed so that serialized instances stay readable after this class is recompiled, as long as
    * the fields stay compatible.
    */
   private static final long serialVersionUID = 1L;

   private String  m_departureAirportCode;
   /**
    * Neither constructor nor the unmarshaller sets this flag. It stays false until the setter is
    * called.
    */
   private boolean m_isDepartureAirportCodeMultiAirport = false;
   private String  m_departureCityCode;
   private String  m_departureCountryCode;

   /**
    * The unmarshaller fills this. The constructors take it as a parameter.
    */
   private String  m_arrivalAirportCode;
   private boolean m_isArrivalAirportCodeMultiAirport = false;
   private String  m_arrivalCityCode;
   private String  m_arrivalCountryCode;

   /**
    * Null unless set by the setter or found as INBOUND_DETAILS while unmarshalling.
    */
   private OWRTBoundDetails m_inboundDetails;

   /**
    * Null unless set by the setter or found as OUTBOUND_DETAILS while unmarshalling.
    */
   private OWRTBoundDetails m_outboundDetails;

   /**
    * Package level constructor to make bag, in case of unmarshall replace a nill bag.
    * 
    */
   CityPairPriceItem()
   {
   }

   /**
    * @param p_departureAirportCode the departure airport code.
    * @param p_departureCityCode the departure city code
    * @param p_departureCountryCode the departure country code.
    * @param p_arrivalAirportCode the arrival airport code.
    * @param p_arrivalCityCode the arrival city code
    * @param p_arrivalCountryCode the arrival country code.
    * @param p_bestPriceAmount this CityPair best price.
    * @param p_listFees list of fees, fees are made of fee code and amount of fee.
    * @param p_timestamp the timestamp recorded in fare-cache.
    * @param p_partitionCode the partition code.
    * @param p_currencyCode the currency code.
    */
   public CityPairPriceItem(String p_departureAirportCode, String p_departureCityCode,
            String p_departureCountryCode, String p_arrivalAirportCode, String p_arrivalCityCode,
            String p_arrivalCountryCode, Float p_bestPriceAmount, List p_listFees, Date p_timestamp,
            String p_partitionCode, String p_currencyCode)
   {
      m_departureAirportCode = p_departureAirportCode;
      m_departureCityCode = p_departureCityCode;
      m_departureCountryCode = p_departureCountryCode;

      m_arrivalAirportCode = p_arrivalAirportCode;
      m_arrivalCityCode = p_arrivalCityCode;
      m_arrivalCountryCode = p_arrivalCountryCode;

      // The best price is kept in the inherited total amount, which getBestPriceAmount reads back.
      m_totalAmount = p_bestPriceAmount;
      // The caller's list is stored by reference, so later changes to it show up in this item.
      m_listFees = p_listFees;
      m_timestamp = p_timestamp;

      m_partitionCode = p_partitionCode;
      m_currencyCode = p_currencyCode;
   }

   /**
    * Same as the shorter constructor, but also sets fare families, miles and the owc flag. The
    * shorter one leaves those at their inherited values.
    */
   public CityPairPriceItem(String p_departureAirportCode, String p_departureCityCode,
            String p_departureCountryCode, String p_arrivalAirportCode, String p_arrivalCityCode,
            String p_arrivalCountryCode, Float p_bestPriceAmount, List p_listFees, Date p_timestamp,
            String p_partitionCode, String p_currencyCode,
            List<String> p_commercialFareFamilies, Integer p_nbOfMiles, boolean p_owcEligible)
   {
      m_departureAirportCode = p_departureAirportCode;
      m_departureCityCode = p_departureCityCode;
      m_departureCountryCode = p_departureCountryCode;

      m_arrivalAirportCode = p_arrivalAirportCode;
      m_arrivalCityCode = p_arrivalCityCode;
      m_arrivalCountryCode = p_arrivalCountryCode;

      m_totalAmount = p_bestPriceAmount;
      m_listFees = p_listFees;
      m_timestamp = p_timestamp;

      m_partitionCode = p_partitionCode;
      m_currencyCode = p_currencyCode;
      m_commercialFareFamilies = p_commercialFareFamilies;
      m_nbOfMiles = p_nbOfMiles;
      m_owc = p_owcEligible;
   }

   /**
    * Returns the departure airport code.
    * 
    * @return the departure airport code.
    */
   public String getDepartureAirportCode()
   {
      return m_departureAirportCode;
   }

   public String getCleanedDepartureAirportCode()
   {
      // Keeps the first three characters, so a five-character code yields its first three. A null
      // code throws NullPointerException, and a code shorter than three throws
      // StringIndexOutOfBoundsException.
      return m_departureAirportCode.substring(0, 3);
   }

   /**
    * Returns the departure city code.
    * 
    * @return the departure city code.
    */
   public String getDepartureCityCode()
   {
      return m_departureCityCode;
   }

   /**
    * Returns the departure country code.
    * 
    * @return the departure country code.
    */
   public String getDepartureCountryCode()
   {
      return m_departureCountryCode;
   }

   /**
    * Returns the arrival airport code.
    * 
    * @return the arrival airport code.
    */
   public String getArrivalAirportCode()
   {
      return m_arrivalAirportCode;
   }

   public String getCleanedArrivalAirportCode()
   {
      // Same rule as the departure code: first three characters; null or shorter input throws.
      return m_arrivalAirportCode.substring(0, 3);
   }

   /**
    * Returns the arrival city code.
    * 
    * @return the arrival city code.
    */
   public String getArrivalCityCode()
   {
      return m_arrivalCityCode;
   }

   /**
    * Returns the arrival country code.
    * 
    * @return the arrival country code.
    */
   public String getArrivalCountryCode()
   {
      return m_arrivalCountryCode;
   }

   /**
    * Returns a boolean indicating whether the associated arrival airport is a multi airport city. A
    * multi airport city is a city having more than one airport.
    * 
    * @return a boolean indicating whether the associated arrival airport is a multi airport city.
    */
   public boolean getisArrivalAirportCodeMultiAirport()
   {
      return m_isArrivalAirportCodeMultiAirport;
   }

   /**
    * Returns a boolean indicating whether the associated departure airport is a multi airport city.
    * A multi airport city is a city having more than one airport.
    * 
    * @return a boolean indicating whether the associated departure airport is a multi airport city.
    */
   public boolean getisDeparturelAirportCodeMultiAirport()
   {
      return m_isDepartureAirportCodeMultiAirport;
   }

   public void setisArrivalAirportCodeMultiAirport(boolean p_isArr)
   {
      // This setter and its departure twin are the only writers of these flags.
      m_isArrivalAirportCodeMultiAirport = p_isArr;
   }

   public void setisDeparturelAirportCodeMultiAirport(boolean p_isDep)
   {
      m_isDepartureAirportCodeMultiAirport = p_isDep;
   }

   /**
    * Returns the destination best price.
    * 
    * @return the destination best price.
    */
   public Float getBestPriceAmount()
   {
      return getTotalAmount();
   }

   /**
    * Gets the inbound details.
    * 
    * @return the inbound details.
    */
   public OWRTBoundDetails getInboundDetails()
   {
      return m_inboundDetails;
   }

   /**
    * Sets the inbound details.
    * 
    * @param p_inboundDetails The inboundDetails to set.
    */
   public void setInboundDetails(OWRTBoundDetails p_inboundDetails)
   {
      this.m_inboundDetails = p_inboundDetails;
   }

   /**
    * Gets the outbound details.
    * 
    * @return the outbound details.
    */
   public OWRTBoundDetails getOutboundDetails()
   {
      return m_outboundDetails;
   }

   /**
    * Sets the outbound details.
    * 
    * @param p_outboundDetails The outboundDetails to set.
    */
   public void setOutboundDetails(OWRTBoundDetails p_outboundDetails)
   {
      this.m_outboundDetails = p_outboundDetails;
   }

   public boolean hasBoundDetails()
   {
      boolean result = false;
      // True only when both bounds are present. An item with only outbound details returns false.
      if ((m_inboundDetails != null) && (m_outboundDetails != null))

      {
         result = true;
      }
      return result;
   }

   /**
    * Default unmarshalling factory for the FareCache read output binding of this class.
    * @param instance JiBX instance 
    * @param ctx JiBX unmarshalling context 
    * @throws JiBXException on JiBX error
    */
   public static CityPairPriceItem JiBX_FareCacheReadOutput_binding_newinstance_2_0(CityPairPriceItem instance,
            UnmarshallingContext ctx) throws JiBXException
   {
      // An existing instance is reused, and the unmarshal method then overwrites its fields in
      // place.
      if (instance == null)
      {
         instance = new CityPairPriceItem();
      }
      return instance;
   }

   /**
    * Default unmarshalling method for the FareCache read output binding of this class.
    * @param item JiBX instance 
    * @param ctx JiBX unmarshalling context 
    * @throws JiBXException on JiBX error
    */
   public static CityPairPriceItem JiBX_FareCacheReadOutput_binding_unmarshal_2_0(CityPairPriceItem item,
            UnmarshallingContext ctx) throws JiBXException
   {
      try
      {
         // Makes the item the current object in the context. The popObject below must pair with
         // this, and it is skipped when a ParseException leaves through the catch.
         ctx.pushTrackedObject(item);
         // Elements are read in a fixed order: DEPARTURE, ARRIVAL, PARTITION, PRICE, T_STAMP,
         // IS_RECENT, OUTBOUND_DETAILS, INBOUND_DETAILS. Reordering these calls breaks parsing of
         // documents in that order.
         ctx.parsePastStartTag(null, "DEPARTURE");
         // The trailing null default makes the element optional, and a missing element yields
         // null.
         item.m_departureAirportCode = ctx.parseElementText(null, "APT_CODE", null);
         item.m_departureCityCode = ctx.parseElementText(null, "CITY_CODE", null);
         item.m_departureCountryCode = ctx.parseElementText(null, "COUNTRY_CODE", null);
         ctx.parsePastCurrentEndTag(null, "DEPARTURE");
         ctx.parsePastStartTag(null, "ARRIVAL");
         item.m_arrivalAirportCode = ctx.parseElementText(null, "APT_CODE", null);
         item.m_arrivalCityCode = ctx.parseElementText(null, "CITY_CODE", null);
         item.m_arrivalCountryCode = ctx.parseElementText(null, "COUNTRY_CODE", null);
         ctx.parsePastCurrentEndTag(null, "ARRIVAL");
         item.m_partitionCode = ctx.parseElementText(null, "PARTITION", null);
         ctx.parsePastStartTag(null, "PRICE");
         // TOTAL has no default, so it is required and JiBX throws when it is missing. A
         // non-numeric value raises NumberFormatException from the Float constructor, which
         // propagates without the position wrapping below.
         String total = ctx.parseElementText(null, "TOTAL");
         item.m_totalAmount = total == null ? null : new Float(total);
         String base = ctx.parseElementText(null, "BASE", null);
         item.m_baseFare = base == null ? null : new Float(base);
         String taxes = ctx.parseElementText(null, "TAXES", null);
         item.m_tax = taxes == null ? null : new Float(taxes);
         // The test checks whether the fee elements are present. When they are absent, the list is
         // null rather than empty. When present, any existing list is passed to the factory.
         item.m_listFees = !JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheReadOutput_binding_test_1_4(ctx)
                  ? null
                  : JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheReadOutput_binding_unmarshal_1_6(
                           JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheOutput_binding_newinstance_1_1(item.m_listFees, ctx), ctx);
         // CURRENCY is required, like TOTAL.
         item.m_currencyCode = ctx.parseElementText(null, "CURRENCY");
         ctx.parsePastCurrentEndTag(null, "PRICE");
         String timestamp = ctx.parseElementText(null, "T_STAMP", null);
         // A malformed date throws ParseException, which the catch rewraps with the parse
         // position.
         item.m_timestamp = timestamp == null ? null : BindingUtils.deserializeDate(timestamp);
         String isRecent = ctx.parseElementText(null, "IS_RECENT", null);
         item.m_isRecent = isRecent == null ? null : Utility.deserializeBoolean(isRecent);
         // Outbound is read before inbound, matching the document order.
         if (ctx.isAt(null, "OUTBOUND_DETAILS"))
         {
            ctx.parsePastStartTag(null, "OUTBOUND_DETAILS");
            item.m_outboundDetails = OWRTBoundDetails.JiBX_FareCacheReadOutput_binding_unmarshal_2_0(
                     OWRTBoundDetails.JiBX_FareCacheReadOutput_binding_newinstance_2_0(item.m_outboundDetails, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "OUTBOUND_DETAILS");
         }
         else
         {
            // Cleared so that a reused instance does not keep details from an earlier parse.
            item.m_outboundDetails = null;
         }
         if (ctx.isAt(null, "INBOUND_DETAILS"))
         {
            ctx.parsePastStartTag(null, "INBOUND_DETAILS");
            item.m_inboundDetails = OWRTBoundDetails.JiBX_FareCacheReadOutput_binding_unmarshal_2_0(
                     OWRTBoundDetails.JiBX_FareCacheReadOutput_binding_newinstance_2_0(item.m_inboundDetails, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "INBOUND_DETAILS");
         }
         else
         {
            // Cleared for the same reason as the outbound details.
            item.m_inboundDetails = null;
         }
         ctx.popObject();
         return item;
      }
      catch (ParseException e)
      {
         // The position string locates the failing element in the input.
         throw new JiBXException("Error while unmarshalling " + ctx.buildPositionString(), e);
      }
   }
}
