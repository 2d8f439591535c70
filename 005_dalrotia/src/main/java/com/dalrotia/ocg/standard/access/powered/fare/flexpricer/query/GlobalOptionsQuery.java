/*
 * Writes the optional globalOptions element of a FlexPricer request, holding one selectionDetails
 * entry with the option DWN and the request's maximum commercial fare family ranking. Nothing is
 * written when the ranking is null or the request is a family panel request.
 */
package com.dalrotia.ocg.standard.access.powered.fare.flexpricer.query;

import com.dalrotia.ocg.standard.access.powered.fare.common.query.RequestElementBuilder;
import com.dalrotia.ocg.standard.access.util.query.XMLWriter;
import com.dalrotia.ocg.standard.business.flexpricer.api.AbstractFlexPricerRequestImpl;

import java.io.IOException;

/**
 * 
 * This class implements request element builder for global options
 *
 */
public class GlobalOptionsQuery implements RequestElementBuilder
{
	private AbstractFlexPricerRequestImpl request;

	/**
	 * 
	 * Class Constructor
	 * 
	 * @param request The request instance
	 * 
	 */

	public GlobalOptionsQuery(AbstractFlexPricerRequestImpl request)
	{
		this.request = request;
	}

	public void addRequestElementXML(XMLWriter writer) throws IOException
	{
		Integer maxRankinkg = request.getCommercialFareFamilySetMaxRanking();

		// Both conditions must hold: for example, a ranking of 3 on a non-panel request gives
		// option DWN with optionInformation "3".
		if (maxRankinkg != null && !request.isFamilyPanelRequest())
		{
			writer.openTag("globalOptions");
			addSelectionDetails(writer, "DWN", maxRankinkg.toString());
			writer.closeTag("globalOptions");
		}
	}

	private void addSelectionDetails(XMLWriter writer, String option, String optionInformation) throws IOException
	{
		writer.openTag("selectionDetails");
		writer.addElement("option",option);
		// optionInformation is omitted when null; the only caller here always passes a non-null
		// string.
		if (optionInformation != null)
			writer.addElement("optionInformation",optionInformation);
		writer.closeTag("selectionDetails");
	}
}
