/*
 * Works out which Spanish resident and large-family ("familia numerosa") discounts a journey can
 * get, fills missing discount credentials with site-configured default values, and checks discount
 * codes, passenger categories and Spanish ID card numbers. For resident discounts, the first
 * origin and destination city codes are mapped to Spanish territories, each territory pair is
 * looked up in the site's region discount table, and the resulting code/label pairs are
 * deduplicated and can be wrapped as CustomerDiscount objects. Credential filling handles each
 * discount entry on its own: default credentials are read from the site list and copied only into
 * fields that are absent. All table and parameter reads go through FareDatabaseHandler for the
 * given SiteContext, and the class holds only static tables filled when the class loads.
 */
package com.dalrotia.ocg.standard.business.farecommon.discount;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.CoreAvailabilityInputHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingInput;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.LocalMarketCredentials;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;

public class FareDiscountTools {
   /**
    * Letter table for the ID card check character; checkSpanishIDCard indexes it with the number
    * modulo 23, so with a non-negative number only indexes 0 to 22 are reached.
    */
   private static final char[] identityCardCheckSum = {'T','R','W','A','G','M','Y','F','P','D','X','B','N','J','Z','S','Q','V','H','L','C','K','E','T'};

  /**
   * Upper bound on the whole ID string, check letter included; longer strings are rejected before
   * any parsing.
   */
  private static final short identityCardMaxLength = 14;
  
  /**
   * Large-family discount codes offered when both ends of the journey are in Spain; each call
   * copies them into a new list.
   */
  private static final String [] m_familiaNumerosaDiscountTable = {"F1","F2"};
  /**
   * Compared case-insensitively with the country looked up for a city in
   * getApplicableFamiliaNumerosaDiscounts, and case-sensitively in isCityInSpain.
   */
  private static final String SPAIN_COUNTRY_CODE = "ES";

  //Index of the discount codes
  private static Map m_discountIndex = new HashMap();

  static {
    m_discountIndex.put("CN",new Integer(0));
    m_discountIndex.put("IB",new Integer(1));
    m_discountIndex.put("MLN",new Integer(2));
    m_discountIndex.put("SPN",new Integer(3));
    
  }

  /**
   * Used only by getDiscountLabel to warn when a label site parameter is missing.
   */
  private static final Logger s_logger = LoggerFactory.getLogger(FareDiscountTools.class);

  /**
   * Site boolean parameter that, when true, also lets open-jaw trips get resident discounts in
   * getProposedResidentDiscountFromInput.
   */
  private static final String SITE_ALLOW_SPANISH_RESIDENT_FOR_OJ = "SITE_ALLOW_ES_DISC_OJ";

  /**
   * Returns a list of String[] {code, label}, one per distinct discount code, built from every
   * pair of origin and destination territories; the list is empty, never null, when either city
   * has no territory or no row matches.
   */
  public static List getApplicableResidentDiscounts(String bCityCode,String eCityCode,SiteContext ctx) {
    
    //each element is an array: first element is code, second is label
    List applicableDiscounts = new ArrayList();
    
    // Keyed by discount code, so a code found for several territory pairs appears once; when the
    // same code has different labels, the pair found last wins.
    Map uniqueDiscounts = new HashMap();
    
  	// A city may map to several territories, hence the nested loops over both lists.
  	List bTerritories = getSpanishTerritoryCodesFromCityCode(bCityCode,ctx);
  	List eTerritories = getSpanishTerritoryCodesFromCityCode(eCityCode,ctx);
    
	for (int bCounter=0;bCounter<bTerritories.size();bCounter++) {
      for (int eCounter=0;eCounter<eTerritories.size();eCounter++) {
		String bTerritory = (String)bTerritories.get(bCounter);
		String eTerritory = (String)eTerritories.get(eCounter);
		// Blank territory values from the table are skipped, so they never reach the region
		// lookup.
		if (bTerritory!=null && bTerritory.length()>0 && eTerritory != null && eTerritory.length()>0) {
			// Re-reads the region discount table for each territory pair.
			List discounts = getSpanishRegionDiscountFromOriginDestination(bTerritory,eTerritory,ctx);
			
			for (int dCounter=0;dCounter<discounts.size();dCounter++) {
				String[] currentDiscount = (String[])discounts.get(dCounter);
				// Entries with an empty code are dropped before deduplication.
				if (currentDiscount != null && currentDiscount[0].length()>0) {
					uniqueDiscounts.put(currentDiscount[0],currentDiscount);
				}
			}
		}
      }
    }
    // Order follows the HashMap's values, not the order in which discounts were found, so callers
    // must not rely on order.
    applicableDiscounts.addAll(uniqueDiscounts.values());
    return applicableDiscounts;
  }
  
