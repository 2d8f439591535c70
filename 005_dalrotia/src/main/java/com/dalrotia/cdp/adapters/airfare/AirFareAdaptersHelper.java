package com.dalrotia.cdp.adapters.airfare;

import com.dalrotia.cdp.domain.airfare.GDSAirlines;
import com.dalrotia.cdp.domain.airfare.MultiSearchConfiguration;
import com.dalrotia.cdp.domain.airfare.PassengerType;
import com.dalrotia.cdp.domain.airfare.PassengerTypeList;
import com.dalrotia.cdp.domain.airfare.RequestedSegment;
import com.dalrotia.cdp.domain.airfare.SearchRequest;
import com.dalrotia.cdp.services.ejb.airfare.SearchHelper;
import com.dalrotia.jcp.objectmodel.webfare.ThirdPartyContentAggregatorEnum;
import com.dalrotia.ocg.objectmodel.air.AirCabin;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.farecommon.util.ApiCabin;
import com.dalrotia.ocg.standard.business.tripplan.helper.common.TravellerTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Generally static methods of this class are not specific to a FareProvider
 * 
 */
public final class AirFareAdaptersHelper {

	/** Specifies the cabin code definition used by the fare search provider. */
	public static final String ALL_CABINS_CODE = "All"; // no cabin specified

	/** Mapping between Product providers and platforms. */
	private static Map productTypeMapping = getProductTypeMapping();

	/** Mapping between Product providers strings and real values. */
	private static Map providerMapping = getProviderMapping();

	/** Mapping between TripSearch cabins and UI ones. */
	private static Map TSCabinMapping = getTSCabinMapping();

	/** Mapping between UI cabins and TripSearch ones. */
	private static Map UICabinMapping = getUICabinMapping();

	private static final double HUNDRED = 100.0;

	private AirFareAdaptersHelper() {
		// Prevent direct object instanciation
	}

	/**
	 * Rounds a double value to 2 digits.
	 * 
	 * @param in
	 *            input value
	 * @return the rounded double value
	 */
	public static double round2(double in){
		// Math.round sends halves toward positive infinity: 12.3456 gives 1235, so 12.35; -0.125
		// gives -12, so -0.12.
		return (Math.round(in * HUNDRED))/ HUNDRED;
	}

	
	/** Delimiter between hours and minutes in time strings. */
	private static final String STR_TIME_DELIM = ":";
	
	/**
	 * Formats a time string using a ':' delimiter (ie 1000 => 10:00).
	 * 
	 * @param strTime
	 *            the string to format
	 * @return the formatted String
	 */
	public static String formatTimeString(String strTime) {
		String strHours;
		StringBuffer sbFormattedTimeString = new StringBuffer();

		int intStringLength = strTime.length();

		// The last two characters are always the minutes; input shorter than two characters throws
		// StringIndexOutOfBoundsException.
		String strMinutes = strTime.substring(intStringLength - 2,
				intStringLength);

		// "930" gives "09:30" and "1000" gives "10:00"; any other length gets no hours, so "45"
		// gives ":45".
		if (intStringLength == 3) {
			strHours = "0" + strTime.substring(0, intStringLength - 2);
		} else if (intStringLength == 4) {
			strHours = strTime.substring(0, intStringLength - 2);
		} else {
			strHours = "";
		}

		sbFormattedTimeString.append(strHours);
		sbFormattedTimeString.append(STR_TIME_DELIM);
		sbFormattedTimeString.append(strMinutes);

		return sbFormattedTimeString.toString();
	}
	
	/**
	 * Unformats a time string  (ie 10:00 => 1000).
	 * @param strFormattedTime
	 *            the string to unformat
	 * @return the unformatted String
	 */
	public static String unformatTimeString(String strFormattedTime){
		// Every ':' is removed, then a three-digit result is padded: "9:30" becomes "0930". Other
		// lengths come back as they are.
		String strNonFormattedString = StringUtils.replace(strFormattedTime, STR_TIME_DELIM, "");
		if (strNonFormattedString.length() == 3){
			strNonFormattedString = "0" + strNonFormattedString;
		}
		return strNonFormattedString;
	}

