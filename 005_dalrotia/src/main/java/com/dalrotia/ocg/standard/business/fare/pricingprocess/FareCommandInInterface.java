package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.objectmodel.middleware.CorporateRecognition;
import com.dalrotia.ocg.standard.business.farecommon.entity.CarrierAgreement;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

/**
 * The Interface FareCommandInInterface reads fare common data
 */
public interface FareCommandInInterface
{
    /**
     * Codes treated as expanded parameters. After the leading NR they come in pairs, where the
     * second code is the first prefixed with N, e.g. FL and NFL. Inserting an entry anywhere but
     * the end shifts the position of every later entry.
     */
    String[] EXPANDED_PARAMETERS = { "NR", "FL", "NFL", "TF", "NTF", "AP", "NAP", "MN", "NMN", "MX", "NMX", "MM", "NMM", "SO", "NSO", "PE", "NPE", "RF", "NRF" };

    /**
     * Gets the fare command. Fare command code which should be bypassed.
     *
     * @return the fare command
     */
    int getFareCommand();

    /**
     * Get expanded parameter list
     *
     * @return the expandedParameterList
     */
    List<Integer> getExpandedParameters();

    /**
     * Get Type of fare
     *
     * @return the typeOfFare
     */
    int getTypeOfFare();

    /**
     * Gets the corporation number
     *
     * @return Corporate Number list for NR. Creates a new NR corporation for <b>"NRX"</b>
     */
    String[] getCorporateNumberList();

	/**
	 * Gets the Type of CorporateFare Number
	 * <p>
	 * <b>Applicable for:</b>
	 * <ul>
	 * <li>(NR (NRX))</li>
	 * </ul>
	 * Returns int constant for one of the below
	 * <ul>
	 * <li>NEGO = 1</li>
	 * <li>NET= 2</li>
	 * <li>CLID = 3</li>
	 * </ul>
	 *
	 * @return type of CorporateFare
	 */
	int getTypeOfCorporateFare();

    /**
     * Get number of passengers
     *
     * @return the numberOfPassengers
     */
    int getNumberOfPassengers();

    /**
     * Gets the force PTC. Traveller type missing in the passport is retrieved by force PTC.
     *
     * @return Force PTC
     */
    Boolean getForcePTC();

    /**
     * Get Index of the fare command
     *
     * @return the fare command index
     */
    int getFareCommandIndex();

    /**
     * Gets the Fare Conversion.<br>
     * <b>Applicable for:</b> <br>
     * <ul>
     * <li>AP (APB,APC, APNS, APS, APR,APT)</li>
     * <li>MM</li>
     * <li>MN (MNA, MNB, MNC, MNF, MNK, MNM, MNN, MNNA, MND, MNMM, MNMP, MNMS, MNS, MNT, MNV</li>
     * <li>MX (MXA, MXF, MXI, MXK, MXM, MXN, MXNA)</li>
     * <li>FR</li>
     * <li>RF</li>
     * <li>SOC</li>
     * </ul>
     *
     *
     * For Request:<br>
     * Enumeration of the requested fare
     * 
     * <pre>
     * 	- A = Additional fares over QUA
     * 	- C = Additional currencies over QEX or QPU
     * 	- K = Calculate the fare in foreign currency
     * 	- I = Freshly published fares over the historical fares (future fares)
     * 	- S = Sorting of the fares calculated over option of QEX and QPU
     * 	- N = Historical fares (only up to one year backwards)
     * 	- M = Transitional fare selection
     * 	- X = DISABLED (represented in request, but not in responses)
     * 	- L = Appends local currency (Works only with Sorting(S) option)
     * 	- P = Sorted open fares and tours from QPU
     * 	- R = Suppress requoted fares
     * 	- V = Yield classed fares
     *    - G = Exclude or Include FCO Owner Fares and Public fares (similar to the NOW applicability)
     *    - D = Exclude Public Fares (similar to NOW applicability)
     *    - T = Sort on total Fare amount when Additional fares are asked (in case of QUA, QPX, MMM)
     * </pre>
     *
     * @return the string
     */
    String getFareConversion();

    /**
     * Gets the Fare Selection. This stands for:
     *
     * <pre>
     * For Request:
     *   - F = Sorting & Selecting
     *   - B = Selecting (/FB)
     *   - R = Requoting (/FR)
     *
     * For Response:
     *   - Not applicable default value from request is displayed
     * </pre>
     *
     * @return the fareSelection
     */
    String getFareSelection();

