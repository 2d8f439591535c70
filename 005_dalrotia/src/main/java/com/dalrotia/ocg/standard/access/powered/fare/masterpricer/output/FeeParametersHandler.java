package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FeeParameters;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

/**
 * Data elements handler that parses the fee parameters element into {@link FeeParameters}.
 */
public class FeeParametersHandler extends BaseElementHandler
{
    /** current feeParameters */
    private FeeParameters m_currentFeeParameters = null;
    /** flag to show that we are inside feeParameters tag */
    private boolean m_in = false;

    /**
     * Constructor
     */
    FeeParametersHandler()
    {
    }
    
    /**
     * Method notifies parser that elements has been encountered. Only in case corresponding
     * response element represents list, {@link Dispatcher#restore()} should be called.
     *
     * @param a_tag represents tag
     */
    public void startElement( String a_tag )
    {
        if( "feeParameters".equals(a_tag))
        {
            // A repeated feeParameters opening replaces the object started earlier.
            m_currentFeeParameters = new FeeParameters();
            m_in = true;            
        }
        else if( m_in )
        {
            if( "feeParameter".equals(a_tag))
            {
                // A new FeeParameterHandler parses this feeParameter and its siblings. The tag is
                // notified again so it opens there.
                m_father.dispatch(new FeeParameterHandler());
                m_father.notify(a_tag);
            }
        }
        else
        {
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
            if("feeParameters".equals(a_tag))
            {
                // Closing only clears the flag, and the object is handed over in complete.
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
     * @return Object current subject
     */
    public Object currentResponseElement()
    {
        return m_currentFeeParameters;
    }
    
    /**
     * This method in case handler has all required data has to call {@link Dispatcher#remove(ElementHandler)}
     * in order to remove its instance from chain.
     */
    public void complete()
    {
        // The father's element must be a FeeReduction. The reference is cleared after the
        // handover.
        FeeReduction feeReduciont = (FeeReduction)m_father.responseElement();
        feeReduciont.feeParameters = m_currentFeeParameters;
        m_currentFeeParameters = null;
    }    
}
