/*
 * Writes a globalOptions node holding one selectionDetails for each active request option. The
 * options are the booked element id for the active PNR, KAC, KCP, and DPR when best PNR
 * recommendation is disabled. The node is left out entirely when none of them apply.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.query;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.util.query.XMLWriter;

import java.io.IOException;

public class GlobalOptionsQuery implements RequestElementBuilder {
	
	private CommonFareDrivenRequest request;
	
	public GlobalOptionsQuery(final CommonFareDrivenRequest request) {
		this.request = request;
	}
	
	/**
	* Interface operation
	*/
	public void addRequestElementXML(final XMLWriter xmlWriter)
								throws IOException {
		addGlobalOptions(xmlWriter) ;
	}
	
	/**
	 * Method to add globalOptions node to XML stream.
	 *
	 * @param xmlWriter XML writer
	 * @throws IOException If something goes wrong when writing to the XML stream
	 */
	public void addGlobalOptions(XMLWriter xmlWriter) throws IOException {
	
		String bookedElementId = this.request.getPricingOptionForActivePNR();
		boolean keepSameAirportCodes = this.request.keepSameAirportCodes();
		boolean keepSameConnectingPoints = this.request.keepSameConnectingPoints();
		boolean isBestPNRRecommendationEnabled = this.request.isBestPNRRecommendationEnabled();
		
		// Mirrors the four checks below, so an empty globalOptions tag is never written.
		if(bookedElementId != null || keepSameAirportCodes || keepSameConnectingPoints || !isBestPNRRecommendationEnabled) {
			
			xmlWriter.openTag("globalOptions");
			
			// The four options are written in a fixed order, and the booked element id is used
			// directly as the option value.
			if(bookedElementId != null) addSelectionDetails(xmlWriter, bookedElementId, null);
			if(keepSameAirportCodes) addSelectionDetails(xmlWriter, "KAC", null);
			if(keepSameConnectingPoints) addSelectionDetails(xmlWriter, "KCP", null);
			// This check is inverted: DPR is written when best PNR recommendation is disabled, not
			// when it is enabled.
			if(!isBestPNRRecommendationEnabled) addSelectionDetails(xmlWriter, "DPR", null);
			
			xmlWriter.closeTag("globalOptions");
		}	
	}
	
	private void addSelectionDetails(XMLWriter xmlWriter, String option, String optionInformation) throws IOException {
		
		xmlWriter.openTag("selectionDetails");
		xmlWriter.addElement("option", option);
		// Every call in this class passes null here, so optionInformation is never written by the
		// shown code.
		if(optionInformation != null) 
			xmlWriter.addElement("optionInformation", optionInformation);
		xmlWriter.closeTag("selectionDetails");
	
	}
	
}
