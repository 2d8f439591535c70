package com.dalrotia.ocg.standard.objectmodel.farecommon.farecache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * List of CityPairResults.
 */
public final class Content extends FareCacheData implements IUnmarshallable, IMarshallable
{

   /**
    * The write-input binding also writes this as SITE.
    */
   private String                                m_aggregateID;

   private String                                m_pricingType;

   private String                                m_groupingType;

   /**
    * Null after the no-argument constructor, or after unmarshalling with no itinerary elements.
    * Callers reach it through itineraryBestPriceResultList(), which creates it on demand.
    */
   private List<ItineraryResultSet>              m_itineraryBestPriceResultList;

   /**
    * Same lazy rule as the itinerary list.
    */
   private List<DateCombinationResultSet>        m_dateCombinationBestPriceResultList;

   /**
    * Read and written only by the write-input binding.
    */
   private PurgeOptions                          m_purgeOptions;

   // Phased bound id (inbound id = 0 / outbound id = 1)
   private Integer                m_boundId = null;

   /**
    * JiBX reads this field to find the binding factories for this class. Entries are separated by
    * '|', one each for read output, write output and write input.
    */
   public static final String JiBX_bindingList = "|com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.JiBX_FareCacheReadOutput_bindingFactory|com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.JiBX_FareCacheWriteOutput_bindingFactory|com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.JiBX_FareCacheWriteInput_bindingFactory|";

   /**
    * Used privately (only by JiBX Binding) faccache API construction.
    * 
    */
   public Content()
   {

   }

   /**
    * FareCache constructor with default grouping type.
    * 
    * @param p_aggregateID
    *           Aggregated id for the current fare cache.
    * @param p_pricingType
    *           provides additional informations on the type of search that
    *           occured for that fare cache.
    */
   public Content(String p_aggregateID, String p_pricingType)
   {
      // Grouping type is null here. The write-input marshaller then omits GROUPING_TYPE.
      this(p_aggregateID, p_pricingType, null);
   }

   /**
    * FareCache constructor with grouping type.
    * 
    * @param p_aggregateID
    *           Aggregated id for the current fare cache.
    * @param p_pricingType
    *           provides additional informations on the type of search that
    *           occured for that fare cache.
    * @param p_groupingType
    *           provides additional information on the type of grouping used for
    *           that fare cache.
    */
   public Content(String p_aggregateID, String p_pricingType, String p_groupingType)
   {
      m_aggregateID = p_aggregateID;
      m_pricingType = p_pricingType;
      // Created here so that add, iterate and count work on an instance that was never
      // unmarshalled.
      m_itineraryBestPriceResultList = new ArrayList<ItineraryResultSet>();
      m_dateCombinationBestPriceResultList = new ArrayList<DateCombinationResultSet>();
      m_groupingType = p_groupingType;
   }

   /**
    * Adds a best price result set for a set of itineraries to write into the
    * FareCache.
    * 
    * @param p_bestPriceResultSet
    *           best price result set to write into the FareCache.
    */
   public void addItineraryBestPriceResults(ItineraryResultSet p_bestPriceResultSet)
   {
      // Goes through the lazy accessor because unmarshalling may have left the list null.
      itineraryBestPriceResultList().add(p_bestPriceResultSet);
   }

   /**
    * Get an Iterator over the ItineraryResultSet part of the Content associated
    * with the current request.
    * 
    * @return An Iterator over the ItineraryResultSets.
    */
   public Iterator<ItineraryResultSet> getItineraryBestPriceResultsIterator()
   {
      return itineraryBestPriceResultList().iterator();
   }

   /**
    * Get the number of ItineraryResultSet containedin the Content associated
    * with the current request.
    * 
    * @return The number of ItineraryResultSet.
    */
   public int getItineraryBestPriceResultCount()
   {
      return itineraryBestPriceResultList().size();
   }

   /**
    * Adds a DateCombinationResultSet to write into the FareCache.
    * 
    * @param p_bestPriceResultSet
    *           DateCombinationResultSet to write into the FareCache.
    */
   public void addDateCombinationResultSet(DateCombinationResultSet p_bestPriceResultSet)
   {
      dateCombinationBestPriceResultList().add(p_bestPriceResultSet);
   }

