/*
 * Exposes one fare component of a fare-rules display response by reading values out of a
 * flight-details DataMap through path lookups on DisplayFareRulesResponseImpl. Most getters look
 * up their path again on each call. Rule number, price unit and component index, and the passenger
 * and fare type names, are parsed once into fields by two lazy initializers guarded by boolean
 * flags. Fare rules come from the separate tariff list when one was passed in; otherwise they are
 * rebuilt as bare FareRuleImpl objects from the rule section ids in the traveller groups.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.farerules;

import com.dalrotia.ocg.standard.access.interfaces.fare.farerules.FareComponent;
import com.dalrotia.ocg.standard.access.interfaces.fare.farerules.FareRule;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FareComponentImpl implements FareComponent 
{
	//tarrifInfo
		DataMap m_DMFlightDetails = null;
		/**
		 * When non-null this list takes precedence in getListFareRule, and each of its entries
		 * becomes one map-backed FareRuleImpl.
		 */
		DataList m_DLTarrifInfo = null;	
		
	//initFlightErrorCode details
			private boolean m_initFlightErrorCode = false;
			/**
			 * Filled from the PTC and FTC entries of flightErrorCode by initFlightErrorCode; they
			 * stay null when no such entry exists.
			 */
			private String  m_passengerTypeName = null;
			private String  m_fareTypeName		= null;
			
	//initReferenceDetails details
			private boolean m_initReferenceDetails = false;
			/**
			 * Filled from the RU, PU and FC reference entries by initReferenceDetails; each stays
			 * null when no entry of its type exists.
			 */
			private String  m_ruleNumber		   = null;
			private String  m_priceUnit			   = null;	
			private String  m_fareComponentIndex   = null;
	
			
	public FareComponentImpl(DataMap DMFlightDetails, DataList dlTarrifInfo)
	{
		m_DMFlightDetails = DMFlightDetails;			
		m_DLTarrifInfo    = dlTarrifInfo;
	}
	
	public String getAirLineCode()
	{
		return DisplayFareRulesResponseImpl.getStringByXPath(m_DMFlightDetails, "transportService/companyIdentification/marketingCompany");
	}

	public String getArrivalCode()
	{
		return DisplayFareRulesResponseImpl.getStringByXPath(m_DMFlightDetails, "odiGrp/originDestination/destination");
	}

	public String[] getListBookingClass()
	{
		// Stays null when the path finds no list; otherwise the array matches the list size and an
		// entry without a designator leaves a null slot, so three entries with the second one
		// lacking a designator give {"Y", null, "M"}.
		String[] listBookingClass = null;
		
		DataList dlBookingClass = DisplayFareRulesResponseImpl.getDataListByXPath(m_DMFlightDetails,"productInfo/productDetails/bookingClassDetails/");
		if(dlBookingClass != null)
		{
			int numberOfBookingClass = dlBookingClass.size();
			listBookingClass = new String[numberOfBookingClass];			
			for(int index = 0; index < numberOfBookingClass; index++)
			{
				DataMap dmBookingClassDetails = dlBookingClass.getDataMapAt(index);
				String bookingClass = dmBookingClassDetails.getString("designator");
				
				if(bookingClass != null)
				{
					listBookingClass[index] = bookingClass;
				}
			}
		}
		
		return listBookingClass;
	}

	public String getDepartureCode()
	{
		return DisplayFareRulesResponseImpl.getStringByXPath(m_DMFlightDetails, "odiGrp/originDestination/origin");
	}

	public String getFareBasis() 
	{
		String fareBasis = DisplayFareRulesResponseImpl.getStringByXPath(m_DMFlightDetails,
				"qualificationFareDetails/additionalFareDetails/fareClass");
		// Falls back to rateClass only when fareClass is absent, so a component carrying both
		// reports fareClass.
		if(fareBasis == null)
		{
			fareBasis = DisplayFareRulesResponseImpl.getStringByXPath(m_DMFlightDetails,
					"qualificationFareDetails/additionalFareDetails/rateClass");
		}
		return fareBasis;
	}
	
	public String getFareCategory() 
	{
		return DisplayFareRulesResponseImpl.getStringByXPath(m_DMFlightDetails, "qualificationFareDetails/fareCategories/fareType");
	}
	
	public Integer getFareComponentIndex() 
	{
		initReferenceDetails();
		
		Integer fareComponent = null;
		
		// The text comes from the FC reference entry; "3" gives 3, while a missing, empty or
		// non-numeric value such as "3A" gives null instead of an exception.
		if((m_fareComponentIndex != null)&&(!m_fareComponentIndex.isEmpty()))
		{
		   try {
			   fareComponent = Integer.valueOf(m_fareComponentIndex);
		   } 
		   catch (NumberFormatException x) {
			   fareComponent = null;
		   }
		}
		
		return fareComponent;
	}

	public String getFareTypeCode() 
	{
		return DisplayFareRulesResponseImpl.getStringByXPath(m_DMFlightDetails, "qualificationFareDetails/fareDetails/fareCategory");
	}
	
	public String getFareTypeName() 
	{
		initFlightErrorCode();
		return m_fareTypeName;
	}

	public FareRule[] getListFareRule()
	{
		FareRule[] listFareRule = null;
		
		if(m_DLTarrifInfo != null)
		{
			int numberOfFareRule = m_DLTarrifInfo.size();
			listFareRule = new FareRule[numberOfFareRule];
			for(int index = 0; index < numberOfFareRule; index++)
			{
				listFareRule[index] =  new FareRuleImpl(m_DLTarrifInfo.getDataMapAt(index));
			}
		}
		else
		{
			// Without tariff info the rules are rebuilt from the traveller groups; when there is
			// no travellerGrp list, null is returned.
			DataList dlTravellerGrp = m_DMFlightDetails.getAsDataList("travellerGrp");
			if(dlTravellerGrp != null)
			{
				DataList dlRuleSectionIndex = null;
				DataList dlRuleSectionCode = null;
				
				// first traveller group carries the rule indexes, second one the category codes
				int numberOfTravllerGrp = dlTravellerGrp.size();
				for(int indexTravellerGrp = 0; indexTravellerGrp < numberOfTravllerGrp; indexTravellerGrp++)
				{
					DataMap dmTravellerGrp = dlTravellerGrp.getDataMapAt(indexTravellerGrp);
					
					DataList dlRuleSectionId = DisplayFareRulesResponseImpl.getDataListByXPath(dmTravellerGrp, "fareRulesDetails/ruleSectionId");
					// Only groups 0 and 1 are read, and any later group is ignored.
					if(indexTravellerGrp == 0)
					{
						dlRuleSectionIndex = dlRuleSectionId; 
					}
					else if(indexTravellerGrp == 1)
					{
						dlRuleSectionCode = dlRuleSectionId;
					}
				}
				
				// The index list sizes the array when present, otherwise the code list does; if
				// neither exists the count stays 0 and the method returns null.
				int numberRuleSectionId = 0;
				if(dlRuleSectionIndex != null)
				{
					numberRuleSectionId = dlRuleSectionIndex.size();
					listFareRule = new FareRule[numberRuleSectionId];
				}
				else if(dlRuleSectionCode != null)
				{
					numberRuleSectionId = dlRuleSectionCode.size();
					listFareRule = new FareRule[numberRuleSectionId];
				}
				
				for(int indexFareRule = 0 ; indexFareRule < numberRuleSectionId; indexFareRule++)
				{
					// Built with the no-arg constructor, so the rule carries only the index and
					// category code set here, and setRuleIndex strips parentheses from the index.
					FareRuleImpl fareRule =  new FareRuleImpl();
					if(dlRuleSectionIndex != null)
					{
						String ruleIndex = dlRuleSectionIndex.getStringAt(indexFareRule);
						fareRule.setRuleIndex(ruleIndex);
					}
					if(dlRuleSectionCode != null)
					{
						String fareRuleCategoryCode = dlRuleSectionCode.getStringAt(indexFareRule);
						fareRule.setFareRuleCategoryCode(fareRuleCategoryCode);
					}
					
					listFareRule[indexFareRule] = fareRule;
							
				}
			}
		}
		
		return listFareRule;
	}

	public String getPassengerTypeCode()
	{
		String passengerTypeCode = DisplayFareRulesResponseImpl.getStringByXPath(m_DMFlightDetails,
				"qualificationFareDetails/fareDetails/qualifier");
		// The pricing group is used only when the fare detail qualifier is absent.
		if(passengerTypeCode == null)
		{
			passengerTypeCode = DisplayFareRulesResponseImpl.getStringByXPath(m_DMFlightDetails,
					"fareDetailInfo/fareDeatilInfo/fareTypeGrouping/pricingGroup");
		}
		
		return passengerTypeCode;
	}

	public String getPassengerTypeName()
	{
		initFlightErrorCode();
		return m_passengerTypeName;
	}

	public String getPriceUnit() 
	{
		initReferenceDetails();
		return m_priceUnit;
	}

	public String getRulesNumber() 
	{
		initReferenceDetails();
		return m_ruleNumber;
	}
	
	public String getTariffNumber() 
	{
		return DisplayFareRulesResponseImpl.getStringByXPath(m_DMFlightDetails, "travellerGrp/fareRulesDetails/tariffClassId");
	}
	
	public List<String> getListRequestedDiscounts() 
	{
		List<String> listDiscounts = null;
		
		DataList dlDiscounts = DisplayFareRulesResponseImpl.getDataListByXPath(m_DMFlightDetails,
				"itemGrp/unitGrp/unitFareDetails/fareTypeGrouping/");
		// Returns null when no list is found or the list is empty; if entries exist but none has
		// pricingGroup, an empty list is returned instead.
		if((dlDiscounts != null)&&(!dlDiscounts.isEmpty()))
		{
			listDiscounts = new ArrayList<String>();
			
			for (Iterator iterator = dlDiscounts.iterator(); iterator.hasNext();) 
			{
				DataMap dmTempDiscount = (DataMap) iterator.next();
				
				if((dmTempDiscount!=null)&&(dmTempDiscount.containsKey("pricingGroup")))
				{
					listDiscounts.add(dmTempDiscount.getString("pricingGroup"));
				}
			}
		}
		
		return listDiscounts;
	}
	
	private void initReferenceDetails()
	{
		if(m_initReferenceDetails == false)
		{
			// The flag is set before parsing, so the lookup runs at most once even when no
			// reference details exist, and later getters read the cached fields.
			m_initReferenceDetails = true;
			
			DataList dlReferenceDetails = DisplayFareRulesResponseImpl.getDataListByXPath(m_DMFlightDetails,"travellerGrp/travellerIdentRef/referenceDetails");
			
			if(dlReferenceDetails != null)
			{
				String type = null;
				String value = null;
				
				int numberOfReferenceDetails = dlReferenceDetails.size();
				
				for(int index = 0; index < numberOfReferenceDetails; index++)
				{
					DataMap dmReferenceDetails = dlReferenceDetails.getDataMapAt(index);
					
					type  = dmReferenceDetails.getString("type");
					value = dmReferenceDetails.getString("value");
					
					// A repeated type overwrites the earlier value, so the last RU, PU or FC entry
					// wins; entries of any other type are ignored.
					if(type != null)
					{
						if(type.equals("RU"))
						{
							m_ruleNumber = value;
						}
						else if(type.equals("PU"))
						{
							m_priceUnit = value;
						}
						else if(type.equals("FC"))
						{
							m_fareComponentIndex = value;
						}
					} 
				}
				
			}
		}
	}
	
	private void initFlightErrorCode()
	{
		if(m_initFlightErrorCode == false)
		{
			// Set before parsing so the flightErrorCode list is scanned at most once per instance.
			m_initFlightErrorCode = true;
			
			DataList dlFlightErrorCode = m_DMFlightDetails.getAsDataList("flightErrorCode");
			
			if(dlFlightErrorCode != null)
			{
				int numberOfFlightErrorCode = dlFlightErrorCode.size();
				
				for(int index = 0; index < numberOfFlightErrorCode; index++)
				{
					DataMap dmFlightErrorCode = dlFlightErrorCode.getDataMapAt(index);
					
					String informationType = DisplayFareRulesResponseImpl.getStringByXPath(dmFlightErrorCode, "freeTextQualification/informationType");
					String freeText = dmFlightErrorCode.getString("freeText");
					
					// PTC text becomes the passenger type name and FTC text the fare type name; a
					// later entry of the same type replaces an earlier one.
					if("PTC".equals(informationType))
					{
						m_passengerTypeName = freeText;
					}
					else if("FTC".equals(informationType))
					{
						m_fareTypeName = freeText;
					}
				}
				
			}
		}
	}
	
}
