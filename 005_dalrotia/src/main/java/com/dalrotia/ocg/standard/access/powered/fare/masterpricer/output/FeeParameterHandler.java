package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FeeParameter;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FeeParameters;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

/**
 * Data elements handler that parses fee parameter elements into {@link FeeParameter} objects.
 */
public class FeeParameterHandler extends BaseElementHandler
{
    /** current list */
    private List m_list = null;
    /** current feeParameter */
    private FeeParameter m_currentFeeParameter = null;    
    /** flag to show that we are inside feeParameter tag */
    private boolean m_in = false;

    /**
     * Constructor
     */
    FeeParameterHandler()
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
        if( "feeParameter".equals(a_tag))
        {
            m_in = true;
            // A new parameter is created per feeParameter element. Since this branch does not
            // check m_in, one handler collects all sibling feeParameter elements.
            m_currentFeeParameter = new FeeParameter();
        }
        else if( m_in )
        {
            if( "feeParameterType".equals(a_tag) ||
                "feeParameterDescription".equals(a_tag) )
            {
                // Only type and description are read, and other inner tags are ignored.
                read(true);
            }
        }
        else
        {
            // Tags other than feeParameter that come outside one go back to the parent, which
            // notifies them again.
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
            if("feeParameter".equals(a_tag))
            {
                m_in = false;
                // Adding on close keeps the list in document order. The reference is cleared once
                // the parameter is listed.
                m_list.add(m_currentFeeParameter);
                m_currentFeeParameter = null;
            }
            else if("feeParameterType".equals(a_tag))
            {
                m_currentFeeParameter.feeParameterType = getBuffer();
                read(false);
            }
            else if("feeParameterDescription".equals(a_tag))
            {
                m_currentFeeParameter.feeParameterDescription = getBuffer();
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
        return m_currentFeeParameter;
    }
    
    /**
     * This method in case handler has all required data has to call {@link Dispatcher#remove(ElementHandler)}
     * in order to remove its instance from chain.
     */
    public void complete()
    {
        // The father's element must be a FeeParameters. It receives all closed parameters, or an
        // empty array when none closed.
        int size = m_list.size();
        FeeParameters response = (FeeParameters)m_father.responseElement();
        response.feeParameter = (FeeParameter[])m_list.toArray(new FeeParameter[size]);
    }
}
