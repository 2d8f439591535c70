/*
 * Converts a fare calculation entity into the object model's fare detail, pricing proposal, fare
 * components, price detail and exchange rates. fillFareDetail reuses or creates the detailed fare,
 * fills it through fillPricingProposal, and then adds the exchange rates. fillPricingProposal
 * fills the fare components, then the price detail, then the pricing proposal info, creating each
 * target only when it is missing. Inside the price detail, taxes are put before the special charge
 * breakdowns because those breakdowns look up the taxes already stored there. Every method is
 * static, and the only shared state is the logger.
 */
package com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel.farecalc;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.air.AirFare;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareDetail;
import com.dalrotia.ocg.objectmodel.common.location.OriginDestination;
import com.dalrotia.ocg.objectmodel.common.price.Balance;
import com.dalrotia.ocg.objectmodel.common.price.ComplexExchangeRate;
import com.dalrotia.ocg.objectmodel.common.price.ExchangeRate;
import com.dalrotia.ocg.objectmodel.common.price.Fee;
import com.dalrotia.ocg.objectmodel.common.price.FeeValue;
import com.dalrotia.ocg.objectmodel.common.price.MilesAndCashAmounts;
import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;
import com.dalrotia.ocg.objectmodel.common.price.OBFeeStateEnum;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.price.PriceDetail;
import com.dalrotia.ocg.objectmodel.common.price.PriceTypeEnum;
import com.dalrotia.ocg.objectmodel.common.price.Surcharge;
import com.dalrotia.ocg.objectmodel.common.price.SurchargeTypeEnum;
import com.dalrotia.ocg.objectmodel.common.price.Tax;
import com.dalrotia.ocg.objectmodel.common.price.TaxDetail;
import com.dalrotia.ocg.objectmodel.common.price.TripSurcharge;
import com.dalrotia.ocg.objectmodel.common.pricing.AdditionalPricingInfoTypeEnum;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposalInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.FareComponent;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeState;
import com.dalrotia.ocg.standard.business.farecommon.access.FeeTypeMapper;
import com.dalrotia.ocg.standard.business.farecommon.access.Provider;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.context.AdapterContext;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel.DecodeCacheAdapter;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel.PricingProposalInfoConverter;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel.price.PriceDetailFiller;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculation;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationAmountItem;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationIataCheck;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationSpecialCharge;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationSurcharge;
import com.dalrotia.ocg.standard.business.farecommon.entity.OBFee;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Used to convert a <code>FEM FareCalculation</code> into a
 * <code>SEM FareCalculation</code>.
 */
public class FareCalculationConverter {

    /**
     * Logs an error when the fare component counts disagree and a warning when a stored exchange
     * rate differs from a new one.
     */
    private static final Logger s_logger = LoggerFactory.getLogger(FareCalculationConverter.class);

    // ---------------------
    // FareDetail to fill
    // ---------------------

    /**
     * Fills a <code>FareDetail</code> with attributes extracted from a FEM
     * <code>FareCalculation</code>.
     * 
     * @param fd
     *            (empty or not) FareDetail to fill. It must not contain any
     *            {@link ExchangeRate} object, otherwise older computation may
     *            occur (especially for the Rate Of Exchange)
     * @param fem_fc
     *            FEM fare calculation to convert.
     */
    public static void fillFareDetail(FareDetail fd, FareCalculation fem_fc, AdapterContext ctx) {
        // An existing detailed fare is reused, and an AirFare is created only when there is none,
        // so repeated calls enrich the same proposal rather than replacing it.
        PricingProposal propal = fd.getDetailedFare();
        if (propal == null) {
            propal = new AirFare();
            fd.setDetailedFare(propal);
        }
        /** fill Pricing Proposal **/
        fillPricingProposal(propal, fem_fc, ctx);
        /** fill The Rates of Exchanges **/
        fillExchangeRates(fd, fem_fc, ctx);
    }

