/*
 * Adapts one fare list entry of a reprice reply to the price interface, reading each amount and
 * currency by fare qualifier through the shared helper class. Most monetary getters return
 * anonymous views that read the fare list again on every getAmount or getCurrencyCode call instead
 * of storing values. Selling-currency values fall back to the local base fare when E is missing,
 * and the total can be rebuilt from base fare, taxes and fees. Taxes, fees and miles are exposed
 * through separate adapter objects that share the same fare list, with taxes addressed by index
 * and fees by breakdown and detail index.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.repricebookeditinerary;

import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.ConversionRateDetailsTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.ConversionRateTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.RepricePNRReply;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.FeeInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.MilesAndCashInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.MonetaryAmountInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.PriceInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.TaxInterface;

import java.math.BigDecimal;
import java.util.Iterator;

public class TicketForBackendRePricePricePerPassenger implements
		PriceInterface {

	/**
	 * The fare list entry read by every getter and passed to each tax, fee and miles adapter built
	 * here; nothing is cached from it.
	 */
	private RepricePNRReply.FareList m_ticket;

	public TicketForBackendRePricePricePerPassenger(RepricePNRReply.FareList ticket){
		m_ticket = ticket;
	}


	/**
	 * A helper method. Gets the fare amount for the given fare qualifier
	 * (e.g. "B" - base fare in local currency, "E" - base fare in selling currency).
	 */
	private BigDecimal getFareAmount(String fareQualifier) {
		return TicketForBackendRePriceHelper.getFareAmount(m_ticket, fareQualifier);
	}
	
	/**
	 * A helper method. Gets the currency of the fare amount for the given fare qualifier.
	 */
	private String getFareCurrency(String fareQualifier) {
		return TicketForBackendRePriceHelper.getFareCurrency(m_ticket, fareQualifier);
	}


	/**
	 * A helper method. Gets the fare amount for the given fare qualifier as an integer value.
	 * @param fareQualifier
	 */
	private Integer getFareAmountInt(String fareQualifier) {
		return TicketForBackendRePriceHelper.getFareAmountInt(m_ticket, fareQualifier);
	}


	@Override
	public MonetaryAmountInterface getBaseFare() {
		return null;
	}

	@Override
	public MonetaryAmountInterface getBaseFareInLocalCurrency() {
		// A view rather than a snapshot: each call reads qualifier B from the fare list again.
		return new MonetaryAmountInterface() {
			
			@Override
			public BigDecimal getAmount() {
				return getFareAmount("B");				
			}
			
			@Override
			public String getCurrencyCode() {
				return getFareCurrency("B");
			}
		};
	}

	@Override
	public MonetaryAmountInterface getBaseFareInSellingCurrency() {
		return new MonetaryAmountInterface() {
			
			@Override
			public BigDecimal getAmount() {
				// Amount and currency apply the same E then B fallback, so both come from the same
				// fare entry.
				BigDecimal amount = getFareAmount("E");
				if (amount==null) {
					amount = getFareAmount("B");
				}
				return amount;
			}
			
			@Override
			public String getCurrencyCode() {
				String currency = getFareCurrency("E");
				if (currency==null) {
					currency = getFareCurrency("B");					
				}
				return currency;
			}
		};
	}
	
	

	@Override
	public MonetaryAmountInterface getTotalFareIncludingTaxesAndFees() {
		return new MonetaryAmountInterface() {
			
			@Override
			public BigDecimal getAmount() {

				BigDecimal amount = null;
				
				// A 712 amount is returned as it stands; a total is rebuilt from base fare, taxes
				// and fees only when 712 is absent.
				amount = getFareAmount("712");
				if (amount==null) {
					// Total amount is not available in the fare, we can construct the amount ourselves
					// from the base fare
					amount = getFareAmount("E"); // use the selling base fare
					if (amount==null) {
						amount = getFareAmount("B"); // or the local base fare if no selling base fare
					}
					// Add total tax amount to base fare
					Iterator<RepricePNRReply.FareList.TaxInformation> it = m_ticket.getTaxInformations().iterator();
					while (it.hasNext()) {
						RepricePNRReply.FareList.TaxInformation taxInfo = it.next();
						com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.MonetaryInformationTypeI39310S details = taxInfo.getAmountDetails();
						if (details.getFareDataMainInformation()!=null && details.getFareDataMainInformation().getFareAmount()!=null) {
							amount = amount.add(new BigDecimal(details.getFareDataMainInformation().getFareAmount()));
						}
					}
					// Add fees included in the price to the fare
					RepricePNRReply.FareList.FeeBreakdown feeBreakdwn;
					com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.MonetaryInformationDetailsTypeI63727C monetaryDetails;
					RepricePNRReply.FareList.FeeBreakdown.FeeDetails feeDetails;
					
					for (int i=0; i<m_ticket.getFeeBreakdowns().size(); i++) {
						feeBreakdwn = m_ticket.getFeeBreakdown(i);
						for (int j=0; j<feeBreakdwn.getFeeDetails().size(); j++) {
							feeDetails = feeBreakdwn.getFeeDetail(j);
							if (feeDetails!=null) {
								monetaryDetails = null;
								if (feeDetails.getFeeAmounts()!=null) {
									// Only the first monetary detail of each fee detail is added
									// to the total.
									monetaryDetails = feeDetails.getFeeAmounts().getMonetaryDetail(0);
								}
								
								if (monetaryDetails != null) {
									
									String feeAmount = monetaryDetails.getAmount();
									
									// Null amounts and the text EXEMPTED are skipped; any other
									// fee string is parsed as a BigDecimal.
									if (feeAmount!=null && !feeAmount.equals("EXEMPTED")) {
										amount = amount.add(new BigDecimal(feeAmount));
									}
								}
							}
						}
					}
				}
				
				return amount;
			}
			
			@Override
			public String getCurrencyCode() {
				// Currency follows the same 712, E, B order as the amount, so a rebuilt total
				// carries the currency of the base fare it started from.
				String currency = getFareCurrency("712");
				if (currency==null) {
					currency = getFareCurrency("E");
				}
				if (currency==null) {
					currency = getFareCurrency("B");
				}
				return currency;							
			}
		};
	}
	
	
	

	@Override
	public MonetaryAmountInterface getTotalFareIncludingTaxesWithoutFees() {
		// Unlike the other views, this amount is read once here and captured by the returned
		// object; its currency is still read on each call.
		final BigDecimal amount = getFareAmount("TFT");
		if (amount != null) {
			return new MonetaryAmountInterface() {
				
				@Override
				public String getCurrencyCode() { 
					return getFareCurrency("TFT");
				}
				
				@Override
				public BigDecimal getAmount() {
					return amount;	
				}
			};
		}else {
			// With no TFT amount, the total including fees is returned in its place.
			return getTotalFareIncludingTaxesAndFees();
		}
				
	}

	@Override
	public int getNumberOfTaxes() {
		int numberOfTaxes = 0;
		// A null tax list counts as zero taxes.
		if (m_ticket.getTaxInformations() != null){
			numberOfTaxes = m_ticket.getTaxInformations().size();
		}
		
		return numberOfTaxes;
	}

	@Override
	public TaxInterface getTax(int index) {
		// The tax object stores only the index, which is not checked against getNumberOfTaxes
		// here.
		return new TicketForBackendRePriceTax(m_ticket, index);
	}

	@Override
	public int getNumberOfFees() {
		int numberOfFees = 0;
		if (m_ticket.getFeeBreakdowns()!=null) {
			numberOfFees = m_ticket.getFeeBreakdowns().size();
		}
		return numberOfFees; 
	}

	@Override
	public int getNumberOfSubTypeFees(int index) {
		int numberOfSubTypeFees = 0;
		// index selects a fee breakdown; the count is the number of fee details inside it, which
		// getFee addresses with its second index.
		RepricePNRReply.FareList.FeeBreakdown feeBreakDwn = m_ticket.getFeeBreakdown(index);
		if (feeBreakDwn.getFeeDetails()!=null) {
			numberOfSubTypeFees = feeBreakDwn.getFeeDetails().size();
		}
		return numberOfSubTypeFees;
	}

	@Override
	public FeeInterface getFee(int feeIndex, int feeSubTypeIndex) {
		return new TicketForBackendRePriceFee(feeIndex, feeSubTypeIndex, m_ticket);
	}

	@Override
	public int getNumberBankSellingRates() {
		ConversionRateTypeI bankerRates = m_ticket.getBankerRates();
		int numRates = 0;
		if (bankerRates!=null) {
			// Example: a first rate with an amount and a present second rate count 2; a first rate
			// without an amount and a present second rate count 1.
			if (bankerRates.getFirstRateDetail().getAmount()!=null) {
				numRates++;
			}
			if (bankerRates.getSecondRateDetail() != null) {
				numRates++; 
			}
		}
		return numRates;

    }


	@Override
	public BigDecimal getBankSellingRate(int index) {
		ConversionRateTypeI bankerRates = m_ticket.getBankerRates();
		BigDecimal bankSellingRate = null;
		if(bankerRates!=null) {
			// When the first rate has no amount, index 0 falls through to the second rate, so a
			// count of 1 still maps index 0 to a rate; index 1 always reads the second rate.
			if (index==0 && bankerRates.getFirstRateDetail().getAmount()!=null) {
				bankSellingRate = new BigDecimal(
								  bankerRates.getFirstRateDetail().getAmount().toString());
			}  else if (index==1 || index==0){
				ConversionRateDetailsTypeI secondRateDetail = bankerRates.getSecondRateDetail();
				if (secondRateDetail != null) {
					bankSellingRate = new BigDecimal(
									  secondRateDetail.getAmount().toString());					
                }
			}
        }
		return bankSellingRate;

    }

	@Override
	public String getBankSellingRateFromCurrency(int index) {
        // The index is ignored: every rate is reported as converting from the B currency to the E
        // currency.
        return getFareCurrency("B");
    }



	@Override
	public String getBankSellingRateToCurrency(int index) {
        return getFareCurrency("E");
    }



	@Override
	public Integer getMilesAmount() {
        Integer milesAmount = null;
        if (m_ticket.getMileage()!=null 
        		&& m_ticket.getMileage().getMileageTimeDetails()!=null) {
        	// Null when either the mileage segment or its time details are absent.
        	milesAmount = m_ticket.getMileage().getMileageTimeDetails().getTotalMileage();
        	      	
        }
        return milesAmount;
    }

	@Override
	public MilesAndCashInterface getMilesAndCashAmounts() {
		return  new TicketForBackendRePriceMilesAndCashAmounts(m_ticket);
    }

	@Override
	public MonetaryAmountInterface getNonDiscountedBaseFareAnount() {
		MonetaryAmountInterface bfaAmount = null;
		// Null when there is no BFA amount; otherwise the amount and currency are passed into a
		// value object at call time.
		if (getFareAmount("BFA")!=null) {
			bfaAmount = new MonetaryAmountInterfaceImpl(getFareAmount("BFA"), getFareCurrency("BFA"));
		} 
		return bfaAmount;
	}
	
	public Integer getPassengerMilleageAccrualAmount(){
		// Reads qualifier MAC through the integer helper rather than as a BigDecimal.
		return getFareAmountInt("MAC");	
	}

	@Override
	public MonetaryAmountInterface getPTCNonDiscountedAmount() {
		MonetaryAmountInterface pndAmount = null;
		// Same pattern as the BFA amount, using qualifier PND.
		if (getFareAmount("PND")!=null) {
			pndAmount = new MonetaryAmountInterfaceImpl(getFareAmount("PND"), getFareCurrency("PND"));
		} 
		return pndAmount ;
	}
	
}
