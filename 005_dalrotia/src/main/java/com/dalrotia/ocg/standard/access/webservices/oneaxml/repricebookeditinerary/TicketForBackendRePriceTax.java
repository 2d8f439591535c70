/*
 * Reads one tax entry, chosen by its index, from a fare list entry of the reprice reply. Every
 * getter looks the entry up again, so the object holds only the fare list and the index. Empty
 * code strings come back as null, and the status is either E or null.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.repricebookeditinerary;

import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.MonetaryInformationTypeI39310S;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.RepricePNRReply;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.TaxInterface;

import java.math.BigDecimal;

public class TicketForBackendRePriceTax implements TaxInterface {

	private RepricePNRReply.FareList m_ticket;
	/**
	 * Position in the fare list's tax information; it is not range-checked here.
	 */
	private int index;

	public TicketForBackendRePriceTax(RepricePNRReply.FareList ticket,
			int index) {
		m_ticket = ticket;
		this.index = index;
	}

	@Override
	public String getCode() {
		String isoCountry = null;
		RepricePNRReply.FareList.TaxInformation taxInfo = m_ticket.getTaxInformation(index);
		if (taxInfo != null) {
			if (taxInfo.getTaxDetails()!=null && taxInfo.getTaxDetails().getTax()!=null) {
				isoCountry = taxInfo.getTaxDetails().getTax().getIsoCountry();
			}
			// An empty country code is returned as null, so callers see one value for a missing
			// code.
			if (isoCountry != null  && isoCountry.length() == 0) {
				isoCountry = null;
			}
		}
		return isoCountry;
	}

	@Override
	public String getSubCode() {
		String taxNature = null;
		RepricePNRReply.FareList.TaxInformation taxInfo = m_ticket.getTaxInformation(index);
		if (taxInfo != null) {
			// Tax details must be present here; an empty nature is returned as null, as in
			// getCode.
			taxNature =taxInfo.getTaxDetails().getTaxNature();
			if (taxNature != null && taxNature.length() == 0) {
				taxNature = null;
			}
		}
		return taxNature;
	}


	@Override
	public String getStatus() {
		String status = null;
		RepricePNRReply.FareList.TaxInformation taxInfo = m_ticket.getTaxInformation(index);
		if (taxInfo != null) {
			final String taxExempt = taxInfo.getTaxDetails().getTaxExempt();
			// Any value other than exactly E, including null, leaves the status null.
			if ("E".equals(taxExempt)) {
				status  = "E";
			}
		}
		return status;
	}


	@Override
	public BigDecimal getAmount() {
		com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.MonetaryInformationTypeI39310S details = getTaxAmountDetails();
		BigDecimal amount = null;
		
		// Null when any level is missing; a present fare amount string is parsed as a BigDecimal.
		if (details!=null && details.getFareDataMainInformation()!=null && details.getFareDataMainInformation().getFareAmount()!=null) {
			amount =new BigDecimal(details.getFareDataMainInformation().getFareAmount());
		}
		
		return amount;
	}

	@Override
	public String getCurrencyCode() {
		String currencyCode = null;
		com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.MonetaryInformationTypeI39310S details = getTaxAmountDetails();
		
		// The currency is read only when an amount exists, so no currency is reported without an
		// amount.
		if (details!=null && details.getFareDataMainInformation()!=null && details.getFareDataMainInformation().getFareAmount()!=null) {
			currencyCode = details.getFareDataMainInformation().getFareCurrency();
		}
		return currencyCode;
	}

	private MonetaryInformationTypeI39310S getTaxAmountDetails() {
		RepricePNRReply.FareList.TaxInformation taxInfo = m_ticket.getTaxInformation(index);
		// Shared by getAmount and getCurrencyCode; the tax entry at the index is dereferenced
		// directly, so it must exist.
		return taxInfo.getAmountDetails();
	}
}
