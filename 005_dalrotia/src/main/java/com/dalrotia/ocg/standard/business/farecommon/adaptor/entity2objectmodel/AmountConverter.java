/*
 * Converts a fare-entity Amount into an object-model Price. convertAmount rounds the base and tax
 * totals, copies each tax detail through convertTax, and turns each fee with a positive amount
 * into an object-model OB fee or a plain fee via convertFee. It then appends a service fee when
 * the amount defines one and the level is not trip. The AMOUNT_LEVEL constants passed by callers
 * are mapped to an ApplicationLevelEnum for that service fee. All members are static, and the
 * private constructor keeps the class from being instantiated.
 */
package com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.ApplicationLevelEnum;
import com.dalrotia.ocg.objectmodel.common.price.FeeValue;
import com.dalrotia.ocg.objectmodel.common.price.OBFeeStateEnum;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.objectmodel.helper.common.price.PriceObjectHelper;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeHelper;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeState;
import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.context.AdapterContext;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.util.ConversionUtils;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.OBFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.Tax;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.util.CurrencyFormat;

import java.math.BigDecimal;
import java.util.Iterator;

public class AmountConverter {

    private AmountConverter() {
        super();
    }

    private static final Logger s_logger = LoggerFactory.getLogger(AmountConverter.class);

    /**
     * Callers pass one of these three values as amountLevelOrigin; getApplicationLevel maps them
     * to TRIP, PNR and PAX.
     */
    static final int AMOUNT_LEVEL_TRIP = 0;

    static final int AMOUNT_LEVEL_PNRTICKETGROUP = 1;

    static final int AMOUNT_LEVEL_TICKET = 2;