	/**
	 * Retrieve the UI/TripSearch product types mapping.
	 * @return the UI/TripSearch product types mapping
	 */
	private static Map getProductTypeMapping() {
		// Reverse of getProviderMapping, except that "LC" has no entry here, so WEBFARES always
		// gives "TS" from this map.
		Map map = new HashMap();
		map.put(ProductTypeEnum.STANDARD_AIR, "MP");
		map.put(ProductTypeEnum.WEBFARES, "TS");
		map.put(ProductTypeEnum.CONSOLIDATORS, "PT");
		return map;
	}

	/**
	 * Retrieve the TripSearch/UI product types mapping.
	 * @return the TripSearch/UI product types mapping
	 */
	private static Map getProviderMapping() {
		Map map = new HashMap();
		map.put("MP", ProductTypeEnum.STANDARD_AIR);
		map.put("TS",ProductTypeEnum.WEBFARES);
		// Two codes share WEBFARES, so this map cannot be inverted one to one.
		map.put("LC",ProductTypeEnum.WEBFARES);

		map.put("PT",ProductTypeEnum.CONSOLIDATORS);
		return map;
	}

	
	/**
	 * Retrieve the TripSearch/UI cabin types mapping.
	 * @return the TripSearch/UI cabin types mapping
	 */
	private static Map getTSCabinMapping() {
		Map map = new HashMap();
		map.put("Y","Y");
		map.put("W","W");
		map.put("M","M");
		map.put("C","C");
		map.put("F","F");
		// Alternate codes fold onto the five base codes (E to Y, R to M, B to C); unknown codes
		// give null.
		map.put("E","Y");
		map.put("R","M");
		map.put("B","C");
		map.put("F","F");

        return map;
	}
		

	/**
	 * Retrieve the UI/TripSearch cabin types mapping.
	 * 
	 * @return the UI/TripSearch cabin types mapping
	 */
	private static Map getUICabinMapping() {
		Map map = new HashMap();
		Map mapProvider;
		mapProvider = new HashMap();		
		// "All" maps to null, meaning no cabin, for standard air and consolidators, while webfares
		// turns it into ECONOMY_RESTRICTED.
		mapProvider.put(ALL_CABINS_CODE,null);
		mapProvider.put("Y",AirCabin.ECONOMY);
		mapProvider.put("M",AirCabin.ECONOMY_RESTRICTED);
		mapProvider.put("W",AirCabin.ECONOMY_PREMIUM);
		mapProvider.put("C",AirCabin.BUSINESS);
		mapProvider.put("F",AirCabin.FIRST);
		map.put(ProductTypeEnum.STANDARD_AIR, mapProvider);	
		
		mapProvider = new HashMap();		

		mapProvider.put(ALL_CABINS_CODE,AirCabin.ECONOMY_RESTRICTED);
		mapProvider.put("Y",AirCabin.ECONOMY);
		mapProvider.put("M",AirCabin.ECONOMY_RESTRICTED);
		mapProvider.put("W",AirCabin.ECONOMY_PREMIUM);
		mapProvider.put("C",AirCabin.BUSINESS);
		mapProvider.put("F",AirCabin.FIRST);
		map.put(ProductTypeEnum.WEBFARES, mapProvider);	

		mapProvider = new HashMap();		

		mapProvider.put(ALL_CABINS_CODE,null);
		mapProvider.put("Y",AirCabin.ECONOMY);
		// Consolidators collapse M and W onto ECONOMY.
		mapProvider.put("M",AirCabin.ECONOMY);
		mapProvider.put("W",AirCabin.ECONOMY);
		mapProvider.put("C",AirCabin.BUSINESS);
		mapProvider.put("F",AirCabin.FIRST);
		map.put(ProductTypeEnum.CONSOLIDATORS, mapProvider);	
		
		return map;
	}

	/**
	 * @param providerCode the fare provider code
	 * @return The ProductTypeEnum corresponding to the fare provider code
	 */
	public static ProductTypeEnum getProductTypeFromProvider(String providerCode){
		return (ProductTypeEnum)providerMapping.get(providerCode);
	}
	
