package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.RefODR;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ResponseElement;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The main purpose of the FareDetails object is to present details of
 * the fare for one or more segments.
 */
public class FareDetails extends ResponseElement {
	
	RefODR 				segmentRef 					    = null;
    int                 numberOfProductInformation      = 0;
    ProductInformation[]    productInformation             = null;

    FareDetails() {
    }
    
    /**
     * A null map leaves the defaults: no segment reference, no product information and a count of
     * 0.
     */
    FareDetails(DataMap a_dm)
    {
        if ( null == a_dm ) return;
        
        segmentRef                  = new RefODR( a_dm.getDataMap( "segmentRef" ) );
        productInformation          = (ProductInformation[])buildArray( a_dm, "groupOfFares", ProductInformation.class );
        // The count is kept equal to the array size, so callers can read either one.
        numberOfProductInformation  = size( productInformation );
    }
    
}
