package com.dalrotia.ocg.standard.access.powered.fare.common.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ResponseElement;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

/*-----------------------------*
 *	 Class: Monetary			*
 *-----------------------------*/
public class MonetaryInformation extends ResponseElement
{
	/** number of money information */
	int numberOfMonetaryDetails = 0;
	/** currencies information */
	MoneyInformation 			monetaryDetail[] = null;

	/* constructors */
	
	public MonetaryInformation(DataMap map)
	{
		if ( map != null )
		{
			// The count is cached from the array. Every typed getter uses it to bound its search.
			monetaryDetail = (MoneyInformation[]) buildArray( map, "monetaryDetail", MoneyInformation.class );
			numberOfMonetaryDetails = size( monetaryDetail );
		}
	}
	/**
	 * Used by MONHandler, which sets the count and the array through the setters.
	 */
	public MonetaryInformation(){}

	/** @return the number of currencies */
	public int				getNumberOfMonetaryDetails()			{ return numberOfMonetaryDetails; }
	/** 
	 * @param index	index of the monetaryDetail sought
	 * @return the MoneyInformation at the idx position
	 */
	public MoneyInformation	getMonetaryDetail( int index )			{ return monetaryDetail[index]; }

	/* setters */
	
	/**
	 * @param i set the number of currencies
	 */
	public void					setNumberOfMonetaryDetails(int i)	{ numberOfMonetaryDetails = i; }
	/**
	 * @param ml array of money information
	 */
	public void					setMonetaryDetail(MoneyInformation[] ml)	{ monetaryDetail = ml; }

	/* business methods */
	
	/*
		Here is the codification
		
		A : Total Additional Collection
		B : Total Tax Difference
		C : MCO residual value
		CR : Converted Reco Amount
		CT : Converted Tax Amount
		D : Grand Total Difference
		F : Fuel Surcharge
		M : Grand Total
		N : New Tax
		P : Penalty
		R : Real Reco Amount
		T : Real Tax
		S : Sum Penalty
		X : Max Penalty
	 */
	
	/**
	 * @return Total Additional Collection
	 */
	public MoneyInformation 	getTotalAdditionalCollection() { return getMonetaryDetailWithCheck(findGroupIndexByType( "A", getNumberOfMonetaryDetails() ) ); }
	/**
	 * @return Total Tax Difference
	 */
	public MoneyInformation getTotalTaxDifference() { return getMonetaryDetailWithCheck(findGroupIndexByType( "B", getNumberOfMonetaryDetails() ) ); }
	/**
	 * @return MCO residual value
	 */
	public MoneyInformation getMCOResidual() { return getMonetaryDetailWithCheck(findGroupIndexByType( "C", getNumberOfMonetaryDetails() ) ); }
	/**
	 * @return Converted Reco Amount
	 */
	public MoneyInformation getConvertedRecoAmount() { return getMonetaryDetailWithCheck(findGroupIndexByType( "CR", getNumberOfMonetaryDetails() ) ); }
	/**
	 * @return Converted Tax Amount
	 */
	public MoneyInformation getConvertedTaxAmount() { return getMonetaryDetailWithCheck(findGroupIndexByType( "CT", getNumberOfMonetaryDetails() ) ); }
	/**
	 * @return Grand Total Difference
	 */
	public MoneyInformation getGrandTotalDifference() { return getMonetaryDetailWithCheck(findGroupIndexByType( "D", getNumberOfMonetaryDetails() ) ); }
	/**
	 * @return Fuel Surcharge
	 */
	public MoneyInformation getFuelSurcharge() { return getMonetaryDetailWithCheck(findGroupIndexByType( "F", getNumberOfMonetaryDetails() ) ); }
	/**
	 * @return Grand Total
	 */
	public MoneyInformation getGrandTotal() { return getMonetaryDetailWithCheck(findGroupIndexByType( "M", getNumberOfMonetaryDetails() ) ); }
	/**
	 * @return New Tax
	 */
	public MoneyInformation getNewTax() { return getMonetaryDetailWithCheck(findGroupIndexByType( "N", getNumberOfMonetaryDetails() ) ); }
	/**
	 * @return Penalty
	 */
	public MoneyInformation getPenalty() { return getMonetaryDetailWithCheck(findGroupIndexByType( "P", getNumberOfMonetaryDetails() ) ); }
	/**
	 * @return Real Reco Amount
	 */
	public MoneyInformation getRealRecoAmount() { return getMonetaryDetailWithCheck(findGroupIndexByType( "R", getNumberOfMonetaryDetails() ) ); }
	/**
	 * @return Real Tax
	 */
	public MoneyInformation getRealTax() { return getMonetaryDetailWithCheck(findGroupIndexByType( "T", getNumberOfMonetaryDetails() ) ); }
	/**
	 * @return Sum Penalty
	 */
	public MoneyInformation getSumPenalty() { return getMonetaryDetailWithCheck(findGroupIndexByType( "S", getNumberOfMonetaryDetails() ) ); }
	/**
	 * @return Max Penalty
	 */
	public MoneyInformation getMaxPenalty() { return getMonetaryDetailWithCheck(findGroupIndexByType( "X", getNumberOfMonetaryDetails() ) ); }
	
	// ======================================================
	// methods used internaly
	
	/** checks whether the group at groupIdx has the given amount type */
	protected boolean isGroupFound(int groupIdx, String type)
	{
		// groupIdx must be within the array, or getMonetaryDetail throws
		// ArrayIndexOutOfBoundsException. A null entry counts as not found.
		MoneyInformation money = getMonetaryDetail(groupIdx);
		return ( money != null) && type.equals(money.getAmountType());
	}
	
	/**
	 * extract MoneyInformation after checking the index.
	 * Return null if the index is negative
	 */
	MoneyInformation getMonetaryDetailWithCheck(int idx)
	{
		// A negative index means no entry of the wanted type, so the typed getters return null. A
		// non-negative index must be within the array.
		if ( idx < 0 )
			return null;
		return getMonetaryDetail(idx);
	}

	/******************************************************************
	 * Criteria description
	 *****************************************************************/
	public static class MoneyInformation implements Serializable 
	{
		/** criteria type */
		String				amountType	= null;
		/** amount */
		Double				amount		= null;
		/** currency */
		String				currency	= null;

		/* constructors */
		
		
		public MoneyInformation(DataMap map)
		{
			if ( map != null )
			{
				amountType	= map.getString( "amountType");
				// The amount text must parse as a double, e.g. "125.50" gives 125.5. Other text
				// throws NumberFormatException.
				amount		= Double.valueOf( map.getString( "amount" ));
				currency	= map.getString( "currency" );
			}
		}
		public MoneyInformation(){}

		/** @return criteria type */
		public String			getAmountType()	{ return amountType; }
		
		/** @return amount */
		public Double			getAmount()
		{ 
			// Returns null when no amount was set. Callers must check before unboxing.
			if ( amount == null )
				return null;
			
			return amount;
		}
		
		/** @return currency */
		public String			getCurrency()	{ return currency; }
		
		/* setters */
		
		public void				setAmountType(String d)	{ amountType = d; }
		/**
		 * Parsed the same way as in the map constructor. A null argument throws
		 * NullPointerException.
		 */
		public void				setAmount(String d)	{ amount = Double.valueOf(d); }
		public void				setCurrency(String d)		{ currency= d; }
	}
}