	/**
	 * @param producttype the product type
	 * @return The provider code corresponding to a ProductTypeEnum
	 */
	public static String getProviderFromProductType(ProductTypeEnum producttype){	
		return (String) productTypeMapping.get(producttype);
	}
	
	/**
	 * @param producttype the product type
	 * @param subSystemName The sub system name will update the provider code for a LowCost search
	 * @return The provider code corresponding to a ProductTypeEnum
	 */
	public static String getProviderFromProductType(ProductTypeEnum producttype, String subSystemName){
		// Throws NullPointerException for a null producttype, and for a null subSystemName when
		// the type is WEBFARES.
		if (producttype.equals(ProductTypeEnum.WEBFARES)){
			// Only the TRIPPLANNERXML aggregator, matched by name ignoring case, keeps "TS"; every
			// other subsystem is reported as "LC".
			if(subSystemName.equalsIgnoreCase(ThirdPartyContentAggregatorEnum.TRIPPLANNERXML.name())){
				return "TS";
			}else{
				return "LC";
			}
		}
		return (String) productTypeMapping.get(producttype);
	}
	
	/**
	 * @param product The product type
	 * @param cabinUI The UI cabin code 
	 * @return the cabin type corresponding to the UI cabin code using the platform's mapping
	 */
	public static AirCabin getCabinFromUI(ProductTypeEnum product, String cabinUI) {
		// A product with no entry gives a null map and a NullPointerException; an unknown cabin
		// code returns null, the same as "All" for standard air and consolidators.
		Map mapProduct= (Map)UICabinMapping.get(product);
		return (AirCabin)mapProduct.get(cabinUI);
		
	}
	
	/**
	 * @param cabinTS The TripSearch cabin code 
	 * @return the cabin type corresponding to the TripSearch cabin code using the platform's mapping
	 */
	public static String getCabinFromTS(String cabinTS) {
		return (String)TSCabinMapping.get(cabinTS);		
	}
	
	/**
	 * @param cabinTS The object model cabin code 
	 * @return the cabin type corresponding to the object model cabin code using the platform's mapping
	 */
	public static String getCabinFromTS(AirCabin cabinTS) {
		// Null stands for no cabin, mirroring "All" mapping to null in the UI cabin mapping.
		if(cabinTS==null) return ALL_CABINS_CODE;
		return ApiCabin.convertInputCabinFromObjectModel2Api(cabinTS);	
	}

    /**
     * Retrieves the number of passengers for which to calculate the fees for the given request.
     * @param availInput The input
     * @return The number of passengers for which to retrieve the fees
     */
    public static int getNbAdultsForFees(AvailabilityInput availInput){
		// The number of item tells the number of passengers 
    	Iterator iter = availInput.getCommon().getTravellersIterator();
		
    	int nbAdults=0;
    	while (iter.hasNext()){
			Traveller traveller = (Traveller)iter.next();
			// Infants are not counted
			if(! traveller.getType().getCode().equals(TravellerTypeEnum.INFANT.getValueCode())) {
				nbAdults++;
			}
		}
    	
    	return nbAdults;
    }
    
