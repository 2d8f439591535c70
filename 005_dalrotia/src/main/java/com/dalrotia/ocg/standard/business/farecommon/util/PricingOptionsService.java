/*
 * Answers pricing option queries from one of two sources, chosen by the constructor: a cryptic
 * pricing command or the site context. Each constructor sets one field and leaves the other null.
 * When a command is held, every getter delegates to CrypticPricingCommandParser. Otherwise carrier
 * and corporate codes come from site default parameters, and the other getters return null.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.CrypticPricingCommandParser;

import java.util.List;

public class PricingOptionsService implements IPricingOptionsService {
    
    /**
     * Non-null only when built from a command; its presence decides which source every getter
     * uses.
     */
    private String crypticPricingCommand;
    private SiteContext siteContext;
    
    public PricingOptionsService(String crypticPricingCommand) {
        this.crypticPricingCommand = crypticPricingCommand;
    }
    
    public PricingOptionsService(SiteContext siteContext) {
        this.siteContext = siteContext;
    }

    public String getCarrierCode() {
        if (crypticPricingCommand != null) {
            return CrypticPricingCommandParser.getCarrierCode(crypticPricingCommand);
        }
        // Reached whenever no command is held, so a null command string also lands here, with a
        // null siteContext.
        return FareDatabaseHandler.getStringParameter(siteContext, "SITE_DEFAULT_CARRIER_CODE");
    }

    public String getCorporateCode() {
        if (crypticPricingCommand != null) {
            return CrypticPricingCommandParser.getCorporateCode(crypticPricingCommand);
        }
        return FareDatabaseHandler.getStringParameter(siteContext, "SITE_DEFAULT_CORPO_CODE");
    }

    public String getPtcCode() {
        if (crypticPricingCommand != null) {
            return CrypticPricingCommandParser.getPtcCode(crypticPricingCommand);
        }
        // The site context has no PTC source, so this getter, like the ones below, gives null
        // without a command.
        return null;
    }

    public String getPointOfSale() {
        if (crypticPricingCommand != null) {
            return CrypticPricingCommandParser.getPointOfSale(crypticPricingCommand);
        }
        return null;
    }

    public String getPointOfTicketing() {
        if (crypticPricingCommand != null) {
            return CrypticPricingCommandParser.getPointOfTicketing(crypticPricingCommand);
        }
        return null;
    }

    public String getCorporateFareType() {
        if (crypticPricingCommand != null) {
            return CrypticPricingCommandParser.getCorporateFareType(crypticPricingCommand);
        }
        return null;    
    }

    public List<String> getListFareType() {
        if (crypticPricingCommand != null) {
            return CrypticPricingCommandParser.getListFareType(crypticPricingCommand);
        }
        return null;    
    }

}
