/*
 * Assembles the text of a pricing command from options held by an ItineraryPricingRequester plus
 * three optional strings set on the builder. getCrypticCommand appends the parts in a fixed order,
 * and each non-empty part ends in a space except the command name and the final /M and /LI
 * suffixes. The result is then trimmed. The setters must be called before getCrypticCommand for
 * their values to appear.
 */
package com.dalrotia.ocg.standard.business.fare.pricingprocess;

/**
 * This class is responsible for creating cryptic commands for Pricing (TPCBRQ and Best Pricer)
 */
class CrypticCommandBuilder {
    private final ItineraryPricingRequester m_request;
    /**
     * Adds the "CUMUL " option when true; fixed at construction.
     */
    private boolean m_hasPassengerCumulativeDiscount = false;

    
    private String m_apiFareType;
    private String m_faringByFareBasisCrypticCommandOption;
    private String cabinForBestPricerOption;

    
    public CrypticCommandBuilder(ItineraryPricingRequester request, boolean hasPassengerCumulativeDiscount) {
        m_request = request;
        m_hasPassengerCumulativeDiscount = hasPassengerCumulativeDiscount;
    }
    
    public void setApiFareType(String apiFareType) {
        m_apiFareType = apiFareType;
    }

    public void setFaringByFareBasisCrypticCommandOption(String faringByFareBasisCrypticCommandOption) {
        m_faringByFareBasisCrypticCommandOption = faringByFareBasisCrypticCommandOption;
    }
    
    public void setCabinForBestPricerOption(String cabinOption) {
        cabinForBestPricerOption = cabinOption;
    }
    
    public String getCrypticCommand(String commandName) {
        StringBuffer hostCommand = new StringBuffer();

        // The name is appended without a separator, so any space after it must come from the name
        // itself or from the cabin option.
        hostCommand.append(commandName);
        
        hostCommand.append(getHostCommandCabinOption());
        
        hostCommand
            .append(getHostCommandListPassengerTypesAndDiscountData());
        if (m_apiFareType != null) {
            hostCommand.append(m_apiFareType);
            hostCommand.append(" ");
        }
        hostCommand.append(getHostCommandCorporateNumberData());
        
        hostCommand.append(getHostCommandListExpandedParametersData());

        // The getPOS and getPOT values are joined with a dot only when both are non-null, e.g. A
        // and B give "A.B "; either one alone adds nothing.
        if (m_request.getPOS() != null && m_request.getPOT() != null) {
            hostCommand.append(m_request.getPOS() + "."
                             + m_request.getPOT() + " ");
        }
        hostCommand.append(getHostCommandFaringByFareBasisData());
        
        hostCommand.append(m_hasPassengerCumulativeDiscount ? "CUMUL " : "");
        hostCommand.append(m_request.priceOnlyPassengerTypeCode() ? "FORCEPTC "
                : "");
        hostCommand.append(getHostCommandTicketTypeData());
        hostCommand.append(getHostCommandCurrencyOptionsData());
        // The published-miles and list-fare suffixes carry no spaces, so they attach directly
        // after the previous part's trailing space.
        hostCommand.append(getHostCommandPricingWithPublishedMilesData());
        hostCommand.append(m_request.isListFare() ? "/LI" : "");
        // trim removes the trailing space left by the last non-empty part.
        return hostCommand.toString().trim() ;
    }

    private String getHostCommandFaringByFareBasisData() {
        String faringByFareBasisCrypticCommandOption = "";
        if (m_faringByFareBasisCrypticCommandOption != null) {
            faringByFareBasisCrypticCommandOption = m_faringByFareBasisCrypticCommandOption + " "; 
        }
        return faringByFareBasisCrypticCommandOption;
    }

    private String getHostCommandPricingWithPublishedMilesData() {
        String pricingWithPublishedMilesData = "";
        if (m_request.isPricingWithPublishedMiles()) {
            // Requires a non-null award publishing carrier whenever published-miles pricing is on,
            // since trim is called on it.
            pricingWithPublishedMilesData =
                "/M"
                    + m_request.getAwardPublishingCarrier().trim();
        }
        return pricingWithPublishedMilesData;
    }

    private String getHostCommandTicketTypeData() {
        String ticketType = m_request.getTicketTypeCode();
        if (ticketType != null) {
            return ticketType + " ";
        }
        return "";
    }

    private String getHostCommandCurrencyOptionsData() {
        String currencyConv = m_request.getCurrencyConversionCode();
        String currencySel = m_request.getCurrencySelectionCode();
        StringBuffer currencyOptions = new StringBuffer();

        // The conversion code comes before the selection code, each followed by a space; with both
        // null nothing is added.
        if (currencyConv == null && currencySel == null) {
            return "";
        } else {
            if (currencyConv != null) {
                currencyOptions.append(currencyConv);
                currencyOptions.append(" ");
            }

            if (currencySel != null) {
                currencyOptions.append(currencySel);
                currencyOptions.append(" ");
            }
        }
        return currencyOptions.toString();
    }

    private String getHostCommandCorporateNumberData() {
        // The fare type comes first, then every corporate number, e.g. type 2 with numbers 000123
        // and 045678 gives "2 000123 045678 ".
        if (m_request.getNumberOfCorporateNumber() > 0) {
            StringBuffer sb = new StringBuffer();
            sb.append(m_request.getTypeOfCorporateFare());
            sb.append(" ");
            for (int i = 0; i < m_request.getNumberOfCorporateNumber(); i++) {
                sb.append(m_request.getCorporateNumber(i));
                sb.append(" ");
            }
            return sb.toString();
        }
        return "";
    }

    
    private String getHostCommandListPassengerTypesAndDiscountData() {
        return m_request.getHostCommandListPassengerTypesAndDiscountData();
    }

    private String getHostCommandListExpandedParametersData() {
        if (m_request.getNumberOfRestrictions() == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        // Restrictions are appended in index order, each followed by a space.
        for (int i = 0; i < m_request.getNumberOfRestrictions(); i++) {
            sb.append(m_request.getRestriction(i));
            sb.append(" ");
        }
        return sb.toString();
    }

    private String getHostCommandCabinOption() {
        if(cabinForBestPricerOption != null) {
            return cabinForBestPricerOption + " ";
        }
        return "";
    }
}