    public static Price convertAmount(final Amount amount, final CurrencyFormat decimalFormat,
                                      final int amountLevelOrigin, final boolean isIncludedInPriceAmount,
                                      final AdapterContext adapterContext) {

        // Stays false when no adapter context is given, so zero-amount fees are then always
        // dropped.
        boolean displayZeroFees = false;

        if (adapterContext != null) {

            displayZeroFees =
                FareDatabaseHandler.getBooleanParameter(adapterContext.getSiteContext(), "SITE_SFM_DISP_0_AMT_FEE")
                    .booleanValue();
        }

        // Base and tax totals are both rounded with the given currency format before the price
        // amount is built.
        Float baseAmount = new Float(FareUtil.roundFloat(amount.getAmountWithoutTax(), decimalFormat));
        Float totalTaxes = new Float(FareUtil.roundFloat(amount.getTax(), decimalFormat));
        CodeDescriptor currencyCd_SEM = ConversionUtils.convertToObjectModelCodeDescriptor(amount.getCurrencyAttribute());

        PriceAmount priceAmount = PriceObjectHelper.createPriceAmountWithTotalTaxes(baseAmount, totalTaxes, currencyCd_SEM);

        Price price = PriceObjectHelper.createPrice(priceAmount);

        if (amount.hasTaxDetail()) {

            Amount.TaxIterator taxIterator = amount.getTaxIterator();

            while (taxIterator.hasNext()) {

                Tax taxDetail = taxIterator.next();
                priceAmount.addTaxDetail(convertTax(taxDetail));
            }
        }

        if (amount.hasDefinedFee()) {

            Iterator feeIterator = amount.feeIterator();

            while (feeIterator.hasNext()) {

                Fee fee = (Fee) feeIterator.next();

                // A fee without a first value is treated as 0, so it is kept only under the
                // agent-fee exception below.
                float feeAmount = fee.getFirstValue() != null ? fee.getFirstValue().getFloatValue() : 0.0F;

                // Worked cases: an amount of 0 with type code 13 is kept only when the site
                // parameter is true; an amount of 0 with any other type code is dropped. Because
                // the test is strictly greater than zero, a negative amount is dropped as well,
                // unless the same agent-fee exception applies.
                boolean isAgentFee = (13 == fee.getTypeCode());

                boolean displayZeroAndAgentFee = displayZeroFees && isAgentFee;

                // don't display fees with 0.00 amount (except if the fee is an agent fee and the context parameter is set)
                if ((feeAmount > 0.0F) || displayZeroAndAgentFee) {
                    if (fee instanceof OBFee) {
                        OBFee oBFeeFEM = (OBFee) fee;

                        // Every OB fee gets this same fixed type descriptor; the per-fee detail
                        // goes into the subtype.
                        CodeDescriptor oBFeeId = CodeDescriptorFactory.getCodeDescriptor(Integer.toString(12), "OBFEES");

                        // The subtype stays null when the entity OB fee has no code descriptor.
                        CodeDescriptor sbTypeCD = null;
                        if (oBFeeFEM.getCodeDescriptor() != null) {
                            sbTypeCD =
                                CodeDescriptorFactory.getCodeDescriptor(OBFeeHelper.getSubCodeFromOBFeeCode(oBFeeFEM.getCodeDescriptor()
                                                                            .getCode()), oBFeeFEM.getCodeDescriptor()
                                                            .getName());
                        }
                        String oBFeeBinRange = oBFeeFEM.getBinRange();
                        // Only the base amount is set here, taken from the fee's first value.
                        PriceAmount priceAmountOBFee = new PriceAmount();
                        priceAmountOBFee.setBaseAmount(new Float(feeAmount));

                        FeeValue oBFeeValue = PriceObjectHelper.createFeeValue(priceAmountOBFee);

                        com.dalrotia.ocg.objectmodel.common.price.OBFee oBFeeSEM =
                            new com.dalrotia.ocg.objectmodel.common.price.OBFee();

                        oBFeeSEM.setType(oBFeeId);

                        oBFeeSEM.addValue(oBFeeValue);
                        oBFeeSEM.setSubType(sbTypeCD);
                        oBFeeSEM.setBinRange(oBFeeBinRange);

                        // Five known states map one-to-one. Any other state, including null, falls
                        // through to ON_REQUEST.
                        if (OBFeeState.APPLIED.equals(oBFeeFEM.getState())) {
                            oBFeeSEM.setState(OBFeeStateEnum.APPLIED);
                        } else if (OBFeeState.EXEMPTED.equals(oBFeeFEM.getState())) {
                            oBFeeSEM.setState(OBFeeStateEnum.EXEMPTED);
                        } else if (OBFeeState.CATALOG.equals(oBFeeFEM.getState())) {
                            oBFeeSEM.setState(OBFeeStateEnum.CATALOG);
                        } else if (OBFeeState.MAX_CATALOG.equals(oBFeeFEM.getState())) {
                            oBFeeSEM.setState(OBFeeStateEnum.MAX_CATALOG);
                        } else if (OBFeeState.MAX_COMPUTED.equals(oBFeeFEM.getState())) {
                            oBFeeSEM.setState(OBFeeStateEnum.MAX_COMPUTED);
                        } else {
                            oBFeeSEM.setState(OBFeeStateEnum.ON_REQUEST);
                        }

                        price.addFee(oBFeeSEM);

                    } else {

                        // All other fees take the generic path, which sets the application level
                        // and the included-in-price flag by fee type.
                        com.dalrotia.ocg.objectmodel.common.price.Fee newFee =
                            convertFee(fee, isIncludedInPriceAmount);

                        price.addFee(newFee);
                    }
                }
            }
        }

        // Runs whether or not the amount had tax or fee details.
        appendServiceFeeWhenDefined(amount, decimalFormat, amountLevelOrigin, price, currencyCd_SEM);

        return price;
    }

    private static void appendServiceFeeWhenDefined(final Amount amount, final CurrencyFormat decimalFormat,
                                                    final int amountLevelOrigin, final Price price,
                                                    final CodeDescriptor currencyCd_SEM) {

        // A service fee of -1 means none is defined, and trip-level amounts never receive one.
        // Because of this guard, getApplicationLevel is reached from here only with non-trip
        // levels.
        if ((amount.getServiceFee() != -1) && (amountLevelOrigin != AMOUNT_LEVEL_TRIP)) {
            CodeDescriptor serviceFeeId = CodeDescriptorFactory.getCodeDescriptor(8);
            ApplicationLevelEnum serviceFeeApplicationLevel = getApplicationLevel(amountLevelOrigin);
            // Rounded with the same format as the base amount and priced in the same currency as
            // the main price.
            float serviceFeeAmount = FareUtil.roundFloat(amount.getServiceFee(), decimalFormat);
            PriceAmount serviceFeePriceAmount = PriceObjectHelper.createPriceAmount(new Float(serviceFeeAmount), currencyCd_SEM);
            FeeValue serviceFeeValue = PriceObjectHelper.createFeeValue(serviceFeePriceAmount);
            com.dalrotia.ocg.objectmodel.common.price.Fee serviceFee =
                PriceObjectHelper.createFee(serviceFeeId, serviceFeeApplicationLevel, serviceFeeValue);
            price.addFee(serviceFee);
        }
    }

