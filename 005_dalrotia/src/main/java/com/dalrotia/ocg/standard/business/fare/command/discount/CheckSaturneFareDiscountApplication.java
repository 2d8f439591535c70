package com.dalrotia.ocg.standard.business.fare.command.discount;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveResponse;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.filler.RetrieveRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.RetrieveRequestImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.command.CommandStatus;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;

/**
 * This class checks if a Saturne discount is applied.
 * 
 */
public class CheckSaturneFareDiscountApplication implements DiscountInterface
{
    /**
     * company name.
     */
    protected String m_company;
    /**
     * discount number.
     */
    protected String m_discountNumber;
    /**
     * a list of Saturne Discounts.
     */
    protected ArrayList m_saturneFDlist = new ArrayList();

    /**
     * {@inheritDoc}
     */
    @Override
    public CommandStatus process(FareContext fareContext, Entity entity) throws FareBaseException
    {
        // The entity must be a TripList; any other Entity type fails here with a
        // ClassCastException.
        TripList tripList = (TripList) entity;

        String company = tripList.getSaturneCompany();
        String discountNumber = tripList.getSaturneNumber();
        // When either the Saturne company or the number is null, nothing is retrieved, the trip
        // list is left unchanged and SUCCESS is returned.
        try {
            // Check if the company and number exists
            if (company != null && discountNumber != null) {
                setCompany(company);
                setDiscountNumber(discountNumber);
                RetrieveRequestImpl retrieveRequest = new RetrieveRequestImpl();
                RetrieveRequestFiller filler = RetrieveRequestFiller.getInstanceOf();
                filler.fillRequest(fareContext, retrieveRequest, null);
                // The response is only examined for fare discount entries; with zero entries the
                // trip list keeps its current Saturne state.
                RetrieveResponse retrieveResponse = (RetrieveResponse) retrieveRequest.execute(fareContext);
                // if the retrieve request entries number is superior to zero
                // the PNR contains Fare Discount lines
                if (retrieveResponse.getNumberOfFDEntries() > 0) {
                    // Retrieve the fare discount lines containing the Saturne company and number
                    retrieveSaturneFareDiscountLines(retrieveResponse, company, discountNumber);
                    // Check if the discounts are valid
                    tripList.setSaturneFare(checkSaturneFDStatus());
                    // Update the trips with the Saturne data
                    tripList.updateTripsWithSaturneData();
                }
            }
        } catch (CommandException e) {
            // A failed retrieve is only logged. The trip list is not updated and the command still
            // returns SUCCESS, so the Saturne check never blocks the flow.
            Log.error(this, "Retrieve for Saturne FD check failed", e);
        }

        return CommandStatus.SUCCESS;

    }

    /**
     * This method adds a Saturne Fare Discount line in the list.
     * 
     * @param line the Saturne Fare Discount line to add
     */
    protected void addSaturneLine(String line)
    {
        m_saturneFDlist.add(line);
    }

    /**
     * This method adds saturne discounts data into the according arrays.
     * 
     * @param retrieveResponse the retrive response
     * @param company the company name
     * @param discountNumber the discount number
     */
    protected void retrieveSaturneFareDiscountLines(RetrieveResponse retrieveResponse, String company,
        String discountNumber)
    {
        if (retrieveResponse != null && retrieveResponse.getNumberOfFDEntries() > 0 && company != null
            && discountNumber != null) {
            // The match key is the trimmed company directly followed by the trimmed number, e.g. "
            // XY" and "42 " give "XY42". It is searched as a substring anywhere in each line.
            String saturneLineID = company.trim() + discountNumber.trim();

            int numberOfFD = retrieveResponse.getNumberOfFDEntries();
            for (int i = 0; i < numberOfFD; i++) {
                String fdLine = retrieveResponse.getFareDiscountLine(i);
                // if the fare discount line contains the saturne company and number, add it to the list
                if (fdLine.indexOf(saturneLineID) > -1) {
                    addSaturneLine(fdLine);
                }
            }
        }
    }

    /**
     * This method checks if Saturne discounts are valid.
     * 
     * @return <code>true</code> if all saturne discounts are valid, <code>false</code> otherwise
     */
    protected boolean checkSaturneFDStatus()
    {
        // An empty or null list yields false, so a PNR with no matching lines never counts as a
        // valid Saturne fare.
        boolean FDValid = false;

        ArrayList saturneFDList = getSaturneFDList();

        if (saturneFDList != null && saturneFDList.size() > 0) {
            FDValid = true;

            // Every collected line must pass; the loop stops at the first line that fails.
            for (int i = 0; FDValid && i < saturneFDList.size(); i++) {
                FDValid = checkSaturneFDStatus((String) saturneFDList.get(i));
            }
        }
        return FDValid;
    }

    /**
     * This method checks if a Saturne discount is valid.
     * 
     * 
     * @param fdLine the fare discount line
     * @return <code>true</code> if the discount is valid, <code>false</code> otherwise
     */
    protected boolean checkSaturneFDStatus(String fdLine)
    {
        if (fdLine != null) {
            // A line counts as valid only when it contains "/VA" somewhere; null lines are
            // invalid.
            String lineToFind = "/VA";
            if (fdLine.indexOf(lineToFind) > -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * This method returns the company.
     * 
     * @return Returns the company.
     */
    public String getCompany()
    {
        return m_company;
    }

    /**
     * This method returns the discount number.
     * 
     * @return Returns the discountNumber.
     */
    public String getDiscountNumber()
    {
        return m_discountNumber;
    }

    /**
     * This method returns the list of Saturne Discounts.
     * 
     * @return Returns the m_saturneFDlist.
     */
    public ArrayList getSaturneFDList()
    {
        return m_saturneFDlist;
    }

    /**
     * This method sets the company.
     * 
     * @param company The company.
     */
    public void setCompany(String company)
    {
        m_company = company;
    }

    /**
     * This method sets the discount number.
     * 
     * @param discountNumber The discountNumber.
     */
    public void setDiscountNumber(String discountNumber)
    {
        m_discountNumber = discountNumber;
    }

}
