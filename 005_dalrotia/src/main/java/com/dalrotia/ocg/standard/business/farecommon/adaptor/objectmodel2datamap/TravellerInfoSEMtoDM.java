/*
 * Builds a data map holding a traveller's id, an infant flag and the codes and names of the
 * customer discounts, nested under DISCOUNT_INFO and PTC_INFO. It returns null when either
 * argument is null. An empty discount list still yields a map with an empty PTC_INFO and no
 * LIST_PTC.
 */
package com.dalrotia.ocg.standard.business.farecommon.adaptor.objectmodel2datamap;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;
import java.util.List;

public class TravellerInfoSEMtoDM {

    public static DataMap map(List customerDiscounts, Traveller traveller) {

        DataMap dm = null;

        if (customerDiscounts != null && traveller != null)
        {
            dm = new DataMap();

            Integer id = traveller.getId();
            // TRAVELLER_ID is left out when the traveller has no id.
            if (id != null)
            {
            	dm.put("TRAVELLER_ID", id);
            }
            
            CodeDescriptor travellerType = traveller.getType();
			
			// IS_INFANT is only ever set to true, for the type code "INF". Other travellers have
			// no such key, not a false value.
			if (travellerType != null && "INF".equals(travellerType.getCode())) {
				dm.put("IS_INFANT", Boolean.TRUE);
            }
			
			// add the DISCOUNT_INFO Map
			DataMap discountInfo = new DataMap();
			
			// set the PTC_INFO Map, which will be a key of DISCOUNT_INFO
			DataMap ptcInfo = new DataMap();
			discountInfo.put("PTC_INFO", ptcInfo);
			
			dm.put("DISCOUNT_INFO", discountInfo);

            // ptc data will be set to a DataList
            DataList listPtc = new DataList();

            // Every element must be a CustomerDiscount, or the cast fails. A discount whose code
            // descriptor is null is skipped. A non-null descriptor whose code and name are both
            // null still adds an empty map to the list.
            for (Iterator it = customerDiscounts.iterator(); it.hasNext();) {
                CustomerDiscount customerDiscount = (CustomerDiscount) it.next();
                DataMap ptcDm =  new DataMap();

                CodeDescriptor discount = customerDiscount.getCode();
                if (discount != null)
                {                   
                    listPtc.add(ptcDm);

                    if (discount.getCode() != null)
                    {
                    	ptcDm.put("CODE", discount.getCode());
                    }
                    if (discount.getName() != null)
                    {
                    	ptcDm.put("NAME", discount.getName());
                    }
                }
            }
            
            // LIST_PTC is added only when at least one discount had a code descriptor.
            if ( ! listPtc.isEmpty()) {
            	ptcInfo.put("LIST_PTC", listPtc);
            }
        }


        return dm;
    }
}