  //Building the discount list.  Also see buildCustomerDiscountList
  public static List getApplicableFamiliaNumerosaDiscounts(String bCityCode,String eCityCode) {
  	
	// Stays null, not an empty list, when either city is outside Spain.
	List discountList = null;
	
	// Both city codes are looked up even though only their country matters; the country comparison
	// below ignores case.
	String bCountry = FareDatabaseHandler.getCountryFromCity(bCityCode);
	String eCountry = FareDatabaseHandler.getCountryFromCity(eCityCode);
	
	if (bCountry.equalsIgnoreCase(SPAIN_COUNTRY_CODE) && eCountry.equalsIgnoreCase(SPAIN_COUNTRY_CODE)) {
		discountList = new ArrayList();
		for (int i=0;i<m_familiaNumerosaDiscountTable.length;i++) {
			discountList.add(m_familiaNumerosaDiscountTable[i]);
		}

	}
	return discountList;
	  
  }

  /**
   * Reads TRIP_TYPE and LIST_DESTINATION from the request; for one-way ("O") or round ("R") trips,
   * takes the CITY_CODE of the first origin and first destination location of the first
   * destination entry and returns the large-family codes, or null when the trip type is different,
   * a city code is missing, or a city is outside Spain.
   */
  public static List getProposedFamiliaNumerosaDiscount(DataMap request) {

    List discountList = null;

    DataMap bLocationDM = null;
    DataMap eLocationDM = null;
    String bLocationCode = null;
    String eLocationCode = null;

    String tripType = request.getString("TRIP_TYPE");

    DataList listDestination = request.getAsDataList("LIST_DESTINATION");

    //Shall be valid only for O or R
    if ((tripType != null) && (tripType.equalsIgnoreCase("O") || tripType.equalsIgnoreCase("R")) && (listDestination.size() > 0)) {
      DataMap destinationData = listDestination.getDataMapAt(0);

      DataList bLocationDL = destinationData.getDataList("LIST_B_LOCATION");
      DataList eLocationDL = destinationData.getDataList("LIST_E_LOCATION");

      if (bLocationDL != null && bLocationDL.size()>0) {
        bLocationDM = bLocationDL.getDataMapAt(0);
        if (bLocationDM != null) {
          bLocationCode = bLocationDM.getString("CITY_CODE");
        }
      }

      if (eLocationDL != null && eLocationDL.size()>0) {
        eLocationDM = eLocationDL.getDataMapAt(0);
        if (eLocationDM != null) {
          eLocationCode = eLocationDM.getString("CITY_CODE");
        }
      }

      // Both codes must be non-blank; otherwise discountList stays null.
      if (bLocationCode != null && bLocationCode.length()>0 && eLocationCode != null && eLocationCode.length()>0) {
        discountList = getApplicableFamiliaNumerosaDiscounts(bLocationCode,eLocationCode);
      }


    }
    
    return discountList;
  
  }
  
  //Building the discount list.  Also see getApplicableResidentDiscount
  public static List getProposedResidentDiscount(DataMap request, SiteContext siteContext) {

    List discountList = null;

    DataMap bLocationDM = null;
    DataMap eLocationDM = null;
    String bLocationCode = null;
    String eLocationCode = null;

    String tripType = request.getString("TRIP_TYPE");

    DataList listDestination = request.getAsDataList("LIST_DESTINATION");

    //Shall be valid only for O or R
    if ((tripType != null) && (tripType.equalsIgnoreCase("O") || tripType.equalsIgnoreCase("R")) && (listDestination.size() > 0)) {
      DataMap destinationData = listDestination.getDataMapAt(0);

      DataList bLocationDL = destinationData.getDataList("LIST_B_LOCATION");
      DataList eLocationDL = destinationData.getDataList("LIST_E_LOCATION");

      if (bLocationDL != null && bLocationDL.size()>0) {
        bLocationDM = bLocationDL.getDataMapAt(0);
        if (bLocationDM != null) {
          bLocationCode = bLocationDM.getString("CITY_CODE");
        }
      }

      if (eLocationDL != null && eLocationDL.size()>0) {
        eLocationDM = eLocationDL.getDataMapAt(0);
        if (eLocationDM != null) {
          eLocationCode = eLocationDM.getString("CITY_CODE");
        }
      }

      // A non-null result here can still be an empty list when no territory pair matches.
      if (bLocationCode != null && bLocationCode.length()>0 && eLocationCode != null && eLocationCode.length()>0) {
        discountList = getApplicableResidentDiscounts(bLocationCode,eLocationCode,siteContext);
      }
    }
    return discountList;
  }

//Building the discount list.  Also see getApplicableResidentDiscount
  public static List getProposedResidentDiscountFromInput(AvailabilityInput request, SiteContext siteContext) {

    List discountListString = null;
    List discountListSEM = null;

    TripTypeEnum tripType = request.getCommon().getTripType();

    boolean isSpanishResidentAllowedForOJ = FareDatabaseHandler.getBooleanParameter(siteContext, SITE_ALLOW_SPANISH_RESIDENT_FOR_OJ);
    
    // The site parameter is read before the trip type is checked, so it is fetched on every call.
    if (tripType==TripTypeEnum.ONE_WAY || tripType==TripTypeEnum.ROUND_TRIP || (isSpanishResidentAllowedForOJ && CoreAvailabilityInputHelper.isOpenJaw(request.getCommon()))) {
    	// Only the first requested element and the first location of its from and to sides are
    	// used; later legs of an open-jaw trip play no part.
    	RequestedTransportationElement firstElement = (RequestedTransportationElement)request.getCommon().getElementAt(0);
        String bLocationCode = firstElement.getFrom().getLocationAt(0).getCity().getCode();
        String eLocationCode = firstElement.getTo().getLocationAt(0).getCity().getCode();
        discountListSEM = buildCustomerDiscountList(bLocationCode,eLocationCode,siteContext);
    }
    return discountListSEM;
  }

