/*
 * Collects the results of one business request: one availability slot per parallel call, a merged
 * error list, an optional CLID list and an answered flag. genereOutput maps the errors, lists each
 * slot that has data under LIST_AVAILABILITY, and sets TX_STATUS depending on how many slots hold
 * flights.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.parallel.response;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class BusinessResponse 
{
	protected BusinessAvailability[] businessAvailability; 
	int size;
	boolean bHasResponse = false;
	 
	ErrorList errorList = null;
	
	private DataList listCLID;
	
	public DataList getListCLID() {
		return listCLID;
	}
	public void setListCLID(DataList listCLID) {
		this.listCLID = listCLID;
	}
	/**
	 * The size is fixed at construction; the slots stay null until filled.
	 */
	public BusinessResponse(int size) 
	{
		businessAvailability = new BusinessAvailability[size];
		this.size = size;
	}
	
	
	public BusinessAvailability[] getBusinessAvailability() 
	{
		return businessAvailability;
	}
	public void setBusinessAvailability(int index , BusinessAvailability businessAvailability) 
	{
		// An index at or above size is ignored, while a negative index throws.
		if (index < size)
			this.businessAvailability[index] = businessAvailability;
	}
	
	public ErrorList getErrorList() 
	{
		return errorList;
	}
	public void setErrorList(ErrorList errorList) 
	{
		this.errorList = errorList;
	}
	
	public DataMap genereOutput(SiteContext ctx)
	{
		DataMap dmOutput = new DataMap();
		int iavail;
		// Errors are mapped first, whatever the status ends up being.
		if (errorList != null)
			errorList.map(dmOutput, ctx);
		
		// With zero slots or no response recorded, the output carries only the mapped errors and
		// FAIL-PROBLEM-CONCURRENT.
		if (size > 0 && bHasResponse) {
			boolean allResult = true;
			boolean oneResult = false;
			DataList dlListAvailability = new DataList();
			dmOutput.put("LIST_AVAILABILITY", dlListAvailability);
			for (iavail = 0; iavail < size; iavail++) 
			{
				BusinessAvailability singleBusinessAvailability = businessAvailability[iavail];
				
				DataMap dmAvailability = new DataMap();
				// A slot counts as a result whenever its flight list is non-null, even if that
				// list is empty.
				if( singleBusinessAvailability != null && singleBusinessAvailability.getListFlights() != null)
				{
					dmAvailability.put("LIST_FLIGHT", singleBusinessAvailability.getListFlights());
					oneResult = true;
				}
				else
				{
					allResult = false;
				}
                
				addSearchData(singleBusinessAvailability, dmAvailability);
                addProfileList(singleBusinessAvailability, dmAvailability);
                addPolicyRulesList(singleBusinessAvailability, dmAvailability);
				// Slots with no flights, search data, profiles or policy rules are left out.
				// Entries in LIST_AVAILABILITY can then stop lining up with availability indices.
				if( dmAvailability != null && !dmAvailability.isEmpty() )
				{
					dlListAvailability.add(dmAvailability);
				}
			}
			
			// For example, 2 slots with flights only in one give FAIL-NOT-ALL-RESULT, with flights
			// in both give SUCCESS, and with flights in neither give FAIL.
			if (allResult) 
			{
				dmOutput.put("TX_STATUS", "SUCCESS");
			}
			else if (oneResult) 
			{
				dmOutput.put("TX_STATUS", "FAIL-NOT-ALL-RESULT");
			}
			else 
			{
				dmOutput.put("TX_STATUS", "FAIL");
			}
			// The CLID list is added only on this path, never with FAIL-PROBLEM-CONCURRENT.
			if (getListCLID() != null)
			{
				dmOutput.put ("LIST_CLID", getListCLID());
			}
		}
		else
		{
			dmOutput.put("TX_STATUS", "FAIL-PROBLEM-CONCURRENT");
		}
		return dmOutput;
	}
	
	private void addSearchData(BusinessAvailability singleBusinessAvailability, DataMap dmAvailability) 
	{
		if (singleBusinessAvailability != null) 
		{
			if (singleBusinessAvailability.getSearchData() != null) {
				dmAvailability.put("SEARCH_DATA", singleBusinessAvailability.getSearchData());
			}
		}
	}

    /**
     * Add the profile list to the response if this list is not null.
     * 
     * @param singleBusinessAvailability
     *            The BusinessAvailability object.
     * @param dmAvailability
     *            The DataMap used to generate the Availability response.
     */
    private void addProfileList(BusinessAvailability singleBusinessAvailability, DataMap dmAvailability) 
    {
        if (singleBusinessAvailability != null) 
        {
            if (singleBusinessAvailability.getListProfiles() != null ) 
            {
                dmAvailability.put("LIST_PROFILE", singleBusinessAvailability.getListProfiles());
            }
        }
    }
    
    private void addPolicyRulesList(BusinessAvailability singleBusinessAvailability, DataMap dmAvailability) 
    {
        if (singleBusinessAvailability != null) 
        {
            if (singleBusinessAvailability.getListPolicyRules() != null ) 
            {
            	dmAvailability.put("LIST_POLICY_RULES", singleBusinessAvailability.getListPolicyRules());
            }
        }
    }

	public boolean isBHasResponse() {
		return bHasResponse;
	}
	public void setBHasResponse(boolean hasResponse) {
		bHasResponse = hasResponse;
	}
}
