package com.dalrotia.ocg.standard.access.powered.fare.common.query;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.NumberOfRecommendationsRequestElement;
import com.dalrotia.ocg.standard.access.util.query.XMLWriter;

import java.io.IOException;

/**
 * Class NumberOfUnitQuery containing methods to add numberOfUnit element in
 * XML file.
 */
public class NumberOfUnitQuery implements RequestElementBuilder {
	
	/** Related request document. */
	protected CommonFareDrivenRequest request;
	
	public NumberOfUnitQuery(CommonFareDrivenRequest mpr) {
		request = mpr;
	}

	public void addRequestElementXML(XMLWriter writer) throws IOException {
		addNumberOfUnits(writer);
	}

	/**
	 * Add number of unit element.
	 * @param writer Writer where to write XML to.
	 * @throws IOException
	 */
	public void addNumberOfUnits(XMLWriter writer) throws IOException {
		//get input parameter
		int maxNumberOfRecommendations = 0;
		// Only requests implementing this interface supply a limit. Others keep 0, which leaves
		// out the RC unit.
		if (request instanceof NumberOfRecommendationsRequestElement) {
			maxNumberOfRecommendations = ((NumberOfRecommendationsRequestElement)request).getMaximumNumberOfRecommendations();
		}
		int numberOfRequestedSeats = request.getNumberOfRequestedSeats();
		addNumberOfUnits(writer, maxNumberOfRecommendations, numberOfRequestedSeats, request.areTracesOn());
	}
	
	/**
	 * Add number of unit element. Inner method containing parameters instead of
	 * holding some object references.
	 * @param writer XMLWriter where to write to.
	 * @param maxNumberOfRecommendations Maximum number of recommendations.
	 * @param numberOfRequestedSeats Number of requested seats.
	 * @param isTracingOn Flag set to true if amadeus traces are requested.
	 * @throws IOException
	 */
	protected void addNumberOfUnits(XMLWriter writer, 
			int maxNumberOfRecommendations,
			int numberOfRequestedSeats,
			boolean isTracingOn) throws IOException {
		
		// numberOfUnit is always written. It is empty when both counts are zero or less and
		// tracing is off.
		writer.openTag("numberOfUnit");

		if (maxNumberOfRecommendations > 0) {
			writer.openTag("unitNumberDetail");
			
			writer.addElement("numberOfUnits", maxNumberOfRecommendations);
			writer.addElement("typeOfUnit", "RC");
			
			writer.closeTag("unitNumberDetail");
		}
			
		if (numberOfRequestedSeats > 0) {
			writer.openTag("unitNumberDetail");
			
			writer.addElement("numberOfUnits", numberOfRequestedSeats);
			writer.addElement("typeOfUnit", "PX");
			
			writer.closeTag("unitNumberDetail");
		}
			
		// Amadeus traces required?
		if (isTracingOn) {
			// Tracing appends two fixed units after RC and PX: CPT with 1 and TRC with 255.
			writer.openTag("unitNumberDetail");
			
			writer.addElement("numberOfUnits", "1");
			writer.addElement("typeOfUnit", "CPT");
			
			writer.closeTag("unitNumberDetail");
			
			writer.openTag("unitNumberDetail");
			
			writer.addElement("numberOfUnits", "255");
			writer.addElement("typeOfUnit", "TRC");
			
			writer.closeTag("unitNumberDetail");
		}
		writer.closeTag("numberOfUnit");
	}

}