  /**
   * Builds the resident discount list from the origin of the first segment
   * and the destination of the last segment of the element.
   */
  public static List getProposedResidentDiscountFromOutput(Element element, SiteContext siteContext) {

    List discountListString = null;
    List discountListSEM = null;
    
	String bLocationCode = ((TransportationSegment)element.getSegmentAt(0)).getFrom().getLocation().getCity().getCode();
	// getSegmentsSize()-1 is the last segment; with a single segment, origin and destination both
	// come from segment 0.
	String eLocationCode = ((TransportationSegment)element.getSegmentAt(element.getSegmentsSize()-1)).getTo().getLocation().getCity().getCode();
    
    discountListSEM = buildCustomerDiscountList(bLocationCode,eLocationCode,siteContext);
    return discountListSEM;
  }

  //Building the discount list.  Also see getApplicableResidentDiscounts
private static List buildCustomerDiscountList(String bLocationCode, String eLocationCode, SiteContext siteContext) {
	List discountListString = null;
	if (bLocationCode != null && bLocationCode.length()>0 && eLocationCode != null && eLocationCode.length()>0) {
		discountListString = getApplicableResidentDiscounts(bLocationCode,eLocationCode,siteContext);
	}

    List discountListSEM = null;    
    
    if (discountListString!= null && discountListString.size()>0) {
    	discountListSEM = new ArrayList();
    	
    	Iterator discIter = discountListString.listIterator();
    	
    	while (discIter.hasNext()) {
    		String [] currentDiscount = (String [])discIter.next();
    		if (currentDiscount!=null) {
	    		// Index 0 is the code and index 1 the label, the order set by
	    		// getSpanishRegionDiscountFromOriginDestination.
	    		CustomerDiscount discountToBeAdded = createIbericDiscount(CustomerDiscountTypeEnum.SpanishResident, currentDiscount[0], currentDiscount[1]);
	    		discountListSEM.add(discountToBeAdded);	    		
    		}
    	}
    }
    
    
	return discountListSEM;	
}
  
  /**
   * Builds a new CustomerDiscount of the given type whose CodeDescriptor carries the code as its
   * code and the label as its name; no additional data is attached here.
   */
  public static CustomerDiscount createIbericDiscount(CustomerDiscountTypeEnum type, String discountCode, String label){
  	CustomerDiscount result = new CustomerDiscount();
  	result.setType(type);
  	CodeDescriptor code = new CodeDescriptor();
  	code.setCode(discountCode);
  	code.setName(label);
	result.setCode(code);

	return result;
  }

  /**
   * Pads inStr on the left with padChar up to stringLength and never truncates; for example
   * leftPad("123", 6, '0') gives diffLen 3 and returns "000123", while a 7-character input comes
   * back unchanged; inStr must be non-null because its length is read first.
   */
  public static String leftPad(String inStr, int stringLength, char padChar) {
    int inputLength = inStr.length();

    StringBuffer outStr = null;

    if (inputLength < stringLength) {
      int diffLen = stringLength - inputLength;
      outStr = new StringBuffer(stringLength);
      for (int i=0;i<diffLen;i++) {
        // Inserting at index i, with i equal to the current length, appends one pad character each
        // time.
        outStr.insert(i,padChar);
      }
      outStr.insert(diffLen,inStr);
    }
    else {
      outStr = new StringBuffer(inStr);
    }
    return outStr.toString();

  }

  /**
   * This method provides a set of credentials (fake ones) for the specific requested
   * Spanish resident discount. The request code is used to provide credentials matching
   * the right code.
   * 
   * When no credentials match the code, the credentials defined for '*' are sent back.
   */
  public static DataMap getResidentDiscountFakeCredentials(String requestedDiscountCode, SiteContext siteContext) {
  	
  	DataMap returnDM = getDiscountFakeCredentials("SPANISH_RESIDENT", requestedDiscountCode, siteContext);
  	
  	// The credentials lookup returns an empty map rather than null when nothing matches, so size()
  	// tells when to fall back to the "*" row.
  	if (returnDM.size() == 0) {
  		returnDM = getDiscountFakeCredentials("SPANISH_RESIDENT", "*", siteContext);
  	}

	return returnDM;  	
  }

