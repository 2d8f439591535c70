/*
 * Models one fare rule, either backed by a tariff-info DataMap or built bare through the no-arg
 * constructor and setters. The map's free-text entries are split once into a category title and
 * note lines. The title is then split on '.' into the category code and name. When a map is
 * present, the rule index is read from it on each call.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.farerules;

import com.dalrotia.ocg.standard.access.interfaces.fare.farerules.FareRule;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class FareRuleImpl implements FareRule 
{
	DataMap m_DMfareRuleInfo = null;
	
	/**
	 * An entry with either of these information types is treated as the category title rather than
	 * as a note line.
	 */
	public static final String FARECATEGORYTYPE_CAT = "CAT";	
	public static final String FARECATEGORYTYPE_BAT = "BAT";
	
	//initFareNoteContent details
		private boolean  m_initFareNoteContent = false;	
		private String   m_fareRuleCategoryTitle = null;	
		private String[] m_listFareNoteContent = null;	
	
	//initFareRuleCategoryTitle details
		private boolean m_initFareCategoryTitle = false;
		private String  m_fareRuleCategoryCode = null;
		private String  m_fareRuleCategoryName = null;
		private String	m_ruleIndex 		   = null;
	
	public FareRuleImpl(DataMap dmFareRuleInfo)
	{
		m_DMfareRuleInfo = dmFareRuleInfo;
	}
	
	public FareRuleImpl()
	{
		
	}
	
	public String getFareRuleCategoryCode()
	{
		initFareRuleCategoryTitle();

		return m_fareRuleCategoryCode;
	}
	
	public void setFareRuleCategoryCode(String fareRuleCategoryCode)
	{
		m_fareRuleCategoryCode = fareRuleCategoryCode; 
	}
	
	public String getFareRuleCategoryName()
	{
		initFareRuleCategoryTitle();
		
		return m_fareRuleCategoryName;
	}
	
	public String getFareRuleLanguageCode()
	{
		// not managed, always returns null
		return null;
	}
	
	public String[] getListFareNoteContent()
	{
		initFareNoteContent();
		
		return m_listFareNoteContent;
	}
	
	public String getRuleIndex() 
	{
		if(m_DMfareRuleInfo != null)
		{
			// With a backing map, each call rereads ruleCategoryCode and overwrites any value
			// given through setRuleIndex.
			setRuleIndex(DisplayFareRulesResponseImpl.getStringByXPath(m_DMfareRuleInfo,"fareRuleInfo/ruleCategoryCode"));
		}
		
		return m_ruleIndex;
	}	
	
	public void setRuleIndex(String ruleIndex)
	{
		// Removes every parenthesis, so "(16)" becomes "16" and "(1(2))" becomes "12".
		m_ruleIndex = (ruleIndex == null) ? null : ruleIndex.replaceAll("[()]","");
	}
	
	private void initFareNoteContent()
	{
		if(m_initFareNoteContent == false)
		{
			m_initFareNoteContent = true;
			
			if(m_DMfareRuleInfo != null)
			{
				DataList dlFareRuleTest = m_DMfareRuleInfo.getAsDataList("fareRuleText");
				if(dlFareRuleTest != null)
				{
					int numberOfFareRuleTest = dlFareRuleTest.size();
					
					// CAT/BAT entries give the category title, the rest are note lines
					List<String> listNoteContent = new ArrayList<String>();
					
					for(int index = 0; index < numberOfFareRuleTest; index ++)
					{
						DataMap fareRuleText = dlFareRuleTest.getDataMapAt(index);
						
						String informationType = DisplayFareRulesResponseImpl.getStringByXPath(fareRuleText, "freeTextQualification/informationType");
						String freeText = fareRuleText.getString("freeText");
						
						if(informationType != null)
						{
							if(informationType.equals(FARECATEGORYTYPE_CAT)||(informationType.equals(FARECATEGORYTYPE_BAT)))
							{
								// With several title entries, the last one is kept.
								m_fareRuleCategoryTitle = freeText;
							}
							else
							{
								listNoteContent.add(freeText);
							}
						}
						else
						{
							listNoteContent.add(freeText);
						}
					}
					
					// The array is null only when fareRuleText has no entries; if every entry is a
					// title, the array is empty.
					if(numberOfFareRuleTest >0)
					{
						// Note lines keep their order and title entries are left out. An empty list
						// leaves the array null.
						m_listFareNoteContent = listNoteContent.toArray(new String[listNoteContent.size()]);
					}
				}
			}
		}
	}
	
	private void initFareRuleCategoryTitle()
	{
		if(m_initFareCategoryTitle == false)
		{
			initFareNoteContent();
			
			// Only map-backed rules can have a title, so a bare rule keeps the code set through
			// setFareRuleCategoryCode, while a titled rule has it replaced by the title's first
			// token.
			if(m_fareRuleCategoryTitle != null)
			{
				// title has the form "<code>.<name>"
				StringTokenizer stringTokenizer = new StringTokenizer(m_fareRuleCategoryTitle, ".");
				
				setFareRuleCategoryCode(stringTokenizer.nextToken());
				
				// "16.PENALTIES" gives code "16" and name "PENALTIES"; for "16.A.B" only "A" is
				// kept, and a title without '.' makes this second nextToken throw
				// NoSuchElementException.
				m_fareRuleCategoryName = stringTokenizer.nextToken();
			}
			
		}
	}
 
    
	 
}