    /**
     * Fills the three parts of a proposal in a fixed order: the fare calculation, then the price
     * detail, then the pricing proposal info. Each part is created only when it is absent, so
     * content already present is merged with the entity's data.
     */
    public static void fillPricingProposal(PricingProposal proposal, FareCalculation fem_fc, AdapterContext ctx) {
        com.dalrotia.ocg.objectmodel.common.faredetails.FareCalculation fcal = proposal.getFareCalculation();
        if (fcal == null) {
            fcal = new com.dalrotia.ocg.objectmodel.common.faredetails.FareCalculation();
            proposal.setFareCalculation(fcal);
        }
        // The fare calculation may end up unchanged if it already holds a different number of fare
        // components than the entity.
        fill(fcal, fem_fc, ctx);
        PriceDetail p = proposal.getPriceDetail();
        if (p == null) {
            p = new PriceDetail();
            proposal.setPriceDetail(p);
        }
        fill(p, fem_fc, ctx);
        PricingProposalInfo pricingProposalInfo = proposal.getPricingProposalInfo();
        if (pricingProposalInfo == null) {
            pricingProposalInfo = new PricingProposalInfo();
            proposal.setPricingProposalInfo(pricingProposalInfo);
        }
        // The proposal info is created even when the entity has no mileage lines, so it is left
        // empty in that case.
        fill(pricingProposalInfo, fem_fc, ctx);
    }

    /**
     * Adds a mileage breakdown message built from the entity's mileage calculation lines. When
     * there are no such lines, the info is not touched.
     */
    public static void fill(PricingProposalInfo pricingProposalInfo, FareCalculation fem_fc, AdapterContext ctx) {
        if (fem_fc.hasMileageCalculationLines()) {
            PricingProposalInfoConverter
                    .fillAdditionalPricingPropalInfo(pricingProposalInfo,
                            AdditionalPricingInfoTypeEnum.MILEAGE_BREAKDOWN_MESSAGE,
                            fem_fc.getMileageCalculationIterator());
        }
    }

    /**
     * Fills an existing SEM <code>FareCalculation</code> with attributes
     * extracted from a FEM <code>FareCalculation</code>.
     * <p>
     * <b>WARNING,</b> if the given SEM fare calculation object
     * <code>fc</code> already has some element in its list of
     * FareComponent(s), this number of Fare Component, which is greater than
     * zero, MUST be equal to the FEM fare calculation number of fare
     * components otherwise error is logged (if logging is enabled) and no
     * conversion is performed.<br>
     * In all other cases - e.g. when <code>fc</code> does not contain any
     * FareComponent - conversion occurs.
     * </p>
     * 
     * @param fc
     *            SEM fare calculation to fill with the FEM conversion.
     * @param fem_fc
     *            FEM fare calculation to convert.
     */
    public static void fill(com.dalrotia.ocg.objectmodel.common.faredetails.FareCalculation fc, FareCalculation fem_fc, AdapterContext ctx) {
        // For example, if the target already holds 2 components and the entity has 3, an error is
        // logged and the method returns with the target unchanged. With 0 components in the
        // target, one component is created per entity component.
        int cur_size = fc.getFareComponentsSize();
        int fem_size = fem_fc.getNumberOfFareComponents();

        if (cur_size > 0 && cur_size != fem_size) {
            if (s_logger.isErrorEnabled()) {
                s_logger
                        .error("FEM to SEM converter[FareCalculation]: given SEM fare calculation already contains Fare Components, "
                                + "but its number does not match the FEM number of Fare Components: unable to convert.");
            }
            return;
        }

        FareComponent fc_comp = null;
        // When the target already holds components, the count check above guarantees there are
        // exactly fem_size of them, so each one is paired by position with entity component i.
        for (int i = 0; i < fem_size; i++) {
            if (cur_size == 0) {
                fc_comp = new FareComponent();
                fc.addFareComponent(fc_comp);
            } else {
                fc_comp = fc.getFareComponentAt(i);
            }
            // The whole entity fare calculation is passed along as well as the component, so the
            // component converter can read calculation-level data.
            FareComponentConverter.fill(fc_comp, fem_fc.getFareComponentAt(i), fem_fc, ctx);
        }
    }

