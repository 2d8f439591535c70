package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

/**
 * Data elements handler that parses fare details elements into {@link FareDetails} objects.
 */
class FareDetailsHandler extends BaseElementHandler
{
    /** flag to show that we are inside tag */
    private boolean m_in = false;
    /** current list */
    private List m_list = null;
    /** current fareDetails */
    private FareDetails m_currentFD = null;
    
    FareDetailsHandler()
    {
        m_list = new LinkedList();
    }
    
    /**
     * Method notifies parser that elements has been encountered. Only in case corresponding
     * response element represents list, {@link Dispatcher#restore()} should be called.
     *
     * @param a_tag represents tag
     */
    public void startElement( String a_tag )
    {
        if( "fareDetails".equals(a_tag) )
        {
            m_in = true;
            // A new FareDetails is created per element, and the sub-handlers dispatched below work
            // on it while it is current.
            m_currentFD = new FareDetails();
        }
        else if( m_in )
        {
            if ("segmentRef".equals(a_tag))
            {
                // Dispatch first, then notify the same tag again so the new handler sees its own
                // opening element.
                m_father.dispatch(new SegmentRefHandler());
                m_father.notify(a_tag);
            }
            else if ("productInformation".equals(a_tag))
            {
                m_father.dispatch(new ProductInformationHandler());
                m_father.notify(a_tag);
            }
        }
        else
        {
            // Tags outside fareDetails go back to the parent, which notifies them again.
            m_father.restore();
            m_father.notify(a_tag);
        }
    }

    /**
     * Method notifies parser that elements has been encountered. Only in case corresponding
     * response element represents list, {@link Dispatcher#restore()} should be called.
     *
     * @param a_tag represents tag
     */
    public void endElement( String a_tag )
    {
        if(m_in)
        {
            if("fareDetails".equals(a_tag))
            {
                // A FareDetails is added only when its element closes, so an unfinished one is
                // never listed.
                m_list.add(m_currentFD);
                m_currentFD = null;
                m_in = false;
            }            
        }
        else{
            m_father.restore();
            m_father.notifyClose(a_tag);
        }
    }
    
    /**
     * Returns information regarding currently processed subject.
     *
     * @return FareDetails subject
     */
    public Object currentResponseElement()
    {
        return m_currentFD;
    }

    /**
     * This method in case handler has all required data has to call {@link Dispatcher#remove(ElementHandler)}
     * in order to remove its instance from chain.
     */
    public void complete()
    {
        // The father's element must be a PaxFareProduct. Its count and array are set together from
        // the list, giving a count of 0 and an empty array when nothing closed.
        int size = m_list.size();
        PaxFareProduct pfd = (PaxFareProduct)m_father.responseElement();
        pfd.numberOfFareDetails = size;
        pfd.fareDetails = (FareDetails[])m_list.toArray(new FareDetails[size]);
    }
}
