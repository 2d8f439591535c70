/*
 * Builds a cryptic XE cancel command from a cancel-itinerary request and wraps the screen reply in
 * a CancelItineraryResponseImpl. buildRequest takes the element numbers either from an explicit
 * list or from a first/last range, turns them into the command text and hands it to GetScreenQuery
 * for the DataMap. buildResponse wraps the output DataMap under the Cryptic_GetScreen_Reply tag,
 * and execute narrows the inherited result to the typed response.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.cryptic.CrypticCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.CancelItineraryCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.CancelItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.CancelItineraryResponse;
import com.dalrotia.ocg.standard.access.standard.fare.query.GetScreenQuery;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;

/**
 * CancelItineraryCommandImpl.
 *  
 */
public class CancelItineraryCommandImpl extends CrypticCommand implements CancelItineraryCommand {
	
	protected DataMap buildRequest(Request request, VerbHandler verbHandler) throws FunctionalException {

		Log.debug(this, "buildRequest(request, verbHandler)");

		CancelItineraryRequestInterface requestInterface = (CancelItineraryRequestInterface) request;
		
        int startIndex = requestInterface.getFirstElementLineNumber();
        int endIndex = requestInterface.getLastElementLineNumber();

        ArrayList lineNumList = requestInterface.getLineNumberCancelList();
        String param = null;
        
        // A non-empty list wins over the range. The range numbers are read above but are used only
        // when the list is null or empty.
        if((lineNumList != null) && !lineNumList.isEmpty()) {
            StringBuffer paramBuff = new StringBuffer(" "); //Note there is a blank
            for (int i=0; i < lineNumList.size(); i++) {
            	Object obj = lineNumList.get(i);
               	if((obj != null) && (obj instanceof Integer)) {
            		paramBuff.append(((Integer)obj).intValue()); // extract the int value from Integer Object.
            	}
               	paramBuff.append(",");
            }
            // Each pass appends a trailing comma, so exactly one is dropped here. The loop runs at
            // least once because the list is non-empty. Example: the list [2, 5] gives " 2,5" and
            // the command "XE 2,5".
            paramBuff.deleteCharAt(paramBuff.length() - 1); //Remove the last comma
            param = paramBuff.toString();
        } else {
	    	// Equal bounds send a single number, so 3 and 3 give "XE 3". Otherwise a dash range is
	    	// sent, so 3 and 5 give "XE 3-5".
	    	if (startIndex == endIndex) {
	            param = " " + startIndex;
	        } else {
	            param = " " + startIndex + "-" + endIndex;
	        }
        }       
		
        String command ="XE" + param;
		GetScreenQuery query = GetScreenQuery.newGetScreenQuery(command);
        return query.getDataMap();
	}
	
	protected Response buildResponse(DataMap dmOut, VerbHandler verbHandler) throws FunctionalException {
		Log.debug(this, "buildResponse(dmOut, verbHandler)");
		return new CancelItineraryResponseImpl("Cryptic_GetScreen_Reply", dmOut, verbHandler);
	}
	
    public CancelItineraryResponse execute(CancelItineraryRequestInterface request, VerbHandler verbHandler)
        throws CommandException {
        Log.info(this, "execute(request, verbHandler)");
        return (CancelItineraryResponse) super.execute(request, verbHandler);
    } 
}
