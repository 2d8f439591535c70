package com.dalrotia.ocg.standard.business.valuepricer.init.objectmodel;

import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.PricingOptionHelper;
import com.dalrotia.ocg.objectmodel.middleware.CorporateRecognition;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInInterface;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.util.ConversionUtils;
import com.dalrotia.ocg.standard.business.farecommon.entity.CarrierAgreement;
import com.dalrotia.ocg.standard.business.farecommon.entity.FormOfPaymentFeeCondition;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * this class gives specific input datas to FareCommandHandler
 * from specific query
 *
 */
public class ValuePricerFareCommandInImpl implements FareCommandInInterface {


    /**
     * reference to query attributes
     */
    private AvailabilityInput m_availabilityInput;


    /**
     * Only a reference to the query is kept. Nothing is copied or cached, so every getter reads
     * the input as it is at call time.
     */
    public ValuePricerFareCommandInImpl(AvailabilityInput availabilityInput) {
        m_availabilityInput = availabilityInput;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCabinForCabinOption() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCabinOptionValue() {
        return null;
    }


    /**
     * method to extract corporate numbers from query
     * @return array of corporate codes, or null if no corporate rate is requested
     */
    @Override
    public String[] getCorporateNumberList() {

        // Stays null when there is no fare selection or it has no corporate rates, so callers must
        // handle null rather than an empty array.
        String[] corporateRates = null;
        //Extract data from Query
        FareSelection fareSelection = ConversionUtils.getFareSelection(m_availabilityInput, 0);

        if (null != fareSelection && false == fareSelection.isCorporateRatesEmpty()) {

            // The array length always equals the number of corporate rates, one slot per rate in
            // the same order.
            corporateRates = new String[fareSelection.getCorporateRatesSize()];
            CorporateRate rateCode;
            for (int i = 0; i < fareSelection.getCorporateRatesSize(); i++) {
                rateCode = fareSelection.getCorporateRateAt(i);
                // A rate whose code is null leaves its slot null, so the array can hold null
                // entries between valid codes.
                if (null != rateCode.getCode()) {
                    corporateRates[i] = rateCode.getCode();
                }
            }
        }

        return corporateRates;
    }

    /**
     * provide the list of expanded parameter as array list.
     * This data list can be used for the FareCommandInterface.
     * 
     * @return an array list of the expanded parameter
     */
    @Override
    public List<Integer> getExpandedParameters() {
        //get the fare selection from query
        ArrayList<Integer> expandedParameters = null;
        // Returns null when there is no fare selection or no rate restrictions. Otherwise it
        // returns a list that may be empty.
        FareSelection fareSelection = ConversionUtils.getFareSelection(m_availabilityInput, 0);

        //if fare selection is not null
        if ((null != fareSelection) && (false == fareSelection.isRateRestrictionsEmpty())) {
            //instance return value
            expandedParameters = new ArrayList<Integer>(5);
            //iterate rate to convert in int
            Iterator<RateRestrictionEnum> i = fareSelection.getRateRestrictionsIterator();
            while (i.hasNext()) {
                RateRestrictionEnum rre = i.next();
                // Null restrictions are skipped. The list can be shorter than the restriction
                // collection, and is empty if every entry is null.
                if (null == rre) {
                    continue;
                }
                //transform rate restriction in int
                int pricingOptionElementCode = PricingOptionHelper.getIntValueFromRateRestrictionEnum(rre);
                expandedParameters.add(Integer.valueOf(pricingOptionElementCode));
            }
        }
        return expandedParameters;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getFareCommand() {
        return -1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getFareCommandIndex() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getFareConversion() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getFareSelection() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Boolean getForcePTC() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getNumberOfPassengers() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getPseudoCityCode() {
        // The pseudo city code is read from the query at index 0, the same index used for the fare
        // selection.
        return ConversionUtils.getPseudoCityCode(m_availabilityInput, 0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTicketDesignator() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTourCode() {
        return null;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInInterface#getTypeOfCorporateFare()
     */
    @Override
    public int getTypeOfCorporateFare() {

        // Stays 0 when there is no fare selection, no corporate rates, or no rate of either type.
        int tocf = 0;
        boolean corpoFare = false, corpoUniFare = false;

        FareSelection fareSelection = ConversionUtils.getFareSelection(m_availabilityInput, 0);
        if (null != fareSelection && false == fareSelection.isCorporateRatesEmpty()) {

            Iterator<CorporateRate> i = fareSelection.getCorporateRatesIterator();
            while (i.hasNext()) {

                CorporateRateTypeEnum r = i.next().getType();
                // The flags are ORed over all rates, so rate order and duplicates do not change
                // the result.
                corpoFare |= r.equals(CorporateRateTypeEnum.NEGOCIATED);
                corpoUniFare |= r.equals(CorporateRateTypeEnum.UNIFARE);
            }

            // 1: corporate negotiated fare, 2: corporate unifare
            if (corpoFare) {
                tocf = 1;
            } else if (corpoUniFare) {
                tocf = 2;
            }
        }

        return tocf;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInInterface#getTypeOfFare()
     */
    @Override
    public int getTypeOfFare() {
        int tof = 0;
        boolean publiFare = false, negoFare = false, uniFare = false;

        FareSelection fareSelection = ConversionUtils.getFareSelection(m_availabilityInput, 0);
        if (null != fareSelection) {

            // Requested rate types take precedence. Corporate rates are looked at only when no
            // rate type is given, so PUBLIC can only come from rate types.
            if (false == fareSelection.isRateTypesEmpty()) {
                Iterator<RequestedRateTypeEnum> i = fareSelection.getRateTypesIterator();
                while (i.hasNext()) {
                    RequestedRateTypeEnum r = i.next();
                    publiFare |= r.equals(RequestedRateTypeEnum.PUBLIC);
                    negoFare |= r.equals(RequestedRateTypeEnum.NEGOCIATED);
                    uniFare |= r.equals(RequestedRateTypeEnum.UNIFARE);
                }
            } else if (false == fareSelection.isCorporateRatesEmpty()) {
                // Corporate rates can set only the negotiated and unifare flags, so this path
                // yields 0, 1 or 2 and never 3 or 4.
                Iterator<CorporateRate> i = fareSelection.getCorporateRatesIterator();
                while (i.hasNext()) {
                    CorporateRateTypeEnum r = i.next().getType();
                    negoFare |= r.equals(CorporateRateTypeEnum.NEGOCIATED);
                    uniFare |= r.equals(CorporateRateTypeEnum.UNIFARE);
                }
            }

            // fare type chosen by the following priority list:
            if (publiFare && uniFare) {
                tof = 4;
            } else if (publiFare && negoFare) {
                tof = 3;
            } else if (uniFare) {
                tof = 2;
            } else if (negoFare) {
                tof = 1;
            } else {
                tof = 0;
            }
        }
        return tof;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean getZapOffBaseFare() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getZapOffTicketDesignatorOverride() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getZapOffType() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public float getZapOffValue() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Boolean useCabinOption() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Boolean useCrossCabin() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean usePaxPricing() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean useZapOff() {
        return false;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public boolean useGlobalIndicatorPricingOption() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getValidatingCarrier() {
        return null;
    }


    /**
     * Not relevant method
     */
    public Set getSetOBFeeCodesToExempt() {
        return null;
    }

    /**
     * Not relevant method
     */
    public Set getSetOBFeeCodesToInclude() {
        return null;
    }


    /**
     * Not relevant method
     */
    public Set getSupportedOBFeeCodes() {
        return null;
    }

    /**
     * Not relevant method
     */
    public boolean hasOBFeeCodesToExempt() {
        return false;
    }


    /**
     * Not relevant method
     */
    public boolean hasOBFeeCodesToInclude() {
        return false;
    }

    /**
     * Not relevant method
     */
    public boolean hasSupportedOBFeeCodes() {
        return false;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInInterface#usePTCDiscount()
     */
    @Override
    public boolean usePTCDiscount() {
        // not implemented
        return false;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInInterface#getPTCDiscountCodes()
     */
    @Override
    public String[] getPTCDiscountCodes() {
        // not implemented
        return null;
    }

    /**
     * Method to get the passenger traveller Group
     *
     * @return TravellerGroup
     */
    @Override
    public TravellerGroup getTravellerGroup() {
        // not implemented
        return null;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInInterface#isPriceOnlyPaxOnDomesticItineraryAllowedFromFlow()
     */
    @Override
    public boolean isPriceOnlyPaxOnDomesticItineraryAllowedFromFlow() {
        return false;
    }

    /**
     * This method does not make any sense the taxes requirements
     *
     * @return null
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInInterface#getTaxesRequirements()
     */
    @Override
    public String getTaxesRequirements() {
        return null;
    }

    /**
     * This method is not supported
     */
    @Override
    public boolean isTicketlessAccessPricing() {
        return false;
    }

    /**
     * Method to check if this provider fully support the solution.
     * 
     * @return true is full support
     */
    @Override
    public boolean isFullyProviderSupported() {
        // This is the only support flag that returns true. The other boolean getters in this class
        // return false or null.
        return true;
    }

    /**
     * This method does not make any sense for the value pricer
     *
     * @return null
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInInterface#getSurchargesRequirements()
     */
    @Override
    public String getSurchargesRequirements() {
        return null;
    }

    /**
     * Method to check if it is required to not create PNR at the end of the process.
     *
     * @return true if we don't want to create the PNR.
     */
    @Override
    public Boolean isInhibitPNRCreation() {
        return null;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInInterface#getListWithholdOptions()
     */
    @Override
    public List<String> getListWithholdOptions() {
        return null;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInInterface#getListExemptOptions()
     */
    @Override
    public List<String> getListExemptOptions() {
        return null;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInInterface#getIsPriceByInput()
     */
    @Override
    public boolean getIsPriceByInput() {
        return false;
    }


    public List<FormOfPaymentFeeCondition> getListFormOfPaymentFeeCondition() {
        // not applicable
        return null;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInInterface#getNumberOfFormOfPaymentFeeCondition()
     */
    @Override
    public int getNumberOfFormOfPaymentFeeCondition() {
        // not applicable
        return 0;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInInterface#getFormOfPaymentTypeCode(int)
     */
    @Override
    public String getFormOfPaymentTypeCode(int index) {
        // not applicable
        return null;
    }

    /**
     * @param index
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInInterface#getCreditCardBinNumber(int)
     */
    @Override
    public String getCreditCardBinNumber(int index) {
        return null;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInInterface#getNumberOfRequestedFees()
     */
    @Override
    public int getNumberOfRequestedFees() {
        return 0;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInInterface#getRequestedFeeTypeAt(int)
     */
    @Override
    public int getRequestedFeeTypeAt(int feeIndex) {
        return 0;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInInterface#getRequestedFeeSubTypeAt(int)
     */
    @Override
    public String getRequestedFeeSubTypeAt(int feeIndex) {
        return null;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInInterface#getRequestedFeeState(int)
     */
    @Override
    public String getRequestedFeeState(int feeIndex) {
        return null;
    }

    /**
     * @return true if it should perform an award pricing
     */
    @Override
    public Boolean isAward() {
        return null;
    }


    /**
     * @return the list of C31 field in the entry to specify whether a carrier
     *         is part of the same agreement
     */
    @Override
    public List<CarrierAgreement> getCarrierAgreements() {
        return null;
    }


    /**
     *
     * @return boolean the true value if the pricing by list is to use, false if pricing by range is to use.
     */
    @Override
    public boolean pricingByOptionsListOnly() {
        return false;
    }

    /**
     * Is the feeCodeSegment mask considered to display headers from the request.
     *
     * @return Boolean
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInInterface#isInhibitServiceFee()
     */
    @Override
    public Boolean isInhibitServiceFee() {
        return null;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInInterface#getCustomerIdentifierValue()
     */
    @Override
    public String getCustomerIdentifierValue() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInInterface#getPricingOptionsId()
     */
    @Override
    public int getPricingOptionsId() {
        return -1;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInInterface#getNumberOfFarePrograms()
     */
    @Override
    public int getNumberOfFarePrograms() {
        return 0;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInInterface#getFareProgramAt(int)
     */
    @Override
    public DataMap getFareProgramAt(int index) {
        return null;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInInterface#getFareCommandOptionsId()
     */
    @Override
    public int getFareCommandOptionsId() {
        return -1;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInInterface#isHybridCarrier()
     */
    @Override
    public boolean isHybridCarrier() {
        return false;
    }

    /**
     * Return pricing type to force.
     *
     * @return String
     */
    @Override
    public String getForcePricingType() {
        return null;
    }

    /**
     * Return the list of Corporate Recognition in the request.
     *
     * @return List<CorporateRecognition>
     */
    @Override
    public List<CorporateRecognition> getClids() {
        // Returns a new empty list on every call rather than null, so callers can iterate without
        // a null check.
        return new ArrayList<CorporateRecognition>();
    }

}