	/**
	 * Updates the search request mapping its parameters to provide a compatible search criteria for
	 * the fares provider.
	 * 
	 * @param search
	 *            the search request to update
	 * @param config
	 *            the multi-search config as loaded from the xml
	 */
    public static void updateRequestForCompatibility(SearchRequest search, MultiSearchConfiguration config)
	  {
	    PassengerTypeList.PassengerTypes paxTypes = search.getRequestedPassengerTypes().getPassengerTypes();

	    
	    // Only when no passenger types were sent are they built from the counters, in the fixed
	    // order ADT, CHD, YTH, INF; index advances only for nonzero counts, so filled slots stay
	    // contiguous.
	    if ( paxTypes.getSize() == 0 )
	    {
	      int index = 0;

	      if ( search.getNbAdults().intValue() > 0 )
	      {
	        PassengerType pax = paxTypes.getItem(index++);

	        pax.setType      ( "ADT" );
	        pax.setCount     ( search.getNbAdults() );
	        pax.setDefaultType("ADT");
	      }
	      
	      if ( search.getNbChildren().intValue() > 0 )
	      {
	        PassengerType pax = paxTypes.getItem(index++);

	        pax.setType      ( "CHD" );
	        pax.setCount     ( search.getNbChildren() );
	        pax.setDefaultType("CHD");
	      }
	      
	      if ( search.getNbYouths().intValue() > 0 )
	      {
	        PassengerType pax = paxTypes.getItem(index++);

	        pax.setType      ( "YTH" );
	        pax.setCount     ( search.getNbYouths() );
	        // Youths take default type ADT, so below they are numbered as adults and can carry
	        // infants.
	        pax.setDefaultType("ADT");
	      }

	      if ( search.getNbInfants().intValue() > 0 )
	      {
	        PassengerType pax = paxTypes.getItem(index++);

	        pax.setType      ( "INF" );
	        pax.setCount     ( search.getNbInfants() );
	        pax.setDefaultType("INF");
	      }
	    }
	    
	   Iterator iterPaxes = search.getRequestedPassengerTypes().getPassengerTypes().getItems();

	    // Tattoos are numbered from 1 in list order across all non-infant types; only types with a
	    // positive count and no PNR references yet are numbered. Example: 2 ADT, 1 CHD, 1 INF
	    // gives adults 1 and 2, child 3.
	    if ( iterPaxes != null )
	    {
	      int paxId = 1;
	      ArrayList<Integer> adults = new ArrayList();

	      while ( iterPaxes.hasNext() )
	      {
	    	  PassengerType pax = (PassengerType)iterPaxes.next();

	        if ( ( pax.getCount().intValue() > 0 ) && ( pax.getPNRReferences().getSize() == 0 ) )
	        {
	          // Only ADT and YCD default types join the adult pool that infants are attached to.
	          if ( ( pax.getDefaultType().equals( "ADT" ) ) || ( pax.getDefaultType().equals( "YCD" ) ) )
	          {
	            for ( int i = 0; i < pax.getCount().intValue(); i++ )
	            {
	              Integer id = Integer.valueOf( paxId++ );

	          	adults.add( id );
	            	  
	              pax.getPNRReferences().getItem( i ).setTattoo( id.toString() );
	            }
	          }
	          else if(!pax.getDefaultType().equals("INF"))
	          {
	            for ( int i = 0; i < pax.getCount().intValue(); i++ )
	            {
	              Integer id = Integer.valueOf( paxId++ );

	              pax.getPNRReferences().getItem( i ).setTattoo( id.toString() );
	            }
	          }
	        }
	      }

	      // A second pass, so that infants listed before adults still see the full adult pool.
	      iterPaxes = search.getRequestedPassengerTypes().getPassengerTypes().getItems();

	      Iterator<Integer> iterAdults = adults.iterator();
	      
	      
	      while ( iterPaxes.hasNext() )
	      {
	        PassengerType pax = (PassengerType)iterPaxes.next();
	        
	        if ( ( pax.getCount().intValue() > 0 ) && ( pax.getPNRReferences().getSize() == 0 ) )
	        {
	          if ( pax.getDefaultType().equals( "INF" ))
	          {
	            // Each infant takes the tattoo of the next unused adult (the infant in the example
	            // gets 1); infants beyond the adult count get no tattoo.
	            for ( int i = 0; i < pax.getCount().intValue(); i++ )
	            {
	          	  if (iterAdults.hasNext())
	          	  {
	          		  Integer idAdult;
	          		  idAdult   = iterAdults.next();
	          		  pax.getPNRReferences().getItem( i ).setTattoo( idAdult.toString() );
	          	  }
	            }
	          }

	        }
	      }
	      
	    }
	    
	    
	    
	    
	    // Segments are rewritten only when an outbound departure airport is set; segment 0 is
	    // outbound, segment 1 the return unless one-way.
	    if ( ( search.getOutboundDepAirport( false ) != null ) && ( ( search.getOutboundDepAirport().length() > 0 ) ) )
	    {
	      RequestedSegment seg = search.getRequestedSegments().getItem(0);
	      seg.setFrom( search.getOutboundDepAirport( false ) );
	      seg.setTo( search.getOutboundArrAirport( false ) );
	      seg.setDate( search.getDepDate( false ) );
	      seg.setTime( search.getDepTime( false ) );
	      seg.setTimeRange( search.getDepTimeRange( false ) );

	      if ( !search.getWantOneWay() )
	      {
	        seg = search.getRequestedSegments().getItem(1);
	        seg.setFrom( search.getInboundDepAirport( false ) );
	        seg.setTo( search.getInboundArrAirport( false ) );
	        seg.setDate( search.getReturnDate( false ) );
	        seg.setTime( search.getReturnTime( false ) );
	        seg.setTimeRange( search.getReturnTimeRange( false ) );
	      }

	      Iterator iter = search.getGDSAirlines().getAirlines().getItems();

	      if ( iter != null )
	      {
	        // One-way is read here from the segment count, not from getWantOneWay; association 0
	        // is outbound, association 1 the return.
	        boolean isOneWay = search.getRequestedSegments().getSize() ==  1;
	    
	        while ( iter.hasNext() )
	        {
	          com.dalrotia.cdp.domain.airfare.GDSAirlines.Airlines.Airline airline = (com.dalrotia.cdp.domain.airfare.GDSAirlines.Airlines.Airline) iter.next();

	          airline.getSegmentAssociations().getItem(0).setIsAssociated(airline.getIsSegmentAssociationOutbound());
	                                     
	          if ( !isOneWay )
	          {
	            airline.getSegmentAssociations().getItem(1).setIsAssociated(airline.getIsSegmentAssociationReturn());
	          }

	        }

	      }

	    }
	    // A null config, as passed by the one-argument overload, skips this step.
	    if(config!=null)
	    {
		    // Only the first GDS low fare search of the "MP" provider is updated, and it takes the
		    // provider's max recommendations.
		    MultiSearchConfiguration.Providers.Provider gdsProvider = SearchHelper.getProvider(config.getProviders(), "MP");
		    if(gdsProvider!=null && gdsProvider.getGDSLowFareSearchesList().getSize()!=0){
		    	MultiSearchConfiguration.Providers.Provider.GDSLowFareSearchesList.GDSLowFareSearch pricer = gdsProvider.getGDSLowFareSearchesList().getItem(0);
		    	pricer.setCode("MP");
		    	pricer.setMaxRecommendations(gdsProvider.getMaxRecommendations());
		    }
	    }
	    // cleaning the request for compatibility with mapping
	    cleanSearchRequest(search);
	  }

