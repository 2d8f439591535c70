package com.dalrotia.ocg.standard.business.middleware.context;

import com.dalrotia.ocg.framework.sitecontext.ParameterContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.MasterPricerFlavorEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.standard.business.farecommon.util.CabinFromRBDResolver;
import com.dalrotia.ocg.standard.business.faredriven.input.IncludedAirlinesKind;
import com.dalrotia.ocg.standard.business.middleware.command.ApiMessageInfo;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

import java.util.Map;
import java.util.Set;

/**
 * Context instance specific to the current request processed by the MGDS Pricer.
 * 
 * 
 */
public interface CommandContext {

    /** Flag to indicate back end cabin should be used */
    int BACKEND_CABIN_MODE_USE = 1;

    /** Flag to indicate back end cabin will be used if no cabin is requested */
    int BACKEND_CABIN_MODE_DEFAULT = 2;

    /** Flag to indicate back end cabin will be ignored */
    int BACKEND_CABIN_MODE_IGNORE = 3;

    /** Flag to indicate back end cabin should be used, with separated codes per routing */
    int BACKEND_CABIN_MODE_USE_WITH_SEP_CODES = 4;

    /**
     * Get method for the field parameters.
     * <p>
     * If not already set, this field is built when accessed through the getParameters() method
     * 
     * @return Map the parameters
     */
    public Map getApiParameters();

    /**
     * Get the verb handler type.
     * 
     * @return String the verbHandlerType
     */
    public String getVerbHandlerType();

    /**
     * Gets the decodeCache.
     * 
     * @return the decodeCache
     */
    public DecodeCache getDecodeCache();

    /**
     * Access one of the travellers in the client request.
     * 
     * @param index
     *            The index in the array
     * @param required
     *            true if the traveller should be part of a valid request
     * @return The traveler or null if the caller violates the model
     */
    public Traveller getTravellerFromApiReference(int index, boolean required);

    /**
     * returns the global currency from the price request element
     * 
     * @return CodeDescriptor
     */
    public CodeDescriptor getGlobalCurrency();

    /**
     * Set the global currency in the context. It may be necessary in multi-currency processing
     * 
     * @param globalCurr
     */
    public void setGlobalCurrency(CodeDescriptor globalCurr);

    /**
     * Attach a message to a panel.
     * 
     * @param apiMessage
     *            The message to attach
     * @param panel
     *            the panel to attach to
     */
    public void attachMessage(Panel panel, ApiMessageInfo apiMessage);

    /**
     * Retrieves the attached message.
     * 
     * @param panel
     *            the panel to retrieve
     * @return ApiMessageInfo the message
     */
    public ApiMessageInfo getApiMessageForPanel(Panel panel);

    /**
     * Answer whether all taxes are included in the Fares. If they are includedTaxes should not appear in the output.
     * 
     * @return Boolean
     */
    public boolean isTaxIncludedInFare();

    /**
     * get the parameter context
     * 
     * @return ParameterContext
     */
    public ParameterContext getParameterContext();

    /**
     * get the site's ticketing time limit in minute
     * 
     * @return String
     */
    public String getSiteTicketingTimeLimit();

    /**
     * Get the service to convert a local time to GMT time
     * 
     * @return LocalToGMTDateService
     */
    public LocalToGMTDateService getLocalToGMTDateService();

    /**
     * Get the gds. The the way we are targeting this is to update the internal office ID using this value, so this id
     * gives us enough information to determine if we need to do something
     * 
     * @return String the GDS_ID
     */
    public String getOfficeID();

    /**
     * @return the map of fees in the response
     */
    public Map getFees();

    /**
     * Clears the fees
     */
    public void clearFees();

    /**
     * Accessor for the mapping between id of request and object context.
     * 
     * @return RequestMapping
     */
    public RequestMapping getRequestMapping();

    /**
     * @return the CabinFromRBDResolver to use to resolve cabin by RBD
     */
    public CabinFromRBDResolver getCabinFromRBDResolver();

    /**
     * Accessor.
     * 
     * @return Set the included carrier with bypassValidation activated
     */
    public Set getIncludedCarriersWithoutBSPCheck();

    /**
     * Accessor.
     * 
     * @return Set the included carrier with bypassValidation not activated
     */
    public Set getIncludedCarriersWithBSPCheck();

    /**
     * Accessor.
     * 
     * @return Set the excluded carrier with bypassValidation not activated
     */
    public Set getExcludedValidationCarrier();