    /**
     * Converts a FEM <code>FareCalculation</code> into a SEM
     * <code>com.dalrotia.ocg.objectmodel.common.faredetails.FareCalculation</code>.
     * 
     * @param fem_fc
     *            FEM fare calculation to be converted.
     * @return the SEM equivalent of given FEM fare calculation.
     */
    public static com.dalrotia.ocg.objectmodel.common.faredetails.FareCalculation convert(
            FareCalculation fem_fc, AdapterContext ctx) {
        // The target starts empty, so the count check always passes and one new component is
        // created per entity component.
        com.dalrotia.ocg.objectmodel.common.faredetails.FareCalculation fc = new com.dalrotia.ocg.objectmodel.common.faredetails.FareCalculation();
        fill(fc, fem_fc, ctx);
        return fc;
    }

    // -------------------------------
    // PriceDetail and its components
    // -------------------------------

    public static void fill(PriceDetail p, com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculation fem_fc, AdapterContext ctx){
        /** Set all Prices **/
        if (fem_fc.getBaseFareAmount() != null) {
            // The base fare string is parsed exactly by BigDecimal and stored as the NATIVE price
            // in the fare currency.
            PriceDetailFiller.putFareAmount(p, PriceTypeEnum.NATIVE, new BigDecimal(fem_fc.getBaseFareAmount()), fem_fc.getCurrency(), ctx);
        }
        // The local and selling prices are only put when their currency is present.
        if (fem_fc.getLocalCurrency() != null) {
            PriceDetailFiller.putFareAmount(p, PriceTypeEnum.LOCAL, new BigDecimal(fem_fc.getLocalAmount()), fem_fc.getLocalCurrency(), ctx);
        }
        if (fem_fc.getSellingCurrency() != null) {
            PriceDetailFiller.putFareAmount(p, PriceTypeEnum.SELLING, new BigDecimal(fem_fc.getSellingAmount()), fem_fc.getSellingCurrency(), ctx);
        }

        /** Surcharges **/
        List<Surcharge> surcharges = new LinkedList<Surcharge>();
        // Surcharges are gathered from four sources in this order: IATA checks, surcharges,
        // uncatalogued amount items, then special charges. They are put in a single call, and only
        // when at least one was found.
        if (fem_fc.hasIataChecks()) {
            Iterator<?> it = fem_fc.iataCheckIterator();
            while (it.hasNext()) {
                // IATA checks are converted with the fare currency, decoded through the cache
                // adapter.
                surcharges.add(IATACheckConverter.convert((FareCalculationIataCheck) it.next(),
                        DecodeCacheAdapter.getCurrency(fem_fc.getCurrency(), ctx), ctx));
            }
        }
        if (fem_fc.hasSurcharges()) {
            Iterator<?> it = fem_fc.surchargeIterator();
            while (it.hasNext()) {
                surcharges.add(convert((FareCalculationSurcharge) it.next(), ctx));
            }
        }
        if (fem_fc.hasUncatalogedAmountItems()) {
            Iterator<?> it = fem_fc.uncategorizedAmountIterator();
            while (it.hasNext()) {
                surcharges.add(convert((FareCalculationAmountItem) it.next()));
            }
        }
        if(fem_fc.hasSpecialCharges()) {
            Iterator<?> it = fem_fc.specialChargeIterator();
            while(it.hasNext()) {
                // Special charges are used twice: here as typed surcharges, and again below as tax
                // breakdowns.
                surcharges.add(convert((FareCalculationSpecialCharge)it.next(), ctx));
            }
        }
        if (!surcharges.isEmpty()) {
            PriceDetailFiller.putSurcharges(p, surcharges);
        }

        /** Taxes **/
        if (fem_fc.hasTaxes()) {
            // Before the entity taxes are added, the first tax already in the price detail with
            // code "XT" is removed. Only one is removed, because the loop breaks after the first
            // match.
            Iterator<?> it = p.getTaxesIterator();
            while(it.hasNext()) {
                Tax t = (Tax)it.next();
                if(t.getCode().getCode().equals("XT")) {
                    it.remove();
                    break;
                }
            }
            List<Tax> taxes = new LinkedList<Tax>();
            Iterator<?> femTaxIt = fem_fc.getTaxIterator();
            while (femTaxIt.hasNext()) {
                com.dalrotia.ocg.standard.business.farecommon.entity.Tax fem_tax = (com.dalrotia.ocg.standard.business.farecommon.entity.Tax) femTaxIt.next();

                Tax sem_tax = new Tax();
                taxes.add(sem_tax);

                sem_tax.setCode(CodeDescriptorFactory.getCodeDescriptor(fem_tax.getCode()));
                // A tax with status "E" becomes exempted and gets no amount. Every other tax
                // becomes standard, with an amount in its decoded currency and the entity's
                // reissue status.
                if("E".equals(fem_tax.getStatus())){
                    sem_tax.setStatus(Tax.STATUS_IS_EXEMPTED);
                } else {
                    sem_tax.setStatus(Tax.STATUS_STANDARD);
                    MonetaryAmount amount = new MonetaryAmount();
                    sem_tax.setAmount(amount);
                    amount.setCurrency(DecodeCacheAdapter.getCurrency(fem_tax.getCurrency().getCode(), ctx));
                    amount.setValue(new BigDecimal(fem_tax.getValue()));
                    sem_tax.setReissueStatus(fem_tax.getReissueStatus());
                }
            }
            if (!taxes.isEmpty()) {
                PriceDetailFiller.putTaxes(p, taxes);
            }
        }

        /* Add tax breakdowns from the special charges */
        if(fem_fc.hasSpecialCharges()) {
            // This runs after the taxes are put, so that each special charge can find its matching
            // XF or ZP tax in the price detail.
            Iterator<?> it = fem_fc.specialChargeIterator();
            while(it.hasNext()) {
                fill(p, (FareCalculationSpecialCharge)it.next(), ctx);
            }
        }

        /** All fees **/
        if (fem_fc.hasFees()) {
            List<Fee> fees = new LinkedList<Fee>();
            Iterator<?> it = fem_fc.getFeeIterator();
            while (it.hasNext()) {
                OBFee fem_fee = (OBFee) it.next();

                Fee sem_fee = null;
                // A fee type named "OBFEES" becomes an OB fee. Its type code comes from the fee
                // type mapper for the given provider, and its type name is "OB".
                if (fem_fee.getType().getName().equals("OBFEES")) {
                    sem_fee = new com.dalrotia.ocg.objectmodel.common.price.OBFee();
                    CodeDescriptor feeType = new CodeDescriptor();
                    feeType.setCode(FeeTypeMapper.getInstance(Provider.AmadeusGDS).getFeeTypeCode("OB"));
                    feeType.setName("OB");
                    sem_fee.setType(feeType);
                    if (fem_fee.getCode() != null) {
                        // A leading "OB" is stripped from the subtype code; for example "OBXY"
                        // becomes subtype "XY" with the commercial name. A code without that
                        // prefix is kept whole.
                        if (fem_fee.getCode().startsWith("OB")) {
                            sem_fee.setSubType(CodeDescriptorFactory.getCodeDescriptor(fem_fee.getCode().substring(2),
                                    fem_fee.getCommercialName()));
                        } else {
                            sem_fee.setSubType(CodeDescriptorFactory.getCodeDescriptor(fem_fee.getCode(),
                                    fem_fee.getCommercialName()));
                        }
                    }
                } else {
                    // A fee of any other type copies its type code and name, and its subtype code
                    // and commercial name, straight from the entity.
                    sem_fee = new Fee();
                    sem_fee.setType(CodeDescriptorFactory.getCodeDescriptor(fem_fee.getType().getCode(), fem_fee.getType().getName()));
                    sem_fee.setSubType(CodeDescriptorFactory.getCodeDescriptor(fem_fee.getCode(), fem_fee.getCommercialName()));

                }

                // Only the first value is read. A value of -1 marks an exempted fee: an OB fee
                // then gets no amount and the state EXEMPTED, while any other fee gets neither an
                // amount nor a state.
                if (fem_fee.hasValue() && fem_fee.getFirstValue() != null) {
                    // In Fare Calculation we have value -1 for OB Fee if it is exempted
                    if (fem_fee.getFirstValue().getFloatValue() != -1) {
                        FeeValue value = new FeeValue();
                        PriceAmount amount = new PriceAmount();
                        amount.setCurrency(DecodeCacheAdapter.getCurrency(fem_fee.getFirstValue().getCurrency(), ctx));
                        // The amount is kept as a Float base amount in the decoded currency of the
                        // first value.
                        amount.setBaseAmount(new Float(fem_fee.getFirstValue().getFloatValue()));
                        value.setAmount(amount);
                        sem_fee.addValue(value);
                    } else {
                        if (fem_fee.getType().getName().equals("OBFEES")) {
                            ((com.dalrotia.ocg.objectmodel.common.price.OBFee) sem_fee).setState(OBFeeStateEnum.EXEMPTED);
                        }

                    }
                }
                // An explicit EXEMPTED state on an OB fee also marks it exempted, so either the -1
                // value or this state is enough.
                if (fem_fee.getType().getName().equals("OBFEES") && fem_fee.getState() != null) {
                    if(fem_fee.getState().equals(OBFeeState.EXEMPTED)) {
                        ((com.dalrotia.ocg.objectmodel.common.price.OBFee) sem_fee).setState(OBFeeStateEnum.EXEMPTED);
                    }
                }
                fees.add(sem_fee);
            }
            if (!fees.isEmpty()) {
                // The list passed here holds every converted fee, including those that are not OB
                // fees.
                PriceDetailFiller.putOBFees(p, fees);
            }
        }

        // Put the total amount
        if (fem_fc.getTotalAmount() != null) {
            // The total amount takes the decoded selling currency, not the fare currency.
            p.setValue(fem_fc.getTotalAmount());
            p.setCurrency(DecodeCacheAdapter.getCurrency(fem_fc.getSellingCurrency(), ctx));
        }
        // The miles amount is copied even when it is null. The miles-and-cash amounts are computed
        // after this point so that the helper can read the price detail's value and currency,
        // which were set just above.
        p.setMilesAmount(fem_fc.getTotalMilesAmount());
        p.setMilesAndCashAmounts(setMilesAndCashAmounts(p, fem_fc, ctx));
    }    
    
    
    /**
     * Returns null unless the entity has a total miles amount and its first mileage calculation
     * line contains "POINTS". Otherwise it builds the converted miles, the non-converted cash (the
     * summed taxes) and the converted cash (the base fare).
     */
    private static MilesAndCashAmounts setMilesAndCashAmounts(PriceDetail p,
			com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculation fem_fc, AdapterContext ctx) {

		if (fem_fc == null || fem_fc.getTotalMilesAmount() == null || !checkPointsMileageCalculation(fem_fc)) {
			return null;
		} else {
            MilesAndCashAmounts macAmounts = new MilesAndCashAmounts();
            macAmounts.setConvertedCashMiles(fem_fc.getTotalMilesAmount());
            
            Balance ncAmounts = new Balance();
            // Adds up the values of all entity taxes, exempted ones included, into one amount. For
            // example, taxes of 10.5 and 4.5 give 0 + 10.5 + 4.5 = 15.0, in the price detail's
            // currency.
            if (fem_fc.hasTaxes() && fem_fc.getTaxIterator().hasNext()) {
                MonetaryAmount totalTaxesAmount = new MonetaryAmount();

    			Iterator<?> txIt = fem_fc.getTaxIterator();
    			while (txIt.hasNext()) {
    				com.dalrotia.ocg.standard.business.farecommon.entity.Tax currentTx = (com.dalrotia.ocg.standard.business.farecommon.entity.Tax) txIt
    						.next();
    				// The currency and the zero starting value are set lazily on the first tax, so
    				// with no taxes the non-converted balance stays empty.
    				if(totalTaxesAmount.getCurrency() == null) {
    					totalTaxesAmount.setCurrency(p.getCurrency());
    				}

    				if(totalTaxesAmount.getValue() == null) {
    					totalTaxesAmount.setValue(new BigDecimal(0));
    				}
    				totalTaxesAmount.setValue(totalTaxesAmount.getValue().add(BigDecimal.valueOf(currentTx.getValue())));
    			}	
    			
    			// The same amount object serves as both the tax amount and the total of the
    			// non-converted balance.
    			ncAmounts.setTaxAmount(totalTaxesAmount);
    			ncAmounts.setTotalAmount(totalTaxesAmount);
            }
            macAmounts.setNonConvertedCashAmount(ncAmounts);

            Balance cAmounts = new Balance();
            // No way to retrieve the equivalent cash amount, this can be wrong
            // if there are specific taxes. The base fare amount is used instead.
            if(p.getValue() != null && fem_fc.getBaseFareAmount() != null) {
                // The converted cash amount is in the price detail's currency, which is the
                // selling currency whenever a total amount was set.
                MonetaryAmount cAmount = new MonetaryAmount();
                cAmount.setCurrency(p.getCurrency());
                // The base fare string is converted exactly, so "123.45" stays 123.45.
                cAmount.setValue(new BigDecimal(fem_fc.getBaseFareAmount()));
                // The same amount object serves as both the base fare and the total of the
                // converted balance.
                cAmounts.setBaseFareAmount(cAmount);
                cAmounts.setTotalAmount(cAmount);
            }
            macAmounts.setConvertedCashAmount(cAmounts);

			return macAmounts;
		}
	}