   /**
    * Get an Iterator over the DateCombinationResultSet part of the Content
    * associated with the current request
    * 
    * @return An Iterator over the DateCombinationResultSets.
    */
   public Iterator<DateCombinationResultSet> getDateCombinationIterator()
   {
      return dateCombinationBestPriceResultList().iterator();
   }

   /**
    * Get the number of DateCombinationResultSet contained in the Content
    * associated with the current request.
    * 
    * @return The number of DateCombinationResultSet.
    */
   public int getDateCombinationResultCount()
   {
      return dateCombinationBestPriceResultList().size();
   }

   /**
    * Gets the aggregatedID.
    * 
    * @return the aggregatedID.
    */
   public String getAggregatedID()
   {
      return m_aggregateID;
   }

   /**
    * Gets the pricingType.
    * 
    * @return the pricingType.
    */
   public String getPricingType()
   {
      return m_pricingType;
   }

   /**
    * Gets the groupingType.
    * 
    * @return the groupingType.
    */
   public String getGroupingType()
   {
      return m_groupingType;
   }

   /**
    * Sets the grouping type.
    * 
    * @param p_groupingType
    *           The p_groupingTyoe to set.
    */
   public void setGroupingType(String p_groupingType)
   {
      this.m_groupingType = p_groupingType;
   }

   /**
    * Sets options for purging historical data in FareCache.
    * 
    * @param p_purgeOptions
    */
   public void setPurgeOptions(PurgeOptions p_purgeOptions)
   {
      // Marshalled only by the write-input binding, and only when non-null.
      m_purgeOptions = p_purgeOptions;
   }
   
  /**
   * @return the boundId
   */
  public Integer getBoundId()
  {
     return m_boundId;
  }

  /**
   * @param p_boundId the boundId to set
   */
  public void setBoundId(Integer p_boundId)
  {
     this.m_boundId = p_boundId;
  }

  /**
   * Creates the list on first use. A later unmarshal can set the field back to null, and the next
   * call then recreates it.
   */
  private List<ItineraryResultSet> itineraryBestPriceResultList()
   {
      if (m_itineraryBestPriceResultList == null)
      {
         m_itineraryBestPriceResultList = new ArrayList<ItineraryResultSet>();
      }
      return m_itineraryBestPriceResultList;
   }

   private List<DateCombinationResultSet> dateCombinationBestPriceResultList()
   {
      if (m_dateCombinationBestPriceResultList == null)
      {
         m_dateCombinationBestPriceResultList = new ArrayList<DateCombinationResultSet>();
      }
      return m_dateCombinationBestPriceResultList;
   }

   
        /**
     * Default unmarshalling factory for binding "com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.Content".
     * @param instance JiBX instance 
     * @param ctx JiBX unmarshalling context 
     * @throws JiBXException on JiBX error
     */
    public static Content JiBX_FareCacheReadOutput_binding_newinstance_2_0(Content instance, UnmarshallingContext ctx) throws JiBXException {
        // An existing instance is reused, so unmarshalling fills it in place.
        if (instance == null) {
            instance = new Content();
        }
        return instance;
    }
    

    /**
     * Default unmarshalling method for binding "com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.Content".
     * @param content JiBX instance 
     * @param ctx JiBX unmarshalling context 
     * @throws JiBXException on JiBX error
     */
    public static Content JiBX_FareCacheReadOutput_binding_unmarshal_2_0(Content content, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(content);
        // GROUPING_TYPE, AGGREGATED_ID and PRICING_TYPE have no default and are required, in this
        // order.
        content.m_groupingType = ctx.parseElementText(null, "GROUPING_TYPE");
        content.m_aggregateID = ctx.parseElementText(null, "AGGREGATED_ID");
        content.m_pricingType = ctx.parseElementText(null, "PRICING_TYPE");
        // Null when the test finds no itinerary elements; otherwise an existing list is reused.
        content.m_itineraryBestPriceResultList = !JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheReadOutput_binding_test_1_2(ctx)
                ? null
                : JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheReadOutput_binding_unmarshal_1_8(
                        JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheOutput_binding_newinstance_1_1(content.m_itineraryBestPriceResultList, ctx), ctx);
        // The date-combination list follows the same null-when-absent rule.
        content.m_dateCombinationBestPriceResultList = !JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheReadOutput_binding_test_1_8(ctx)
                ? null
                : JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheReadOutput_binding_unmarshal_1_11(
                        JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheOutput_binding_newinstance_1_1(content.m_dateCombinationBestPriceResultList, ctx), ctx);
        // The inherited FareCacheData fields come last in the read-output document.
        FareCacheData.JiBX_FareCacheOutput_binding_unmarshal_1_0(content, ctx);
        ctx.popObject();
        return content;
    }


    

