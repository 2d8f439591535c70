/*
 * Base handler for monetary blocks whose enclosing tag is chosen by the subclass. Each
 * monetaryDetail child starts a new MoneyInformation from the common output package, and its
 * amountType, amount and currency leaves are buffered and stored when they close. Each closed
 * detail joins a list. When the enclosing tag closes, the list becomes the detail array and count
 * of the MonetaryInformation created in the constructor, which stays reachable through
 * currentResponseElement.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.MonetaryInformation;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

public abstract class MONHandler extends BaseElementHandler {

	private List m_moneyList = null;

	protected MonetaryInformation m_currentMonetaryInformation = null;

	private MonetaryInformation.MoneyInformation m_currentMoneyInformation = null;


	/**
	 * The aggregate is created once here, so each handler instance yields one MonetaryInformation.
	 */
	public MONHandler(String fatherTag) {
		m_currentMonetaryInformation = new MonetaryInformation();
		m_moneyList = new LinkedList();
		m_elementTag = fatherTag;
	}

	protected void dispatchInnerElements(String tag) {
		if ("monetaryDetail".equals(tag)) {
			m_currentMoneyInformation = new MonetaryInformation.MoneyInformation();
		} else if ("amountType".equals(tag) || "amount".equals(tag) || "currency".equals(tag)) {
			read(true);
		}
	}


	/**
	 * done must run before restore so the aggregate is complete when the parent regains control.
	 * Because done nulls the list, a second block on the same instance would fail.
	 */
	protected void closeElement(String tag) {
		done();
		m_father.restore();
		super.closeElement(tag);
	}

	/**
	 * A monetaryDetail tag closes after its leaves, so the entry is complete when it is added.
	 */
	protected void endInnerElement(String tag) {
		if ("monetaryDetail".equals(tag)) {
			m_moneyList.add(m_currentMoneyInformation);
			m_currentMoneyInformation = null;
		} else if ("amountType".equals(tag)) {
			m_currentMoneyInformation.setAmountType(getBuffer());
			read(false);
		} else if ("amount".equals(tag)) {
			m_currentMoneyInformation.setAmount(getBuffer());
			read(false);
		} else if ("currency".equals(tag)) {
			m_currentMoneyInformation.setCurrency(getBuffer());
			read(false);
		}
		super.endInnerElement(tag);
	}

	public Object currentResponseElement() {
		return m_currentMonetaryInformation;
	}

	/**
	 * Sizes the array from the list. For example, two monetaryDetail elements give a count of 2
	 * and a two-entry array.
	 */
	private void done() {
		int size = m_moneyList.size();
		m_currentMonetaryInformation.setNumberOfMonetaryDetails(size);
		m_currentMonetaryInformation.setMonetaryDetail((MonetaryInformation.MoneyInformation[])m_moneyList.toArray(new MonetaryInformation.MoneyInformation[size]));
		m_moneyList = null;
	}
}
