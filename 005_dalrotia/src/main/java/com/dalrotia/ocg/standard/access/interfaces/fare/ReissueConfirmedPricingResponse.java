/*
 * Reissue pricing result holding a list of TST information entries, together with a flag that
 * tells whether it had any.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.standard.fare.output.reprice.TstInformation;

import java.util.List;

public interface ReissueConfirmedPricingResponse extends Response {

	List<TstInformation> getTstInformationList();
	
	boolean hadTstInformations();
}
