package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;

/**
 * Class that manages the commands of a price by input pricing call, i.e., when
 * the price by input options flags are received. Therefore, it implements the
 * FareCommandsInterface.
 *
 */
public class FareCommandsAndOptionsByInput extends FareCommandsCommon {
    private static final long serialVersionUID = -3017749511689310328L;

    private static final Logger s_logger = LoggerFactory.getLogger(FareCommandsAndOptionsByInput.class);

    
    /**
     * Cabin for cabin option.
     */
    private transient String m_cabinForCabinOption;

    
    /**
     * Empty constructor.
     */
    public FareCommandsAndOptionsByInput() {
        super();
    }

    /**
     * This functions solves and builds the whole fare command.
     * 
     * Known limitations: - Method is very long. - Corporate tariff specifiers
     * must come before Restricted compliant request. - same for Published miles
     * (publishingOptions section).
     * @return A string containing all the options and the command.
     */
    @Override
    public String getCrypticFareCommandWithOptions() {
        if (s_logger.isInfoEnabled()) {
            s_logger.info("getCrypticFareCommandWithOptions()");
        }

        StringBuffer fareCommandWithOptions;
        String separator;
        String discounts;
        boolean bOptionAdded;

        bOptionAdded = false;
        String strFareConversionCurrency = null;

        // Creates the global list if solve() has not created it, since every cryptic token below
        // is read from it.
        if (m_commandsAndOptionsGL == null) {
            m_commandsAndOptionsGL = new FareCommandsGlobalListImpl(m_siteContext, false);
        }

        // When option pricing for ticketless access is disabled, a ticketless-access request or a
        // request the provider does not fully support skips the whole option build below.
        // m_fareContext must already be set here, so solve() must have gone through the
        // FareContext overload.
        if ( !m_fareContext.settings().isTlaPricingWithOption() && (isTicketlessAccessPricing() || !isFullyProviderSupported())) {
            return getCrypticFareCommandForTicketlessAccessPricing();
        } else {
            fareCommandWithOptions = new StringBuffer();
            separator = m_commandsAndOptionsGL.getCrypticOptionSeparator();

            // Original faring command.
            // DO NOT USE getCrypticFare since a class instance of this
            // class
            // has no clue of the class gender of the fare options.
            // Indeed the class gender of the fare options is provided by the
            // fare options, and therefore, on a solveXXX method parameter and
            // only on it -without any other information from elsewhere, not to
            // say in the site manager data
            if (m_fareOptions.getFareCommandId() != -1) {
                fareCommandWithOptions.append(m_commandsAndOptionsGL.getCrypticFaringCommand(m_fareOptions
                        .getFareCommandId()));

                // The cabin option is handled only for fare command id 1, straight after the
                // command text, so the buffer still holds only that text.
                if (m_fareOptions.getFareCommandId() == 1) {
                    this.manageKOptionByInput(fareCommandWithOptions, this.isSpanishResidentDiscountRequested());
                }
            }

            if (this.m_discountPaxSolver != null) {
                // bOptionAdded is always false at this point. The value this call returns is not
                // kept.
                super.buildCrypticCommandMainPaxDiscount(fareCommandWithOptions, bOptionAdded);
            } else {
                fareCommandWithOptions.append(m_commandsAndOptionsGL.getCrypticRequestIndicator());
            }

            if (this.m_discountPaxSolver != null) {
                discounts = this.m_discountPaxSolver.solveMainPaxRequestSection();
                // A null or empty section, or one that is only "/R" in any case, adds nothing and
                // leaves bOptionAdded unchanged.
                if ((discounts != null) && (discounts.length() > 0) && !discounts.equalsIgnoreCase("/R")) {
                    fareCommandWithOptions.append(discounts);
                    fareCommandWithOptions.append(separator);
                    bOptionAdded = true;
                }
            }

            // Taxes stuffs: tax exemption, withhold taxes and
            // surcharges.
            // -----------------------------------------------
            if (((getFareOptions().isPriceByInput() && getFareOptions().isExemptTaxesRequested()) || "EXEMPT"
                    .equalsIgnoreCase(m_taxesRequirements))) {
                bOptionAdded = manageOptionIndicator(fareCommandWithOptions, bOptionAdded, true);
                fareCommandWithOptions.append(m_commandsAndOptionsGL.getCrypticTaxExemptionRequest());
                fareCommandWithOptions.append(separator);
            }

            if (((getFareOptions().isPriceByInput() && getFareOptions().isWithholdTaxesRequested()) || "WITHHOLD"
                    .equalsIgnoreCase(m_taxesRequirements))) {
                bOptionAdded = manageOptionIndicator(fareCommandWithOptions, bOptionAdded, true);
                fareCommandWithOptions.append(m_commandsAndOptionsGL.getCrypticWithholdTaxRequest());
                fareCommandWithOptions.append(separator);
            }

            if (((getFareOptions().isPriceByInput() && getFareOptions().isWithholdSurchargeRequested()) || "WITHHOLD"
                    .equalsIgnoreCase(m_surchargesRequirements))) {
                bOptionAdded = manageOptionIndicator(fareCommandWithOptions, bOptionAdded, true);
                fareCommandWithOptions.append(m_commandsAndOptionsGL.getCrypticWithholdSurchargesRequest());
                fareCommandWithOptions.append(separator);
            }

            // Type of fares
            if ((getFareOptions().getTypeOfFare() != -2)
                    && (getFareOptions().getTypeOfFare() != -1)) {
                bOptionAdded = manageOptionIndicator(fareCommandWithOptions, bOptionAdded, true);
                fareCommandWithOptions = addTypeOfFare(fareCommandWithOptions, separator);
            }

            // Corporate Codes Section
            bOptionAdded = buildCrypticCommandForCorporateCodes(fareCommandWithOptions, bOptionAdded, separator);

            // parameter restiction list
            if (m_restrictionList != null) {
                // Adds to the fare options' own parameter list, so the restriction entries become
                // part of the options read by the steps below.
                getFareOptions().getFareParametersList().addAll(m_restrictionList);
            }
            
            addForcePTCToExpandedParameterList();
            // Restricted Compliant Request section
            if (!hasListFareClass()) {
                bOptionAdded = buildCrypticCommandForRestrictedOptions(fareCommandWithOptions, bOptionAdded, separator);
            }

            boolean showLocalCurrency = false;
            // If the key is missing or the remote call fails, showLocalCurrency stays false and
            // the conversion currency can still be sent.
            try {
                showLocalCurrency = m_siteContext.getBooleanParameter("SITE_SHOW_LOCAL_CURRENCY");
            } catch (KeyNotFoundException e) {
                s_logger.error("Site Parameter not found", e);
            } catch (RemoteException e) {
                s_logger.error("Unable to get : ", e);
            }

            if (!showLocalCurrency) {
                // Fare conversion currency
                if (getFareOptions().isPriceByInput()) {
                    if (getFareOptions().isCuc()) {
                        strFareConversionCurrency = getFareOptions().getFareConversionCurrency();
                    }
                } else {
                    strFareConversionCurrency = m_fareConversionCurrency;
                }

                if (strFareConversionCurrency != null) {
                    bOptionAdded = manageOptionIndicator(fareCommandWithOptions, bOptionAdded, true);
                    fareCommandWithOptions.append(m_commandsAndOptionsGL.getCrypticFareConversion());
                    fareCommandWithOptions.append(strFareConversionCurrency);
                    fareCommandWithOptions.append(separator);
                }
            }

            // Fare selection currency
            String strFareSelectionCurrency = null;
            // Same rule as for the conversion currency, but the CUS flag is checked here.
            if (getFareOptions().isPriceByInput()) {
                if (getFareOptions().isCus()) {
                    strFareSelectionCurrency = getFareOptions().getFareSelectionCurrency();
                }
            } else {
                strFareSelectionCurrency = m_fareSelectionCurrency;
            }

            if (strFareSelectionCurrency != null) {
                bOptionAdded = manageOptionIndicator(fareCommandWithOptions, bOptionAdded, true);
                fareCommandWithOptions.append(m_commandsAndOptionsGL.getCrypticFareSelection());
                fareCommandWithOptions.append(strFareSelectionCurrency);
                fareCommandWithOptions.append(separator);
            }

            // validating carrier
            buildCrypticCommandValidatingCarrier(fareCommandWithOptions, bOptionAdded, separator);

            // Drops one trailing separator left by the last option written. Only the separator's
            // first character is compared, so a multi-character separator is not fully removed. An
            // empty or null separator leaves the buffer as it is.
            if ((separator != null) && (separator.length() > 0) && (fareCommandWithOptions.length() > 0)
                    && (fareCommandWithOptions.charAt(fareCommandWithOptions.length() - 1) == separator.charAt(0))) {
                fareCommandWithOptions.deleteCharAt(fareCommandWithOptions.length() - 1);
            }
            
            // Appended after the trailing separator has been removed, so "/LO" always ends the
            // command. Boolean.TRUE.equals treats a null flag as not requested.
            if(Boolean.TRUE.equals(m_fareOptions.isForceLowestPricingSolution())){
                fareCommandWithOptions.append("/LO");
            }

            return fareCommandWithOptions.toString();
        }
    }

