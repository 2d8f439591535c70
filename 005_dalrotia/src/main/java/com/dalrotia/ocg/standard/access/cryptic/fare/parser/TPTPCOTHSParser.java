/*
 * Parses the free text of one SSR OTHS element into base, total and equivalent fare amounts with
 * their currencies, a list of taxes, and segment and passenger references, all held in fields read
 * through getters. parse always starts with reset, then classifies the text by regular expressions
 * in a fixed order: fare calc, then full fare details, then partial fare details. Only text
 * classed as GENERIC is broken into fields. Its last space-separated word is split on "/" and each
 * piece is dispatched by its prefix code, where an SF or BF piece switches the type to SERVICE_FEE
 * or REBOOK_FEE. One instance can be reused, since each parse overwrites the previous results.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Class to hold and parse specific TPTPCOTHS SSR elements */
public class TPTPCOTHSParser
{

	public final static String	AIRLINE_FEE	= "AIRLINEFEE";
	public final static String	END			= "END";
	private String				baseFareAmount; // Base Fare Amount

	private String				baseFareCurrency; // Currency for base fare
	// amount.
	private String				totalFareAmount; // Total Fare Amount

	private String				totalFareCurrency; // Currency for Total Fare
	// amount.
	private String				equivalentFareAmount;
	private String				equivalentFareCurrency;

	/**
	 * Stays null until reset or parse runs for the first time, so getTaxes returns null on a fresh
	 * instance.
	 */
	private List<TaxDetail>		taxes; // Taxes details

	private String				passengerReference; // Passenger
	// Reference
	// Information.

	private String				segmentReference; // Segment Reference
	// Information.

	private SSROTHSType			type = SSROTHSType.UNKNOWN; // Type of OTHS string

	/**
	 * TRUNCATED marks text that matches only the base fare pattern. UNKNOWN stays when the text is
	 * null or matches no pattern.
	 */
	public enum SSROTHSType
	{
		GENERIC, SERVICE_FEE, REBOOK_FEE, FARE_CALC, UNKNOWN, TRUNCATED
	}

	public enum FieldType
	{
		BASE_FARE("F"), TAX("X"), TOTAL_FARE("T"), EQUIVALENT_FARE("E"), SEGMENT_ASSOCIATION("S"), PASSENGER_ASSOCIATION(
				"P"), SERVICE_FEE("SF"), REBOOK_FEE("BF");

		private final String	fieldType;

		FieldType(String fieldType)
		{
			this.fieldType = fieldType;
		}

		public String getFieldType()
		{
			return this.fieldType;
		}

	}


	/** Initializes the class to its default state */
	public void reset()
	{
		baseFareAmount = null;
		baseFareCurrency = null;
		totalFareAmount = null;
		totalFareCurrency = null;
		equivalentFareAmount = null;
		equivalentFareCurrency = null;
		taxes = new ArrayList<TaxDetail>();
		passengerReference = null;
		segmentReference = null;
		type = SSROTHSType.UNKNOWN;
	}


	/** Parse the free text field of an SSROTHS element */
	public void parse(String freeText)
	{
		reset();

		if (freeText != null)
		{

			// A fare calc match wins even if the text also holds fare amounts, and such text is
			// never split into fields.
			if (isFareCalcString(freeText))
			{
				type = SSROTHSType.FARE_CALC;
			}
			else if (isFullFareDetailsString(freeText))
			{
				type = SSROTHSType.GENERIC;
			}
			else if (isPartialFareDetailsString(freeText))
			{
				type = SSROTHSType.TRUNCATED;
			}
			if (type.equals(SSROTHSType.GENERIC))
			{
				// Fields must form one unspaced run at the end of the text. For example,
				// "FEUR100.00/XEUR10.00YQ/TEUR110.00/S2/P1" gives base EUR 100.00, tax YQ EUR
				// 10.00, total EUR 110.00, segment "2" and passenger "1".
				String[] words = freeText.split(" "); // Separating words with
														// a whitespace.
				String fieldsString = words[words.length - 1].trim(); // Starting
																		// point
																		// of
																		// the
																		// needed
																		// string
				String fields[] = fieldsString.split("/");

				for (int i = 0; i < fields.length; i++)
				{
					// BF and SF are tested before the one-letter codes because "SF" also starts
					// with "S" and would otherwise be taken as a segment reference.
					if (fields[i].startsWith(FieldType.REBOOK_FEE.getFieldType()))
					{
						type = SSROTHSType.REBOOK_FEE;
						parseFees(fields[i]);
					}
					else if (fields[i].startsWith(FieldType.SERVICE_FEE.getFieldType()))
					{
						type = SSROTHSType.SERVICE_FEE;
						parseFees(fields[i]);
					}
					else if (fields[i].startsWith(FieldType.BASE_FARE.getFieldType()))
					{
						parseBaseAmount(fields[i]);
					}
					else if (fields[i].startsWith(FieldType.TAX.getFieldType()))
					{
						parseTaxes(fields[i]);
					}
					else if (fields[i].startsWith(FieldType.TOTAL_FARE.getFieldType()))
					{
						parseTotalAmount(fields[i]);
					}
					else if (fields[i].startsWith(FieldType.EQUIVALENT_FARE.getFieldType()))
					{
						parseEquivalentFares(fields[i]);
					}
					else if (fields[i].startsWith(FieldType.SEGMENT_ASSOCIATION.getFieldType()))
					{
						// substring(1) drops the one-letter tag, so "S2-3" becomes "2-3".
						segmentReference = fields[i].substring(1);
					}
					else if (fields[i].startsWith(FieldType.PASSENGER_ASSOCIATION.getFieldType()))
					{
						passengerReference = fields[i].substring(1);
					}

				}
			}
		}

	}