  /**
   * This method provides a set of credentials (fake ones) for the Familia Numerosa
   * discount. No discount code is needed, the credentials defined for '*' are sent back.
   */
  public static DataMap getFamiliaNumerosaDiscountFakeCredentials(SiteContext siteContext) {
  
  	return getDiscountFakeCredentials("FAMILIA_NUMEROSA", "*", siteContext);
  	
  }
  
  /**
   * This method provides a set of credentials (fake ones) for the specific requested
   * discount name and code, read from the discount credentials list of the site.
   * 
   * The returned DataMap contains the 'AREA_CODE' (left padded with zeroes) and
   * 'ID_CARD_NUM' values, plus 'LARGE_FAMILY_CERT_NUM' for the Familia Numerosa discount.
   * It is empty when no credentials match.
   */
  public static DataMap getDiscountFakeCredentials(String requestedDiscountName,
  		                                           String requestedDiscountCode,
  		                                           SiteContext siteContext) {
  	
    // Each row is a positional DataList whose columns are read through the
    // FAKE_DISCOUNT_POSITION_* indexes.
    DataList listFakeCredentials = FareDatabaseHandler.getDiscountFakeCredentialsList(siteContext);
    
    DataMap fakeCredentials = new DataMap();
    
  	// The expected format is a DataList of DataLists.
  	for(int iList = 0;iList < listFakeCredentials.size(); iList++) {

    	DataList tempCredentials = listFakeCredentials.getDataListAt(iList);
    	
    	String discountName = tempCredentials.getStringAt(FareDatabaseHandler.FAKE_DISCOUNT_POSITION_DISCOUNT_NAME);
    	String discountCode = tempCredentials.getStringAt(FareDatabaseHandler.FAKE_DISCOUNT_POSITION_DISCOUNT_CODE);
    	
    	// Both name and code are compared ignoring case; "*" is matched as a literal code string,
    	// with no wildcard logic here, and a null requested code matches no row.
    	if(requestedDiscountName.equalsIgnoreCase(discountName)) {
    		if(discountCode != null && discountCode.equalsIgnoreCase(requestedDiscountCode)) {

    			String areaCode = tempCredentials.getStringAt(FareDatabaseHandler.FAKE_DISCOUNT_POSITION_AREA_CODE);
    			String idCardNumber = tempCredentials.getStringAt(FareDatabaseHandler.FAKE_DISCOUNT_POSITION_ID_CARD_NUMBER);
    			// The area code is padded to six characters, so "123" is stored as "000123".
    			fakeCredentials.put("AREA_CODE", leftPad(areaCode, 6, '0'));
    			fakeCredentials.put("ID_CARD_NUM", idCardNumber);

    			// If several rows match, each later row overwrites the keys written by earlier
    			// ones, so the last matching row wins.
    			if(discountName.equalsIgnoreCase("FAMILIA_NUMEROSA")) {
    				String largeFamilyCertNumber = tempCredentials.getStringAt(FareDatabaseHandler.FAKE_DISCOUNT_POSITION_LF_CERTIFICATE_NUMBER);
    				fakeCredentials.put("LARGE_FAMILY_CERT_NUM", largeFamilyCertNumber);
    			}
    			
    		}
    	}
    	
    }
    
    return fakeCredentials;
  }
  
  /**
   * Returns every territory listed for the city code in the site's city/territory table, compared
   * ignoring case; the list is empty when cityCode is null or has no row.
   */
  public static final List getSpanishTerritoryCodesFromCityCode(String cityCode, SiteContext ctx) {
    DataList territoryCodes = FareDatabaseHandler.getSpanishTerritoryCodes(ctx);

    List result = new ArrayList();

    // The expected format is a DataList of DataLists.
    for(int iZip = 0;iZip < territoryCodes.size(); iZip++) {
      DataList currentCode = territoryCodes.getDataListAt(iZip);
      String currentCityCode = currentCode.getStringAt(FareDatabaseHandler.CITY_TERRITORY_POSITION_CITY);
      if (cityCode != null && currentCityCode != null && cityCode.equalsIgnoreCase(currentCityCode)) {
        result.add(currentCode.getStringAt(FareDatabaseHandler.CITY_TERRITORY_POSITION_TERRITORY));
      }
    }
    return result;
  }

  /**
   * The cast works because the other overload builds and returns a DataList.
   */
  public static DataList getSpanishZipCodesByTerritory(String extendedTerritoryCode, SiteContext siteContext) {
  	DataList zipCodes = FareDatabaseHandler.getSpanishZipCodes(siteContext);
    return (DataList) getSpanishZipCodesByTerritory(extendedTerritoryCode, zipCodes);
  }

