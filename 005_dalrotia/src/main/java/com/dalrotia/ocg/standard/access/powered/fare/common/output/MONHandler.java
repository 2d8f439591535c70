package com.dalrotia.ocg.standard.access.powered.fare.common.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

/** 
 * This class is the base class to parse a MONetary tag. <br>
 * In doubt? Have a look at @link		MonetaryInformation
 * 
 ***/
public abstract class MONHandler extends BaseElementHandler
{
	/** flag set if we detect a change of level */
	private boolean m_in = false;

	/** one money' information */
	protected MonetaryInformation 				m_currentMonetaryInformation = null;
	/** the list of monetary information */
	private List 								m_moneyList = null;
	/** current money information */
	private MonetaryInformation.MoneyInformation	m_currentMoneyInformation = null;

	/**
	 * @param entryTag	tag that identifies the entry point (no default value)
	 */
	public MONHandler(String entryTag)
	{
		// The entry tag is written into the base class field. Subclasses pass their own tag, such
		// as "monetaryDetails" or "monetaryInformation".
		super.m_elementTag = entryTag;
		m_currentMonetaryInformation = new MonetaryInformation();
		m_moneyList = new LinkedList();
	}

	protected void openElement(String qName)
	{
		super.openElement(qName);
		// When the entry element itself is monetaryDetails, opening it starts a money entry, and
		// closeElement adds that entry to the list.
		if ("monetaryDetails".equals(qName))
			m_currentMoneyInformation = new MonetaryInformation.MoneyInformation();
	}

	protected void dispatchInnerElements(String qName)
	{
		// Each monetaryDetail opens a fresh entry. The amountType, amount and currency that follow
		// are stored on it until the monetaryDetail closes.
		if ("monetaryDetail".equals(qName))
			m_currentMoneyInformation = new MonetaryInformation.MoneyInformation();
		else if ("amountType".equals(qName) || "amount".equals(qName)
				|| "currency".equals(qName))
			read(true);
	}

	protected void closeElement(String qName)
	{
		if ("monetaryDetails".equals(qName))
		{
			m_moneyList.add(m_currentMoneyInformation);
			m_currentMoneyInformation = null;
		}
		// The collected entries are copied into the result before control is given back to the
		// parent handler.
		done();
		m_father.restore();
		super.closeElement(qName);
	}

	protected void endInnerElement(String qName)
	{
		if ("monetaryDetail".equals(qName))
		{
			m_moneyList.add(m_currentMoneyInformation);
			m_currentMoneyInformation = null;
		}
		else if ("amountType".equals(qName))
			m_currentMoneyInformation.setAmountType(getBuffer());
		else if ("amount".equals(qName))
			m_currentMoneyInformation.setAmount(getBuffer());
		else if ("currency".equals(qName))
			m_currentMoneyInformation.setCurrency(getBuffer());
		super.endInnerElement(qName);
	}

	public Object currentResponseElement()
	{
		return m_currentMonetaryInformation;
	}

	private void done()
	{
		// The count and the array come from the same list, so they always agree. Three entries
		// give a count of 3 and an array of length 3.
		int size = m_moneyList.size();
		m_currentMonetaryInformation.setNumberOfMonetaryDetails(size);
		m_currentMonetaryInformation.setMonetaryDetail((MonetaryInformation.MoneyInformation[]) m_moneyList.toArray(new MonetaryInformation.MoneyInformation[size]));
		// Any subclass other than MonetaryDetailsHandler releases its list here, so it must not
		// collect entries after this point.
		if ( !( this instanceof MonetaryDetailsHandler)) // the monetaryDetails handler keeps its list
			m_moneyList = null;
	}
}
