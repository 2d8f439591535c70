/*
 * Holds one product information entry of a fare detail: an availability detail, a fare product
 * detail and a list of corporate ids with their count. The no-argument constructor leaves
 * everything for ProductInformationHandler to fill. The DataMap constructor reads the nested maps
 * under "avlProductDetails" and "fareProductDetail" and the string list under "corporateId".
 */
package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ResponseElement;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

public class ProductInformation extends ResponseElement {
	AvlProductDetail avlProductDetail = null;
	FareProductDetail fareProductDetail = null;
	int numberOfCorporateIds = 0;
	String[] corporateId = null;
	
	ProductInformation(){
		super();
	}
	
    ProductInformation(DataMap data) {
        super();
        // A null map leaves both details and corporateId null and the count 0.
        if (data != null) {
            avlProductDetail= new AvlProductDetail(data.getDataMap("avlProductDetails"));
            fareProductDetail= new FareProductDetail(data.getDataMap("fareProductDetail"));
            corporateId= buildStringArray(data, "corporateId");
            // The count is derived from the built array, so the two stay consistent.
            numberOfCorporateIds = size(corporateId);
        }
    }
    
    static class AvlProductDetail implements Serializable {
        String rbd = null;
        String bookingModifier = null;
        String avlStatus = null;
        String cabin = null;

        AvlProductDetail() {
            super();
        }
        
        /**
         * Null data leaves all four strings null; otherwise each is read under the key of the same
         * name.
         */
        AvlProductDetail(DataMap data) {
            super();
			if (data != null) {
				rbd = data.getString("rbd");
	            bookingModifier = data.getString("bookingModifier");
	            avlStatus = data.getString("avlStatus");
	            cabin = data.getString("cabin");
	        }
		}
    }
    
    static class FareProductDetail implements Serializable {
        String fareBasis = null;
        String passengerType = null;
        String fareType = null;
        int numberOfFareTypes = 0;

        FareProductDetail() {
            super();
        }
 
        /**
         * Only fareBasis, passengerType and fareType are read here; numberOfFareTypes stays 0.
         */
        FareProductDetail(DataMap data) {
            super();
            if (data != null) {
            	fareBasis = data.getString("fareBasis");
                passengerType = data.getString("passengerType");
                fareType = data.getString("fareType");
            }
        }
    }
}
