package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.FunctionalResponse;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FamilyInformation;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ServicesHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

/**
 * Data elements handler that parses family information elements into
 * {@link FamilyInformation} objects.
 */
public class FamilyInformationHandler extends BaseElementHandler
{
    /** current list */
    private List m_list = null;
    /** current family information */
    private FamilyInformation m_currentFamilyInformation = null;

    /**
     * Constructor
     */
    public FamilyInformationHandler()
    {
        m_list = new LinkedList();
        // This is the element tag that the base class open and close hooks below work on.
        m_elementTag = "familyInformation";
    }

    /**
     * Override super method to instanciate a new family information
     **/
    protected void openElement( String a_tag )
    {
        super.openElement( a_tag );
        // A new object is created for each familyInformation element, so the fields of one family
        // are not carried into the next.
        m_currentFamilyInformation = new FamilyInformation();        
    }
    
    /**
     * Provides node dispatching to sub-handlers. This method shall be overridden by handler classes
     * that actually contain an object's subelements. The argument passed to
     * {@link Dispatcher#dispatch(ElementHandler)} shall be the subelement's tag/name that handler is
     * supposed to parse (see {@link Dispatcher#notify(String)}).
     *
     * @param a_tag the name or tag of concrete element to be dispatched.
     */
    protected void dispatchInnerElements( String a_tag )
    {
        // Simple text fields are buffered and assigned in endInnerElement. Any tag not listed here
        // is ignored.
        if( "refNumber".equals(a_tag) || "fareFamilyname".equals(a_tag) || "hierarchy".equals(a_tag) ||
            "cabin".equals(a_tag) || "commercialFamily".equals(a_tag) || "description".equals(a_tag) ||
            "carrier".equals(a_tag) )
        {
            read(true);
        }
        else if ("services".equals(a_tag))
        {
            // services is parsed into the current family by its own handler, which takes over
            // until that element ends.
            dispatchInnerNextElement(new ServicesHandler(), a_tag);
        }
    }

    /**
     * Override super method to add the current family information previously filled by fields to the list.
     **/
    protected void closeElement( String a_tag )
    {
        // The current object is listed before the base class closes the element, while it is still
        // the current element.
        m_list.add(currentResponseElement());
        super.closeElement( a_tag );
    }

    /**
     * Notifies that inner element ends. An element handler shall copy the data that it collected from { @link
     * ElementHandler#getBuffer()} to appropriate field that corresponds to currently processed element.
     *
     * @param a_tag a current node name/tag
     */
    protected void endInnerElement( String a_tag ) 
    {
        // Each buffered text goes to its matching setter, and tags not listed leave the object
        // unchanged.
        if("refNumber".equals(a_tag))
            m_currentFamilyInformation.setRefNumber(getBuffer());
        else if("fareFamilyname".equals(a_tag))
            m_currentFamilyInformation.setFareFamilyName(getBuffer());
        else if("hierarchy".equals(a_tag))
            m_currentFamilyInformation.setHierarchy(getBuffer());
        else if("cabin".equals(a_tag))
            m_currentFamilyInformation.setCabin(getBuffer());
        else if("commercialFamily".equals(a_tag))
            m_currentFamilyInformation.setCommercialFamily(getBuffer());
        else if("description".equals(a_tag))
            m_currentFamilyInformation.setDescription(getBuffer());
        else if("carrier".equals(a_tag))
            m_currentFamilyInformation.setCarrier(getBuffer());
        // The base class runs last, after the buffer has been copied.
        super.endInnerElement(a_tag);
    }
    
    /**
     * This method is called when all response's elements have been processed.
     */
    public void complete()
    {
        // The father's element must be a FunctionalResponse. It receives every family in document
        // order, or an empty array when none was seen.
        int size = m_list.size();
        FunctionalResponse response = (FunctionalResponse)m_father.responseElement();
        response.setFareFamily((FamilyInformation[])m_list.toArray(new FamilyInformation[size]));
    }

    /**
     * Returns the current family information object.
     *
     * @return FamilyInformation
     */
    public Object currentResponseElement()
    {
        return m_currentFamilyInformation;
    }
    
}
