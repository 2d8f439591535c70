/*
 * Builds one MiniRule for each miniRule element and appends it to m_list. Each MiniRule gets its
 * restriction type, its category, an Indicator made of ruleIndicator texts, and a list of
 * MiniRules that each carry an interpretation and values. complete then copies m_list into an
 * array on the parent Recommendation. The working lists are created once and reused, which works
 * because the setters copy them into new arrays with toArray. Tags met while m_in is false are
 * sent back to the parent through restore and then notify or notifyClose.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.output;

import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.Recommendation;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

/**
 * Handler dedicated to parse XML
 * MiniRule.
 *
 ***/
public class MiniRuleHandler extends BaseElementHandler
{
	/** flag set if we detect a change of level */
	private boolean					m_in = false;
	/**  one miniRule */
	private MiniRule				m_currentMiniRule = null;
	/** list of parsed miniRules */
	protected List<MiniRule>		m_list = null;
	/** current indicator */
	private MiniRule.Indicator		m_currentIndicator = null;
	/** list of indicator */
	private List<String>			m_listOfIndicators = null;
	/** current MiniRules */
	private MiniRule.MiniRules		m_currentMiniRuleRules = null;
	/** list of MiniRules of the current miniRule */
	private List<MiniRule.MiniRules>m_listOfMiniRuleRules = null;
	/** list of values of the current MiniRules */
	private List<String>			m_listOfValues = null;

	public MiniRuleHandler()
	{
		m_list = new LinkedList<MiniRule>();
		m_listOfMiniRuleRules = new LinkedList<MiniRule.MiniRules>();
		m_listOfIndicators = new LinkedList<String>();
		m_listOfValues = new LinkedList<String>();
	}
	
	public void startElement(String qName)
	{
		// Starting a miniRule clears the indicator and MiniRules lists, so nothing from the
		// previous miniRule carries over.
		if ("miniRule".equals(qName))
		{
			m_currentMiniRule= new MiniRule();
			m_listOfIndicators.clear();
			m_listOfMiniRuleRules.clear();
			m_in = true;
		}
		else if (m_in)
		{
			if ("indicator".equals(qName))
				m_currentIndicator = new MiniRule.Indicator();
			else if ("miniRules".equals(qName))
			{
				m_currentMiniRuleRules = new MiniRule.MiniRules();
				// Values are cleared for each miniRules element, so each MiniRules keeps only its
				// own values.
				m_listOfValues.clear();
			}
			else if ("restrictionType".equals(qName) || "category".equals(qName)
					|| "ruleIndicator".equals(qName) || "interpretation".equals(qName)
					|| "value".equals(qName))
				read(true);
		}
		else
		{
			m_father.restore();
			m_father.notify(qName);
		}
	}

	public void endElement(String qName)
	{
		if (m_in)
		{
			if ("miniRule".equals(qName))
			{
				// The MiniRules list is copied into an array here, so clearing it at the next
				// miniRule start leaves this object unchanged.
				m_currentMiniRule.setMiniRules(m_listOfMiniRuleRules);
				m_list.add(m_currentMiniRule);
				m_currentMiniRule= null;
				m_in = false;
			}
			else if ("indicator".equals(qName))
			{
				m_currentIndicator.setRuleIndicator(m_listOfIndicators);
				m_currentMiniRule.setIndicator(m_currentIndicator);
				m_currentIndicator = null;
			}
			else if ("miniRules".equals(qName))
			{
				m_currentMiniRuleRules.setValue(m_listOfValues);
				m_listOfMiniRuleRules.add(m_currentMiniRuleRules);
				m_currentMiniRuleRules= null;
			}
			else if ("restrictionType".equals(qName))
			{
				// The buffered text is taken first, and then read(false) is called, matching the
				// read(true) made in startElement.
				m_currentMiniRule.setRestrictionType(getBuffer()); read(false);
			}
			else if ("category".equals(qName))
			{
				m_currentMiniRule.setCategory(getBuffer());	read(false);
			}
			else if ("ruleIndicator".equals(qName))
			{
				m_listOfIndicators.add(getBuffer());	read(false);
			}
			else if ("interpretation".equals(qName))
			{
				m_currentMiniRuleRules.setInterpretation(getBuffer());	read(false);
			}
			else if ("value".equals(qName))
			{
				m_listOfValues.add(getBuffer());	read(false);
			}
		}
		else
		{
			m_father.restore();
			m_father.notifyClose(qName);
		}
	}
		
	public Object currentResponseElement()
	{
		return m_currentMiniRule;
	}

	public void complete()
	{
		// The parent's response element must be a Recommendation, or the cast throws
		// ClassCastException. If no miniRule element was seen, the array is empty.
		AbstractRecommendation reco = (Recommendation)m_father.responseElement();
		int size = m_list.size();
		reco.miniRule = m_list.toArray(new MiniRule[size]);
	}
}
