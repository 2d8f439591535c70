package com.dalrotia.ocg.standard.business.fare.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.transform.HTMLVisitor;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Iterator;

/**
 * A utility class, which handles common operations.
 */
public final class FareUtil {

	private FareUtil ()
	{
		
	}
	
	private static Logger s_logger = LoggerFactory.getLogger(FareUtil.class);

	/**
	 * Get a double from a DataMap.
	 * 
	 * @param dataMap the DataMap which contains the tag
	 * @param tag the tag to be retreived
	 * @return the double value ( 0.0 if the tag is null )
	 */
	public static double getDoubleFromDataMap (DataMap dataMap, String tag) {
		// A missing tag gives 0.0. A present but non-numeric value makes Double.parseDouble throw
		// NumberFormatException.
		String value = dataMap.getString(tag);
		if (value == null) {
			return 0.0;
		}
		return Double.parseDouble(value);
	}

	/**
	 * Put a double in a DataMap.
	 * 
	 * @param dataMap the DataMap which bill contain the value
	 * @param tag the tag to be retreived
	 * @param doubleValue the double value
	 */
	public static void putDoubleInDataMap (DataMap dataMap, String tag,
	                                       double doubleValue) {
		// Stored as a Float, so the value is narrowed to float precision.
		dataMap.put(tag, new Float(doubleValue));
	}

	/**
	 * Round a float value with a given format, but return it as float.
	 * 
	 * @param f the float to round
	 * @param cf the currency format to use
	 * @return rounded float
	 */
	public static float roundFloat (float f, CurrencyFormat cf) {
		// Grouping commas are stripped so the formatted text parses: "1,234.50" becomes 1234.5.
		return new Float(cf.format(new Double(f)).replace(",",""));
	}


    public static float roundFloat (float f, DecimalFormat df) {
        return new Float(df.format(new Double(f)));
    }
    
	/**
	 * Dump a DataMap to an HTML file in order to debugging purposes.
	 * 
	 * @param datamap as the DataMap
	 * @param path as the filepath for the file dump
	 */
	public static void toHtml (DataMap datamap, String path) {
	    
	    HTMLVisitor htmlVisitor = new HTMLVisitor ();
	    FileWriter fileDump = null;
	    try {
	        // Write errors are only logged, never thrown. The finally block closes the writer
	        // whether or not the write succeeded.
	        fileDump = new FileWriter (path);
	        fileDump.write(htmlVisitor.getHTMLCode(datamap));
	    } catch (IOException ioException) {
	        if (s_logger.isErrorEnabled()) {
	            s_logger.error ("IOException during HTML dump." );
	        }
	    } finally {
	        try {
                if (fileDump != null) {
                    fileDump.close();
                }
            } catch (IOException e) {
                if (s_logger.isErrorEnabled()) {
                    s_logger.error ("IOException during close of FileWriter in HTML dump." );
                }
            }
	    }
	}

	/**
	 * Updates a String by substituting one of its parts by another String.
	 * @param toUpdate : the String to update
	 * @param toReplace : the part of the "to update" String to replace
	 * @param toInsert : the String to insert inside the toUpdate String, in place of the toReplace String
	 */
	public static String stringReplace( String toUpdate, String toReplace,
	        String toInsert )
	{
	    // Only the first occurrence is replaced. toReplace must occur in toUpdate; otherwise
	    // indexOf gives -1 and StringBuffer.replace throws.
	    int beginIndex = toUpdate.indexOf(toReplace);
	    int endIndex = beginIndex + toReplace.length();
	    StringBuffer updatedString = new StringBuffer( toUpdate );
	    updatedString.replace( beginIndex, endIndex, toInsert );
	    return updatedString.toString();
	}
	
	/**
	 * Each pair is a regex and its replacement, applied in order. The first drops a "/R" or "/R,"
	 * option between two slashes, so "AB/R,/CD" becomes "AB/CD". The second drops it at the end,
	 * so "AB/R" becomes "AB".
	 */
	private static final String[][] sFareCommandErrorsAndFixesRegExps = 
	{
		{ "/R,?/", "/" },
		{ "/R,?$", "" }
	};
	
