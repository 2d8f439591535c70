package com.dalrotia.ocg.standard.business.fare.taxinformation;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.util.CountryCodeValidator;
import com.dalrotia.ocg.standard.business.fare.util.LocationCodeValidator;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Input validator.
 */
public class TaxInformationInputValidator {

    private SiteContext m_siteContext;

    /**
     * Errors accumulate across validate calls on the same instance.
     */
    public ErrorList m_errors;

    /**
     * Constructor.
     */
    public TaxInformationInputValidator() {
        m_errors = new ErrorList();
    }

    public void initSiteContext(final SiteContext siteContext) {
        m_siteContext = siteContext;
    }

    /**
     * Validate input.
     *
     * @param input
     *            Datamap input
     * @return boolean
     */
    public boolean validate(final DataMap input) {

        boolean success = true;

        String locationCode = null;
        String taxCode = null;
        String countryCode = null;
        String functionTypeCode = null;

        // Check if the tax information option is enabled
        success &= validateTaxInformationAllowed();
        if (success) {
            // The REQUEST map is dereferenced directly and must be present once the option is
            // enabled.
            final DataMap request = input.getDataMap("REQUEST");
            functionTypeCode = request
                    .getString("FUNCTION_TYPE");
            countryCode = request.getString("COUNTRY_CODE");
            if (request.getDataMap("LOCATION") != null) {
                locationCode = request.getDataMap(
                        "LOCATION").getString("LOCATION");

            }
            taxCode = request.getString("TAX_CODE");

            // PSC only checks the country code; TAX checks all criteria
            if ("PSC".equalsIgnoreCase(functionTypeCode)) {
                success &= validateCountryCode(countryCode,
                        functionTypeCode);
            } else if ("TAX".equalsIgnoreCase(functionTypeCode)) {
                // The checks are combined with &= rather than returning early, so every failing
                // TAX criterion adds its own error in one pass.
                success &= validateCountryCode(countryCode,
                        functionTypeCode);
                success &= validateLocationCode(locationCode);
                // For TAX, country and location each pass alone but are rejected together with
                // 26708.
                success &= validateNotBothCountryAndCityOrAirport(countryCode,
                        locationCode);
                success &= validateTaxCode(taxCode);
                // Here an empty string counts as absent, so a request whose codes are all empty
                // fails with 26710.
                success &= validateAtLeastOneParameter(countryCode,
                        locationCode, taxCode);
                success &= validateCountryCodeForSpecificTaxCode(countryCode,
                        taxCode);
            } else {
                ListMessageHandler.addUserMessage(
                        FareMessages.EMPTY_FUNCTION_TYPE_FOR_TAX_INFORMATION,
                        "Tax Information valid : The Function Type code is empty or invalid",
                        m_errors);
                success = false;
            }
        }
        return success;
    }

    /**
     * Check if option is enabled. If not, an error is added.
     */
    private boolean validateTaxInformationAllowed() {

        final Boolean TaxInformationEnabled = FareDatabaseHandler
                .getBooleanParameter(m_siteContext, "SITE_TAX_INF_ENABLED");
        if (TaxInformationEnabled != null
                && TaxInformationEnabled.equals(Boolean.TRUE)) {
            return true;
        } else if (TaxInformationEnabled == null
                || TaxInformationEnabled.equals(Boolean.FALSE)) {
            // This branch covers every value other than TRUE, so 26706 is always recorded when
            // false is returned.
            m_errors.add(26706);
        }
        return false;
    }

    /**
     * Validate the Country Code. Tax Information valid for all codes.
     *
     * @param countryCode
     *            String
     * @param functionTypeCode
     *            String
     * @return true if country code valid
     */
    private boolean validateCountryCode(String countryCode,
            String functionTypeCode) {
        // A missing country code is an error only for PSC; for TAX it is optional.
        if (countryCode != null) {
            final CountryCodeValidator ccv = new CountryCodeValidator(
                    m_siteContext);
            if (ccv.validate(countryCode)) {
                return true;
            } else {
                m_errors.add(64106,
                        "/REQUEST/COUNTRY_CODE");
                return false;
            }
        }else {
            if ("PSC".equalsIgnoreCase(functionTypeCode)) {
                m_errors.add(64106,
                        "/REQUEST/COUNTRY_CODE");
                return false;
            }else{
                return true;
            }
        }
    }

    /**
     * Validate the Location Code.
     *
     * @param locationCode
     *            String
     * @return true if location code valid
     */
    private boolean validateLocationCode(String locationCode) {
        if (locationCode != null) {
            final LocationCodeValidator locationCodeValidator = new LocationCodeValidator(
                    m_siteContext);
            if (locationCodeValidator.validate(locationCode, null)) {
                return true;
            } else {
                m_errors.add(26707,
                        "/REQUEST/LOCATION/LOCATION");
                return false;
            }
        }
        return true;
    }

    /**
     * Validate not both Coutry code and City/Airport.
     *
     * @param countryCode
     *            String
     * @param locationCode
     *            String
     * @return true if valid
     */
    private boolean validateNotBothCountryAndCityOrAirport(String countryCode,
            String locationCode) {
        if (countryCode != null && locationCode != null) {
            m_errors.add(26708);
            return false;
        }else {
            return true;
        }
    }

    /**
     * Validate the Tax Code.
     *
     * @param taxCode
     *            String
     * @return true if valid
     */
    private boolean validateTaxCode(String taxCode) {
        if (taxCode != null) {
            // Any two-character code passes, as do GST and DOM in any case. For example, "YQ" and
            // "gst" pass, while "XYZ" fails with 26709.
            if ((taxCode.length() != 2) &&!"GST".equalsIgnoreCase(taxCode)
                    && !"DOM".equalsIgnoreCase(taxCode)) {
                m_errors.add(26709, "/REQUEST/TAX_CODE");
                return false;
            }
            return true;
        }else {
            return true;
        }
    }

    /**
     * Validate at least one parameter in the request.
     *
     * @param countryCode
     *            String
     * @param locationCode
     *            String
     * @param taxCode
     *            String
     * @return true if at least one parameter exist
     */
    private boolean validateAtLeastOneParameter( String countryCode,
             String locationCode,  String taxCode) {
        if (((countryCode == null || countryCode.length() == 0))
                && ((locationCode == null || locationCode.length() == 0))
                && ((taxCode == null || taxCode.length() == 0))) {
            m_errors.add(26710);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Validate when Tax code is GST or DOM that the country code is mandatory..
     *
     * @param countryCode
     *            String
     * @param taxCode
     *            String
     * @return true if valid
     */
    private boolean validateCountryCodeForSpecificTaxCode(String countryCode,
            String taxCode) {
        if (taxCode != null) {
            // GST and DOM need a country code. Because country and location cannot both be given,
            // these codes also exclude a location.
            if ("GST".equalsIgnoreCase(taxCode) || "DOM".equalsIgnoreCase(taxCode)){
                if (countryCode == null || countryCode.length() == 0) {
                    m_errors.add(26711,
                            "/REQUEST/COUNTRY_CODE");
                    return false;
                }
            }
        }
        return true;
    }

}