    /**
     * Use Group discount
     *
     * @return true, if successful
     */
    boolean usePTCDiscount();

    /**
     * Get the PTC and the its discount codes associated for the fare calculation<br>
     * Applicable for:
     *
     * <pre>
     * - NFR
     * - NP
     * - SOC
     * - RF
     * - RPH
     * - RQ1
     * - RQ2
     * - TAWP
     * </pre>
     *
     * Format "ptc:discountcode"
     *
     * @return PTC and its associated discount codes
     */
    String[] getPTCDiscountCodes();

    /**
     * Traveler group is constructed from where the infant association is taken care for Many to Many scenarios, helping in proper processing of Price Only Pax
     *
     * @return the traveller group
     */
    TravellerGroup getTravellerGroup();

    /**
     * Use cabin option
     *
     * @return true if cabin option command is used
     */
    Boolean useCabinOption();

    /**
     * Gets the Alphanumeric value denoting a pricing option that the fare office will not be allowed to override.
     * <p>
     * <b>Applicable for:</b> /F-MCO, /F-SEA, /F-NC, /F-NS, /F-CC-K, /F-CC-M, /F-TK-ELE, /F-TK-IATA
     *
     * @return the cabin option Value
     */
    String getCabinOptionValue();

    /**
     * Checks if is cross cabin
     *
     * @return true, if is cross cabin
     */
    Boolean useCrossCabin();

    /**
     * Builds the airline cabin for the fare calculation for US market<br>
     *
     * Applicable for:
     * <ul>
     * <li>NCC-R - Home country fare search</li>
     * <li>ITA - For {@link #useCabinOption()} = TRUE</li>
     * </ul>
     *
     * @return the string
     */
    String getCabinForCabinOption();

    /**
     * Gets the pseudo city code
     *
     * @return the pseudo city
     */
    String getPseudoCityCode();

    /**
     * Checks if is zap off in command list
     *
     * @return true, if is zap off
     */
    boolean useZapOff();

    /**
     * Check if PAX pricing is used or not
     *
     * @return the PAXPricing boolean
     */
    boolean usePaxPricing();

    /**
     * If set to true, the discount is applied on base fare <tt>false</tt> = fare component(s) to which the discount is applied depends on setting in the DISCCALCMETHOD type of the DISCPTRNFS table.
     *
     * @return the zapOffBaseFare boolean
     */
    boolean getZapOffBaseFare();

    /**
     * ZAP Off Value. Behavior of the value also depends on type and zapOffTypes (dependence on CSCOMM203: Origin and Destination only)
     *
     * @return the zapOffValue
     */
    float getZapOffValue();

    /**
     * Type of value 0 = percent 1 = flat amount 7 = the fare component not marked blocked for zap. can be replaced by a fare amount calculated in the original fare calculation 8 = new fare amount in
     * foreign currency percent in origin = the percent matches the origin airport percent in destination = the percent matches the destination airport -> R8
     *
     * @return the zapOffType
     */
    int getZapOffType();

    /**
     * S7/SU Rule, used in CSCOMM203 and FRCCALC206 and following session
     *
     * @return the zapOffTicketDesignatorOverride
     */
    String getZapOffTicketDesignatorOverride();

    /**
     * Returns the Tour Code explicitly specified by the agent.
     *
     * @return the Tour code provided by agent
     */
    String getTourCode();

    /**
     * Get ticket designator
     *
     * @return Ticket designator
     */
    String getTicketDesignator();

    /**
     * Returns the validating carrier explicitly specified by the agent.
     *
     * @return the code of the carrier provided by agent
     */
    String getValidatingCarrier();

    /**
     * Gets whether the Global Indicator Pricing Option is enabled on the command list or not
     *
     * @return true if Global Indicator Pricing Option is enabled on the command list, or else <CODE>false</CODE>
     */
    boolean useGlobalIndicatorPricingOption();

    /**
     * Indicates if the command line is allowing/disallowing the special price to be done only on the pax specified
     * <p>
     * <ul>
     * <li>yes if RS is specified</li>
     * <li>no if RD is specified (default)</li>
     * </ul>
     *
     * @return true if RS is specified, false in other cases ( RD, default )
     */
    boolean isPriceOnlyPaxOnDomesticItineraryAllowedFromFlow();

