package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.AbstractFunctionalResponse;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.CompanyIdText;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

/**
 * Has no element tag. It follows companyIdText itself and hands any outside tag back to its
 * father.
 */
public class CompanyIdTextHandler extends BaseElementHandler
{
	
	public CompanyIdTextHandler()
	{
		m_list = new LinkedList();
	}

	public void startElement(String localName )
	{
		if ("companyIdText".equals(localName))
		{
			m_companyIdText = new CompanyIdText();
			m_in = true;
		}
		else if (m_in)
		{
			read(true);
		}
		else
		{
			/* if we are out of that node we close the handler because we are sure that the
			   leap information for this handler is over, so we tell to the father "if you don't recognize
			   this tag, keep looking in any uncles in a genetic way, that is, if one of the uncles
			   is right, then notify all the children. So families are always precisely notified
			   of which is the state of the child, and then the notifications cascade from father
			   to sons using the Composite Pattern. */
			m_father.restore();
			// Unlike endElement, this calls notify, so the father can dispatch an opening tag that
			// does not belong here.
			m_father.notify(localName);
		}
	}

	public void endElement(String localName )
	{
		if (m_in)
		{
			if ("textRefNumber".equals(localName))
			{	
				m_companyIdText.setTextRefNumber(getBuffer());
				read(false);
			}
			else if ("companyText".equals(localName))
			{
				m_companyIdText.setCompanyIdFreeText(getBuffer());
				read(false);
			}
			else if ("companyIdText".equals(localName))
			{
				// Each finished companyIdText is added, so repeated elements all reach the parent
				// in document order.
				m_list.add(m_companyIdText);
				m_companyIdText = null;
				m_in = false;
			}
		}
		else
		{
			/* if we are out of that node we close the handler because we are sure that the
			   leap information for this handler is over, so we tell to the father "if you don't recognize
			   this tag, keep looking in any uncles in a genetic way, that is, if one of the uncles
			   is right, then notify all the children. So families are always precisely notified
			   of which is the state of the child, and then the notifications cascade from father
			   to sons using the Composite Pattern. */
			m_father.restore();
			m_father.notifyClose(localName);
		}
	}
	
	/**
	 * The parent must be an AbstractFunctionalResponse. No companyIdText gives a zero-length
	 * array.
	 */
	public void complete() 
	{
		int arraySize = m_list.size();
		
		AbstractFunctionalResponse aux = 
			(AbstractFunctionalResponse)m_father.responseElement();
		
		aux.setCompanyIdText((CompanyIdText[])m_list.toArray(new CompanyIdText[arraySize]));
	}
	
	public Object currentResponseElement()
	{
		return m_companyIdText;
	}
	
	/* Dictionaries */
	private CompanyIdText m_companyIdText = null;
	private List m_list = null;
	private boolean m_in = false;
}
