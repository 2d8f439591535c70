/*
 * Reduces a selection to six route and fare attributes and asks a BuyUpRulesManager, built from
 * the given rule list, which upsell fare families are eligible. The attributes live in fields that
 * each call to determineEligibleUpsellFareFamilies overwrites before it passes them to the rules
 * manager, so one instance should not serve two calls at once.
 */
package com.dalrotia.ocg.standard.business.flexpricer.recommendationextractor.buyup;

import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.flexpricer.recommendationextractor.Selection;
import com.dalrotia.ocg.standard.business.flexpricer.rulesmanagement.BuyUpRulesManager;

import java.util.List;

public class BuyUpManager {

	BuyUpRulesManager m_rulesManager;

	String m_originCityCode = null;
    String m_originCountryCode = null;
    String m_destinationCityCode = null;
    String m_destinationCountryCode = null;
    String m_fareClass = null;
    String m_rbd = null;
    
 	public BuyUpManager(List upsellRulesList) {
			m_rulesManager = new BuyUpRulesManager(upsellRulesList);
	}
    
    public List determineEligibleUpsellFareFamilies(Selection selection) {
        extractHomogeneousAttributes(selection);
        extractHeterogenerousAttributes(selection);
        
        return m_rulesManager.determineEligibleUpsellFareFamilies
        (m_originCityCode,
         m_originCountryCode,
         m_destinationCityCode,
         m_destinationCountryCode,
         m_fareClass,
         m_rbd);
    }

    private void extractHeterogenerousAttributes(Selection selection) {
        Recommendation recommendation = selection.getRecommendation();
        Ticket ticket = recommendation.getPnrTicketsAt(0).getTicketAt(0);
        int numberOfSegments = ticket.getNumberOfTicketSegmentData();
        // Segment 0 of the first ticket in the first PNR ticket list seeds both values, so that
        // ticket needs at least one segment.
        m_fareClass = ticket.getTicketSegmentDataAt(0).getFareBasis();
        m_rbd = ticket.getTicketSegmentDataAt(0).getRbd();
        String fareClass = null;
        String rbd = null;
        
        // Any later segment that differs turns the value into "##MIXED##"; for example, fare bases
        // Y, Y, B yield "##MIXED##", while RBDs M, M, M keep M.
        for (int index = 1 ; index < numberOfSegments ; index++) {
            TicketSegmentData currentTicketSegmentData = ticket.getTicketSegmentDataAt(index);
            fareClass = currentTicketSegmentData.getFareBasis();
            rbd = currentTicketSegmentData.getRbd();
            
            if (m_fareClass.equals("##MIXED##") && m_rbd.equals("##MIXED##")) {
                // Once both values are mixed, nothing can change them, so the loop ends early.
                index = numberOfSegments;
            } else {
                // A segment whose own value is already "##MIXED##" does not change the result.
                if (!fareClass.equals("##MIXED##") && !fareClass.equals(m_fareClass)) {
                    m_fareClass = "##MIXED##";
                }
                
                if (!rbd.equals("##MIXED##") && !rbd.equals(m_rbd)) {
                    m_rbd = "##MIXED##";
                }
            }
        }
    }
    
    private void extractHomogeneousAttributes(Selection selection) {
        // Origin and destination come only from element 0, so the selection must hold at least one
        // element.
        m_originCityCode = selection.getElementAt(0).getDeparturePoint();
        m_originCountryCode = selection.getElementAt(0).getDepartureCountry();
        m_destinationCityCode = selection.getElementAt(0).getArrivalPoint();
        m_destinationCountryCode = selection.getElementAt(0).getArrivalCountry();
    }
}
