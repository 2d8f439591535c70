/*
 * Converts a fare calculation parsed from a cryptic host response into the business
 * FareCalculation entity. The three-argument fill is the main path and runs private steps in a
 * fixed sequence: currencies, taxes and fees, fare components, IATA checks, surcharges and special
 * charges, then uncategorized amount items and mileage lines. Currency, IATA check, surcharge and
 * location codes are decoded through the context's decode cache. fillFareCalculation is a
 * separate, smaller path that fills amounts, currencies and taxes from a ticket image parser. The
 * class keeps no per-call state, so the shared singleton can be reused across calls.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.standard.access.cryptic.fare.parser.DisplayFareComponentsParser;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.Fee;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.TaxDetail;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareCalculationResponse;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculation;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationAmountItem;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationIataCheck;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationSpecialCharge;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationSurcharge;
import com.dalrotia.ocg.standard.business.farecommon.entity.OBFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.Tax;

import java.math.BigDecimal;

public class FareCalculationFiller {
	private FareCalculationFiller() {
	}

	/**
	 * Created lazily on the first getInstance call and shared afterwards.
	 */
	private static FareCalculationFiller instance = null;

	/**
	 * Synchronized so that concurrent first calls cannot create two instances; every later call
	 * returns the same object.
	 */
	public static synchronized FareCalculationFiller getInstance() {
		return (instance != null ? instance
				: (instance = new FareCalculationFiller()));
	}

	/**
	 * Convenience form that creates an empty entity, fills it through the response overload and
	 * returns it.
	 */
	public FareCalculation fill(FareCalculationResponse response,
			FareContext ctx) {
		FareCalculation fareCalculation = new FareCalculation();
		this.fill(fareCalculation, response, ctx);
		return fareCalculation;
	}

	public void fill(FareCalculation fc, FareCalculationResponse response,
			FareContext ctx) {
		// Unwraps the parsed fare calculation carried by the response; a null response fails here
		// with a NullPointerException.
		this.fill(fc, response.getFareCalculation(), ctx);

	}

	public void fill(FareCalculation fc,
			com.dalrotia.ocg.standard.access.cryptic.fare.parser.FareCalculation afc,
			FareContext ctx) {
		fillCurrencies(fc, afc, ctx);
		fillTaxesAndFees(fc, afc, ctx);
		fillFareComponents(fc, afc, ctx);
		fillIATAChecks(fc, afc, ctx);
		fillSurcharges(fc, afc, ctx);
		fillOtherItems(fc, afc);
	}

	public void fillFareCalculation(FareCalculation fareCalculation,
			DisplayFareComponentsParser ticketImageParser, FareContext fareContext) {
		// Returns silently when the parser or the entity is null; fareContext is not checked, so a
		// null context fails at the first currency decode.
		if (null == ticketImageParser || null == fareCalculation) {
			return;
		}
		fareCalculation.setLocalAmount(ticketImageParser
				.getIataLegalAmount());
		// The IATA legal currency becomes the local currency and the base fare currency becomes
		// the selling currency, both decoded to codes.
		fareCalculation.setLocalCurrency(fareContext.getDecodeCache()
				.getCurrency(ticketImageParser.getIataLegalCurrency())
				.getCode());
		fareCalculation.setSellingAmount(ticketImageParser
				.getBaseFareAmount());
		fareCalculation.setSellingCurrency(fareContext
				.getDecodeCache()
				.getCurrency(ticketImageParser.getBaseFareCurrency())
				.getCode());
		fareCalculation.setTotalAmount(new BigDecimal(
				ticketImageParser.getTotalFareAmount()));
		// Taxes
		for (int taxIndex = 0; taxIndex < ticketImageParser
				.getNumberOfTaxes(); taxIndex++) {
			// Each parser tax is converted by TaxFiller.fill and appended in parser order.
			fareCalculation.addTax(TaxFiller.fill(
					ticketImageParser.getTax(taxIndex), fareContext));
		}
	}

	private void fillCurrencies(
			FareCalculation fc,
			com.dalrotia.ocg.standard.access.cryptic.fare.parser.FareCalculation afc,
			FareContext ctx) {
		
	
		// Copied unconditionally, even when no currency is present.
		fc.setBaseFareAmount(afc.getBaseFareAmount());

		if (afc.getCurrency() != null) {
			fc.setCurrency(ctx.getDecodeCache()
					.getCurrency(afc.getCurrency()).getCode());
		}

		// Local side: prefer the explicit local currency with its amount and exchange rate;
		// otherwise fall back to the fare currency and base amount, leaving the rate unset.
		// Example: a fare in EUR with no local currency gives local currency EUR and local amount
		// equal to the base fare.
		if (afc.getLocalCurrency() != null) {
			fc.setLocalCurrency(ctx.getDecodeCache()
					.getCurrency(afc.getLocalCurrency()).getCode());
			fc.setLocalAmount(afc.getBaseAmountInLocalCurrency());
			fc.setRateOfExchange(afc.getRateOfExchange());
		} else if (afc.getCurrency() != null) {
			fc.setLocalCurrency(ctx.getDecodeCache()
					.getCurrency(afc.getCurrency()).getCode());
			fc.setLocalAmount(afc.getBaseFareAmount());
		}

		// Selling side tries the selling currency first, then the local currency, then the fare
		// currency; bank selling rates are copied only in the first branch.
		if (afc.getSellingCurrency() != null) {
			fc.setSellingAmount(afc.getBaseAmountInSellingCurrency());
			fc.setSellingCurrency(ctx.getDecodeCache()
					.getCurrency(afc.getSellingCurrency()).getCode());
			for (int i = 0; i < afc.getNumberOfBankSellingRates(); i++) {
				fc.addBankSellingRate(afc.getBankSellingRateAt(i));
			}
		} else if (afc.getLocalCurrency() != null) {
			fc.setSellingCurrency(ctx.getDecodeCache()
					.getCurrency(afc.getLocalCurrency()).getCode());
			fc.setSellingAmount(afc.getBaseAmountInLocalCurrency());
		} else if (afc.getCurrency() != null) {
			fc.setSellingCurrency(ctx.getDecodeCache()
					.getCurrency(afc.getCurrency()).getCode());
			fc.setSellingAmount(afc.getBaseFareAmount());
		}
		String miles = afc.getTotalFareAmountInMiles();
		if (miles != null) {
			// Integer.valueOf throws NumberFormatException unless the text is a plain integer, so
			// a value such as "12,500" fails here.
			fc.setTotalMilesAmount(Integer.valueOf(miles));

		}
	}

	private void fillTaxesAndFees(
			FareCalculation fc,
			com.dalrotia.ocg.standard.access.cryptic.fare.parser.FareCalculation afc,
			FareContext ctx) {
		// Each tax is copied into a new entity Tax and appended in parser order.
		for (int i = 0; i < afc.getNumberOfTaxes(); i++) {
			TaxDetail accessTax = afc
					.getTaxAt(i);
			Tax entityTax = new Tax();
			TaxFiller.fillTax(entityTax, accessTax, ctx);
			fc.addTax(entityTax);
		}
		for (int i = 0; i < afc.getNumberOfFees(); i++) {
			Fee accessFee = afc
					.getFeeAt(i);
			// The third constructor argument is always passed as null here.
			OBFee entityFee = new OBFee(accessFee.getCode(),
					accessFee.getCommercialName(), null);
			// Float.parseFloat throws NumberFormatException for a non-numeric fee value and
			// NullPointerException for a null one.
			entityFee.addValue(Float.parseFloat(accessFee.getValue()), 0,
					accessFee.getCurrency());
			fc.addFee(entityFee);
		}
		// The total is replaced only when the parser supplies an amount including airline fees;
		// otherwise fc keeps whatever total it already had.
		if (afc.getTotalAmountWithAirLineFee() != null)
			fc.setTotalAmount(new BigDecimal(afc
					.getTotalAmountWithAirLineFee()));
	}

	private void fillFareComponents(
			FareCalculation fc,
			com.dalrotia.ocg.standard.access.cryptic.fare.parser.FareCalculation afc,
			FareContext ctx) {
		for (int i = 0; i < afc.getNumberOfFareComponents(); i++) {
			// Each component is built by the shared FareComponentFiller and appended in parser
			// order.
			fc.addFareComponent(FareComponentFiller.getInstance().fill(
					afc.getFareComponentAt(i), ctx));
		}
	}

	private void fillIATAChecks(
			FareCalculation fc,
			com.dalrotia.ocg.standard.access.cryptic.fare.parser.FareCalculation afc,
			FareContext ctx) {
		// Each check is converted by fillIATACheck, which decodes its code and locations.
		for (int i = 0; i < afc.getNumberOfIataChecks(); i++) {
			fc.addIataCheck(this.fillIATACheck(afc.getIataCheckAt(i), ctx));
		}
	}

	private void fillSurcharges(
			FareCalculation fc,
			com.dalrotia.ocg.standard.access.cryptic.fare.parser.FareCalculation afc,
			FareContext ctx) {
		// Surcharges and special charges go into separate lists, each kept in parser order.
		for (int i = 0; i < afc.getNumberOfSurcharges(); i++) {
			fc.addSurcharge(this.fillSurcharge(afc.getSurchargeAt(i), ctx));
		}
		for (int i = 0; i < afc.getNumberOfSpecialCharges(); i++) {
			fc.addSpecialCharge(this.fillSpecialCharge(afc
					.getSpecialChargeAt(i), ctx));
		}
	}

	private void fillOtherItems(
			FareCalculation fc,
			com.dalrotia.ocg.standard.access.cryptic.fare.parser.FareCalculation afc) {
		// Amount items are converted without any decoding, and mileage lines are added exactly as
		// the parser returns them.
		for (int i = 0; i < afc.getNumberOfUncategorizedAmountItems(); i++) {
			fc.addUncategorizedAmountItem(this.fillAmountItem(afc
					.getUncategorizedAmountItemAt(i)));
		}
		for (int i = 0; i < afc.getNumberOfMileageLines(); i++) {
			fc.addMileageCalculationLine(afc.getMileageLineAt(i));
		}
	}

	/**
	 * @param ac
	 *            the AccessFareCalculationIataCheck within ACCESS FareCalculationResponse.
	 * @return the FareCalculationIataCheck
	 */
	public FareCalculationIataCheck fillIATACheck(
			com.dalrotia.ocg.standard.access.cryptic.fare.parser.FareCalculationIataCheck ac,
			FareContext ctx) {
		// The city-pair form decodes both the from and to locations; otherwise a single location
		// is decoded. The check code is decoded in both cases.
		return (ac.isIataCheckGivenWithACityPair() ? new FareCalculationIataCheck(
				ctx.getDecodeCache().getIATACheck(ac.getCode()).getCode(),
				ac.getAmount(),
				ctx.getDecodeCache().getLocation(ac.getLocationFrom())
						.getLocation(),
				ctx.getDecodeCache().getLocation(ac.getLocationTo())
						.getLocation())
				: new FareCalculationIataCheck(ctx.getDecodeCache()
						.getIATACheck(ac.getCode()).getCode(),
						ac.getAmount(),
						ctx.getDecodeCache().getLocation(ac.getLocation())
								.getLocation()));
	}

	/**
	 * @param as
	 *            the AccessFareCalculationSurcharge within ACCESS FareCalculationResponse.
	 * @return the FareCalculationSurcharge
	 */
	public FareCalculationSurcharge fillSurcharge(
			com.dalrotia.ocg.standard.access.cryptic.fare.parser.FareCalculationSurcharge as,
			FareContext ctx) {
		FareCalculationSurcharge s;
		// Chooses one of three shapes: a city pair with from and to locations, a single stopover
		// location, or, when neither applies, the number of stopovers.
		if (as.isSurchargeGivenWithACityPair())
			s = new FareCalculationSurcharge(ctx.getDecodeCache()
					.getSurcharge(as.getCode()).getCode(), as.getAmount(),
					ctx.getDecodeCache().getLocation(as.getLocationFrom())
							.getLocation(), ctx.getDecodeCache()
							.getLocation(as.getLocationTo()).getLocation());
		else if (as.getStopoverLocation() != null) {
			s = new FareCalculationSurcharge(ctx.getDecodeCache()
					.getSurcharge(as.getCode()).getCode(), as.getAmount(),
					ctx.getDecodeCache().getLocation(
							as.getStopoverLocation()).getLocation());
		} else {

			s = new FareCalculationSurcharge(ctx.getDecodeCache()
					.getSurcharge(as.getCode()).getCode(), as.getAmount(), as
					.getNumberOfStopovers());
		}
		return s;
	}

	/**
	 * @param aai
	 *            the AccessFareCalculationAmountItem within ACCESS
	 *            FareCalculationResponse.
	 * @return the FareCalculationAmountItem
	 */
	public FareCalculationAmountItem fillAmountItem(
			com.dalrotia.ocg.standard.access.cryptic.fare.parser.FareCalculationAmountItem aai) {
		// Code and amount are copied as they are, with no decode cache lookup.
		return new FareCalculationAmountItem(aai
				.getCode(), aai.getAmount());
	}

	/**
	 * @param asc
	 *            the AccessFareCalculationSpecialCharge within ACCESS
	 *            FareCalculationResponse.
	 * @return the FareCalculationSpecialCharge
	 */
	public FareCalculationSpecialCharge fillSpecialCharge(
			com.dalrotia.ocg.standard.access.cryptic.fare.parser.FareCalculationSpecialCharge asc,
			FareContext ctx) {
		// Only the location is decoded; the code is passed through unchanged, unlike the code in
		// fillSurcharge.
		return new FareCalculationSpecialCharge(asc
				.getCode(), asc.getAmount(), ctx.getDecodeCache().getLocation(
				asc.getLocation()).getLocation());
	}
}