	/*
	 * This check is to ensure that the mileage calculation is done using 
	 * POINTS program at the first place
	 */
	private static boolean checkPointsMileageCalculation(com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculation fem_fc) {
		// Only the first mileage calculation line is inspected. When there are no lines, the
		// result is false.
		boolean found = false;
		if (fem_fc.getMileageCalculationIterator().hasNext()) {
			String firstLine = fem_fc.getMileageCalculationIterator().next();
			if (firstLine.contains("POINTS")) {
				found = true;
			}
		}
		return found;
	}

    /**
     * Maps PFC to XF_BREAKDOWN and TZP to ZP_BREAKDOWN; any other code leaves the type unset. The
     * amount is stored without a currency, and no code is set on the surcharge.
     */
    private static TripSurcharge convert(FareCalculationSpecialCharge fem, AdapterContext ctx) {
        TripSurcharge sem = new TripSurcharge();
        if(fem.getCode().equals("PFC")) {
            sem.setType(SurchargeTypeEnum.XF_BREAKDOWN);
        } else if(fem.getCode().equals("TZP")) {
            sem.setType(SurchargeTypeEnum.ZP_BREAKDOWN);
        }
        sem.setLocation(DecodeCacheAdapter.getLocation(fem.getLocation(), ctx));
        MonetaryAmount amount = new MonetaryAmount();
        amount.setValue(new BigDecimal(fem.getAmount()));
        sem.setAmount(amount);
        return sem;
    }