	  /**
	   * Removes passenger types without type or count and segments without origin or destination.
	   *
	   * @param search
	   *            the search request to clean
	   */
	  public static void cleanSearchRequest(SearchRequest search)
	  {
	    Iterator iterPaxes = search.getRequestedPassengerTypes().getPassengerTypes().getItems();

	    if ( iterPaxes != null )
	    {
	      while ( iterPaxes.hasNext() )
	      {
	        PassengerType pax = (PassengerType) iterPaxes.next();

	        // A null type or count throws here; removal goes through the item iterator, so it must
	        // support remove.
	        if ( ( pax.getType().equals( "" ) ) || ( pax.getCount().intValue() <= 0 ) )
	        {
	          iterPaxes.remove();
	        }

	      }

	    }

	    Iterator iterSegs = search.getRequestedSegments().getItems();

	    if ( iterSegs != null )
	    while ( iterSegs.hasNext() )
	    {
	      RequestedSegment seg = (RequestedSegment) iterSegs.next();

	      // Segments with an empty origin or destination are dropped.
	      if ( ( seg.getFrom().equals( "" ) ) || ( seg.getTo().equals( "" ) ) )
	      {
	        iterSegs.remove();
	      }

	    }

	  }
	
	/**
	 * Same as the two-argument form with no config, so the MP low fare search is left untouched.
	 */
	public static void updateRequestForCompatibility(SearchRequest search)
	{
		updateRequestForCompatibility(search, null);
	
	}
}