  /**
   * Keeps the zip code column of each row whose extended territory matches, ignoring case; a null
   * territory code gives an empty DataList, and zip values are added as read, nulls included.
   */
  public static List getSpanishZipCodesByTerritory(String extendedTerritoryCode, DataList spanishZipCodes) {
    DataList zipCodes = spanishZipCodes;

    DataList filteredZipCodes = new DataList();

    // The expected format is a DataList of DataLists.
    for(int iZip = 0;iZip < zipCodes.size(); iZip++) {
      DataList currentCode = zipCodes.getDataListAt(iZip);
      String territoryCode = currentCode.getStringAt(FareDatabaseHandler.ZIP_CODES_POSITION_EXTENDED_TERRITORY);
      String zipCode = currentCode.getStringAt(FareDatabaseHandler.ZIP_CODES_POSITION_ZIP_CODE);
      if (territoryCode != null && extendedTerritoryCode != null && territoryCode.equalsIgnoreCase(extendedTerritoryCode)) {
        filteredZipCodes.add(zipCode);
      }

    }
    return filteredZipCodes;

  }

  /**
   * Takes the zip code column of every row without filtering, so duplicates and nulls are kept in
   * table order.
   */
  public static List getAllSpanishZipCodes(DataList spanishZipCodes) {
    DataList zipCodes = spanishZipCodes;

    DataList filteredZipCodes = new DataList();

    // The expected format is a DataList of DataLists.
    for(int iZip = 0;iZip < zipCodes.size(); iZip++) {
      DataList currentCode = zipCodes.getDataListAt(iZip);
      filteredZipCodes.add(currentCode.getStringAt(FareDatabaseHandler.ZIP_CODES_POSITION_ZIP_CODE));
    }
    return filteredZipCodes;

  }

    /**
     * Scans the site's region discount table for rows whose origin and destination territories
     * match the given pair, ignoring case, in that direction only, so a row for A to B does not
     * match B to A.
     */
    private static List getSpanishRegionDiscountFromOriginDestination(String originCode, String destinationCode, SiteContext ctx) {
    DataList regionDiscountCodes = FareDatabaseHandler.getSpanishRegionDiscount(ctx);
    List appliableDiscounts = new ArrayList();

    // The expected format is a DataList of DataLists.
    for(int iOD = 0;iOD < regionDiscountCodes.size(); iOD++) {
      DataList currentODDiscount = regionDiscountCodes.getDataListAt(iOD);
      String currentOrigin = currentODDiscount.getStringAt(FareDatabaseHandler.REGION_DISCOUNT_POSITION_ORIGIN);
      String currentDestination = currentODDiscount.getStringAt(FareDatabaseHandler.REGION_DISCOUNT_POSITION_DESTINATION);
      String currentDiscount = currentODDiscount.getStringAt(FareDatabaseHandler.REGION_DISCOUNT_POSITION_DISCOUNT);
      String label = "";
      // Only rows with more than three columns carry a label; shorter rows give an empty label
      // instead of failing on a missing column.
      if (currentODDiscount.size()>3) {
    	  label = currentODDiscount.getStringAt(FareDatabaseHandler.REGION_DISCOUNT_POSITION_LABEL);
      }
      if (originCode != null && currentOrigin != null &&
          destinationCode != null && currentDestination != null &&
          currentDiscount != null &&
          originCode.equalsIgnoreCase(currentOrigin) &&
          destinationCode.equalsIgnoreCase(currentDestination)) {
        // Several rows may give the same code; getApplicableResidentDiscounts removes the
        // duplicates.
        appliableDiscounts.add(new String [] {currentDiscount, label});        
      }
    }
    return appliableDiscounts;
  }

  /**
   * Returns the code column of each row of the site's large-family region table, in table order.
   */
  public static DataList getFamiliaNumerosaRegionCodes(SiteContext siteContext) {
    DataList regionAndCodes = FareDatabaseHandler.getFamiliaNumerosaRegionCodes(siteContext);
    DataList zipCodes = new DataList();

    // The expected format is a DataList of DataLists.
    for(int codeNumber = 0;codeNumber < regionAndCodes.size(); codeNumber++) {
      DataList currentRegionAndCode = regionAndCodes.getDataListAt(codeNumber);
      String zipCode = currentRegionAndCode.getStringAt(FareDatabaseHandler.SPANISH_REGION_CODES_POSITION_CODE);
      zipCodes.add(zipCode);

    }
    return zipCodes;

  }

  /**
   * This method will read the discount credentials list, it will retrieve
   * SPANISH_RESIDENT and FAMILIA_NUMEROSA entries. For each entry, the
   * missing credentials are filled with the fake credentials defined for the
   * discount.
   */
  public static void fillDiscountCredentials(DataMap fareRequest, SiteContext siteContext) {
    
  	if(fareRequest.isThere("LIST_DISCOUNT_CREDENTIALS")) {
        DataList listDiscountCredentials = null; 
        listDiscountCredentials = fareRequest.getAsDataList("LIST_DISCOUNT_CREDENTIALS");
        
    	// Each entry is changed in place inside the request's DataList, so the caller sees the
    	// filled values.
    	for(int iCredentials=0;iCredentials<listDiscountCredentials.size();iCredentials++) {
    		DataMap discountCredentials = listDiscountCredentials.getDataMapAt(iCredentials);
    		String discountType = discountCredentials.getString("DISCOUNT_NAME");
    		if (discountType != null) {
    			// The two name checks are independent and ignore case; entries with any other
    			// DISCOUNT_NAME, or none, are left untouched.
    			if (discountType.equalsIgnoreCase("SPANISH_RESIDENT")) {
    				fillSpanishResidentCredentials(discountCredentials, siteContext);
    			}
    			if (discountType.equalsIgnoreCase("FAMILIA_NUMEROSA")) {
    				fillFamiliaNumerosaCredentials(discountCredentials, siteContext);
    			}
    		}
        }
    } 
  }
  
