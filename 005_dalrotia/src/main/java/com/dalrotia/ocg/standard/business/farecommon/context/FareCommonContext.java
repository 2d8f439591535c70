package com.dalrotia.ocg.standard.business.farecommon.context;

import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

import java.io.Serializable;

/**
The mutual context for fare and validation.
 */

public class FareCommonContext implements Serializable {

    /** Serial version UID. */
    private static final long serialVersionUID = 7772787130229732439L;

    /**
     * The site parameters.
     */
    protected Settings m_settings;

    /** The currency format to use. */
    protected CurrencyFormat m_currencyFormat;
    
    /** The LocalToGMTDateservice to use for date conversion */
    protected transient LocalToGMTDateService m_gmtDateService;
    
    /** The FlowSignature of the current flow */
    protected FlowSignature m_flowSignature;

    /**
     * Passes null as the date service and then replaces it, so this constructor always creates its
     * own LocalToGMTDateService.
     */
    protected FareCommonContext(Settings settings, CurrencyFormat siteCurrencyFormat, FlowSignature flowSignature) {
        this(settings, siteCurrencyFormat, null, flowSignature);
        m_gmtDateService = new LocalToGMTDateService();        
    }
    
    /**
     * Leaves the date service and flow signature null. Every other constructor starts here.
     */
    protected FareCommonContext(Settings settings, CurrencyFormat siteCurrencyFormat){
        m_settings = settings;
        m_currencyFormat = siteCurrencyFormat;
    }
    
    /**
     * The flow signature stays null until setFlowSignature is called.
     */
    protected FareCommonContext(Settings settings, CurrencyFormat siteCurrencyFormat, LocalToGMTDateService gmtdateService) {
        this(settings, siteCurrencyFormat);
        m_gmtDateService = gmtdateService;
    }
    
    protected FareCommonContext(Settings settings, CurrencyFormat siteCurrencyFormat, LocalToGMTDateService gmtDateService, FlowSignature flowSignature) {
        this(settings, siteCurrencyFormat);
        m_gmtDateService = gmtDateService;
        m_flowSignature = flowSignature; 
    }

    /**
    Get the site parameters.

    @return Returns the site parameters.
    */
    public Settings settings() {
        return m_settings;
    }

    /**
     * Getter for m_currencyFormat.
     * @return Returns the currency format, the objects uses.
     */
    public CurrencyFormat getCurrencyFormat() {
        return m_currencyFormat;
    }
    
    /**
     * Sets the currency format.
     * @param currencyFormat The currency format to set.
     */
    public void setCurrencyFormat(CurrencyFormat currencyFormat) {
        m_currencyFormat = currencyFormat;    
    }
    
    /**
     * Return the gmt date service to handle local to GMT date conversion.
     * @return Returns the gmt date service to handle local to GMT date conversion.
     */
    public LocalToGMTDateService gmtDateService() {
        // Can be null. The two-argument constructor never sets it, and the field is transient, so
        // a deserialized context holds null.
        return m_gmtDateService; 
    }

    public FlowSignature getFlowSignature() {        
        return m_flowSignature;
    }

    public void setFlowSignature(FlowSignature flowSignature) {        
        m_flowSignature = flowSignature;
    }
}
