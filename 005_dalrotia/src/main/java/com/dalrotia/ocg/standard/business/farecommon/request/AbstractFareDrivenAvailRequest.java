package com.dalrotia.ocg.standard.business.farecommon.request;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationElementAvailabilityPreference;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractFareDrivenAvailRequest implements Serializable 
{
	protected final static String s_dateformat = "ddMMyy";
	protected final static String s_timeformat = "HHmm";
	private static final String YY_INDICATOR = "YY";
	
	/**
	 * Expects h and mn in 0..99. For example, 9 and 5 give "0905". Larger values give more than
	 * four digits.
	 */
	public static String formatToHHMM(int h, int mn) 
	{
		return ("" + (h / 10) + "" + (h % 10) + "" + (mn / 10) + "" + (mn % 10));
	} // public static String formatToHHMM(int h, int mn)
	
	
	protected int m_requestId = -1;
	protected TransportationAvailabilityPreference m_globalAvailOption;
	protected TransportationElementAvailabilityPreference[] m_elementAvailOptionArray;
	
	/**
	 * Order matters: entry i is used when fareTypesUsed[i] is true.
	 */
	private static final String[] FARE_TYPES = {"RP","RU","RN","RW","RC","URC"};

 
	private String[] m_priceTypes = new String[0];
	/**
	 * For example, {true, false, true} gives {"RP", "RN"}. With no flag set, m_priceTypes keeps
	 * its current value. A true flag past index 5 throws ArrayIndexOutOfBoundsException.
	 */
	protected final void initPriceTypes(boolean[] fareTypesUsed) 
	{
		final int fareTypesCount = fareTypesUsed.length;
		final List list = new ArrayList(fareTypesCount);
		for( int i = 0 ; i < fareTypesCount; i++) 
		{
			if( fareTypesUsed[i] ) 
			{
				list.add(FARE_TYPES[i]);
			} //  if( fareTypesUsed[i] ) 
		} // for( int i = 0 ; i < fareTypesCount; i++) 
		
		final int numberOfFareTypes = list.size();
		if( numberOfFareTypes > 0 ) 
		{
			m_priceTypes = (String[])list.toArray(new String[numberOfFareTypes]);
		}  
		
	}
	/**
	 * Stays null until a call adds at least one type; the count getter then returns 0.
	 */
	private String[] m_itineraryFlightTypes = null;
	
	/**
	 * One flag sets both direct and non-stop and never connecting: true gives {"D", "N"}.
	 */
	protected final void initFlightTypes(boolean isDirectOrNonStopRequested) 
	{
		this.initFlightTypes(isDirectOrNonStopRequested,isDirectOrNonStopRequested,false);
	}
	
	protected final void initFlightTypes(boolean isDirect,boolean isNonStop,boolean isConnecting ) 
	{
		// Types are always kept in the order D, N, C.
		List flightTypes = new ArrayList(3);
		if( isDirect) 
		{
			flightTypes.add("D");
		}
		if(isNonStop) 
		{
			flightTypes.add("N");
		}
		if( isConnecting) 
		{
			flightTypes.add("C");
		}
		final int numberOfFlightTypes = flightTypes.size();
		if( numberOfFlightTypes >0 ) 
		{
			m_itineraryFlightTypes = (String[])flightTypes.toArray(new String[numberOfFlightTypes]);
		} // if( numberOfFlightTypes >0  )
	}
	
	public int getNumberOfItineraryFlightTypes() 
	{
		return (m_itineraryFlightTypes!=null) ? m_itineraryFlightTypes.length : 0 ;
	}
	
	/**
	 * No bounds check; throws NullPointerException if no flight type was ever set.
	 */
	public String getItineraryFlightType(int i) 
	{
		return m_itineraryFlightTypes[i];
	}
	
	public int getNumberOfTypeOfFares() 
	{
		return (m_priceTypes!=null) ? m_priceTypes.length :0 ;
	}
	
	public String getTypeOfFare(int i) 
	{
		return m_priceTypes[i];
	}
	
	public int getRequestId() 
	{
		return m_requestId;
	}
	/**
	 * Returns null here, so hasTimeAtDestinationInformation is false unless a subclass overrides
	 * this.
	 */
	public String getRequestedSegmentDayIntervalTimeAtDestination(int i ) 
	{
		return null;
	}
	public boolean hasTimeAtDestinationInformation(int i) 
	{
		return (getRequestedSegmentDayIntervalTimeAtDestination(i)!=null);
	}
	public boolean isFareFamiliesCombinedOnlyWithinSameCff() 
	{
		return false;
	}
	/**
	 * Index 0 is included suppliers, 1 preferred, 2 excluded. The same mapping holds in the
	 * supplier methods below; other indexes give null.
	 */
	protected static String getCompanyIdentityCarrierQualifier(int i) 
	{
		if( i == 0 ) 
		{
			return "M" ; 
		} else if( i == 1) 
		{
			return "F";
		} else if( i == 2) 
		{
			return "X";
		} else
		{
		    return null;
		}
	} // protected static String getCompanyIdentityCarrierQualifier(int i)


	/**
	 * Any index other than 0, 1 or 2 gives false.
	 */
	protected static boolean hasSupplierPreference( TransportationAvailabilityPreference availPreference, int companyIdentityIndex) 
	{
		switch(companyIdentityIndex) 
		{
			case 0 : 
				return (availPreference.getIncludedSuppliersSize() > 0 ); 
			case 1 : 
				return (availPreference.getPreferredSuppliersSize() > 0 ); 
			case 2 : 
			   	return (availPreference.getExcludedSuppliersSize() > 0 ); 
		}
		return false;
	}

	protected int extractSizeOfCarrierPreferenceList( 	TransportationAvailabilityPreference availPreference, 
													int companyIdentityIndex ) 
	{
		switch(companyIdentityIndex) 
		{
			case 0:
			{
				// One extra slot is counted for YY when included suppliers exist,
				// enforceSameSupplier is not TRUE, no preferred suppliers exist and fewer than 99
				// are included. For example, 3 included gives 4, while 99 stays 99.
				int numberOfIncludedSuppliers = availPreference.getIncludedSuppliersSize();
				if( isYYIndicatorNeeded(availPreference, null ) &&
					(availPreference.getPreferredSuppliersSize() == 0) &&
					numberOfIncludedSuppliers < 99 )
				{
					 numberOfIncludedSuppliers++; // to take into account the additional YY indicator which has to be added
				}
				return numberOfIncludedSuppliers;
			}
			case 1 : 
				return availPreference.getPreferredSuppliersSize(); 
			case 2 : 
			   	return isExcludedSuppliersToBeRemoved(availPreference, null ); 
		}
		// -1 for any index other than 0, 1 or 2.
		return -1;
	}
	
	/**
	 * Returns a count, not a flag: 0 when included suppliers exist and enforceSameSupplier is
	 * TRUE, otherwise the excluded count.
	 */
	protected int isExcludedSuppliersToBeRemoved(TransportationAvailabilityPreference availPreference, 
												TransportationAvailabilityPreference globalAvailPref) 
	{
		// If enforceSameSupplier is true and included suppliers exist, exclusions are ignored.
		return ( availPreference.getIncludedSuppliersSize() > 0 && Boolean.TRUE.equals(availPreference.getEnforceSameSupplier()))
				? 0
				: availPreference.getExcludedSuppliersSize();
	}
	
	protected boolean isYYIndicatorNeeded(TransportationAvailabilityPreference availPreference, TransportationAvailabilityPreference globalAvailPref) 
	{
		// If enforceSameSupplier parameter is true, no YY indicator is added
		if (Boolean.TRUE.equals(availPreference.getEnforceSameSupplier())) 
		{
			return false;
		}
		else
		{
			return (availPreference.getIncludedSuppliersSize() > 0);
		}
	}
	
	/**
	 * Function calculating the number of carrier preferences that will be sent.
	 * It is possible that the number of carrier codes to send, is greater than the number of
	 * codes included into a carrier preference list.
	 *
	 * @param availPreference
	 * @param globalAvailPref
	 * @param companyIdentityIndex
	 * @return the number of carrier codes to send
	 */
	protected int extractSizeOfCarrierPreferenceList(	TransportationAvailabilityPreference availPreference, 
														TransportationAvailabilityPreference globalAvailPref, 
														int companyIdentityIndex) 
	{
		switch(companyIdentityIndex) 
		{
			case 0 : 
			{
				// calculate the number of carrier codes to send
				int numberOfIncludedSuppliers = availPreference.getIncludedSuppliersSize();
				// Unlike the two-argument overload, YY is counted only with a non-null global
				// preference that also has no preferred suppliers. With a null global preference
				// the count is the plain included size.
				if( isYYIndicatorNeeded(availPreference, globalAvailPref) && 
						(availPreference.getPreferredSuppliersSize() == 0) &&
						(globalAvailPref!=null) && globalAvailPref.getPreferredSuppliersSize() == 0 &&
						numberOfIncludedSuppliers < 99 ) 
				{
					 numberOfIncludedSuppliers++; // to take into account the additional YY indicator
				}
				return numberOfIncludedSuppliers;
			}
			case 1: 
				return availPreference.getPreferredSuppliersSize(); // preferred indicator will be used
			case 2: 
				return isExcludedSuppliersToBeRemoved(availPreference, globalAvailPref);// exceptions will be added
		}
		return -1;
	} // protected int extractSizeOfCarrierPreferenceList(	TransportationAvailabilityPreference availPreference, 
		 									
	
	
	protected static String extractCarrierPreference(TransportationAvailabilityPreference availPreference, 
													int companyIdentityIndex, 
													int carrierIndex) 
	{
		switch(companyIdentityIndex) 
		{
			case 0 :
			{
				// An index at or past the included size returns YY, which serves the extra slot
				// counted above. For example, with 2 included, index 2 gives "YY".
				final int numberOfIncludedSuppliers = availPreference.getIncludedSuppliersSize();
				if( carrierIndex < numberOfIncludedSuppliers) 
				{
					 // From index 98 on, YY replaces the carrier whenever exclusions exist.
					 if (carrierIndex>=98 && availPreference.getExcludedSuppliersSize()!=0)
					 {
					 	   // from index 98 on, when exclusions exist,
					 	   // the YY indicator is returned instead of the carrier
					 	   return YY_INDICATOR; 
					 }
					 return availPreference.getIncludedSupplierAt(carrierIndex).getCode();
				}
				else // numberOfIncludedCarriers
				{
					return YY_INDICATOR;
				}
			}
			// Preferred and excluded indexes are not range-checked here.
			case 1 : return availPreference.getPreferredSupplierAt(carrierIndex).getCode(); 
			case 2 : return availPreference.getExcludedSupplierAt(carrierIndex).getCode();
		}
		return null;
	} 
	
	public String getItineraryCarrierQualifier(int i) 
	{
		return getCompanyIdentityCarrierQualifier(i);
	}
	
	public boolean hasTravelFlightInfoSupplierPreference(int i) 
	{
		return hasSupplierPreference( m_globalAvailOption, i);
	}
	
	public int getNumberOfItineraryCarrierCodes(int i) 
	{
		 return extractSizeOfCarrierPreferenceList( m_globalAvailOption, i );
	}
	
	public String getItineraryCarrierCode(int i, int j) 
	{
		return extractCarrierPreference( m_globalAvailOption, i, j);
	}


	public int getNumberOfRequestedSegmentCarriers(int i)
	{
		// A null segment preference counts as 0 identities.
		return (m_elementAvailOptionArray[i] != null) ? getNumberOfCompanyIdentity(m_elementAvailOptionArray[i]) : 0;
	}

	public String getRequestedSegmentCarrierQualifier(int itineraryId, int i) 
	{
		// The qualifier depends only on i and is the same for every segment.
		return getCompanyIdentityCarrierQualifier(i);
	}
	
	public int getNumberOfRequestedSegmentCarrierCodes(int itineraryId, int i) 
	{
		 // A segment's count also looks at the global preference to decide on the YY slot.
		 return extractSizeOfCarrierPreferenceList( 
		 			m_elementAvailOptionArray[itineraryId]/* the segment preference */, 
					m_globalAvailOption /* global preference */, 
					i /* carrier list */  
					);
	}
	
	public String getRequestedSegmentCarrierCode(int itineraryId, int i, int j ) 
	{
		return extractCarrierPreference(m_elementAvailOptionArray[itineraryId], i, j);
	}
	
	public int getNumberOfItineraryCarriers() 
	{
		return getNumberOfCompanyIdentity(	m_globalAvailOption );
	}

	/**
	 * Function that calculates the number of Carrier identifiers set in a TransportationAvailabilityPreference.
	 * This function is also used to calculate the number of segment carrier identifiers present in a segment preference.
	 * It is the developer's responsibility to pass the correct preference to this function.
	 * @return number of carrier identifiers set in a TransportationAvailabilityPreference.
	 */
	protected static int getNumberOfCompanyIdentity(TransportationAvailabilityPreference availPreference) 
	{
		// Counts non-empty lists, from 0 to 3. The count is not a list index: with only excluded
		// suppliers it is 1, while their index is 2.
		int numberOfTypedSupplierPreference = 0;
		if (availPreference.getIncludedSuppliersSize() > 0)
			numberOfTypedSupplierPreference++;
		if (availPreference.getPreferredSuppliersSize() > 0)
			numberOfTypedSupplierPreference++;
		if (availPreference.getExcludedSuppliersSize() > 0)
			numberOfTypedSupplierPreference++;
		return numberOfTypedSupplierPreference;
	}

	public static String getApiCorporateFareType() 
	{
		// Same code as FARE_TYPES entry 3.
		return "RW";
	}
	
	/**
	 * Converts the fare type from the Object type Enum to the String associated to this enumerate.
	 * 
	 * @param requestedFareType
	 * @return the SD-API code
	 */
	public static String getApiFareType(RequestedRateTypeEnum requestedFareType)
	{
		// Calls equals on the constant, so a null argument, like any unmapped value, returns null.
		if (RequestedRateTypeEnum.PUBLIC.equals(requestedFareType))
		{
			return "RP";
		}
		else if (RequestedRateTypeEnum.NEGOCIATED.equals(requestedFareType))
		{
			return "RN";
		}
		else if (RequestedRateTypeEnum.UNIFARE.equals(requestedFareType))
		{
			return "RU";
		}
		return null;		
	}

	private Serializable m_Token;

	public void setRequestId(int id)
	{
		m_requestId = id;
	}

	
	
    public Serializable getToken() 
    {
        return m_Token;
    }
    
    
    
    public void setToken(Serializable token) 
    {
        m_Token = token;
    }
} // public abstract class AbstractFareDrivenAvailRequest implements Serializable
