/*
 * Gathers every cnxContextDetails element into CnxContextDetails objects and stores them, with
 * their count, in the father's FareContextDetails. openElement starts a fresh object, and
 * fareCnxInfo children go to a FareCnxInfoHandler. closeElement appends the object and clears it
 * before complete runs.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

public class CnxContextDetailsHandler extends BaseElementHandler
{

	/**
	 * This member is called m_cnxContextDetailsList because cnxContextDetails is the 
	 * element tag. Local members refer to the multiple CnxContextDetails.
	 * 
	 */
	private List m_cnxContextDetailsList = null;
    protected CnxContextDetails m_currentCnxContextDetails = null;
	
	public CnxContextDetailsHandler()
	{
		m_elementTag = "cnxContextDetails";
		m_cnxContextDetailsList = new LinkedList();
	}

	
	@Override
	protected void openElement(String localName)
	{
		super.openElement(localName);
		m_currentCnxContextDetails = new CnxContextDetails();
	}

	@Override
	protected void dispatchInnerElements(String localName)
	{
		// Only fareCnxInfo is dispatched, so any other inner tag gets no handler here.
		if ("fareCnxInfo".equals(localName))
			dispatchInnerNextElement(new FareCnxInfoHandler(), localName);
	}
	

	@Override
	protected void closeElement(String localName)
	{
		m_cnxContextDetailsList.add(m_currentCnxContextDetails);
        m_currentCnxContextDetails = null;

		super.closeElement(localName);
	}
	

	public void complete()
	{
		// Two closed elements give numberOfCnxContextDetails 2 and a two-element array, and none
		// give 0 and an empty array.
		int arraySize = m_cnxContextDetailsList.size();
		
		FareContextDetails fareContextDetails = (FareContextDetails) m_father.responseElement();
		fareContextDetails.numberOfCnxContextDetails = arraySize;
		fareContextDetails.cnxContextDetails = (CnxContextDetails[])m_cnxContextDetailsList.toArray(new CnxContextDetails[arraySize]);
	}

	public Object currentResponseElement()
	{
		return m_currentCnxContextDetails;
	}

}