    /**
     * Example: 1 gives PNR and 2 gives PAX. An unknown value such as 3 throws
     * IllegalArgumentException, but only when a service fee is actually defined.
     */
    private static ApplicationLevelEnum getApplicationLevel(final int amountLevelOrigin) {

        switch (amountLevelOrigin) {
            case AMOUNT_LEVEL_TRIP:
                return ApplicationLevelEnum.TRIP;

            case AMOUNT_LEVEL_PNRTICKETGROUP:
                return ApplicationLevelEnum.PNR;

            case AMOUNT_LEVEL_TICKET:
                return ApplicationLevelEnum.PAX;

            default:
                throw new IllegalArgumentException("Received an unexpected amount level origin value: "
                                                   + amountLevelOrigin);
        }
    }

    private static com.dalrotia.ocg.objectmodel.common.price.Tax convertTax(final Tax tax) {

        CodeDescriptor taxId = CodeDescriptorFactory.getCodeDescriptor(tax.getCode());

        // Building from the decimal string keeps the value as printed rather than its exact binary
        // expansion.
        BigDecimal taxValue = new BigDecimal(Double.toString(tax.getValue()));

        Integer taxStatus_SEM = convertTaxStatus(tax.getStatus());

        com.dalrotia.ocg.objectmodel.common.price.Tax newTax =
            PriceObjectHelper.createTax(taxId, taxValue, taxStatus_SEM);

        newTax.setReissueStatus(tax.getReissueStatus());

        return newTax;
    }

    /**
     * Matching is case-insensitive, so "e" also gives the exempted status. Null or any other text
     * logs a warning and yields a null status, which is passed to createTax unchanged.
     */
    private static Integer convertTaxStatus(final String taxStatus) {

        Integer taxStatus_SEM = null;

        if ("S".equalsIgnoreCase(taxStatus)) {

            taxStatus_SEM = com.dalrotia.ocg.objectmodel.common.price.Tax.STATUS_STANDARD;

        } else if ("E".equalsIgnoreCase(taxStatus)) {

            taxStatus_SEM = com.dalrotia.ocg.objectmodel.common.price.Tax.STATUS_IS_EXEMPTED;

        } else {
            s_logger.warn("Could not determine the following tax status: '" + taxStatus
                          + "' (most likely null...).");
        }

        return taxStatus_SEM;
    }

    static com.dalrotia.ocg.objectmodel.common.price.Fee convertFee(final Fee fee,
                                                                   final boolean isIncludedInPriceAmount) {

        com.dalrotia.ocg.objectmodel.common.price.Fee newFee = new com.dalrotia.ocg.objectmodel.common.price.Fee();

        ConversionUtils.convertToObjectModelFee(fee, newFee);

        // The type descriptor is filled in by ConversionUtils from the entity fee.
        String feeTypeCode = newFee.getType().getCode();

        // Only type codes "0" and "1" get the PAX level here; other codes keep whatever level the
        // conversion set, and a warning is logged.
        if (feeTypeCode.equalsIgnoreCase(Integer.toString(0))
            || feeTypeCode.equalsIgnoreCase(Integer.toString(1))) {

            newFee.setApplicationLevel(ApplicationLevelEnum.PAX);

        } else {
            s_logger.warn("Could not tell for sure the application level of the following fee type: '"
                          + feeTypeCode + "' (see farecommon.Constants class for definition of fee type).");
        }

        // Only type "1" carries the included-in-price flag, and it is set on the first value
        // alone, so such a fee needs at least one value.
        if (feeTypeCode.equalsIgnoreCase(Integer.toString(1))) {

            newFee.getValueAt(0).setIsIncludedInPriceAmount(isIncludedInPriceAmount);
        }

        return newFee;
    }
}
