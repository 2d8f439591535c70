/*
 * Runs an air low-fare search for one request and keeps the result in the inherited m_searchOutput
 * field. process replaces a null dictionary with an empty one and hands off to
 * getAirRecommendation. That method builds a display rule manager, picks a low-fare search process
 * from the current GDS and the SITE_FARE_DRIVEN_CHOICE site parameter, and lets the manager run
 * it. It then copies the status and message list out of the result, and on SUCCESS it resolves the
 * currency and decodes the output. getNoneRecommendationData only reads m_searchOutput, so it
 * needs a prior process or getAirRecommendation call on the same instance.
 */
package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.transport.manager;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.LowFareSearchProcess;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.NoRecommendationService;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.decode.Decoder;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.displayrule.DisplayRuleManager;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.factory.DisplayRuleManagerFactory;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.factory.LowFareSearchFactory;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.transport.AbstractTransportManager;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.DictionaryList;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashMap;

public class AirTransportManager extends AbstractTransportManager
{
   /**
   * Logger instance
   */
  private static Logger s_logger = LoggerFactory.getLogger(AirTransportManager.class);

  
	/**
	 * Basic constructor
	 */
	public AirTransportManager()
   {

   }
	/** 
	 * @see com.dalrotia.ocg.standard.business.travelshopper.availability.fare.transport.AbstractTransportManager#sortRecommendation(com.dalrotia.ocg.util.dictionary.DataList)
	 */
	public void sortRecommendation(final DataList dlIn) {
		// no sorting needed
	}
	
	/**
	 * Processes the request and returns the air search output.
	 */	  
	public DataMap process(final DataMap request, final String displayRule, final SiteContext siteContext, DictionaryList dictionary, HashMap mapProductEJBHandle)
		throws TravelShopperException
  { 

		if (s_logger.isInfoEnabled()) {
			s_logger.info("process(DataMap request, String displayRule, SiteContext siteContext)");
		}		
		// The currency lookup below calls getElement on the dictionary without a null check, so an
		// empty DictionaryList stands in when the caller passes none.
		if (dictionary == null) {
			dictionary = new DictionaryList();
		}
		
		getAirRecommendation(request, displayRule, siteContext, dictionary,mapProductEJBHandle);
		
		// This is the field that getAirRecommendation just set: either the search result or a map
		// that holds only a no-recommendation message.
		return m_searchOutput;		
	}
	
	/**
	* Retrieves air transport recommendation
	* @param request, the request to process
	* @param displayRule, the displayRule to apply
	* @param siteContext, the site on which the process is done
	* @param m_dictionary, the dictionary used to decode the results
	* @param mapProductEJBHandle, the product EJB handles
	*/
	public void getAirRecommendation( final DataMap request, final String displayRule, final SiteContext siteContext, DictionaryList m_dictionary, HashMap mapProductEJBHandle)
	throws TravelShopperException {
		
		if (s_logger.isInfoEnabled()) {
			s_logger.info("getAirResults(DataMap request, String displayRule, SiteContext siteContext)");
		}
				
		// Display Rule Manager creation
		DisplayRuleManagerFactory displayRuleManagerFactory = new DisplayRuleManagerFactory();
		DisplayRuleManager displayRuleManager = displayRuleManagerFactory.createDisplayRuleManager(request, displayRule, mapProductEJBHandle);
		// No search runs on this branch. The output is a new map carrying only user message 66011,
		// and setStatus and setlistMsg are not called.
		if (displayRuleManager == null) {
			m_searchOutput = new DataMap();
			NoRecommendationService.addNoRecommendationUserMessage(m_searchOutput, 66011, siteContext);
		}
		else 
		{
      String provider = GDSTool.getCurrentGDS(siteContext);
      boolean bForceValuePricer = false;
      // If reading the parameter throws, the failure is only logged and bForceValuePricer stays
      // false, so the search still runs with the provider's default process.
      try
      {
         // The comparison ignores case, so "vp" also forces the value pricer. A null parameter
         // value gives false rather than an exception.
         bForceValuePricer = "VP".equalsIgnoreCase(siteContext.getStringParameter("SITE_FARE_DRIVEN_CHOICE"));
      }
      catch(Exception e)
      {
        s_logger.warn("Unable to get SITE_FARE_DRIVEN_CHOICE boolean parameter value",e); 
      }
      
      // The implementation depends on both the GDS name and the flag. For example, the same
      // provider can give a different process when the site's choice is "VP".
      LowFareSearchProcess lowFareSearch = LowFareSearchFactory.createLowFareSearchProcess(provider, bForceValuePricer);
			m_searchOutput = displayRuleManager.process(lowFareSearch, request, m_dictionary, siteContext);
			
			// extract TX_STATUS from dataMap result
			setStatus(m_searchOutput.getString("TX_STATUS"));	
					
			// extract LIST_MSG from dataMap
			setlistMsg(m_searchOutput.getAsDataList("LIST_MSG"));

			// decode results if dataMapResult status is SUCCESS
			if (m_status != null && m_status.equals("SUCCESS")) 
			{

				// extract currency
				if(m_searchOutput.isThere("CURRENCY_ID"))
        {
          // CURRENCY_ID is an integer key into the dictionary's CURRENCY table. The resolved
          // element is stored as the search currency, and this step is skipped when the output has
          // no CURRENCY_ID.
          setLowFareSearchCurrency(m_dictionary.getElement("CURRENCY", m_searchOutput.getInteger("CURRENCY_ID")));
				}
				// Decoding happens only for SUCCESS, so failed outputs keep their raw coded
				// values.
				Decoder decoder = new Decoder();
				decoder.decode(m_searchOutput, siteContext);
			}

		    if (s_logger.isInfoEnabled()) {
				s_logger.info("TravelShopperFareDriven EJB output (LFS call)");
			}		

		}
	}

    /**
     * Builds a DataMap with the rules, travellers, status, trip type and currency
     * of the last search output.
     */
    public DataMap getNoneRecommendationData()
    {
        // Copies five entries out of the last search output into a new map, under the same keys as
        // in the output.
        DataMap dmOut = new DataMap();

        dmOut.put("LIST_RULES",
            m_searchOutput.getAsDataList("LIST_RULES"));

        dmOut.put("LIST_TRAVELLER", 
        		m_searchOutput.getAsDataList("LIST_TRAVELLER"));

        dmOut.put("TX_STATUS", 
            m_searchOutput.getString("TX_STATUS"));
            
        dmOut.put("TRIP_TYPE", 
            m_searchOutput.getString("TRIP_TYPE"));
            
        // The cast assumes CURRENCY holds a DataMap. Any other non-null type throws
        // ClassCastException here.
        dmOut.put("CURRENCY",
            (DataMap)m_searchOutput.get("CURRENCY"));

        return dmOut;
    }
}
