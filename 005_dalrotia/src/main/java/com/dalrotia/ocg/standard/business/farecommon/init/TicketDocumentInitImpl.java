/*
 * Builds a TicketDocument from a document DataMap. The base class initialises the common document
 * data first. Then each entry of the document's LIST_COUPON list becomes a new Coupon, added to
 * the ticket document in list order.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Coupon;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketDocument;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.init.DocumentInitImpl;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TicketDocumentInitImpl extends DocumentInitImpl <TicketDocument>{
    
    /**
     * Holds only the coupon list, not the whole document; init checks it for null before use.
     */
    DataList m_input;
    
    public TicketDocumentInitImpl(DataMap document, TravellerGroup travellerGroup) {
        super(document, travellerGroup);
        m_input = document.getAsDataList("LIST_COUPON");
    }

    @Override
    public void init(FareContext fareContext, TicketDocument ticketDocument) {
        super.init(fareContext, ticketDocument);
        
        if (m_input != null) {
            DataMap coupon = null;
            String couponID = null;
            Coupon cpnEntity = null;

            for (int i = 0; i < m_input.size(); i++) {
                coupon  = m_input.getDataMapAt(i);
                couponID =  coupon.getString("COUPON_ID");
                cpnEntity = new Coupon();
                // The entry's COUPON_ID is stored as the coupon's document number; no other coupon
                // field is filled here.
                cpnEntity.setDocumentNumber(couponID);
                ticketDocument.addCoupon(cpnEntity);
            }
        }
    }
}
