/*
 * Answers the base flight-price queries from a PNRViewRS DataMap, pairing the fare group with the
 * flights it prices. The flight getters turn a segment position into an ElementNumber through the
 * last FareGroup's SegmentElementNumber list. They then find the AirGroup Flight with that number
 * and read carrier, airport, date or time from it, deferring to the superclass when no flight
 * matches. Errors are found by scanning InfoGroup entries for Error lists, and the total price is
 * taken from the last FareGroup's TotalPrice attribute.
 */
package com.dalrotia.ocg.standard.access.mgds.fare.output.flightprice;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.mgds.util.FDateTool;
import com.dalrotia.ocg.standard.access.mgds.util.FPriceTool;
import com.dalrotia.ocg.standard.access.mgds.util.FTimeTool;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class PNRPricingResponseImpl extends FlightPriceResponseImpl  {
	
	private static Logger s_logger = LoggerFactory.getLogger(PNRPricingResponseImpl.class);

    /**
     * Key of the message inside each Error map, which isInfoGroupError logs.
     */
    private final String TextTag = "Text";
	
	/**
	 * Both constructors name PNRViewRS as the root for the superclass; the second also stores the
	 * provider in the inherited m_provider.
	 */
	public PNRPricingResponseImpl(DataMap dataMap) throws FunctionalException
	{
		super("PNRViewRS", dataMap);
	}
	
	public PNRPricingResponseImpl(DataMap dataMap, String provider) throws FunctionalException
	{
		super("PNRViewRS", dataMap);
		m_provider = provider;
	}
	
	 /**
	  * Returns true as soon as one entry of the named group carries a non-empty Error list, after
	  * logging the Text of every error in that entry; later entries are not examined. A missing
	  * group, an empty group, or entries without errors give false.
	  */
	 protected boolean isInfoGroupError(String nameInfoGroup)
	    {
	        DataList dlInfoGroup = getDataMap().getAsDataList(nameInfoGroup);
	        if (dlInfoGroup != null && !dlInfoGroup.isEmpty() )
	        {
	            int dlSize = dlInfoGroup.getElementCount();
	            for (int i=0; i < dlSize; ++i)
	            {
	                DataMap dmInfoGroup = dlInfoGroup.getDataMapAt(i);
	                DataList dlError = null;
	                if (dmInfoGroup != null)
	                {
	                    dlError = dmInfoGroup.getAsDataList("Error");
	                }
	                if (dlError != null && !dlError.isEmpty() )
	                {
	                    int dlErrorSize = dlError.getElementCount();
	                    for (int j=0; j < dlErrorSize; ++j)
	                    {
	                        DataMap dmError = dlError.getDataMapAt(j);
	                        if (dmError.getString(TextTag) != null)
	                        {
	                            s_logger.info("decodeResponse in " + nameInfoGroup + ": " + dmError.getString(TextTag));
	                        }
	                    }
	                    return true;
	                }
	            }
	        }
	        return false;
	    }
	
    /**
     * The result depends only on isInfoGroupError("InfoGroup"): 2 when an error is present,
     * otherwise -1.
     */
    protected int decodeResponse(String type, String code, String text)
    {
        if ( isInfoGroupError("InfoGroup") )
        {
            return 2;
        }
        return -1;
    }
	
	/**
	 * Returns the last FareGroup map whatever the index, which is only passed to the log. An empty
	 * list falls back to position 0. Any exception, including one from a missing FareGroup list,
	 * is logged and becomes null.
	 */
	protected DataMap getRecommendation(int recommendationIndex)
	{
		try
		{
		    DataList dlFareGroups = this.getDataMap().getAsDataList("FareGroup");
		    int nbrFareGroups = dlFareGroups.getElementCount();
		    if (nbrFareGroups == 0)
		      nbrFareGroups = 1;
			return dlFareGroups.getDataMapAt(nbrFareGroups - 1);
		}
		catch (Exception e)
		{
			__log__("getRecommendation", recommendationIndex, -1, -1, e);
			return null;	
		}	
	}
	
	/**
	 * Reads TotalPrice from the same last FareGroup that getRecommendation returns, and the
	 * decimal count from that group's CurrencyCode NumberOfDecimals attribute. Both strings then
	 * go to FPriceTool.formatPrice. A missing FareGroup list or any exception yields PRICE_ERROR.
	 */
	protected double getTotalFareAmount(int recommendationIndex)
	{
		try
		{
		    if (this.getDataMap().getAsDataList("FareGroup") == null)
		      return PRICE_ERROR;
		    DataList dlFareGroups = this.getDataMap().getAsDataList("FareGroup");
		    int nbrFareGroups = dlFareGroups.getElementCount();
		    if (nbrFareGroups == 0)
		     nbrFareGroups = 1;
			String price = this.getDataMap().getAsDataList("FareGroup").getAttributesAt(nbrFareGroups - 1, "TotalPrice");
			String nbDecimals = getRecommendation(recommendationIndex).getAttribute("CurrencyCode","NumberOfDecimals");
			return FPriceTool.formatPrice(price, nbDecimals);
		}
		catch(Exception e)
		{
			__log__("getTotalFareAmount", recommendationIndex, -1, -1, e);
			return PRICE_ERROR;
		}	
	}
	
	 /**
	  * Each flight getter below tries the fared flight first. A null lookup means there is no
	  * SegmentElementNumber mapping or no matching ElementNumber, and the superclass answer is
	  * used instead.
	  */
	 public String getAirline(int recommendedSegmentIndex, int segmentIndex)
	  {
	      DataMap flight = getFaredFlightBySegmentIndex(recommendedSegmentIndex, segmentIndex);
	      
	      return ( ( flight != null )
	          ? flight.getDataMap("Carrier").getString("AirlineCode")
	          : super.getAirline(recommendedSegmentIndex, segmentIndex));
	  }

	 public String getFlightNumber(int recommendedSegmentIndex, int flightSegmentIndex)
	  {
	      DataMap flight = getFaredFlightBySegmentIndex(recommendedSegmentIndex, flightSegmentIndex);
	      
	      return ( ( flight != null )
	          ? flight.getDataMap("Carrier").getString("FlightNumber")
	          : super.getFlightNumber(recommendedSegmentIndex, flightSegmentIndex));
	  }

	 public String getDepartureAirport(int recommendedSegmentIndex, int segmentIndex)
	  {
	      DataMap flight = getFaredFlightBySegmentIndex(recommendedSegmentIndex, segmentIndex);
	      
	      return ( ( flight != null )
	          ? flight.getDataMap("Departure").getString("AirportCode")
	          : super.getDepartureAirport(recommendedSegmentIndex, segmentIndex));
	  }

	 public String getArrivalAirport(int recommendedSegmentIndex, int segmentIndex)
	  {
	      DataMap flight = getFaredFlightBySegmentIndex(recommendedSegmentIndex, segmentIndex);
	      
	      return ( ( flight != null )
	          ? flight.getDataMap("Arrival").getString("AirportCode")
	          : super.getArrivalAirport(recommendedSegmentIndex, segmentIndex));
	  }

	 /**
	  * Converts the Departure Date from yyyy-MM-dd to ddMMMyy through FDateTool.
	  */
	 public String getDepartureDate(int recommendedSegmentIndex, int segmentIndex)
	  {
	      DataMap flight = getFaredFlightBySegmentIndex(recommendedSegmentIndex, segmentIndex);
	      
	      return ( (flight != null)
	          ? FDateTool.date(flight.getDataMap("Departure").getString("Date"), "yyyy-MM-dd", "ddMMMyy")
	          : super.getDepartureDate(recommendedSegmentIndex, segmentIndex));
	  }
	 
	 /**
	  * Unlike the other getters this has no superclass fallback: without a fared flight the result
	  * is null.
	  */
	 public String getArrivalDate(int recommendedSegmentIndex, int segmentIndex)
	  {
	      DataMap flight = getFaredFlightBySegmentIndex(recommendedSegmentIndex, segmentIndex);
	      
	      return ( (flight != null)
	          ? FDateTool.date(flight.getDataMap("Arrival").getString("Date"), "yyyy-MM-dd", "ddMMMyy")
	          : null);
	  }

	 /**
	  * Time formatting is delegated to FTimeTool.formatForAPI.
	  */
	 public String getDepartureTime(int recommendedSegmentIndex, int flightSegmentIndex)
	  {
	      DataMap flight = getFaredFlightBySegmentIndex(recommendedSegmentIndex, flightSegmentIndex);
	      
	      return ( ( flight != null )
	          ? FTimeTool.formatForAPI(flight.getDataMap("Departure").getString("Time"))
	          : super.getDepartureTime(recommendedSegmentIndex, flightSegmentIndex));
	  }
	
	/**
	 * Resolves the ElementNumber for the position, then returns the first AirGroup Flight whose
	 * ElementNumber equals it. Flights lacking ElementNumber are skipped, and null means no id or
	 * no match. For example, ids [3, 5] and a calculated position of 1 look for ElementNumber 5.
	 */
	private DataMap getFaredFlightBySegmentIndex(int recommendedSegmentIndex, int segmentIndex)
	  {
	      DataMap faredFlight = null;
	      
	      int flightId = generateFaredFlightIdFromSegmentIndex(recommendedSegmentIndex, segmentIndex);
	      
	      // -1 marks that no id could be derived, so the flight list is not read at all.
	      if (flightId != -1)
	      {
	          DataList listFlights = this.getDataMap().getDataMap("AirGroup").getAsDataList("Flight"); 
	          for (int flightIdx = 0 ; flightIdx < listFlights.size() ; flightIdx++)
	          {
	              DataMap flight = listFlights.getDataMapAt(flightIdx);
	              Integer flightElementNumber = flight.getInteger("ElementNumber");
	              if(flightElementNumber != null)
	              {
	                  if (flightId == flightElementNumber.intValue())
	                  {
	                      faredFlight = flight;
	                      break;
	                  }
	              }
	          }
	      }
	      
	      return faredFlight;
	  }

		/**
		 * Uses the inherited m_recommendationIndex, not a parameter. True only when a
		 * recommendation exists and carries a SegmentElementNumber list.
		 */
		public boolean hasFaredSegmentIds()
		{
	        DataMap recommendation = getRecommendation(m_recommendationIndex);
	        return (recommendation != null && recommendation.getAsDataList("SegmentElementNumber") != null ? true : false);
	    }
		
	 /**
	  * Turns the two indices into one flat position via calculateSegmentIndex and picks the fared
	  * id at that position. It returns -1 when there are no fared ids or the position is past the
	  * end. With three ids, a calculated position of 3 is logged as IndexOutOfBoundsException and
	  * gives -1.
	  */
	 private int generateFaredFlightIdFromSegmentIndex(int recommendedSegmentIndex, int segmentIndex)
	  {
	      int faredFlightId = -1;
	      if ( hasFaredSegmentIds() )
	      {
	          int calculatedSegmentIndex = calculateSegmentIndex(recommendedSegmentIndex, segmentIndex);
	          Integer[] fareSegmentIds = getListOfFaredSegmentIds();
	          
	          if (calculatedSegmentIndex >= fareSegmentIds.length)
	          {
	              __log__("generateFlightIdFromSegmentIndex", -1, recommendedSegmentIndex, segmentIndex, new IndexOutOfBoundsException());
	              return -1;
	          }
	          faredFlightId = fareSegmentIds[calculatedSegmentIndex];
	      }
	      
	      return faredFlightId;
	  }
	 
	 /**
	  * Parses each SegmentElementNumber string into an Integer at the same position. Null strings
	  * leave a null slot, and non-numeric text throws NumberFormatException from Integer.valueOf.
	  * The recommendation is read without a null check, so callers test hasFaredSegmentIds first,
	  * as generateFaredFlightIdFromSegmentIndex does.
	  */
	 public Integer[] getListOfFaredSegmentIds()
	  {
	      DataList listSegmentElementIds = getRecommendation(m_recommendationIndex).getAsDataList("SegmentElementNumber");
	      int nbOfSegmentElementIds = listSegmentElementIds.size();
	      Integer[] faredSegmentIds = new Integer[nbOfSegmentElementIds];
	      for (int segmentElemIdIdx = 0 ; segmentElemIdIdx < nbOfSegmentElementIds ; segmentElemIdIdx++)
	      {
	          String strSegmentElemId = listSegmentElementIds.getStringAt(segmentElemIdIdx);
	          if(strSegmentElemId!=null )
	          {
	              faredSegmentIds[segmentElemIdIdx] = (Integer.valueOf(strSegmentElemId));
	          }
	      }
	      
	      return faredSegmentIds;
	  }
}