    /**
     * Fills in the field of this object containing all the data built from the
     * fare command input parameters.
     *
     * @param fareCommandIn
     *            Input fare command data.
     * @param fareContext
     *            the context containing the site data especially.
     * @param isBackup
     *            True if it is backup.
     * @exception FareInvalidConfigException
     *                If FareWithBackup is requested but not allowed.
     */
    @Override
    public void solve(FareCommandInInterface fareCommandIn, FareContext fareContext, boolean isBackup, boolean isBooking)
            throws FareInvalidConfigException {
        this.solve(fareCommandIn, fareContext.getSiteContext(), isBackup, isBooking);
        // Assigned after the SiteContext overload returns, so that overload cannot rely on
        // m_fareContext.
        this.m_fareContext = fareContext;
    }

    /**
     * Fills in the field of this object containing all the data built from the
     * fare command input parameters.
     *
     * @param fareCommandIn
     *            Input fare command data.
     * @param siteContext
     *            the site context.
     * @param isBackup
     *            True if it is backup.
     * @exception FareInvalidConfigException
     *                If FareWithBackup is requested but not allowed.
     */
    @Override
    public void solve(FareCommandInInterface fareCommandIn, SiteContext siteContext, boolean isBackup, boolean isBooking)
            throws FareInvalidConfigException {
        if (s_logger.isInfoEnabled()) {
            s_logger.info("solve(FareCommandInInterface fareCommandIn, FareContext fareContext, boolean isBooking)");
        }

        this.m_siteContext = siteContext;

        // optionsTemp is either the part of the fareCommandIn containing
        // all the options if ones are specified, or it is a newly
        // created Options instance, from the airline, if not.
        if ((fareCommandIn != null) && (fareCommandIn.getTravellerGroup() != null)
                && (fareCommandIn.getTravellerGroup().getFareOptions() != null)) {

            // The options are taken from the input when present, so changes made later act on the
            // caller's FareOptions instance.
            m_fareOptions = fareCommandIn.getTravellerGroup().getFareOptions();
        } else {
            m_fareOptions = new FareOptions();
        }

        // Runs after m_fareOptions is assigned, so reset sees the options of this call.
        this.reset();

        if (fareCommandIn != null) {
            getFareOptions().setHasListOfPricingOptions(fareCommandIn.pricingByOptionsListOnly());
        }
        m_commandsAndOptionsGL = new FareCommandsGlobalListImpl(m_siteContext, false);
        setOverrideInputs(fareCommandIn);

        m_cabinForCabinOption = fareCommandIn.getCabinForCabinOption();
        m_usePaxPricing = fareCommandIn.usePaxPricing();
        setTypeOfFareIndicators();
        setTypeOfCorporateFareIndicators();
        m_usePTCDiscount = fareCommandIn.usePTCDiscount();
        // Must run before isPricingWithPublishedMiles() is read below.
        solvePublishedMiles();
        
        if(isPricingWithPublishedMiles()){
            if(s_logger.isInfoEnabled()){
                s_logger.info("Beware the type of fare is switched to -2 == DISABLE because of pricing with published miles.");
            }
        }

        solveRequestLowestFareOnly(m_fareOptions);
    }

