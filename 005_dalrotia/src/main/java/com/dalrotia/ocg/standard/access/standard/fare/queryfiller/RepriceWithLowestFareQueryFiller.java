/*
 * Builds the data map for a lowest-fare reprice query by running the inherited ticket info,
 * passenger/segment selection and pricing options group steps on a new query. It also overrides
 * the specific override-information hook to add cabin options.
 */
package com.dalrotia.ocg.standard.access.standard.fare.queryfiller;

import com.dalrotia.ocg.standard.access.interfaces.fare.CommonPriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithLowestFareRequestInterface;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.OverrideInformation;
import com.dalrotia.ocg.standard.access.powered.fare.reprice.query.CommonRepriceQuery;
import com.dalrotia.ocg.standard.access.powered.fare.reprice.query.RepriceQuery;
import com.dalrotia.ocg.standard.access.powered.fare.reprice.query.RepriceWithLowestFareQuery;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class RepriceWithLowestFareQueryFiller extends CommonRepriceQueryFiller {
	
	public DataMap processRequest(RepriceWithLowestFareRequestInterface request) {

		RepriceQuery query = RepriceWithLowestFareQuery.
			newRepriceWithLowestFareQuery();
		query = processTicketInfo(request, query);
		query =processPasSegSelection(request, (CommonRepriceQuery) query);
		query =processPricingOptionsGroup(request, (CommonRepriceQuery) query);

		return query.getDataMap();
	}

  @Override
  protected boolean processSpecificOverrideInformation(
      CommonPriceItineraryRequestInterface commonRequest, 
      OverrideInformation overrideInfo) {
      // Each requested cabin adds a CAB entry. Cross cabin adds CAB "+" only when at least one
      // cabin was given. For example, cabins M and C with cross cabin give CAB M, CAB C and CAB +,
      // and the method returns false. It returns true when no cabin is given.
      boolean noOption = true;
    
      if (commonRequest instanceof RepriceWithLowestFareRequestInterface) {  
          RepriceWithLowestFareRequestInterface request = 
              (RepriceWithLowestFareRequestInterface) commonRequest;
      
          int numberOfCabins = request.getNumberOfCabinsForCabinOption();
          if( numberOfCabins > 0){
            for(int i=0; i<numberOfCabins; i++){
              String cabin = request.getCabinForCabinOptionAt(i);
              overrideInfo.addRefDetails("CAB", cabin);
              noOption = false;
            }
            if(request.isCrossCabin()){
              overrideInfo.addRefDetails("CAB", "+");
              noOption = false;
            }
          }
      }
      return noOption;
  }
}
