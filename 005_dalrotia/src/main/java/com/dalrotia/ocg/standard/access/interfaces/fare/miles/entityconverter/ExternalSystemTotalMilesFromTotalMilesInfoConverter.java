/*
 * Converts a TotalMilesInfo into an ExternalSystemTotalMilesInfo. Each ItineraryMiles goes through
 * an itinerary converter from the shared factory, and the redemption remarks become a String
 * array. The award type is copied, and the promotion codes are flattened into entries of code,
 * name value and segment ID. The result is built on the first call to getEntityConverted and
 * cached.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles.entityconverter;

import com.dalrotia.ocg.generated.openconnectors.ng.miles.ItineraryMiles;
import com.dalrotia.ocg.generated.openconnectors.ng.miles.StructurePromotionCode;
import com.dalrotia.ocg.generated.openconnectors.ng.miles.TotalMilesInfo;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemItineraryMiles;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemStructurePromotionCode;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemTotalMilesInfo;

import java.util.Iterator;
import java.util.List;

public class ExternalSystemTotalMilesFromTotalMilesInfoConverter implements EntityConverter<ExternalSystemTotalMilesInfo> {

	private TotalMilesInfo m_response;
    private ExternalSystemTotalMilesInfo m_responseExternalMiles;
    
    /**
     * Supplies one itinerary converter per ItineraryMiles; those converters are created with this
     * same factory for their own nested conversions.
     */
    private EntityConverterFactory m_entityConverterFactory;

    protected static ExternalSystemTotalMilesFromTotalMilesInfoConverter getExternalSystemTotalMilesAdapter(TotalMilesInfo response , EntityConverterFactory factory){
        return new ExternalSystemTotalMilesFromTotalMilesInfoConverter(response , factory);
    }

    private ExternalSystemTotalMilesFromTotalMilesInfoConverter(TotalMilesInfo response , EntityConverterFactory factory) {
        this.m_response = response;
        m_entityConverterFactory = factory;
    }

    /**
     * Converts a TotalMilesInfo to ExternalSystemTotalMilesInfo object
     * @return ExternalSystemTotalMilesInfo containing information about calculation for the miles 
     * @throws Exception
     */
    public ExternalSystemTotalMilesInfo getEntityConverted() throws Exception  {

        // Lazy conversion: later calls return the first result without reading the response again.
        if (this.m_responseExternalMiles==null){

        	m_responseExternalMiles = new ExternalSystemTotalMilesInfo();

            // A null remarks list would throw NullPointerException at toArray below; an empty list
            // becomes an empty array.
            List<String> redemptionRemarks = this.m_response.getRedemptionRemarks();

            // Any exception from an itinerary conversion propagates from here, and the partly
            // built result stays cached in m_responseExternalMiles.
            ExternalSystemItineraryMiles[] itineraryMilesArray = getItineraryMiles(m_response.getItineraryMilesInfo());


            m_responseExternalMiles.setItineraryMiles(itineraryMilesArray);
            // toArray with an exactly sized array fills and returns that array, so two remarks
            // give a String[2] in list order.
            m_responseExternalMiles.setRedemptionRemarks(redemptionRemarks.toArray(new String [redemptionRemarks.size()]));
            m_responseExternalMiles.setAwardType( m_response.getAwardType());
            // Promotion codes are converted last, after itineraries, remarks and award type have
            // been set.
            m_responseExternalMiles.setPromotionCodes(getPromotionCode(m_response.getPromotionCode()));

        }

         return m_responseExternalMiles;
    }
   

	/**
	 * Builds one converted itinerary per list element, in list order, with a fresh converter each
	 * time. A null list throws NullPointerException, and an empty list returns an empty array.
	 */
	private ExternalSystemItineraryMiles[] getItineraryMiles(List <ItineraryMiles> itineraryMiles)throws Exception {
		
		Iterator<ItineraryMiles> itineraryMilesIterator = itineraryMiles.iterator();

        ExternalSystemItineraryMiles[] itineraryMilesArray = new ExternalSystemItineraryMiles[itineraryMiles.size()];

        int j =0;
        while (itineraryMilesIterator.hasNext())
        {
        	ItineraryMiles itinMiles =  itineraryMilesIterator.next();
        	ExternalSystemMilesFromItineraryMilesConverter milesConverter = m_entityConverterFactory.getExternalSystemMilesFromItineraryMilesConverter(itinMiles);
        	// Each converter is used once, so its cached result lives only as long as this single
        	// array slot needs it.
        	itineraryMilesArray[j]=milesConverter.getEntityConverted();
            j++;
        }
		return itineraryMilesArray;
	}

	/**
	 * Returns the promotion codes
	 * @param promoCodes
	 * @return
	 */
    private ExternalSystemStructurePromotionCode[] getPromotionCode(List<StructurePromotionCode> promoCodes) {
		Iterator<StructurePromotionCode> promoCodeIterator = promoCodes.iterator();

		ExternalSystemStructurePromotionCode[] promoCodeArray = new ExternalSystemStructurePromotionCode[promoCodes.size()];
		
		int i =0;
		while (promoCodeIterator.hasNext()) {
			StructurePromotionCode promotionCode = promoCodeIterator.next();
			
			// The name is optional. When it is null, value stays null instead of getValue() being
			// called on it, so a code without a name becomes an entry of code, null and segment
			// ID.
			String value = null;;
			if (promotionCode.getName() != null)
			{
				value = promotionCode.getName().getValue();
			}
					
			// The constructor takes the code, then the name value, then the segment ID, and the
			// array keeps the source list's order.
			promoCodeArray[i] = new ExternalSystemStructurePromotionCode(promotionCode.getCode(),
						value, promotionCode.getSegmentID());
			
			i++;	
		}

		return promoCodeArray;
	}
}
