/*
 * Builds the fareOptions part of an API query from the FARE_OPTIONS input, and writes nothing when
 * that input is missing or empty. Fare types from the corporate list and LIST_FARE_TYPE are
 * filtered into a working list, mapped to API codes and deduplicated into priceType, with a TAC or
 * TAN flag appended from ITA_PRECHECK_PHASE2_USAGE. Point of sale, point of ticketing, corporate
 * identities, price scheme reference and conversion currencies then go into their own sub-maps.
 * The corporate fare type picked first also decides which corporate entries are filled later.
 */
package com.dalrotia.ocg.standard.business.riogrande.api;

import com.dalrotia.ocg.standard.business.riogrande.common.RgException;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FareOptionsQuery extends APIQueryElement 
{
	/**
	 * Caps how many corporateId entries are filled with a qualifier and identity; being static and
	 * non-final, the value is shared by all instances.
	 */
	protected static int NB_CORPORATE_MAX = 6;
	public FareOptionsQuery(DataMap inMap, DataMap queryMap)
	{
		super(inMap, queryMap);
	}

	@Override
	public DataMap toAPIFormat() throws RgException
	{
	    //check if there is fare options
		DataMap fareOptionsIn = getInMap().getDataMap("FARE_OPTIONS");
		if (fareOptionsIn != null && !fareOptionsIn.isEmpty())
		{
			DataList corpList = null;
			// fareOptions and pricingTickInfo are placed in the query map as soon as input exists,
			// so they appear even if nothing is later put in them.
			DataMap fareOptionsOut = getQueryMap().putSubDataMap("fareOptions");
			DataMap priceTickInfo = fareOptionsOut.putSubDataMap("pricingTickInfo");
			
			//price type
			DataList fareTypeList = fareOptionsIn.getDataList("LIST_FARE_TYPE");
			DataMap pricingTicketing = new DataMap();
			DataList fareTypeListOut = null;
			DataList myFareTypeList = new DataList();
			
			//corporate
			boolean foundCorpFareType = false;
			corpList = fareOptionsIn.getAsDataList("LIST_CORPORATE");
			String corpFareType = null;
	          //only the first RC or RW corporate qualifier is used as fare type
			if (corpList != null && !corpList.isEmpty())
			{
				for (int m=0; m<corpList.size(); m++)
				{
					DataMap myMapList = corpList.getDataMapAt(m);
					if (myMapList != null)
					{
						String corpQual = myMapList.getString("CORP_QUALIFIER");
						if (corpQual != null && (corpQual.equalsIgnoreCase("RC")||corpQual.equalsIgnoreCase("RW")))
						{
							if (corpQual.equalsIgnoreCase("RC"))
								corpQual = "RW";
							myFareTypeList.add(corpQual);
							// corpFareType holds RW after the mapping, and it is later compared
							// with each corporate qualifier to pick the corporate entries to send.
							corpFareType = corpQual;
							foundCorpFareType = true;
							break;
						}
					}
				}
			}
			// other fare types are collected in an expanded list, limited to 3 entries,
			// unless NR is found which clears it
			DataList expandedParamList = new DataList();
			boolean foundNoRestrict = false;
			boolean foundUnifare = false;
			boolean foundAmadNegofare = false;
			// LIST_FARE_TYPE may be absent from FARE_OPTIONS; no fare types are read from it
			// then.
			for (int k=0; fareTypeList != null && k<fareTypeList.size(); k++)
			{
				String fareType = fareTypeList.getStringAt(k);
				boolean validCombination = true;
				boolean addingExpandParam = false;
				if (fareType != null)
                {
					if (!fareType.equalsIgnoreCase("RC") &&
						!fareType.equalsIgnoreCase("RN") &&
						!fareType.equalsIgnoreCase("RP") &&
						!fareType.equalsIgnoreCase("RU") &&
						!fareType.equalsIgnoreCase("RW"))
					{
						// NR empties the other types collected so far and stops further ones from
						// being collected, and NR itself is sent.
						if (fareType.equalsIgnoreCase("NR"))
						{
							foundNoRestrict = true;
							if (expandedParamList != null)
							{
								 expandedParamList.clear();
								 myFareTypeList.add(fareType);
								 addingExpandParam = true;
							}
						}
						else
						{
						   if (!foundNoRestrict)
						     expandedParamList.add(fareType);
						   addingExpandParam = true;
						}
					}
					else
					{
						// RU and RN exclude each other: whichever appears first is kept and the
						// later one is dropped.
						if (fareType.equalsIgnoreCase("RU"))
						{
							foundUnifare = true;
							if (foundCorpFareType && corpFareType != null && 
							    corpFareType.equalsIgnoreCase("RC"))
							{
								validCombination = false;
							}
							if (foundAmadNegofare)
								validCombination = false;
						}
						else
						{
							if (fareType.equalsIgnoreCase("RN"))
							{
								foundAmadNegofare = true;
								if (foundCorpFareType && corpFareType != null && 
								    corpFareType.equalsIgnoreCase("RW"))
								{
									validCombination = false;
								}
								if (foundUnifare)
									validCombination = false;
							}
							else
							{
								if (fareType.equalsIgnoreCase("RC")||
								    fareType.equalsIgnoreCase("RW"))
								{
								  // RC or RW is only kept when a corporate fare type was found
								  if (!foundCorpFareType
								  		|| (foundUnifare && fareType.equalsIgnoreCase("RC")))
									validCombination = false;
								}
							}
						}
						
					}
					// Other types and NR were already handled above, so only the R-type codes that
					// passed the checks are added here.
					if (validCombination && !addingExpandParam)
					{
						myFareTypeList.add(fareType);
					}
				}
			}
			// process expanded param list if needed
			if (!foundNoRestrict && !expandedParamList.isEmpty())
			{
		    	for (int j=0; j<expandedParamList.size(); j++)
				{
		    	   // create only 3 fare types max
		    	   if (j<3)
		    	   {
						String fareType = expandedParamList.getStringAt(j);
						if (fareType != null)
						{
							myFareTypeList.add(fareType);
						}
		    	   }
				}			
			}
			// Mapping happens before the duplicate check, so RN and RU, or RC and RW, end up as
			// one entry.
			for (int i=0; i<myFareTypeList.size(); i++)
			{
				String fareType = myFareTypeList.getStringAt(i);
				if (fareType != null)
				{
					if (fareTypeListOut == null)
						fareTypeListOut = new DataList();
					// map RN fare type to RU as expected fare type in API
					if ("RN".equalsIgnoreCase(fareType))
						fareType = "RU"; 
						// map RC corporate type to RW as expected in API
						if ("RC".equalsIgnoreCase(fareType))
						fareType = "RW";
					// skip duplicates, e.g. RW coming from both corporate and fare type
					if (!fareTypeListOut.contains(fareType))
						fareTypeListOut.add(fareType);
				}
			}
			
			// The TAC or TAN flag is appended after deduplication, and can be the only priceType
			// entry when no fare type survived.
			Boolean itaPrecheckUsage = getInMap().getBoolean("ITA_PRECHECK_PHASE2_USAGE");
			if (itaPrecheckUsage != null)
			{
				if (fareTypeListOut == null)
					fareTypeListOut = new DataList();
				if (itaPrecheckUsage)
					fareTypeListOut.add("TAC");
				else
					fareTypeListOut.add("TAN");
			}
			if (fareTypeListOut != null && !fareTypeListOut.isEmpty())
			{
				pricingTicketing.put("priceType", fareTypeListOut);
			}
			// pricingTicketing holds only priceType, so it is attached only when at least one
			// price type exists.
			if (!pricingTicketing.isEmpty())
				priceTickInfo.put("pricingTicketing", pricingTicketing);
			
			//point of sale (location code, country code)
			DataMap posMap = fareOptionsIn.getDataMap("POINT_OF_SALE");
			if (posMap != null)
			{
				String locCode = posMap.getString("LOCATION_CODE");
				// sellingPoint is added whenever POINT_OF_SALE exists, even with neither code
				// present; ticketingPoint below follows the same rule.
				DataMap sellPntMap = priceTickInfo.putSubDataMap("sellingPoint");
				if (locCode != null)
					sellPntMap.put("locationId", locCode);
				String ctryCode = posMap.getString("COUNTRY_CODE");
				if (ctryCode != null)
					sellPntMap.put("country", ctryCode);
			}
			//point of ticketing (location code, country code)
			DataMap potMap = fareOptionsIn.getDataMap("POINT_OF_TICKETING");
			if (potMap != null)
			{
				String locCode = potMap.getString("LOCATION_CODE");
				
				DataMap tickPntMap = priceTickInfo.putSubDataMap("ticketingPoint");
				if (locCode != null)
					tickPntMap.put("locationId", locCode);
				String ctryCode = potMap.getString("COUNTRY_CODE");
				if (ctryCode != null)
					tickPntMap.put("country", ctryCode);
			}
			
			//corporate
			if (corpList != null && !corpList.isEmpty())
			{
				DataMap corpMap = fareOptionsOut.putSubDataMap("corporate");
				int nbCorporate = 0;
				// Each pass adds an empty ordered corporateId map before checking the entry, so
				// non-matching or identity-less entries leave empty maps; the loop stops once six
				// entries are filled. When no RC or RW corporate qualifier was found, corpFareType
				// is null and no entry is filled.
				for (int i=0; i<corpList.size()&&nbCorporate<NB_CORPORATE_MAX; i++)
				{					
					
						DataMap myMapListOut = null;
						myMapListOut = createOrderedDataMap();
						corpMap.add("corporateId", myMapListOut);
						
						DataMap myMapList = corpList.getDataMapAt(i);
						if (myMapList != null)
						{
							String corpQual = myMapList.getString("CORP_QUALIFIER");
							if (corpQual != null && corpQual.equalsIgnoreCase("RC"))
								corpQual = "RW"; 
							if (corpQual != null && corpQual.equalsIgnoreCase(corpFareType))
							{
								String corpIdent = myMapList.getString("CORP_IDENTITY");
								// Identity C is sent as D, and any other identity is sent
								// unchanged.
								if (corpIdent != null && corpIdent.equalsIgnoreCase("C"))
									corpIdent = "D"; 
								if (corpIdent != null)
								{
									myMapListOut.put("corporateQualifier", corpQual);
									myMapListOut.put("identity", corpIdent);
									nbCorporate++;
								}
							}
						}
					
				}
			}
			
			
			String priceSchemeRef = fareOptionsIn.getString("PRICE_SCHEME_REFERENCE");
			if (priceSchemeRef != null)
			{
				DataMap psrMapOut = fareOptionsOut.putSubDataMap("ticketingPriceScheme");
				psrMapOut.put("referenceNumber", priceSchemeRef);
			}
			DataList currList = fareOptionsIn.getDataList("LIST_CONVERSION_CURRENCY");
			if (currList != null)
			{
				DataMap convRateMap = fareOptionsOut.putSubDataMap("conversionRate");
				// One conversionRateDetail map is added per list item, left empty when the item is
				// null; ConversionRateResult reads replies back by the same keys.
				for (int i=0; i<currList.size(); i++)
				{
					DataMap myMapOut = null;
					myMapOut = createOrderedDataMap();
					convRateMap.add("conversionRateDetail", myMapOut);
					
					String curr = currList.getStringAt(i);
					if (curr != null)
					{
						//currency
						myMapOut.put("currency", curr);
					}
				}
			}
		}
		return getQueryMap();
	}
}