    /**
     * Content JiBX object unmarshall basic definition.
     * 
     * Delegates to the unmarshaller registered for this class.
     * 
     * @param p_ctxt
     *           JiBX unmarhshalling context.
     * @throws JiBXException
     *            if there is an error during unmarshall.
     */
    @Override
    public void unmarshal(IUnmarshallingContext p_ctxt) throws JiBXException
    {
        // This name must match JiBX_getName and the name used in marshal, or the lookup finds no
        // handler.
        p_ctxt.getUnmarshaller("com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.Content").unmarshal(this, p_ctxt);
    }
    
    /**
     * JiBX unmarshall definition access.
     * 
     * Returns the binding name used.
     * 
     * @return Name of the binding definition to lookup.
     */
    @Override
    public String JiBX_getName()
    {
        // This must stay identical to the names passed to getUnmarshaller and getMarshaller.
        return "com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.Content";
    }


    


    /**
     * Default unmarshalling method for a FareCache write output binding of this class.
     * @param content JiBX instance 
     * @param ctx JiBX unmarshalling context 
     * @throws JiBXException on JiBX error
     */
    public static Content JiBX_FareCacheWriteOutput_binding_unmarshal_2_0(Content content, UnmarshallingContext ctx) throws JiBXException {
        // The write-output document carries only the inherited fields, so this class's own fields
        // are left as they were.
        ctx.pushTrackedObject(content);
        FareCacheData.JiBX_FareCacheOutput_binding_unmarshal_1_0(content, ctx);
        ctx.popObject();
        return content;
    }




    /**
    * Attributes unmarshalling method.
    */
    public static Content JiBX_FareCacheWriteInput_binding_unmarshalAttr_2_0(Content content, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(content);
        // Both attributes are required and must equal the constants written by the attribute
        // marshaller. Any other value fails through throwException.
        String value = (String)ctx.attributeText(null, "xsi:noNamespaceSchemaLocation"
        );
        if (!value.equals("http://xmlschemas/V1.0/farecache/FareCacheWriteInput.xsd")) {
            ctx.throwException("Expected constant value \"http://xmlschemas/V1.0/farecache/FareCacheWriteInput.xsd\", found \"" + value + "\"");
        }
        value = (String)ctx.attributeText(null, "version"
        );
        // The version is an exact string match, so a different version is rejected.
        if (!value.equals("V1.0")) {
            ctx.throwException("Expected constant value \"V1.0\", found \"" + value + "\"");
        }
        ctx.popObject();
        return content;
    }

    /**
     * Default unmarshalling method for a FareCache input binding of this class.
     * @param content JiBX instance 
     * @param ctx JiBX unmarshalling context 
     * @throws JiBXException on JiBX error
     */
    public static Content JiBX_FareCacheWriteInput_binding_unmarshal_2_0(Content content, UnmarshallingContext ctx) throws JiBXException {
        // Uses pushObject, not pushTrackedObject as the read-output method does.
        ctx.pushObject(content);
        
        // TRANSACTION_ID and LANGUAGE are fixed constants. They are checked here but not stored.
        String value = (String)ctx.parseElementText(null, "TRANSACTION_ID");
        if (!value.equals("FareCacheWrite")) {
            ctx.throwException("Expected constant value \"FareCacheWrite\", found \"" + value + "\"");
        }
        // SITE and AGGREGATED_ID share this field. The optional read just below replaces this
        // value, and sets it to null when AGGREGATED_ID is absent.
        content.m_aggregateID = ctx.parseElementText(null, "SITE");
        value = (String)ctx.parseElementText(null, "LANGUAGE");
        if (!value.equals("GB")) {
            ctx.throwException("Expected constant value \"GB\", found \"" + value + "\"");
        }
        // The remaining header elements are optional and become null when absent, mirroring the
        // null checks in the marshaller.
        content.m_aggregateID = ctx.parseElementText(null, "AGGREGATED_ID", null);
        content.m_pricingType = ctx.parseElementText(null, "PRICING_TYPE", null);
        content.m_groupingType = ctx.parseElementText(null, "GROUPING_TYPE", null);
        // Only the itinerary list is read in this binding; the date-combination list is left
        // untouched.
        content.m_itineraryBestPriceResultList = !JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheReadOutput_binding_test_1_2(ctx)
                ? null
                : JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheWriteInput_binding_unmarshal_1_22(
                        JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheOutput_binding_newinstance_1_1(content.m_itineraryBestPriceResultList, ctx), ctx);
         // Purge options are optional. They are cleared when absent, so a reused instance keeps
         // none from an earlier parse.
         if (ctx.isAt(null, "PURGE_OPTIONS")) {
            
                    ctx.parsePastStartTag(null, "PURGE_OPTIONS");

                    content.m_purgeOptions = PurgeOptions.JiBX_FareCacheWriteInput_binding_unmarshal_1_0(
                            PurgeOptions.JiBX_FareCacheWriteInput_binding_newinstance_1_0(content.m_purgeOptions, ctx), ctx);

                    ctx.parsePastCurrentEndTag(null, "PURGE_OPTIONS");

         } else {
                    content.m_purgeOptions = null;
         }
        
        ctx.popObject();
        return content;
    }

	
	
