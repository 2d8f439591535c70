package com.dalrotia.ocg.standard.business.middleware.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

import java.util.HashSet;
import java.util.Set;

/**
 * Contains helper methods used for supplier handling.
 */
public class SupplierTools
{

    /**
     * Prevents instantiation of this tool.
     */
    private SupplierTools()
    {
	// empty method
    }

    /**
     * Creates set of supplier codes from site parameter.
     * 
     * @param siteContext
     *            site context
     * @param supplierSequenceKey
     *            supplier sequence site parameter key
     * @param codeLength
     *            method accepts supplier codes with this length
     * @return set of supplier codes; might be empty
     */
    public static Set createSupplierSet(final SiteContext siteContext,
	    final String supplierSequenceKey, final int codeLength)
    {
	final Set supplierSet = new HashSet();
	final String supplierSequenceStr = FareDatabaseHandler
		.getStringParameter(siteContext, supplierSequenceKey);

	if (supplierSequenceStr != null && supplierSequenceStr.length() > 0)
	{
	    // Any semicolon switches to separated mode, even when the codes also have the fixed
	    // length.
	    if (supplierSequenceStr.indexOf(AIRLINE_SEPARATOR) > -1)
	    {
		/*
		 * if parameter contains air codes separated with a semicolon
		 * split them and add to the set
		 */
		final String[] restAirlines = supplierSequenceStr
			.split(AIRLINE_SEPARATOR);

		// Tokens of any other length, including empty ones from ";;", are dropped without a log
		// entry. For example, "XX;Y;ZZZ" with codeLength 2 keeps only "XX".
		for (int i = 0; i < restAirlines.length; i++)
		{
		    final String supplierCode = restAirlines[i];
		    if (supplierCode != null
			    && supplierCode.length() == codeLength)
		    {
			// Codes are uppercased, so "xx" and "XX" give a single entry.
			supplierSet.add(supplierCode.toUpperCase());
		    }
		}
	    }
	    else
	    {
		final int supplierSequenceLength = supplierSequenceStr
			.length();
		// codeLength must be positive here, because zero makes the modulo throw
		// ArithmeticException. For example, seven characters with codeLength 3 leave remainder 1,
		// so the whole value is ignored and the set stays empty.
		if (supplierSequenceLength % codeLength != 0)
		{
		    /* invalid length of the sequence string */
		    s_logger.error("Invalid supplier code sequence detected for ' "
			    + supplierSequenceKey + "'"
			    + " site parameter: '" + supplierSequenceStr
			    + " value was not considered.");
		}
		else
		{
		    /*
		     * otherwise assume concatenated codes with proper length
		     * (e.g. 2 -> XXYYAA, 3 -> DTMNGF)
		     */
		    for (int index = 0; index < supplierSequenceLength; index = index
			    + codeLength)
		    {
			final String supplierCode = supplierSequenceStr
				.substring(index, index + codeLength);
			if (supplierCode != null
				&& supplierCode.length() == codeLength)
			{
			    supplierSet.add(supplierCode.toUpperCase());
			}
		    }
		}
	    }
	}

	return supplierSet;
    }

    /* fields */

    /**
     * The logger.
     */
    private static Logger s_logger = LoggerFactory
	    .getLogger(SupplierTools.class);

    /**
     * Separator of supplier codes in the site parameter.
     */
    private static final String AIRLINE_SEPARATOR = ";";

}
