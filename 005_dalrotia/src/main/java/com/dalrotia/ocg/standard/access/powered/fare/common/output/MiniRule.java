package com.dalrotia.ocg.standard.access.powered.fare.common.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ResponseElement;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

/*-----------------------------*
 *   Class: MiniRule		   *
 *-----------------------------*/
public class MiniRule extends ResponseElement
{
	private static final long serialVersionUID = 5114340964468293778L;
	/** ATPCO standard code */
	String						restrictionType = null;
	/** ATPCO category number */
	String						category = null;
	/** Rules indicator MiniRuleRules */
	Indicator					indicator = null;
	/** short cut */
	int							numberOfMiniRules = 0;
	/** List of MiniRuleRules */
	MiniRules					miniRules[] = null;

	/**
	 * A null map leaves every field at its default: null references and a count of 0.
	 */
	public MiniRule(DataMap map)
	{
		if ( map != null )
		{
			restrictionType = map.getString("restrictionType");
			category = map.getString("category");
			// An Indicator is always created here. Its constructor accepts a null map and then
			// leaves its array null.
			indicator = new Indicator(map.getDataMap("indicator"));
			miniRules = (MiniRules[]) buildArray( map, "miniRules", MiniRules.class );
			// The count is cached from the array. getMiniRules(index) needs index to stay below
			// it.
			numberOfMiniRules = size(miniRules);
		}
	}
	/**
	 * Used by MiniRuleHandler, which fills the object through the setters.
	 */
	public MiniRule()	    {  }

	/** @return flag that indicate that the restriction type is an ATPCO standard code */
	public String	getRestrictionType()			{ return restrictionType; }
	/** @return the category ATPCO number */
	public String	getCategory()					{ return category;}
	/** @return the list of rule */
	public Indicator	getIndicator()					{ return indicator; }
	
	/** @return the number of rules */
	public int          getNumberOfMiniRules()               { return numberOfMiniRules; }
	/** 
	 * @param index	index of the MiniRules sought
	 * @return the MiniRules at the index index
	 */
	public MiniRules	getMiniRules(int index)			{ return miniRules[index]; }

	/* setters */
	
	/** set the ATPCO distribution code */
	public void				setRestrictionType(String rt)	{ restrictionType = rt;}
	/** set the ATPCO category number */
	public void				setCategory(String c)			{ category = c; }
	/** Rules indicator MiniRuleRules */
	public void				setIndicator(Indicator i)		{ indicator = i; }
	/**
	 * @param n	number of MiniRules
	 */
	private void	setNumberOfMiniRules(int n)	{ numberOfMiniRules = n; }
	/**
	 * @param p_m_listOfMiniRuleRules	list of MiniRules
	 */
	public void				setMiniRules(List<MiniRules> p_m_listOfMiniRuleRules)
		{ int size = p_m_listOfMiniRuleRules.size();
		// The list is copied into a new array, so the caller may clear and reuse the list
		// afterwards, as MiniRuleHandler does. A null list throws NullPointerException.
		miniRules = p_m_listOfMiniRuleRules.toArray(new MiniRules[size]); setNumberOfMiniRules(size); }
	/******************************************************************
	 * Rules indicator
	 ******************************************************************/
	public static class Indicator extends ResponseElement
	{
		private static final long serialVersionUID = -3015867461223857551L;
		/** rule indicator */
		String 					ruleIndicator[] = null;
		
		public Indicator(DataMap map)
		{
			// Without a map the array stays null, and getRuleIndicator must not be called.
			if ( map != null )
				ruleIndicator	= buildStringArray(map, "ruleIndicator");
		}
		/**
		 * Filled later through setRuleIndicator, which copies the given list into a new array.
		 */
		public Indicator()	    {  }
		
		/** @return the number of rule indicators */
		public int				getNumberOfRuleIndicators()	{ return size(ruleIndicator); }
		/** 
		 * @param index	index of the indicator sought
		 * @return the indicator
		 */
		public String	getRuleIndicator(int index)		{ return ruleIndicator[index]; }
		
		/**
		 * @param p_m_listOfIndicators	list of rule indicators
		 */
		public void				setRuleIndicator(List<String> p_m_listOfIndicators )
					{ ruleIndicator = p_m_listOfIndicators.toArray(new String[p_m_listOfIndicators.size()]); }
	}
	
	/******************************************************************
	 * MiniRuleRules
	 ******************************************************************/
	public static class MiniRules extends ResponseElement
	{
		private static final long serialVersionUID = 1113739809304551607L;
		/** interpetation code */
		String					interpretation	= null;
		/** value */
		String					value[] 		= null;
		
		/**
		 * Package-private, unlike the no-arg constructor used by MiniRuleHandler.
		 */
		MiniRules(DataMap map)
		{
			if ( map != null )
			{
				interpretation	= map.getString("interpretation");
				// Values are kept in document order. getValue(index) needs index below
				// getNumberOfValues().
				value = buildStringArray( map, "value");
			}
		}
		public MiniRules() { }
		
		/** @return	the interpretation code */
		public String	getInterpretation()	{ return interpretation; }

		/** @return the number of values */
		public int				getNumberOfValues()	{ return size(value); }
		/** 
		 * @param index	index of the value sought
		 * @return the value
		 */
		public String	getValue(int index)		{ return value[index]; }

		/**
		 * @param i	the interpretation code
		 */
		public void				setInterpretation(String i)	{ interpretation = i; }
		/**
		 * @param p_m_listOfValues	list of values
		 */
		public void				setValue(List<String> p_m_listOfValues)
			{ value = p_m_listOfValues.toArray(new String[p_m_listOfValues.size()]); }
	}
}