    /**
    * Attributes marshalling method.
    */
    public static void JiBX_FareCacheWriteInput_binding_marshalAttr_2_0(Content content, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(content);
        // Writes the same constants that the attribute unmarshaller requires.
        ctx 
        .attribute(0, "xsi:noNamespaceSchemaLocation", "http://xmlschemas/V1.0/farecache/FareCacheWriteInput.xsd" 
        ) 
        .attribute(0, "version", "V1.0"
        );
        ctx.popObject();
    }

    
    
    /**
     * Marshalling method.
     * @param content JiBX instance 
     * @param ctx JiBX marshalling context 
     * @throws JiBXException on JiBX error
     */
    public static void JiBX_FareCacheWriteInput_binding_marshal_2_0(Content content, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(content);
        // TRANSACTION_ID, SITE and LANGUAGE are always written. SITE takes the aggregate id, so on
        // a round trip it matches AGGREGATED_ID.
        MarshallingContext mctx = ctx
        .element(0, "TRANSACTION_ID", "FareCacheWrite"  
        )
        .element(0, "SITE", content.m_aggregateID )
        .element(0, "LANGUAGE", "GB" );
        // Optional elements are omitted when null, in the same order the unmarshaller reads them.
        if (content.m_aggregateID != null) mctx = mctx.element(0, "AGGREGATED_ID", content.m_aggregateID   
            );
        if (content.m_pricingType != null) mctx = mctx.element(0, "PRICING_TYPE", content.m_pricingType   
            );
        if (content.m_groupingType != null) mctx = mctx.element(0, "GROUPING_TYPE", content.m_groupingType   
            );
        // Only itineraries and purge options are written. Date-combination results never appear in
        // the write input.
        List p_itineraryBestPriceResultList = content.m_itineraryBestPriceResultList;
        if (p_itineraryBestPriceResultList != null)
        {
            
            JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheWriteInput_binding_marshal_1_25(p_itineraryBestPriceResultList, ctx);
        }
        PurgeOptions p_purgeOptions = content.m_purgeOptions;
        if ( p_purgeOptions != null)
        {
            // The nested marshaller writes only the content, so the enclosing tag is written here.
            ctx.startTag(0, "PURGE_OPTIONS");
                PurgeOptions.JiBX_FareCacheWriteInput_binding_marshal_1_0(p_purgeOptions, ctx);
            ctx.endTag(0, "PURGE_OPTIONS");

        }        
        ctx.popObject();
    }
    



    /**
     * Content JiBX object marshall basic definition.
     * 
     * Delegates to the marshaller registered for this class.
     * 
     * @param p_ctxt
     *           JiBX marhshalling context.
     * @throws JiBXException
     *            if there is an error during marshall.
     */
    public void marshal(IMarshallingContext p_ctxt) throws JiBXException
    {
        // Uses the same registered name as unmarshal and JiBX_getName.
        p_ctxt.getMarshaller("com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.Content").marshal(this, p_ctxt);
    }



}
