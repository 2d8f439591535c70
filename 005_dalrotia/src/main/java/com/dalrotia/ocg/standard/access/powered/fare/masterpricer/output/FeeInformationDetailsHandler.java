package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FeeInformation;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FeeInformationDetails;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

/**
 * Data elements handler that parses fee information details into {@link FeeInformationDetails}.
 */
public class FeeInformationDetailsHandler extends BaseElementHandler
{
    /** flag to show that we are inside feeInformation tag */
    private boolean m_in = false;
    /** current FeeInformationDetails */
    private FeeInformationDetails m_currentFID = null;

    /**
     * Constructor
     */
    FeeInformationDetailsHandler()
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
        if( "feeInformation".equals(a_tag))
        {
            // The details object is created when feeInformation opens. FeeInformationHandler
            // dispatches this handler and notifies that same tag again, so this branch sees it.
            m_currentFID = new FeeInformationDetails();
            m_in = true;
        }
        else if( m_in )
        {
            if( "feeType".equals(a_tag) ||
                "feeAmountType".equals(a_tag) ||
                "feeAmount".equals(a_tag) ||
                "feeCurrency".equals(a_tag) )
            {
                // Only these four fields are read, and other tags inside are ignored.
                read(true);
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
                // Closing only clears the flag. The object stays current until complete hands it
                // over.
                m_in = false;
            }
            else if("feeType".equals(a_tag))
            {
                // Each field is taken from the buffer before buffering stops for that field.
                m_currentFID.feeType = getBuffer();
                read(false);
            }
            else if("feeAmountType".equals(a_tag))
            {
                m_currentFID.feeAmountType = getBuffer();
                read(false);
            }
            else if("feeAmount".equals(a_tag))
            {
                m_currentFID.feeAmount = getBuffer();
                read(false);
            }
            else if("feeCurrency".equals(a_tag))
            {
                m_currentFID.feeCurrency = getBuffer();
                read(false);
            }
            
        }
        else{
            // Tags outside feeInformation go back to the parent, which notifies them again.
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
        return m_currentFID;
    }
    
    /**
     * This method in case handler has all required data has to call {@link Dispatcher#remove(ElementHandler)}
     * in order to remove its instance from chain.
     */
    public void complete()
    {
        // The father's element must be a FeeInformation. Only the last details object read is
        // kept, because each opening feeInformation replaces m_currentFID.
        FeeInformation feeInformation = (FeeInformation)m_father.responseElement();
        feeInformation.feeInformationDetails = m_currentFID;
    }    
}