    /**
     * is ticket less access pricing RA
     *
     * @return true , if successful
     */
    boolean isTicketlessAccessPricing();

    /**
     * Checks if is fully provider supported.
     *
     * @return true, if is fully provider supported
     */
    boolean isFullyProviderSupported();

    /**
     * Checks if is hybrid carrier.
     *
     * @return true, if is hybrid carrier
     */
    boolean isHybridCarrier();

    /**
     * Look for customer segment between NCC, CAT
     *
     * @return force pricing customer segment type
     */
    String getForcePricingType();

    /**
     * Search for /CT and get the value
     *
     * @return command type value
     */
    String getTaxesRequirements();

    /**
     * Search for /CS and get the value
     *
     * @return command surcharges value
     */
    String getSurchargesRequirements();

    /**
     * Gets the boolean to tell to inhibit the SSR OTHS creation
     *
     * @return the boolean value indicating to inhibit the SSR OTHS creation
     */
    Boolean isInhibitPNRCreation();

    /**
     * Creates a list of pricing options generator name to withhold
     *
     * @return List<String> values of pricing options generator to withhold
     */
    List<String> getListWithholdOptions();

    /**
     * Creates a list of pricing options generator name to exempt
     *
     * @return List<String> values of pricing options generator to exempt
     */
    List<String> getListExemptOptions();

    /**
     * Returns true whether /FD is used
     *
     * @return Boolean true if the /FD command was used, false otherwise.
     */
    public boolean getIsPriceByInput();

    /**
     * Retrieves the number of /FPe or /FPN commands used
     *
     * @return int count of the command used.
     */
    public int getNumberOfFormOfPaymentFeeCondition();

    /**
     * This method retrieves the /FPe or /FPN type code used in the fare pricing command. Each Form of Payment Fee Condition command has only one type code associated with.
     *
     * @param index of the desired Form of Payment Fee Condition entry.
     * @return String containing the type code of the /FPe or /FPN.
     */
    public String getFormOfPaymentTypeCode(int index);

    /**
     * This method retrieves the credit card bin number used in the /FPe command.
     *
     * @param index of the desired Form of Payment Fee Condition entry.
     * @return String containing the credit card bin number.
     */
    public String getCreditCardBinNumber(int index);

    /**
     * Returns the number of requested fee types
     *
     * @return int
     */
    public int getNumberOfRequestedFees();

    /**
     * Returns the requested fee type value at index or -1 if the value can not be retrieved.
     *
     * @return int
     */
    public int getRequestedFeeTypeAt(int index);

    /**
     * Returns the requested fee sub type code "00" to "99"
     *
     * @return String
     */
    public String getRequestedFeeSubTypeAt(int index);

    /**
     * Returns the requested fee state. (if 3 digits /FE code, "blank" )
     *
     * @param index
     * @return String
     */
    public String getRequestedFeeState(int index);

    /**
     * Is an award command
     *
     * @return TRUE if Award should be priced
     */
    public Boolean isAward();

    /**
     * Gets the pricing by options list.
     *
     * @return true if only pricing option FS/FSF is allowed, false if pricingOptionList (FBO)/FLX is allowed
     */
    public boolean pricingByOptionsListOnly();

    /**
     * Gets the carrier Agreements
     *
     * @return the carrier Agreements
     */
    public List<CarrierAgreement> getCarrierAgreements();

    /**
     * Exclude Defaulting of auhtorization Code for Payment details
     *
     * @return TRUE if service fee should be inhibit
     */
    public Boolean isInhibitServiceFee();

    /**
     * Payment code identifier
     *
     * @return String
     */
    public String getCustomerIdentifierValue();

    /**
     * Get the primary key for the primary details
     *
     * @return pricing options id (primary key of primary details)
     */
    public int getPricingOptionsId();

    /**
     * Get the number of direction/city pairs
     *
     * @return Number of direction/city pairs
     */
    public int getNumberOfFarePrograms();

    /**
     * Get the direction/city pair at the given index
     *
     * @param index index of the direction/city pair to get
     * @return direction/city pair
     */
    public DataMap getFareProgramAt(int index);

    /**
     * @return FareCommandOptionsId
     */
    public int getFareCommandOptionsId();

    /**
     * Get the clids / CorporateRecognition objects
     *
     * @return defined clids / CorporateRecognition object
     */
    List<CorporateRecognition> getClids();
}