	public static String fixCrypticFareCommandWithOptions( final String fareCommand )
	{
		String fixedFareCommand = fareCommand;
		if( fixedFareCommand != null )
		{
			for( String[] errorAndFix : sFareCommandErrorsAndFixesRegExps )
			{
				fixedFareCommand = fixedFareCommand.replaceAll ( errorAndFix[0], errorAndFix[1] );
			}
		}
		return fixedFareCommand;
	}
	
	public static final class WellFormedFareCommand implements Serializable
	{
		private static final long serialVersionUID = 1L;
		
		private String crypticFareCommand;
		
		public String getCrypticFareCommand() 
		{
			return crypticFareCommand;
		}
		public void setCrypticFareCommand(String rawFareCommand) 
		{
			// The command is normalised when set, so the getter always returns the fixed form;
			// null stays null.
			this.crypticFareCommand = FareUtil.fixCrypticFareCommandWithOptions( rawFareCommand );
		}
	}

	/**
	 * In some case we can sell an itinerary with both fully supported and fully non supported segments.
	 * We need to take each segments into account to get the right fullyProviderSupported value for pricing propose.
	 * @param request
	 * @param backendID
	 * @return the fullyProviderSupported value of the first segment of the given backend, TRUE if there is none
	 */
	public static Boolean getFullyProviderSupported(PricingRequest request, String backendID)
	{
        // Only the first segment of the given backend counts. With no such segment the result is
        // TRUE.
        Boolean fullyProviderSupported = Boolean.TRUE;

        Iterator it = request.getSegmentsIterator();

        while(it.hasNext())
        {
               ServiceSegmentInfo seg = (ServiceSegmentInfo)it.next();
               if(seg.getProviderContext().getBackendId().equals(backendID))
               {
                     fullyProviderSupported = seg.getFullyProviderSupported();
                     break;
               }
        }
        return fullyProviderSupported;
	}

	/**
	 * In some case we can sell an itinerary with both fully supported and fully non supported segments.
	 * We need to take each segments into account to get the right fullyProviderSupported value for pricing propose.
	 * so if we find N segments fully non supported and one segment fully provider supported, the result is true.
	 * @param request
	 * @return true if at least one segment is fully provider supported, or if there is no segment
	 */
	 public static boolean getFullyProviderSupported(PricingRequest request)
	 {
	        // No segments gives true. Otherwise the result starts false and becomes true once any
	        // segment is fully provider supported.
	        boolean hasFullyProviderSupportedSeg = true;
			if (request.getSegmentsSize() > 0) {
				hasFullyProviderSupportedSeg = false;
				
		        Iterator it = request.getSegmentsIterator();
		        while(it.hasNext()) {
		        	ServiceSegmentInfo seg = (ServiceSegmentInfo)it.next();
		        	hasFullyProviderSupportedSeg |= seg.getFullyProviderSupported();
		        }
			}
			
	        return hasFullyProviderSupportedSeg;
	 }
	 
	public static boolean paxTypesMatch(String paxTypeRef, String paxIndicator) {
		// && binds tighter than ||. The result is true when a non-INF type has indicator "PAX", or
		// when "INF" has any other indicator. For any non-null type, paxTypeIndicator(type) always
		// matches it.
		return !"INF".equals(paxTypeRef) && "PAX".equals(paxIndicator) || "INF".equals(paxTypeRef) && !"PAX".equals(paxIndicator);
	}
	
	public static String paxTypeIndicator(String paxType) {
		// Null in gives null out; every type except "INF" maps to "PAX".
		String paxTypeIndicator = null;
		if(paxType != null) {
			if("INF".equals(paxType)) {
				paxTypeIndicator = "INF";
			} else {
				paxTypeIndicator = "PAX";
			}
		}
		return paxTypeIndicator;
	}
}