  /**
   * This method will read the customer discounts of the first pricing request.
   * For each Spanish resident discount, the missing credentials are filled with
   * the fake credentials defined for the discount code.
   */
  public static void fillDiscountCredentials(PricingInput pricingInput, SiteContext siteContext){
    // Only the first pricing request and its first command-and-option entry are looked at.
    PricingRequest pricingRequest = pricingInput.getRequestAt(0);
    if(pricingRequest != null) {
      PricingPreference pricingPreference = pricingRequest.getPricingPreference();
      // Each link of the preference chain is checked for null before the customer discount
      // iterator is fetched.
      if(pricingPreference != null && pricingPreference.getPricingCommandAndOptionAt(0) != null
            && pricingPreference.getPricingCommandAndOptionAt(0).getPricingOption() != null
            && pricingPreference.getPricingCommandAndOptionAt(0).getPricingOption().getPricingCustomerOption() != null) {
        Iterator customerDiscountIterator = pricingPreference.getPricingCommandAndOptionAt(0).getPricingOption().getPricingCustomerOption().getCustomerDiscountsIterator();
        while(customerDiscountIterator.hasNext()){
            CustomerDiscount currCustomerDiscount = (CustomerDiscount)customerDiscountIterator.next();
            CustomerDiscountTypeEnum discountType = currCustomerDiscount.getType();
            // Discounts of any other type are passed over without change.
            if (discountType != null && discountType.equals(CustomerDiscountTypeEnum.SpanishResident)) {
                fillSpanishResidentCredentials(currCustomerDiscount, siteContext);
            }
        }
    }
    }
  
  }
  
  /**
   * This method will update the discount credentials DataMaps. The 'AREA_CODE' value
   * will be left padded with zeroes and the discount label is added when missing.
   */
  public static void updateDiscountCredentials(DataMap fareRequest, SiteContext siteContext) {
  
  	DataList discountCredentials = fareRequest.getAsDataList("LIST_DISCOUNT_CREDENTIALS");
  	// Entries that are not DataMaps come back null and are skipped; padding and labelling do not
  	// depend on each other's order.
  	if(discountCredentials != null) {
  		for(int i=0;i<discountCredentials.size();i++) {
  			DataMap credential = discountCredentials.getDataMapAt(i);
  			if(credential != null) {
  				updateAreaCode(credential);
  				addDiscountLabelIfNotPresent(credential, siteContext);
  			}
  		}   			
  	}
  }
  
  /*
   * Adapt the "AREA_CODE"  
   */
  static void updateAreaCode(DataMap discountCredentialDM) {
  
  	String areaCode = discountCredentialDM.getString("AREA_CODE");
  	// Blank or absent values are left as they are; "4" becomes "000004" and a value of six or more
  	// characters is not changed.
  	if (areaCode!=null && areaCode.length()>0) {
  		discountCredentialDM.put("AREA_CODE", leftPad(areaCode, 6, '0'));
  	}

  }
  
  /**
   * Sets the 'DISCOUNT_LABEL' field from the site parameter of the discount
   * when it is missing or blank.
   */
  static void addDiscountLabelIfNotPresent(DataMap discountCredentialDM, SiteContext siteContext) {
  	
  	String discountLabel = discountCredentialDM.getString("DISCOUNT_LABEL");
  	// A label made only of whitespace counts as missing.
  	if(discountLabel == null || discountLabel.trim().length() == 0) {
  		discountLabel = getDiscountLabel(discountCredentialDM.getString("DISCOUNT_NAME"), siteContext);
  		// When the discount name is unknown or its site parameter is missing, the entry keeps
  		// whatever label it had.
  		if(discountLabel != null) {
  			discountCredentialDM.put("DISCOUNT_LABEL", discountLabel);
  		}
  	}
  	
  }

  private static void fillSpanishResidentCredentials(DataMap discountCredentialDM, SiteContext siteContext) {
  	
  	// A missing DISCOUNT_CODE gives a null code, which matches no row, so only the "*" defaults
  	// can apply.
  	String discountCode = discountCredentialDM.getString("DISCOUNT_CODE");
	//Reading the site param for default credential for this discount name
	DataMap residentFakeCredentials = getResidentDiscountFakeCredentials(discountCode, siteContext);

	// Values the traveller supplied are kept; only absent keys receive defaults, and an AREA_CODE
	// already present is not padded here, only by updateDiscountCredentials.
	copyTag(residentFakeCredentials,discountCredentialDM,"ID_CARD_NUM");
	copyTag(residentFakeCredentials,discountCredentialDM,"AREA_CODE");


	// Defaults to category "DN" only when the key is absent.
	if (!discountCredentialDM.isThere("PAX_CATEGORY"))
	{
		discountCredentialDM.put("PAX_CATEGORY","DN");
	}

  }
  
