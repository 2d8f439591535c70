/*
 * Response that hands back the ticket image as a DisplayFareComponentsParser object rather than as
 * plain text.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.DisplayFareComponentsParser;

public interface TicketImageResponse extends Response
{
	public DisplayFareComponentsParser getTicketImage();
}
