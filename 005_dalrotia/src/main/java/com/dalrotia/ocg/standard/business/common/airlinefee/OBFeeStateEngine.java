package com.dalrotia.ocg.standard.business.common.airlinefee;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

//CHECKSTYLE_OFF line length
/**
 * The OBFeeStateEngine class allows a xCard to identify the states to which the several OB fee can be set. <br>
 * An exempted or included status results from a manual configuration of the OB fee code in the site lists. <br>
 * This State Engine contains a Map relating each eligible OBFeeCode to the transition (TO_BE_EXEMPTED or TO_BE_INCLUDED) <br>
 * used to determine the new OBFeeState of the OBFee. <br>
 */

//CHECKSTYLE_ON
public class OBFeeStateEngine implements Serializable {

    /**
     * Kept at 1 so that serialized engines stay compatible as long as the field layout does not
     * change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Standard Java Logger
     */
    final static Logger s_logger = LoggerFactory.getLogger(OBFeeStateEngine.class);

    /**
     * Start of the fee name for each OB fee type.
     */
    static String [] s_typeFee = {"T", "F", "R"};

    /**
     * The order matters: index 0 is the exemption and index 1 the inclusion, and both
     * initializeTransitionMap and determineState read them by index.
     */
    private static String[] s_transition = {"TO_BE_EXEMPTED", "TO_BE_INCLUDED" };
    /**
     * Sets of the OBFee Code: eligible, supported, included, exempted
     */
    protected Set< String > m_eligibleOBFeeCodes = null;
    protected Set< String > m_supportedOBFeeCodes = null;
    protected Set<String> m_includedOBFeeCodes = null;
    protected Set m_exemptedOBFeeCodes = null;

    /**
     * Accessor to the context.
     */
    protected SiteContext m_siteContext;

    /**
     * The initial product the xCard was created with
     */
    protected int m_initialProduct;

    /**
     * Map of the fee to manage for Set their OBFeeState
     */
    private Map m_transitionMap;

    /**
     * Default Constructeur
     */
    public OBFeeStateEngine () {
        // Only the four sets are created here. The site context, the initial product and the
        // transition map stay unset, and the transition map is built only by the other
        // constructor.
        initializeEmptyAllSet();
    }

    /**
     * Constructeur
     * @param context the context of the xCard
     * @param initialProduct the initial product of the xCard
     */
    public OBFeeStateEngine( SiteContext context, Integer initialProduct ) {
        m_siteContext = context;
        // Unboxing the Integer throws NullPointerException when initialProduct is null.
        m_initialProduct = initialProduct;
        // The sets must exist before the transition map is built, because the map reads the
        // exempted and included sets.
        initializeAllSet();
        initializeTransitionMap();
    }

    /**
     * Initializes the sets of the OBFeeCode to empty sets.
     */
    protected void initializeEmptyAllSet() {
        m_eligibleOBFeeCodes = new HashSet< String >();
        m_supportedOBFeeCodes = new HashSet< String >();
        m_includedOBFeeCodes = new HashSet<String>();
        m_exemptedOBFeeCodes = new HashSet();
    }

    /**
     * Defines the set of the eligible,supported,exempted,included   OBFeeCode<br>
     */
    protected void initializeAllSet() {

        // Eligible and supported codes are computed first because the exempted and included
        // lookups take them as inputs.
        m_eligibleOBFeeCodes = OBFeeStateEngineHelper.getEligibleOBFeeCodes( m_siteContext, "NO_SL_ELIGIBLE_OB_FEES" );
        // At most 3 supported codes are kept.
        m_supportedOBFeeCodes = OBFeeStateEngineHelper.getSupportedOBFeeCodes( 3, "SITE_LIST_SUPPORTED_OB_FEE", m_siteContext );
        m_exemptedOBFeeCodes = OBFeeStateEngineHelper.getExemptedOBFeeCodes( "SITE_LIST_OB_FEE_CODE_TO_EXEMPT", m_eligibleOBFeeCodes,  m_supportedOBFeeCodes, m_siteContext );
        // The included set is still null on this call, so the helper skips its test for a code
        // that is both included and exempted.
        m_includedOBFeeCodes = OBFeeStateEngineHelper.getIncludedOBFeeCodes( "SITE_LIST_OB_FEE_CODE_TO_INCLUDE", m_eligibleOBFeeCodes,
                                                                              m_supportedOBFeeCodes, m_includedOBFeeCodes, m_exemptedOBFeeCodes,
                                                                              m_initialProduct, m_siteContext );

    }

    /**
     * Set the states (OBFeeSate) to which the OBFeeCode must be set in the object model
     * For each OBFeeCode Set the state in the Map.
     * The state is set at TO_BE_EXEMPTED or TO_BE_INCLUDED in case of a manual
     * configuration
     */
    protected void initializeTransitionMap() {

        // A fresh map on every call, so a rebuild drops all earlier transitions.
        m_transitionMap = new HashMap();

        // Only eligible codes get a transition. An included code outside the eligible set, such as
        // an FCA added by the helper, gets no entry here.
        for (Iterator setIterator = m_eligibleOBFeeCodes.iterator(); setIterator.hasNext();) {

            String code = (String) setIterator.next();

            if( code != null  ) {
                // map the code to its manual transition, exemption first
                if ( isOBFeeCodeExempted( code ) ) {
                    m_transitionMap.put(code,s_transition[0]);
                } else if ( isOBFeeCodeIncluded( code ) && !isOBFeeCodeExempted(code) ) {
                    m_transitionMap.put(code,s_transition[1]);
                }

            }

        }

        // Runs after the map is filled. It only logs and changes no state.
        logOBFeeCodesWichAreNotSupported();
    }