    /**
     * Answer whether the context is an OB fee context
     * 
     * @return boolean
     */
    public boolean hasOBFeeOption();

    /**
     * Answer whether the general Widget option of OB Fee activated.
     * 
     * @return boolean
     */
    public boolean obFeeIsActivated();

    /**
     * Answer whether the context API session allow OBFee consultation and application
     * 
     * @return boolean
     */
    public Boolean isAllowOBFee();

    /**
     * Getter for the included set of OB Fee applicable carrier
     * 
     * @return Collection
     */
    public Set getIncludedOBFees();

    /**
     * Getter for the exempted OB Fee carrier
     * 
     * @return Collection
     */
    public Set getExemptedOBFees();

    /**
     * Answer whether the travel will be continued if none of the surcharges can be retrieved
     * 
     * @return boolean
     */
    public boolean isWithholdSurcharges();

    /**
     * Answer whether the travel will be continued if the taxes can't be extracted.
     * 
     * @return boolean
     */
    public boolean isWithholdTaxes();

    /**
     * Returns true if the passenger type is an infant.
     * 
     * @param type
     *            String
     * @return boolean
     */
    public boolean isInfant(String type);

    /**
     * Returns true if the passenger type is an infant without a seat.
     * 
     * @param type
     *            String
     * @return boolean
     */
    public boolean isInfantWithoutSeat(String type);

    /**
     * Sets the withholdTaxes.
     * 
     * @param withholdTaxes
     *            The withholdTaxes to set
     */
    public void setWithholdTaxes(boolean withholdTaxes);

    /**
     * Sets the withholdSurcharges.
     * 
     * @param withholdSurcharges
     *            The withholdSurcharges to set
     */
    public void setWithholdSurcharges(boolean withholdSurcharges);

    /**
     * @return the flagPreferredFares
     */
    public boolean flagPreferredFares();

    /**
     * Answer whether we should use the back office cabin information for each traveller/journey.
     * <ul>
     * <li>BACKEND_CABIN_MODE_USE to always use it
     * <li>BACKEND_CABIN_MODE_DEFAULT to use it when none is provided by the front end
     * <li>BACKEND_CABIN_MODE_IGNORE to never use it
     * <li>BACKEND_CABIN_MODE_USE_WITH_SEP_CODES same as USE but with separated codes per routing.
     * </ul>
     * 
     * @return int
     */
    public int getBackendCabinMode();
    
    
    /**
     * Returns a Boolean object, not a primitive, so callers unboxing it must be ready for a null
     * value.
     */
    public Boolean isSliceAndDiceInhibited();

    /**
     * Answer yes is the activation of FQT trace is set on.
     * @return  boolean
     */
    public boolean areFQTracesActivated();

    /**
     * Answer yes is the FQ interface should be used to extract fare rule information.
     * @return  boolean
     */
    public boolean areFQInterfaceActivated();

    /**
     * Answer true if MGDS should use the fare family in one of the availability.
     *
     * @param fareFamilyId the fare family identifier
     * @return  boolean
     */
    public boolean isUsingFareFamily(Integer fareFamilyId);


    /**
     * Check in module options if it is allowed to validate blacklisted option carriers.
     * @return true or false
     */
    public boolean hasBlacklistedFlightExclusion();


    /**
     * Flavor is read and written during processing, so the value seen depends on whether setFlavor
     * has already run for this request.
     */
    public MasterPricerFlavorEnum getFlavor();


    /**
     * Changes the flavor for the rest of the current request; everything reading getFlavor
     * afterwards sees the new value.
     */
    public void setFlavor(MasterPricerFlavorEnum flavor);


    /**
     * Boolean accessor that keeps the get prefix; use the name as it stands when looking it up.
     */
    public boolean getSFMDisplayZeroAmountFees();


    /**
     * Returns the kind of included airlines setting that applies to this request.
     */
    public IncludedAirlinesKind getIncludeAirlineKind();


    /**
     * Answer whether is there an infant in the traveller list.
     * Only search it once.
     * @return true if one infant is detected.
     */
    public boolean isItPtcInRequestedTraveller();


    /**
     * Overload of isInfant(String): this form takes an int, while the other takes a passenger type
     * code. An Integer argument is unboxed to this form, and a null argument can only match the
     * String form.
     */
    public boolean isInfant(int index);
}
