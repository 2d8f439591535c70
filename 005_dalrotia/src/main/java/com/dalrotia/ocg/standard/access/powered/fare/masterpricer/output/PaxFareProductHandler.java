/*
 * Parses each paxFareProduct element of a recommendation into a PaxFareProduct, dispatching each
 * recognised child element to its own handler and collecting the finished products in order. The
 * children write their results into the product returned by currentResponseElement, so that object
 * must stay set while they run. On complete, the list goes into the parent's Recommendation as an
 * array.
 */
package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.ElementHandler;

import java.util.LinkedList;
import java.util.List;

public class PaxFareProductHandler extends BaseElementHandler {
	private boolean m_in = false;
	private PaxFareProduct m_currentPaxFareProduct = null;
	/**
	 * Spans all consecutive paxFareProduct siblings; it is created once in the constructor and
	 * never cleared.
	 */
	private List m_listOfPaxFareProducts = null;
	
    /**
     * Constructor.
     */
    PaxFareProductHandler() {
        super();
        m_listOfPaxFareProducts = new LinkedList();
    }

    /** {@inheritDoc} */
    public void startElement(String tag) {
        // A new paxFareProduct replaces the current one; the previous one was already filed when
        // its closing tag was seen.
        if ("paxFareProduct".equals(tag)) {
        	m_currentPaxFareProduct = new PaxFareProduct();
        	m_in = true;
        }else if(m_in){
        	if ("paxFareDetail".equals(tag)) {
        		ElementHandler eh = new PaxFareDetailHandler();
        		m_father.dispatch(eh);
        		// Re-sending the opening tag lets the new child handler recognise its own element;
        		// the same pattern holds for every branch below.
        		m_father.notify(tag);
            } else if ("warningMessage".equals(tag)) {
            	ElementHandler eh = new PaxFareWarningMessageHandler();
        		m_father.dispatch(eh);
        		m_father.notify(tag);
            }else if("feeRef".equals(tag)) {
            	ElementHandler eh = new FeeRefHandler();
        		m_father.dispatch(eh);
        		m_father.notify(tag);
            }else if ("paxReference".equals(tag)) {
            	ElementHandler eh = new PaxReferenceHandler();
        		m_father.dispatch(eh);
        		m_father.notify(tag);
            } else if ("fare".equals(tag)) {
            	ElementHandler eh = new FareHandler();
        		m_father.dispatch(eh);
        		m_father.notify(tag);
            } else if ("fareDetails".equals(tag)) {
            	ElementHandler eh = new FareDetailsHandler();
        		m_father.dispatch(eh);
        		m_father.notify(tag);
            }
        }else {
            // Not concerned by this tag.
            m_father.restore();
            m_father.notify(tag);
        }
    }

    /** {@inheritDoc} */
    public void endElement(String tag) {
        if (!m_in) {
            // Not concerned by this tag.
            m_father.restore();
            m_father.notifyClose(tag);
        } else {
            // Closing tags of unhandled children fall through here without effect; only the
            // product's own closing tag files the product and clears it.
            if ("paxFareProduct".equals(tag)) {
                m_in = false;
                m_listOfPaxFareProducts.add(m_currentPaxFareProduct);
                m_currentPaxFareProduct = null;
            }
        }
    }

    /** {@inheritDoc} */
    public Object currentResponseElement() {
        return m_currentPaxFareProduct;
    }

    /** {@inheritDoc} */
    public void complete() {
        Recommendation recommendation = (Recommendation) m_father.responseElement();
        int size = m_listOfPaxFareProducts.size();
        // An empty list gives a zero-length array.
        recommendation.paxFareProduct = (PaxFareProduct[]) m_listOfPaxFareProducts
                .toArray(new PaxFareProduct[size]);
    }
}
