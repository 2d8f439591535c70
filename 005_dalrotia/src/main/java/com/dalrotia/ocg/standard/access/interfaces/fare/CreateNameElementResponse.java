package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Response;

public interface CreateNameElementResponse extends Response
{
	   /**
	    * <!-- begin-JavaDoc -->
	    * <br/>
	    * <br/><b>Functional Helper method:</b> can be called to get the line number for a specific PaxName param
	    * <br/>
	    * <br/>
	    * <br/> <!-- end-JavaDoc -->
	    */

	   int getLineNumber(String aLastName, String aFirstName, String aTitle);

	   /**
	    * Keyed by the same last name, first name and title triple as getLineNumber.
	    */
	   int getPassengerTatooReferenceNumber (String aLastName, String aFirstName, String aTitle);
}
