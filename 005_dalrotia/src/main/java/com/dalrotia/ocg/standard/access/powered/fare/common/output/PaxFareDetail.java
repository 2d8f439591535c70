/*
 * Holds the fare result for one passenger group: an identifier, the total fare and tax amounts,
 * monetary details, code share details and pricing ticketing data. It is filled either from a
 * DataMap in the constructor or through the setters, and MonetaryDetailsHandler assigns
 * monetaryDetails directly. getListOfValidatingCarriers reads the code share array only up to
 * numberOfCodeShareDetails.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.output;

import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.PricingTicketing;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ResponseElement;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.LinkedList;
import java.util.List;

/******************************************************************
 * An order contains several paxFare description.<br>
 * The number of these paxFare descriptions is the same as the number<br>
 * of element individualFareQualifier in the request.
 *****************************************************************/
public class PaxFareDetail extends ResponseElement
{
	/** index paxFareNum  */
	String								paxFareNum		= null;
	/** total amount (tax included) */
	double								totalFareAmount	= -1.0d;
	/** total tax amount */
	double								totalTaxAmount	= -1.0d;
	/** Monetary details */
	public MonetaryInformation			monetaryDetails	= null;
	/** number of code share detail */
	int									numberOfCodeShareDetails = 0;
	/** list of code share detail */
	CodeShareDetailsVC					codeShareDetails[] = null;
	/** pricing ticketing information */
	public PricingTicketing				pricingTicketing = null;

	public PaxFareDetail(DataMap map)
	{
		if ( map != null )
		{
			paxFareNum						= map.getString( "paxFareNum" );
			totalFareAmount					= Double.valueOf( map.getString("totalFareAmount").toString() ).doubleValue();
			totalTaxAmount					= Double.valueOf( map.getString("totalTaxAmount").toString() ).doubleValue();
			monetaryDetails					= new MonetaryInformation( map.getDataMap( "monetaryDetails" ));
			// The capitalised key CodeShareDetails is tried first, and the lowercase key is read
			// only when it is absent.
			if ( map.isThere("CodeShareDetails") )
				codeShareDetails = (CodeShareDetailsVC[]) buildArray(map, "CodeShareDetails", CodeShareDetailsVC.class);
			else
				codeShareDetails = (CodeShareDetailsVC[]) buildArray(map, "codeShareDetails", CodeShareDetailsVC.class);
			// This count bounds the loop in getListOfValidatingCarriers, so it has to match the
			// array length.
			numberOfCodeShareDetails		= size( codeShareDetails );
			pricingTicketing  = new PricingTicketing( map.getDataMap( "priceTicketing" ));
		}
	}

	/**
	 * When built empty, both amounts stay at -1.0 and there are no code share details, so the
	 * carrier list comes back empty.
	 */
	public PaxFareDetail() { }
	
	/* getters */
	
	public String				getPaxFareNum()		{ return paxFareNum; }
	public double				getTotalFareAmount()	{ return totalFareAmount; }
	public double				getTotalTaxAmount()	{ return totalTaxAmount; }
	public MonetaryInformation	getMonetaryDetails()	{ return monetaryDetails; }
	
	/* setters */
	
	public void	setPaxFareNum(String s)				{ paxFareNum = s; }
	public void	setTotalFareAmount(double d)		{ totalFareAmount = d; }
	public void	setTotalTaxAmount(double d)			{ totalTaxAmount = d; }
	public void	setMonetaryDetails(MonetaryInformation m)		{ monetaryDetails = m; }
	
	/* business methods */

	/** @return the list of validating carrier. */
	public List<String> getListOfValidatingCarriers()
	{
		List<String> VClist = new LinkedList<String>();
		String transportStageQualifier = null;
		String company = null;
		
		// Takes companies from the start of the array while the qualifier is null or "V", and
		// stops at the first other qualifier. A null company is skipped without stopping the loop.
		// For qualifiers V, null, X, V, only the companies of the first two entries are returned.
		for( int i=0; i<numberOfCodeShareDetails; i ++ )
		{
			transportStageQualifier = codeShareDetails[i].getTransportStageQualifier();
			if ( transportStageQualifier != null && !transportStageQualifier.equals("V") )
				break;
			
			company = codeShareDetails[i].getCompany();
			if ( company != null )
				VClist.add(company);
		}
		
		return VClist;
	}
}
