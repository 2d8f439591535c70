package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Data elements handler that parses the error message element into the given DataMap.
 */
public class ErrorMessageHandler extends BaseElementHandler
{
    /** flag to show that we are inside tag */
    private boolean m_in = false;

    /**
     * This starts as the caller's map and is replaced by the errorMessage child map on entry, so
     * the caller's map only receives the errorMessage key.
     */
    private DataMap m_current = null;
    /**
     * This is the target for leaf values. It is applicationError, or its applicationErrorDetail
     * child once that opens, or errorMessageText, or its freeTextQualification child once that
     * opens.
     */
    private DataMap m_workingDM = null;
    /**
     * This collects description texts. It is created on the first description, then attached and
     * reset to null when errorMessageText closes.
     */
    private DataList m_listDescription = null; 

    /**
     * Construct error message handler
     */
    ErrorMessageHandler(DataMap a_dm)
    {
        m_current = a_dm;
    }        

    /**
     * Method notifies parser that elements has been encountered. Only in case corresponding
     * response element represents list, {@link Dispatcher#restore()} should be called.
     *
     * @param a_tag represents tag
     */
    public void startElement( String a_tag )
    {
        if( "errorMessage".equals(a_tag) )
        {
            m_in = true;
            DataMap l_dm = new DataMap();
            m_current.put( "errorMessage", l_dm );
            m_current = l_dm;
        }
        else if( m_in )
        {
            // applicationErrorDetail must come after applicationError, since its map is put into
            // the m_workingDM that applicationError set.
            if ("applicationError".equals(a_tag))
            {
                m_workingDM = new DataMap();
                m_current.put( "applicationError", m_workingDM );
            }
            else if ("applicationErrorDetail".equals(a_tag))
            {
                DataMap l_dm = new DataMap();
                m_workingDM.put( "applicationErrorDetail", l_dm );
                // From here on, leaf values land in the detail map, not in applicationError
                // itself.
                m_workingDM = l_dm;
            }
            else if ("error".equals(a_tag) ||
                     "messageQualifier".equals(a_tag) ||
                     "messageCode".equals(a_tag) ||
                     "language".equals(a_tag))
            {
                // The text is buffered until endElement stores it in m_workingDM under its own tag
                // name.
                read(true);
            }                
            else if ("description".equals(a_tag))
            {
                // All descriptions go into one list, which stays open until errorMessageText
                // closes.
                if (null == m_listDescription) m_listDescription = new DataList();
                read(true);
            }                
            else if ("errorMessageText".equals(a_tag))
            {
                m_workingDM = new DataMap();
                m_current.put( "errorMessageText", m_workingDM );                
            }
            else if ("freeTextQualification".equals(a_tag))
            {
                DataMap l_dm = new DataMap();
                m_workingDM.put( "freeTextQualification", l_dm );
                m_workingDM = l_dm;
            }
        }
        else
        {
            // A tag outside errorMessage is handed back to the parent dispatcher, which notifies
            // it again along the chain.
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
            if("errorMessage".equals(a_tag))
            {
                m_in = false;
                // Leaving errorMessage returns control to the parent, and later tags no longer
                // reach the branches above.
                m_father.restore();
            }
            else if ("error".equals(a_tag) ||
                     "messageQualifier".equals(a_tag) ||
                     "messageCode".equals(a_tag) ||
                     "language".equals(a_tag))
            {
                read(false);
                m_workingDM.put( a_tag, getBuffer() );
            }                
            else if ("description".equals(a_tag))
            {
                read(false);
                m_listDescription.add( getBuffer() );                
            }                
            else if ("errorMessageText".equals(a_tag))
            {
                // The descriptions are attached to the current working map, which is
                // freeTextQualification when that appeared. The list is reset so the next
                // errorMessageText starts empty. The value is null if no description was read.
                m_workingDM.put( "description", m_listDescription );
                m_listDescription = null;                
            }                                        
        }
        else{
            m_father.restore();
            // Close tags outside errorMessage go back to the parent in the same way as opening
            // tags.
            m_father.notifyClose(a_tag);
        }
    }

    /**
     * This handler fills the given DataMap directly and has no response element.
     *
     * @return always null
     */
    public Object currentResponseElement()
    {
        return null;
    }

    /**
     * Nothing to complete; the data is already stored in the given DataMap.
     */
    public void complete()
    {
    }
}