	private boolean isPartialFareDetailsString(String freeText)
	{
		// find() searches anywhere in the text for F, three word characters, digits, a dot and
		// digits, as in "FEUR100.00".
		String regexPartialFareDetail = "F[\\w]{3}[\\d]+\\.[\\d]+.*"; // Reg.Exp
		// for
		// Partial
		// Fare
		// Details
		if (!type.equals(SSROTHSType.GENERIC))
		{
			Pattern p = Pattern.compile(regexPartialFareDetail);
			Matcher matcher = p.matcher(freeText);
			return matcher.find();
		}
		return false;

	}


	private boolean isFullFareDetailsString(String freeText)
	{
		// This needs a base fare amount followed later by a T amount of the same shape, as in
		// "FEUR100.00/TEUR110.00".
		String regexFullFareDetail = "F[\\w]{3}[\\d]+\\.[\\d]+.*T[\\w]{3}[\\d]+\\.[\\d]+.*"; // Reg.Exp
		// for
		// Full
		// Fare
		// Details
		Pattern p = Pattern.compile(regexFullFareDetail);
		Matcher matcher = p.matcher(freeText);
		return matcher.find();
	}


	private boolean isFareCalcString(String freeText)
	{
		// The pattern is anchored at the start and needs the END marker somewhere after the city
		// and carrier codes.
		String fareCalcPattern = "^[0-3][0-9](JAN|FEB|MAR|APR|MAY|JUN|JUL|AUG|SEP|OCT|NOV|DEC)[\\d]{2}+[\\w]{3}+ [\\w]{2}+ [\\w]{3}+.*("
				+ END + ").*";// Fare
		// Calc
		// Pattern,
		// for
		// ex.:
		// 18MAR11PAR L0
		// LON
		// Q9
		Pattern p = Pattern.compile(fareCalcPattern);
		Matcher matcher = p.matcher(freeText);
		return matcher.find();

	}


	private void parseFees(String serviceFeeStr)
	{
		// Fees go into the base fare fields, so for "SFEUR25.00" getBaseFareAmount returns
		// "25.00". A later F field in the same text overwrites them.
		baseFareCurrency = serviceFeeStr.substring(2, 5); // Fee currency,
															// following the
															// two-letter
															// SF/BF prefix.
		baseFareAmount = serviceFeeStr.substring(5); // Fee amount, following
														// the currency.

	}


	private void parseEquivalentFares(String equivalentStr)
	{
		equivalentFareCurrency = getCurrency(equivalentStr);
		equivalentFareAmount = getAmount(equivalentStr);
	}


	private void parseBaseAmount(String baseStr)
	{

		baseFareCurrency = getCurrency(baseStr);

		baseFareAmount = getAmount(baseStr);
	}


	private void parseTotalAmount(String totalStr)
	{

		totalFareCurrency = getCurrency(totalStr);

		totalFareAmount = getAmount(totalStr);
	}


	private void parseTaxes(String taxesStr)
	{
		TaxDetail taxDetail = null;
		// A tax piece is laid out as X, a three-letter currency, the amount, then a two-letter
		// code. "XEUR10.00YQ" gives code "YQ" and amount "10.00", so a piece needs at least six
		// characters.
		String taxCode = taxesStr.substring((taxesStr.length()) - 2); // Tax
																		// code
																		// obtained.
		String taxAmount = taxesStr.substring(4, (taxesStr.length()) - 2);
		String taxCurrency = getCurrency(taxesStr);

		taxDetail = new TaxDetail(taxCode, taxAmount, taxCurrency);
		taxes.add(taxDetail); // Setting taxes.
	}


	/**
	 * This assumes a one-letter tag before the three-letter currency, as in F, T, E and X fields.
	 */
	private String getCurrency(String str)
	{
		return str.substring(1, 4); // Currency obtained from string.
	}


	private String getAmount(String str)
	{
		return str.substring(4); // Amount returned from string.
	}


	public String getBaseFareCurrency()
	{
		return this.baseFareCurrency;
	}


	public String getTotalFareCurrency()
	{
		return this.totalFareCurrency;
	}


	public String getBaseFareAmount()
	{
		return this.baseFareAmount;
	}


	public String getTotalfareAmount()
	{
		return this.totalFareAmount;
	}


	/**
	 * The returned list is the same list this parser keeps adding to, and the next parse replaces
	 * it with a new list.
	 */
	public List<TaxDetail> getTaxes()
	{
		return taxes;
	}


	public String getPassengerReference()
	{
		return passengerReference;
	}


	public String getSegmentReference()
	{
		return segmentReference;
	}


	public String getEquivalentFareAmount()
	{
		return equivalentFareAmount;
	}


	public String getEquivalentFareCurrency()
	{
		return equivalentFareCurrency;
	}


	public SSROTHSType getType()
	{
		return type;
	}
}