    /**
     * This function returns only null as supporting the separation of faring
     * options from cabin and booking class constraints.
     *
     * @param cabin
     *            cabin
     * @param isRestricted
     *            compliant
     * @param isRestrictedEcoAnIndependentCabinClass
     *            restricted economy
     * @param isMixedCabinUnique
     *            is there single cabin compliant request
     * @return null;
     */
    @Override
    public Integer resolveCabinTypeId(String cabin, boolean isRestricted, boolean isRestrictedEcoAnIndependentCabinClass,
            boolean isMixedCabinUnique) {
        return null;
    }

    /**
     * This function returns only null as supporting the separation of faring
     * options from cabin and booking class constraints.
     *
     * @param index
     *            List index.
     * @return Private fare code.
     */
    @Override
    public String getPrivateFareCode(int index) {
        return null;
    }

    /**
     * This function returns only 0 as supporting the separation of faring
     * options from cabin and booking class constraints.
     *
     * @return 0
     */
    @Override
    public int getNumberOfPrivateFareCodes() {
        return 0;
    }

    /**
     * Method to manage the translation of the K option depending on the input
     * values.
     * 
     * @param fareCommandWithOptions
     *            String containing the K option
     * @param isSpanishResidentDiscountRequested
     *            Says if the pax is Spanish resident.
     */
    private void manageKOptionByInput(StringBuffer fareCommandWithOptions, boolean isSpanishResidentDiscountRequested) {
        // If the fare command must contain the K option
        if ((m_useCabinOption != null) && (m_useCabinOption.booleanValue())) {
            // An explicit cabin option request adds only the cabin option token, without "FCY".
            fareCommandWithOptions.append(FareDatabaseHandler.getCrypticCabinOption(m_siteContext));
        } // Otherwise
        else if (!getFareOptions().isPriceByInput()) {
            fareCommandWithOptions.append(FareDatabaseHandler.getCrypticCabinOption(m_siteContext));
            fareCommandWithOptions.append("FCY");
        } else if (isSpanishResidentDiscountRequested && fareCommandWithOptions.toString().equals("FXA")) {
            fareCommandWithOptions.append(FareDatabaseHandler.getCrypticCabinOption(m_siteContext));
            fareCommandWithOptions.append("FCY");
        }
    }
    
    /**
     *
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon#getCabinForCabinOption()
     */
    @Override
    public String getCabinForCabinOption() {
        return m_cabinForCabinOption;
    }
    
    /**
     * @return isSpanishResidentDiscount
     */
    public boolean isSpanishResidentDiscountRequested() {
        // Returns false when there is no discount solver or no traveller group.
        if ((m_discountPaxSolver != null) && (m_discountPaxSolver.m_travellerGroup != null)) {
            return m_discountPaxSolver.m_travellerGroup.isResidentDiscountRequested();
        }
        return false;
    }
}
