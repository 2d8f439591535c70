package com.dalrotia.ocg.standard.business.fare.request;

import com.dalrotia.jcp.standard.access.interfaces.pnr.IPNRAccessService;
import com.dalrotia.jcp.standard.access.interfaces.pnr.PNRCommandFactory;
import com.dalrotia.jcp.standard.access.interfaces.pnr.cancelelement.DeleteElementCommand;
import com.dalrotia.jcp.standard.access.interfaces.pnr.cancelelement.DeleteElementRequest;
import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete Implementation for {@link DeleteElementRequest}
 *  
 *  Cancels itinerary elements of a PNR identified by their tattoo numbers.
 *  
 */
public class CancelPnrElementRequestImpl extends Request implements DeleteElementRequest
{
    /**
     * Created on the first add; null means no tattoo number has been added yet.
     */
    private List m_listTattooNumber = null;
    private String m_recordLocator;

    /**
     * The itinerary tattoo number is added to the list
     * @param  tattooNumber	: TattooNumber
     */
    public void addTattooNumber(String tattooNumber)
    {
        if (m_listTattooNumber == null) {
            m_listTattooNumber = new ArrayList();
        }

        // Null and duplicate tattoo numbers are stored as given.
        m_listTattooNumber.add(tattooNumber);
    }

    /**
     * Method to check if there are tattoo numbers
     * @return true if at least one tattoo number was added
     */
    public boolean hasTattooNumber()
    {
    	return m_listTattooNumber != null && !m_listTattooNumber.isEmpty();
    }

    /**
     * Method to get element tattoo number
     */
    public String getTattooNumber(int elementIndex)
    {
        // Throws NullPointerException before any add, and IndexOutOfBoundsException for an index
        // outside 0 to size minus 1.
        return (String) m_listTattooNumber.get(elementIndex);
    }

    /**
     * Method get the number of elements cancelled based on the size of tattoo number
     */
    public int getNumberOfElementToCancel()
    {
        return m_listTattooNumber != null ? m_listTattooNumber.size() : 0;
    }

    public String getIdentifier(int elementIndex)
    {
        // Every element is reported as an itinerary whatever the index, in line with
        // getElementType.
        return "ITINERARY";
    }

    /**
     * Set the record locator
     * @param recordLocator : the record locator
     */
    public void setRecordLocator(String recordLocator)
    {
        m_recordLocator = recordLocator;
    }

    /**
     * Get the record locator
     * See  {@link DeleteElementRequest#getRecordLocator()}
     */
    public String getRecordLocator()
    {
        return m_recordLocator;
    }

    /**
     * See  {@link DeleteElementRequest#isDeleteElementWithoutBook()}
     */
    public boolean isDeleteElementWithoutBook()
    {
    	return false;
    }

    /**
     * Execute the Cancel PNR element Command
     */
    @Override
    public Response execute(FareContext fareContext) throws CommandException
    {
        Log.info(this,"execute()   ");
        VerbHandler verbhandler = fareContext.getVerbHandler();

        // The delete command comes from the PNR access service located through the object factory,
        // not from the fare command factory. It runs with the same verb handler as the fare
        // requests.
        IPNRAccessService pnrAccessService = ObjectFactoryService.instance(IPNRAccessService.class);
        PNRCommandFactory pnrCommandFactory = pnrAccessService.getPNRCommandFactory(verbhandler);
        DeleteElementCommand command = pnrCommandFactory.newDeleteElementCommand();
        return command.execute(this,verbhandler);
    }
    
    
    public String getEntryType ()
    {
        return "ENTRY_TYPE_CANCEL_ELEMENT_TYPE";
    }

    /**
     * See  {@link DeleteElementRequest#getNumberOfPaxToCancel()}
     */
    public int getNumberOfPaxToCancel()
    {
        // Only itinerary elements are cancelled, never passengers. For the same reason
        // getPaxTattooNumber and getPaxType return null for any index.
        return 0;
    }

    /**
     * See  {@link DeleteElementRequest#getPaxTattooNumber(int)}
     */
    public String getPaxTattooNumber(int elementIndex)
    {
        return null;
    }

    public String getPaxType(int elementIndex)
    {
        return null;
    }

    public ElementType getElementType(int elementIndex)
    {
        return ElementType.ITINERARY;
    }

}