  /*
   * Getting the discount label retrieved from the site param.
   */
  static String getDiscountLabel(String discountType, SiteContext siteContext){
  
  	String labelSiteParam = null;
  	String discountLabel = null;
  	
  	// Discount names map to their label site parameters ignoring case; any other name yields null
  	// without a lookup.
  	if("SPANISH_RESIDENT".equalsIgnoreCase(discountType)) {
  		labelSiteParam = "LANG_SPA_RES_DISCOUNT_LAB";
	} else if("FAMILIA_NUMEROSA".equalsIgnoreCase(discountType)) {
		labelSiteParam = "LANG_FAM_NUM_DISCOUNT_LAB";
	} 

  	if(labelSiteParam != null) {
  		try {
  			discountLabel = FareDatabaseHandler.getStringParameter(siteContext, labelSiteParam);
  		} catch (MissingResourceException mre) {
  			s_logger.warn("Site parameter " + labelSiteParam + " not found in database, discount label cannot be set.", mre);
  		}
  	}

  	return discountLabel;
  
  }
  
  /**
   * Object-model counterpart of the DataMap version: fills blank ID card number and area code from
   * the site defaults for the discount code and sets category "DN" when none is given.
   */
  private static void fillSpanishResidentCredentials(CustomerDiscount customerDiscount, SiteContext siteContext) {
	CodeDescriptor discountCode = customerDiscount.getCode();
	//Reading the site param for default credential for this discount name
	DataMap residentFakeCredentials = getResidentDiscountFakeCredentials(discountCode.getCode(), siteContext);

	LocalMarketCredentials credentials = (LocalMarketCredentials)customerDiscount.getAdditionalData();
	// Credentials are created and attached when absent so the fields below have somewhere to go.
	if (credentials==null) {
		credentials = new LocalMarketCredentials();
		customerDiscount.setAdditionalData(credentials);
	}
	
	String credentialsIDNumber = credentials.getIdCardNumber();
	// Unlike copyTag, an empty string here also counts as missing and is replaced.
	if(credentialsIDNumber == null || credentialsIDNumber.length()<=0){
		credentials.setIdCardNumber(residentFakeCredentials.getString("ID_CARD_NUM"));
	}
	
	String credentialsAreaCode = credentials.getAreaCode();
	if(credentialsAreaCode == null || credentialsAreaCode.length()<=0){
		credentials.setAreaCode(residentFakeCredentials.getString("AREA_CODE"));
	}
	
	// Padding runs after filling, so both traveller-supplied and default area codes end up six
	// characters long, e.g. "28" becomes "000028".
	String areaCode = credentials.getAreaCode();
	if (areaCode!=null && areaCode.length()>0) {
		credentials.setAreaCode(leftPad(areaCode, 6, '0'));
	}
	
	String credentialsPAXcategory = credentials.getPaxCategory();
	if(credentialsPAXcategory == null || credentialsPAXcategory.length()<=0){
		credentials.setPaxCategory("DN");
	}

  }

  /**
   * Fills absent AREA_CODE and LARGE_FAMILY_CERT_NUM from the "*" large-family defaults; the ID
   * card number is filled for every passenger category except "MR".
   */
  static void fillFamiliaNumerosaCredentials(DataMap discountCredentialDM, SiteContext siteContext) {
  	
//  	Reading the site param for default credential for this discount name
	DataMap familiaNumerosaFakeCredentials = getFamiliaNumerosaDiscountFakeCredentials(siteContext);

  	copyTag(familiaNumerosaFakeCredentials,discountCredentialDM,"AREA_CODE");
  	copyTag(familiaNumerosaFakeCredentials,discountCredentialDM,"LARGE_FAMILY_CERT_NUM");
	// A missing category becomes "DN", which then also needs an ID card number.
	if (!discountCredentialDM.isThere("PAX_CATEGORY"))
	{
		discountCredentialDM.put("PAX_CATEGORY","DN");
		// Default category requires the id card number
  		copyTag(familiaNumerosaFakeCredentials,discountCredentialDM,"ID_CARD_NUM");
	}
  	
	// Copying ID_CARD_NUM twice is harmless because copyTag skips keys already present; with
	// category "MR" and no ID_CARD_NUM, the entry stays without one.
	String paxCategory = discountCredentialDM.getString("PAX_CATEGORY");
	// Every category except MR requires the id card number
	if(!paxCategory.equalsIgnoreCase("MR")) {
		copyTag(familiaNumerosaFakeCredentials,discountCredentialDM,"ID_CARD_NUM");
	}
  	
  }
  
