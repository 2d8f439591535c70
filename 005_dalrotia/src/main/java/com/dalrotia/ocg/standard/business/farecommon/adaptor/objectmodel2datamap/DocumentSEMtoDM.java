/*
 * Builds a data map describing a customer document from its first customer, ticket number,
 * associated segments and coupons. It returns null unless both the first customer and the ticket
 * are present. Optional keys are left out rather than set empty: the associated passenger when no
 * backend id exists, the segment list when no segment has a backend id, and the coupon list unless
 * the ticket is a TicketDocument with coupons.
 */
package com.dalrotia.ocg.standard.business.farecommon.adaptor.objectmodel2datamap;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.Coupon;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDocument;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TicketDocument;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class DocumentSEMtoDM {

    /**
     * Only the customer at index 0 is used. Any other customers in the document do not appear in
     * the result.
     */
    public static DataMap map(CustomerDocument docIn) {
        DataMap dmOut = null;

        // extract the first customer out of the custom ducument
        Traveller firstCustomer = (Traveller)docIn.getCustomerAt(0);   

        // test if the first Customer and ticket field are set correctly
        if ( (firstCustomer != null) && (docIn.getTicket() != null) ) {
            dmOut = new DataMap();
            
            // set the Pax indicator
            CodeDescriptor travellerType = firstCustomer.getType();
                            
            String paxIndicator;
            // Only the exact traveller type code "INF" gives "INF"; every other code, including a
            // null code, gives "PAX".
            if ("INF".equals(travellerType.getCode())) {
                paxIndicator = "INF";
            }
            else {
                paxIndicator = "PAX";
            }
            
            dmOut.put("PAX_INDICATOR", paxIndicator);

            
            // put the ticket document number
             dmOut.put("NUMBER", docIn.getTicket().getDocumentNumber());
             
             // put associated Pax id
             Integer travellerBackendId = null;
             ProviderContext providerContext = firstCustomer.getProviderContext();
             if (providerContext != null) {
				// The backend id string is parsed with Integer.valueOf, which throws
				// NumberFormatException if it is not a decimal integer.
				travellerBackendId = providerContext.getBackendId() != null 
				                     ? Integer.valueOf(providerContext.getBackendId())
				                     : null;             		 
             }              
             
             // ASSOCIATED_PASSENGERS is written only when the customer has a provider context with
             // a backend id.
             if (travellerBackendId != null) {
            	 dmOut.put("ASSOCIATED_PASSENGERS",travellerBackendId);
             }	 
             
             // put the associated segments list
             DataList segments = new DataList();
             // Each segment contributes a map holding its backend id under SEGMENT_TATTOO. Null
             // segments and segments without a provider context or backend id are skipped.
             if (docIn.getSegmentsSize() != 0) {
            	 for (int i=0; i< docIn.getSegmentsSize(); i++) {
            	 	ServiceSegmentInfo segment = docIn.getSegmentAt(i);
				 	if ( (segment != null) && (segment.getProviderContext() != null) ){
				 		 String backendId = null;
						 ProviderContext segContext = segment.getProviderContext();
						 backendId = segContext.getBackendId();
						 if (backendId != null ) {
						 	DataMap segmentDM = new DataMap();
						 	segmentDM.put("SEGMENT_TATTOO", backendId);
						 	segments.add(segmentDM);
						 }
				 	}
        	     }
			 }
			 // The segment list is put only when at least one segment produced an entry.
			 if (! segments.isEmpty())
			 {
			 	dmOut.put("LIST_ASSOCIATED_SEGMENTS", segments);
				 }			
        }
        // append the coupon list if the ticket document is a TicketDocument instance
        if (dmOut != null && docIn.getTicket() instanceof TicketDocument) {
        	// The first condition excludes the case where the customer or ticket was missing.
        	// Coupons are added only for TicketDocument tickets.
        	TicketDocument ticketDocument = (TicketDocument)docIn.getTicket();
        	if (ticketDocument.getCouponsSize() > 0){
		    	DataList couponList = new DataList();
		    	Coupon cpn;
		    	DataMap couponMap = null;
		    	for (int i=0; i < ticketDocument.getCouponsSize(); i++) {
		    		cpn = ticketDocument.getCouponAt(i);
		    		couponMap = new DataMap();
		    		// Each coupon map carries only that coupon's document number.
		    		couponMap.put("COUPON_ID", cpn.getDocumentNumber());
		    		couponList.add(couponMap);
		    	}
		    	
		    	dmOut.put("LIST_COUPON", couponList);
        }
        }
        
       
        
        // Null when the first customer or the ticket is missing; otherwise the filled map.
        return dmOut;
    }
}
