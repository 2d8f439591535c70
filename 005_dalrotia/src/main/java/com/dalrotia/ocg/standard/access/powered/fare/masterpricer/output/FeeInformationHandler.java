package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FeeInformation;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

/**
 * Data elements handler that parses the fee information element into {@link FeeInformation}.
 */
public class FeeInformationHandler extends BaseElementHandler
{
    /** flag to show that we are inside feeInformation tag */
    private boolean m_in = false;
    /** current feeInformation */
    private FeeInformation m_currentFeeInformation = null;
    /** Only one occurence supported */
    private boolean firstFeeInformationElement = true;

    /**
     * Constructor
     */
    FeeInformationHandler()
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
        // Only the first feeInformation opens this handler. The nested feeInformation inside it
        // must not restart it.
        if( "feeInformation".equals(a_tag) && firstFeeInformationElement )
        {
            firstFeeInformationElement = false;
            m_currentFeeInformation = new FeeInformation();
            m_in = true;            
        }
        else if( m_in )
        {
            // feeIdentification is the only text field this handler reads itself.
            if( "feeIdentification".equals(a_tag))
                read(true);
            // A nested feeInformation is handed to FeeInformationDetailsHandler, and the tag is
            // notified again so it opens there.
            if("feeInformation".equals(a_tag))
            {
                m_father.dispatch(new FeeInformationDetailsHandler());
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
            if("feeInformation".equals(a_tag))
            {
                // After this, every tag goes back to the parent.
                m_in = false;
            }
            else if("feeIdentification".equals(a_tag))
            {
                m_currentFeeInformation.feeIdentification = getBuffer();
                read(false);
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
        return m_currentFeeInformation;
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
        feeReduciont.feeInformation = m_currentFeeInformation;
        m_currentFeeInformation = null;
    }    
}