    /**
     * Log the OB Fee codes included/exempted which aren't supported
     */
    private void logOBFeeCodesWichAreNotSupported() {

        for ( Iterator setIterator = m_includedOBFeeCodes.iterator(); setIterator.hasNext();) {

            // logCode consumes exactly one element, so each loop pass calls next() once after
            // hasNext().
            logCode( setIterator );
        }

        for ( Iterator setIterator = m_exemptedOBFeeCodes.iterator(); setIterator.hasNext();) {

            logCode( setIterator );
        }
    }

    /**
     * Log the code
     * @param setIterator contains the code to log
     */
    private void logCode( Iterator setIterator ) {

        String code = (String) setIterator.next();

        // Only R-type codes are reported, and only when they are missing from the supported set.
        if ( code != null && isRTypeOBFee( code ) && !isOBFeeCodeSupported( code ) ) {

            FunctionalLogger.log( this, 21, "logCode", -1,
                                  "The OBFee(" + code + ") is not supported" );
        }
    }


    /**
     * Returns true if the OBFeeCode is exempted and included.
     * @param p_code the code to verify
     * @return true if the OBFeeCode is exempted and included.
     */
    public boolean isOBFeeCodeExemptdedAndIncluded( String p_code ) {
        // Both sets are checked with a null guard, so a missing set gives false rather than an
        // exception.
        return isOBFeeCodeExempted( p_code ) && isOBFeeCodeIncluded( p_code );
    }

    /**
     * Returns true if the OBFeeCode is exempted.
     * @param p_code the code to verify
     * @return ture if the OBFeeCode is exempted.
     */
     public boolean isOBFeeCodeExempted( String p_code ) {

        return OBFeeStateEngineHelper.isCodeInSet( p_code, m_exemptedOBFeeCodes );
    }

    /**
     * Returns true if the OBFeeCode is included.
     * @param p_code the code to verify
     * @return ture if the OBFeeCode is included.
     */
    public boolean isOBFeeCodeIncluded( String p_code ) {

        return OBFeeStateEngineHelper.isCodeInSet( p_code, m_includedOBFeeCodes );
    }

    /**
     * Returns ture if the OBFeeCode is supported.
     * @param p_code the code to verify
     * @return true if the OBFeeCode is supported.
     */
    public boolean isOBFeeCodeSupported( String p_code ) {
        // Unlike the other checks, this reads the set directly, so m_supportedOBFeeCodes must be
        // non-null here.
        return m_supportedOBFeeCodes.contains( p_code );
    }

    /**
     * This methode allow to get the new state of the OBFee.
     * @param oldState is the old state of the OBFeeState to process
     * @param code is the OBFeeCode concerning on the OBFeeState to process
     * @return a string reresentation of the new state
     */
    public String determineState( String oldState, String code ) {

        // A null code always keeps the old state.
        if ( null != code ) {

            String transitionName = "";

            // A code with no transition keeps the empty name, which matches neither transition.
            // For example, determineState("X", unmappedCode) returns "X".
            if ( null !=  m_transitionMap.get( code )  ) {
                transitionName = ( String ) m_transitionMap.get( code );
            }

            // An exemption maps to EXEMPTED and an inclusion maps to APPLIED. The comparison
            // ignores case.
            if ( transitionName.equalsIgnoreCase(s_transition[0]) ) {
                return OBFeeState.EXEMPTED.toString();
            } else if ( transitionName.equalsIgnoreCase(s_transition[1]) ) {
                return OBFeeState.APPLIED.toString();
            }
        }
        return oldState;
    }


    /**
     * This methode allow to get whether the OBFee is a transport OBFee.
     * @param code is the code of the OBFee
     * @return true if is a T_ OBFee
     */
    public boolean isTTypeOBFee(String code){
    	return OBFeeStateEngineHelper.isTTypeOBFee( code);
    }


    /**
     * This methode allow to get whether the OBFee is a fare OBFee.
     * @param code is the code of the OBFee
     * @return true if is a F_ OBFee
     */
    public boolean isFTypeOBFee(String code){
    	return OBFeeStateEngineHelper.isFTypeOBFee( code);
    }

    /**
     * This methode allow to get whether the OBFee is a miscilania OBFee.
     * @param code is the code of the OBFee
     * @return true if is a R_ OBFee
     */
    public boolean isRTypeOBFee(String code){
    	return OBFeeStateEngineHelper.isRTypeOBFee( code);
    }

    /**
     * This methode allow to get a Set containing all Exempted OBFeeCodes.
     * @return a Set containing all Exempetd OBFeeCodes
     */
    public Set<String> getExemptedOBFeeCodes( ) {
        // This returns the engine's own set, so changes made by the caller affect later checks.
        return m_exemptedOBFeeCodes;
    }

    /**
     * This methode allow to get a Set containing all Included OBFeeCodes.
     * @return a Set containing all Included OBFeeCodes
     */
    public Set<String> getIncludedOBFeeCodes( ) {
        // This returns the engine's own set, so changes made by the caller affect later checks.
        return m_includedOBFeeCodes;
    }


    /**
     * Accessor to the Site Contexts.
     * @return the Site Contexts
     */
    public SiteContext getSiteContext() {
        return m_siteContext;
    }


      /**
      * Return the Set of the supported OBFeeCode
      * return the suported OBFee codes
      */
    public Set<String> getSupportedOBFeeCodes() {
        return m_supportedOBFeeCodes;
    }


    /**
     * Set the set of the supported OBFeeCode
     */
    public void setSupportedOBFeeCodes(final Set p_set) {
        // The transition map is not rebuilt. Only isOBFeeCodeSupported and the logging see the new
        // set.
        m_supportedOBFeeCodes = p_set;
    }

    @Override
    public String toString() {
        // Only the class name is shown, and no set content.
        return getClass().getName();
    }

}