    /**
     * Maps code S to STOPOVER and Q to MISCELLANEOUS_SEGMENT_SURCHARGE; other codes leave the type
     * unset. Only one of three things is filled, in order of precedence: an origin and destination
     * pair when a from-location exists, otherwise a stopover location, otherwise a number of
     * stopovers.
     */
    private static TripSurcharge convert(
            com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationSurcharge fem, AdapterContext ctx) {
        TripSurcharge sem = new TripSurcharge();
        if (fem.getCode().equals("S")) {
            sem.setType(SurchargeTypeEnum.STOPOVER);
        } else if (fem.getCode().equals("Q")) {
            sem.setType(SurchargeTypeEnum.MISCELLANEOUS_SEGMENT_SURCHARGE);
        }
        if(fem.getLocationFrom() != null) {
            OriginDestination od = new OriginDestination();
            sem.setOriginDestination(od);
            od.setOrigin(DecodeCacheAdapter.getLocation(fem.getLocationFrom(), ctx));
            od.setDestination(DecodeCacheAdapter.getLocation(fem.getLocationTo(), ctx));
        } else if(fem.getStopoverLocation() != null) {
            sem.setLocation(DecodeCacheAdapter.getLocation(fem.getStopoverLocation(), ctx));
        } else if(fem.getNumberOfStopovers() != null) {
            sem.setNumberOfStopovers(fem.getNumberOfStopovers());
        }

        sem.setCode(CodeDescriptorFactory.getCodeDescriptor(fem.getCode()));

        // The amount is stored without a currency.
        MonetaryAmount amount = new MonetaryAmount();
        amount.setValue(new BigDecimal(fem.getAmount()));
        sem.setAmount(amount);
        return sem;
    }
    /**
     * Attaches a special charge as a breakdown under the tax detail of its matching tax. The
     * breakdown amount always takes the currency decoded from "USD".
     */
    private static void fill(PriceDetail pd, FareCalculationSpecialCharge fem, AdapterContext ctx) {
        TripSurcharge bd = new TripSurcharge();
        bd.setLocation(DecodeCacheAdapter.getLocation(fem.getLocation(), ctx));
        bd.setCode(CodeDescriptorFactory.getCodeDescriptor(fem.getCode()));
        MonetaryAmount amount = new MonetaryAmount();
        bd.setAmount(amount);
        amount.setValue(new BigDecimal(fem.getAmount()));
        amount.setCurrency(DecodeCacheAdapter.getCurrency("USD", ctx));

        // Try to find a Tax corresponding to the special charge
        Tax tax = null;
        String searchTax = null;
        // PFC looks for a tax whose code starts with "XF", and TZP for one starting with "ZP". The
        // first match wins, and with any other code no tax is searched.
        if(fem.getCode().equals("PFC")) {
            searchTax = "XF";
        } else if(fem.getCode().equals("TZP")) {
            searchTax = "ZP";
        }
        if (searchTax != null) {
            Iterator<?> it = pd.getTaxesIterator();
            while(it.hasNext()) {
                Tax t = (Tax)it.next();
                if(t.getCode().getCode().startsWith(searchTax)) {
                    tax = t;
                    break;
                }
            }
        }

        // Tax details are matched to the tax by reference. When no tax matched, tax is null, so
        // every unmatched breakdown collects under one tax detail whose tax is null.
        TaxDetail taxDetail = null;
        Iterator<?> it = pd.getTaxDetailsIterator();
        while(it.hasNext()) {
            TaxDetail tc = (TaxDetail)it.next();
            if(tc.getTax() == tax) {
                taxDetail = tc;
                break;
            }
        }
        if(taxDetail == null) {
            taxDetail = new TaxDetail();
            taxDetail.setTax(tax);
            pd.addTaxDetail(taxDetail);
        }
        taxDetail.addBreakdown(bd);
    }
    