  /**
   * Copies tag from fake into input only when input lacks the key and the default is non-blank; a
   * key present with an empty value is not overwritten.
   */
  private static void copyTag(DataMap fake, DataMap input, String tag) {
  
  	String tagContent = null;
  	
  	if (!input.isThere(tag))
	{
		tagContent = fake.getString(tag);
		if (tagContent!=null && tagContent.length()>0) {
			input.put(tag,tagContent);
		}
	}
  	
  }

  /**
   * Accepts exactly five resident discount codes, ignoring case; null and any other value give
   * false.
   */
  public static boolean checkSpanishResidentDiscountCode(String discountCode){
    boolean isValid = false;
    if(discountCode != null){
      if(discountCode.equalsIgnoreCase("BI")){
        isValid = true;
      }else if(discountCode.equalsIgnoreCase("BP")){
        isValid = true;
      }else if(discountCode.equalsIgnoreCase("DC")){
        isValid = true;
      }else if(discountCode.equalsIgnoreCase("RC")){
        isValid = true;
      }else if(discountCode.equalsIgnoreCase("RM")){
        isValid = true;
      }
    }
                
    return isValid; 
  }
  
  /**
   * Accepts exactly five passenger categories, ignoring case; null and any other value give false.
   */
  public static boolean checkSpanishResidentPaxCategory(String paxCategory){
    boolean isValid = false;
    if(paxCategory != null){
      if(paxCategory.equalsIgnoreCase("DN")){
        isValid = true;
      }else if(paxCategory.equalsIgnoreCase("TR")){
        isValid = true;
      }else if(paxCategory.equalsIgnoreCase("GR")){
        isValid = true;
      }else if(paxCategory.equalsIgnoreCase("CR")){
        isValid = true;
      }else if(paxCategory.equalsIgnoreCase("MR")){
        isValid = true;
      }
    }
    
    return isValid; 
  }
  
  /**
   * This method check the Spanish ID Card. All characters shall be digit except the checksum character which should be a letter.
   * 
   * @param identityCardNumber String that contains the Spanish ID Card 
   * 
   * @return boolean to indicate whether the number is valid or not
   */
  public static boolean checkSpanishIDCard(String identityCardNumber) throws NumberFormatException{
    boolean isValid = false;
    int remainder;
    
    // Null, empty or over-length input returns false without parsing.
    if(identityCardNumber != null &&  identityCardNumber.length() > 0 && identityCardNumber.length() <= identityCardMaxLength){
      // Everything but the last character must parse as an int; a one-character input, non-digits
      // or a value beyond int range make parseInt throw NumberFormatException, which reaches the
      // caller.
      String strIdNumber = identityCardNumber.substring(0,identityCardNumber.length()-1); //recover the NNNNNNNN number
      String checksum = identityCardNumber.substring(identityCardNumber.length()-1); //recover the character
      long idNum = Integer.parseInt(strIdNumber);
      // Worked example: for "12345678Z", 12345678 % 23 is 14, the table's entry at index 14 is
      // 'Z', and the case-insensitive comparison returns true.
      remainder = (int)idNum%23;
      char computedChecksum = identityCardCheckSum[remainder];
      isValid = checksum.equalsIgnoreCase(Character.toString(computedChecksum));
    }
    
    return isValid; 
  }

  /**
   * This method check the Spanish ID Card for foreigners. This is similar to checkSpanishIDCard except a X (then a 0) or Y (then a 1) may be added at the beginning of the id card.
   * 
   * @param identityCardNumber String that contains the Spanish ID Card 
   * 
   * @return boolean to indicate whether the number is valid or not
   */
  public static boolean checkForeignerSpanishIDCard(String identityCardNumber) throws NumberFormatException{
    
    String startingID = null;
    
    if(identityCardNumber != null){
      // Only an uppercase leading X or Y is replaced; any other first character is passed on
      // unchanged.
      if(identityCardNumber.startsWith("X")){
        startingID = "0";
      } else if(identityCardNumber.startsWith("Y")){
        startingID = "1";
      }
      
      if(startingID != null){
        // For example "X1234567L" becomes "01234567L"; 1234567 % 23 is 19, which selects 'L', so
        // the number is valid.
        identityCardNumber = startingID.concat(identityCardNumber.substring(1,identityCardNumber.length()));
      }
      
      return checkSpanishIDCard(identityCardNumber);      
    }
    
    return false;
  }
  
  /**
   * Check if the city provided belongs to Spain.
   * 
   * @param cityCode 3 letters iata code
   * @return <code>true</code> if in Spain, false otherwise. 
   */
  public static boolean isCityInSpain(String cityCode) {
    boolean result = false;
    // Only exactly three ASCII letters trigger the country lookup; anything else returns false at
    // once.
    if(cityCode != null && cityCode.matches("[a-zA-Z]{3}")) { 
      // This lookup uses the FareDatabaseHandler of the extern.util package, not the imported one
      // used elsewhere in this class.
      String country = com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler.getCountryFromCity(cityCode);
      result = (SPAIN_COUNTRY_CODE.equals(country));
    }
    return result;
  }
  
}
