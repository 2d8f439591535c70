package com.dalrotia.ocg.standard.objectmodel.farecommon.farecache;

import com.dalrotia.ocg.standard.access.connectors.farecache.util.BindingUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Stores a list of destinations best price for a given date combination used in
 * FareCache.
 */
public final class DateCombinationResultSet implements Serializable
{

   private Date                     m_firstDate;

   private Date                     m_secondDate;

   private List<CityPairPriceItem>  m_cityPairPriceItemList;

   /**
    * Package level constructor, needed by any JiBX based unmarshaller.
    */
   DateCombinationResultSet()
   {
      // Created so that add and iterate work before any unmarshalling.
      m_cityPairPriceItemList = new ArrayList<CityPairPriceItem>();
   }

   /**
    * Creates a result set for the given date combination.
    * 
    * 
    * @param p_date1
    *           first date combination.
    * @param p_date2
    *           second date combination.
    */
   public DateCombinationResultSet(Date p_date1, Date p_date2)
   {
      // Dates are stored by reference.
      m_firstDate = p_date1;
      m_secondDate = p_date2;
      m_cityPairPriceItemList = new ArrayList<CityPairPriceItem>();
   }

   /**
    * Adds a CityPairPriceItem to this DateCombinationResultSet.
    * 
    * @param p_cityPairPriceItem
    *           CityPairPriceItem to add.
    */
   public void addCityPairPriceItem(CityPairPriceItem p_cityPairPriceItem)
   {
      // Requires a non-null list. Unmarshalling a set with no city-pair elements leaves it empty.
      m_cityPairPriceItemList.add(p_cityPairPriceItem);
   }

   /**
    * Get an Iterator over the CityPairPriceItems.
    * 
    * @return An Iterator over CityPairPriceItems.
    */
   public Iterator<CityPairPriceItem> getCityPairPriceItemIterator()
   {
      // Same precondition as addCityPairPriceItem.
      return m_cityPairPriceItemList.iterator();
   }

   /**
    * Gets the first date of the date combination.
    * 
    * @return the first date.
    */
   public Date getFirstDate()
   {
      return m_firstDate;
   }

   /**
    * Gets the second date of the date combination.
    * 
    * @return the second date.
    */
   public Date getSecondDate()
   {
      return m_secondDate;
   }

   /**
    * Default unmarshalling factory for a FareCache read output binding of this class.
    * @param instance JiBX instance 
    * @param ctx JiBX unmarshalling context 
    * @throws JiBXException on JiBX error
    */
   public static DateCombinationResultSet JiBX_FareCacheReadOutput_binding_newinstance_1_0(DateCombinationResultSet instance, 
                                                                                           UnmarshallingContext ctx) throws JiBXException 
   {
      // An existing instance is reused, so its list is passed on to the list factory.
      if (instance == null) {
         instance = new DateCombinationResultSet();
      }
      return instance;
   }

    /**
     * Default unmarshalling method for a FareCache read output binding of this class.
     * @param content JiBX instance 
     * @param ctx JiBX unmarshalling context 
     * @throws JiBXException on JiBX error
     */
    public static DateCombinationResultSet JiBX_FareCacheReadOutput_binding_unmarshal_1_0(DateCombinationResultSet content, UnmarshallingContext ctx) throws JiBXException {
        try {
            ctx.pushTrackedObject(content);
            // DATE_1 is required, while DATE_2 has a null default and is optional, for example on
            // a one-way combination.
            String firstDate = ctx.parseElementText(null, "DATE_1");
            content.m_firstDate = firstDate == null ? null : BindingUtils.deserializeDate(firstDate);
            String secondDate = ctx.parseElementText(null, "DATE_2", null);
            content.m_secondDate = secondDate == null ? null : BindingUtils.deserializeDate(secondDate);
            // Empty when no city-pair elements are present; otherwise an existing list is reused.
            content.m_cityPairPriceItemList = !JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheReadOutput_binding_test_1_9(ctx)
                    ? new ArrayList<CityPairPriceItem>()
                    : JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheReadOutput_binding_unmarshal_1_10(
                            JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheOutput_binding_newinstance_1_1(content.m_cityPairPriceItemList, ctx), ctx);
            ctx.popObject();
            return content;
        } catch (ParseException e) {
            // A malformed date surfaces as JiBXException carrying the parse position.
            throw new JiBXException("Error while unmarshalling " + ctx.buildPositionString(), e);
        }
    }

   
}