    /**
     * Builds a MISCELLANEOUS surcharge carrying the item's code and its amount, parsed exactly,
     * with no currency.
     */
    private static Surcharge convert(FareCalculationAmountItem fem) {
        Surcharge sem = new Surcharge();
        sem.setType(com.dalrotia.ocg.objectmodel.common.price.SurchargeTypeEnum.MISCELLANEOUS);
        sem.setCode(CodeDescriptorFactory.getCodeDescriptor(fem.getCode()));
        MonetaryAmount amount = new MonetaryAmount();
        sem.setAmount(amount);
        amount.setValue(new BigDecimal(fem.getAmount()));
        return sem;
    }

    // ------------------------------
    // PriceDetail Exchanges rates
    // ------------------------------

    @SuppressWarnings("unchecked")
	public static void fillExchangeRates(FareDetail fd,
			com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculation fem_fc, AdapterContext ctx) {

		// Rate of exchange from the fare currency to the local currency

		if (fem_fc.getRateOfExchange() != null) {
			// The rate of exchange runs from the fare currency to the local currency and is parsed
			// as a float.
			String from = fem_fc.getCurrency(); // from
			String to = fem_fc.getLocalCurrency(); // to
			float roe = Float.parseFloat(fem_fc.getRateOfExchange());
		
			boolean found = false;
			Iterator<?> it = fd.getExchangeRatesIterator();
			// Looks for an existing ROE with the same currency pair. If one is found, it is kept
			// even when its rate differs; for example, a stored 1.25 against a new 1.27 differs by
			// more than 0.01, so only a warning is logged.
			while (!found && it.hasNext()) {
				ExchangeRate er = (ExchangeRate) it.next();
				if ("ROE".equals(er.getType()) && er.getFromCurrency().getCode().equals(from)
						&& er.getToCurrency().getCode().equals(to)) {
					found = true;
					if (Math.abs(er.getRate().floatValue() - roe) > 0.01) {
					    if(s_logger.isWarnEnabled()) {
					        s_logger.warn("FEM to SEM converter[ExchangeRate]: a rate of exchange from " 
					                + from + " to " + to + " already exists in the FareDetail but the rate is different from the new one!!");
					    }
					}
				}
			}
			if (!found) { /* if not found */
				ExchangeRate er = new ExchangeRate();
				er.setType("ROE");
				er.setFromCurrency(DecodeCacheAdapter.getCurrency(from, ctx));
				er.setToCurrency(DecodeCacheAdapter.getCurrency(to, ctx));
				er.setRate(new Float(roe));
				// A new ROE is added only when no stored one matched.
				fd.addExchangeRate(er);
			}
		}

        // Bank selling rate from the local currency to the selling currency (may be complex)
		if(fem_fc.getNumberOfBankSellingRates() > 0) {
			// The bank selling rate runs from the local currency to the selling currency.
			String from = fem_fc.getLocalCurrency(); // from
			String to = fem_fc.getSellingCurrency(); // to

			boolean found = false;
			Iterator<?> it = fd.getExchangeRatesIterator();
			while (!found && it.hasNext()) {
				ExchangeRate er = (ExchangeRate) it.next();
				if ("BSR".equals(er.getType()) && er.getFromCurrency().getCode().equals(from)
						&& er.getToCurrency().getCode().equals(to)) {
					// With one rate, only a plain rate can match: complex ones are skipped and a
					// differing rate is only warned about. With several rates, only a complex rate
					// whose path size equals the rate count matches, and its steps are not
					// compared.
					if (fem_fc.getNumberOfBankSellingRates() == 1) {
						if (er instanceof ComplexExchangeRate) {
							continue;
						}
						found = true;
						if (Math.abs(er.getRate().floatValue() - Float.parseFloat(fem_fc.getBankSellingRateAt(0))) > 0.01) {
	                        if (s_logger.isWarnEnabled()) {
								s_logger.warn("FEM to SEM converter[ExchangeRate]: a bank selling rate from " 
									+ from + " to " + to + " already exists in the FareDetail but the rate is different from the new one!!");
							}
						}
					} else {
						if (!(er instanceof ComplexExchangeRate)) {
							continue;
						}
						ComplexExchangeRate cer = (ComplexExchangeRate) er;
						if (cer.getExchangeRatePathSize() != fem_fc
								.getNumberOfBankSellingRates()) {
							continue;
						}
						found = true;

					}
				}
			}

			if (!found) {
				// A single bank selling rate is stored as a plain BSR rate for the currency pair.
				if (fem_fc.getNumberOfBankSellingRates() == 1) {
					ExchangeRate er = new ExchangeRate();
					er.setType("BSR");
					er.setFromCurrency(DecodeCacheAdapter.getCurrency(from, ctx));
					er.setToCurrency(DecodeCacheAdapter.getCurrency(to, ctx));
					er.setRate(Float.valueOf(fem_fc.getBankSellingRateAt(0)));
					fd.addExchangeRate(er);

				} else {

					/**
					 * The BSR entries are sub-entries of the parent BSR entry,
					 * one per step of the bank selling rate.
					 */			
					ComplexExchangeRate er = new ComplexExchangeRate();
					// The parent is added to the fare detail before its steps, and the steps are
					// appended afterwards to that same object.
					er.setType("BSR");
					er.setFromCurrency(DecodeCacheAdapter.getCurrency(from, ctx));
					er.setToCurrency(DecodeCacheAdapter.getCurrency(to, ctx));
					fd.addExchangeRate(er);

					// Each step gets its own rate. Step 0 gets the local currency as its
					// from-currency and step 1 the selling currency as its to-currency; for
					// example, with 3 rates, step 2 gets neither currency.
					for (int i = 0; i < fem_fc.getNumberOfBankSellingRates(); i++) {
						ExchangeRate sub = new ExchangeRate();
						sub.setType("BSR");
						sub.setRate(Float.valueOf(fem_fc.getBankSellingRateAt(i)));
						if (i == 0) {
							sub.setFromCurrency(DecodeCacheAdapter.getCurrency(fem_fc.getLocalCurrency(), ctx));
						} else if(i == 1) {
							sub.setToCurrency(DecodeCacheAdapter.getCurrency(fem_fc.getSellingCurrency(), ctx));
						}
						er.addExchangeRatePath(sub);
					}
				}
			}
		}
	}
}
