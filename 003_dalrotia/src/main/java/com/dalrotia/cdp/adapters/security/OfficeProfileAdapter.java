/*
 * Builds an office profile request for one office, sends it through the security connector, and
 * maps the reply into general, service-fee and supplementary domain objects wrapped in an
 * OfficeProfileResponse. adaptRequest() asks for the three sections G, S and F. adaptResponse
 * walks every returned field and dispatches it by section code and field code to getGeneralData,
 * getServicefeeData and getSupplementaryData, which fill data objects created once per response. A
 * free-text value of NONE is turned into an empty string before it is stored, and unparsable
 * numbers fall back to defaults.
 */
package com.dalrotia.cdp.adapters.security;

import amadeus.engine.StructureContainer;
import amadeus.grammars.Security_CDP.structures.composites.MessageFunctionOrBusinessDetails;
import amadeus.grammars.Security_CDP.structures.groups.OfficeProfileEdifactResponse_fieldStructure;
import amadeus.grammars.Security_CDP.structures.messages.OfficeProfileEdifactMessage;
import amadeus.grammars.Security_CDP.structures.messages.OfficeProfileEdifactResponse;
import amadeus.grammars.Security_CDP.structures.segments.MessageActionDetails;
import amadeus.grammars.Security_CDP.structures.segments.OfficeProfileFieldDetails;
import amadeus.grammars.Security_CDP.structures.segments.OfficeProfileFieldsDetails;
import amadeus.grammars.Security_CDP.structures.segments.OfficeProfileFreeTextFieldvalue;
import amadeus.grammars.Security_CDP.structures.segments.OfficeProfileIdentification;
import amadeus.grammars.Security_CDP.structures.segments.OfficeProfileYesNoFieldValue;

import com.dalrotia.cdp.adapters.GenericCSAdapter;
import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.cs.ejb.security.SecurityConnector;
import com.dalrotia.cdp.connectors.factories.CSConnectorFactory;
import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.errors.ErrorList;
import com.dalrotia.cdp.domain.security.GeneralData;
import com.dalrotia.cdp.domain.security.OfficeProfileResponse;
import com.dalrotia.cdp.domain.security.ServiceFeeData;
import com.dalrotia.cdp.domain.security.SupplementaryData;

public class OfficeProfileAdapter extends GenericCSAdapter {

    protected static final String YES = "Y";
    protected static final String NO = "N";
    protected static final String MESSAGE_FUNCTION = "V11";
    protected static final String AMADEUS_CODE_LIST_AGENCY = "1A";
    /**
     * Service-fee manager number stored when the TFU text is not a valid integer, including the
     * empty string that NONE becomes.
     */
    protected static final int TFU_DEFAULT_VALUE = 0;
    /**
     * Parsed with Boolean.valueOf, so the 12-hour clock flag starts as false and becomes true only
     * when the yes/no value is Y.
     */
    protected static final String TCM_DEFAULT_VALUE = "N";

    protected static final String GENERAL_SECTION = "G";
    protected static final String SUPPLEMENTARY_SECTION = "S";
    protected static final String SERVICEFEE_SECTION = "F";
    /**
     * Section codes requested by adaptRequest(), in this order; each one goes into its own
     * OidSection slot of the display options.
     */
    protected static final String[] DEFAULT_SECTION_LIST = new String[] { GENERAL_SECTION, SUPPLEMENTARY_SECTION, SERVICEFEE_SECTION };
    /**
     * Free-text placeholder for an empty field; translateNONE maps it to an empty string.
     */
    protected static final String NONE = "NONE";
    /**
     * Length of the currency code at the start of a DFC value; the characters after it are read as
     * the number of decimals.
     */
    protected static final int ISO_CURRENCY_SIZE = 3;

    protected static final String AD1 = "AD1";
    protected static final String AD2 = "AD2";
    protected static final String AD3 = "AD3";
    protected static final String ZSR = "ZSR";
    protected static final String CTN = "CTN";
    protected static final String XXX = "XXX";
    protected static final String PHO = "PHO";
    protected static final String EML = "EML";

    protected static final String TCC = "TCC";

    protected static final String TCM = "TCM";
    protected static final String DFC = "DFC";

    protected static final String TFU = "TFU";
    protected static final String TFP = "TFP";
    protected static final String TFG = "TFG";
    protected static final String TFA = "TFA";
    protected static final String TAD = "TAD";

    protected static final String AFA = "AFA";
    protected static final String AFM = "AFM";
    protected static final String LBI = "LBI";
    protected static final String SDM = "SDM";

    /**
     * Office identifier sent as the in-house identification of every request this adapter builds.
     */
    private String _officeId;

    public OfficeProfileAdapter(String officeId) {
        this._officeId = officeId;
    }

    /**
     * Adapts input into a structure represented message
     */
    protected StructureContainer adaptRequest() throws Exception {
        return adaptRequest(DEFAULT_SECTION_LIST);
    }

    /**
     * Builds the request message; the returned object is what send later casts to
     * OfficeProfileEdifactMessage.
     */
    private StructureContainer adaptRequest(String[] sectionList) throws Exception {
        // create the request structure
        OfficeProfileEdifactMessage objSrc = new OfficeProfileEdifactMessage();
        
        // get the internal structures
        // 01. get message_action_details structure
        MessageActionDetails srcObjRequestType = objSrc.getInitRequestType();
          // get function details
        MessageFunctionOrBusinessDetails srcObjMessageFunctionDetails = srcObjRequestType.getInitMessageFunctionDetails();
        // These two fixed values identify the request type and do not depend on the office or on
        // the sections asked for.
        srcObjMessageFunctionDetails.setMessageFunction(MESSAGE_FUNCTION); // initialise with static data
        srcObjMessageFunctionDetails.setCodeListAgency(AMADEUS_CODE_LIST_AGENCY); // initialise with static data

        // 02. get amad_office_profile_identification structure
        OfficeProfileIdentification srcObjOfficeIdentification = objSrc.getInitOfficeIdentification();
        srcObjOfficeIdentification.setInhouseIdentification(this._officeId);
        
        // 03. get display options and request the given sections
        OfficeProfileFieldsDetails srcObjDisplayOptions = objSrc.getInitDisplayOptions();
        int intLengthOidSection = sectionList.length;
        for (int intIndexOidSection = 0; intIndexOidSection < intLengthOidSection; intIndexOidSection++) {
        	// Slot i receives section i, so the default list puts G at 0, S at 1 and F at 2; an
        	// empty list leaves the display options without sections.
        	srcObjDisplayOptions.setInitOidSection(intIndexOidSection, sectionList[intIndexOidSection]);
        }

        return objSrc;

    }

    /**
     * Reads information contained in structure and produces Domain objects
     */
    protected Dataset adaptResponse(StructureContainer response) throws Exception {

        // The cast relies on send having returned the result of getOfficeProfile.
        OfficeProfileEdifactResponse objSrc = (OfficeProfileEdifactResponse) response;
        OfficeProfileResponse officeProfileDataSet = new OfficeProfileResponse();
        
        // One instance of each data object is shared by all fields, so a later field with the same
        // code overwrites an earlier one.
        GeneralData generalData = new GeneralData();
        ServiceFeeData serviceFeeData = new ServiceFeeData();
        SupplementaryData supplementaryData= new SupplementaryData();

        // map from source field structure to destination entities
        OfficeProfileEdifactResponse_fieldStructure[] srcArrayFieldStructure = objSrc.getInitFieldStructure();
        OfficeProfileEdifactResponse_fieldStructure srcObjFieldStructure = null;
        int intLengthFieldStructure = 0;
        intLengthFieldStructure = srcArrayFieldStructure.length;
        for (int intIndexFieldStructure = 0; intIndexFieldStructure < intLengthFieldStructure; intIndexFieldStructure++) {
        	srcObjFieldStructure = srcArrayFieldStructure[intIndexFieldStructure];
        	OfficeProfileFieldDetails srcObjFieldDetails = srcObjFieldStructure.getInitFieldDetails();
            String oidField = srcObjFieldDetails.getInitOidField();
            String oidSection = srcObjFieldDetails.getInitOidSection();
            OfficeProfileYesNoFieldValue srcObjFieldValue = srcObjFieldStructure.getInitFieldValue();
            OfficeProfileFreeTextFieldvalue[] srcArrayFieldFreeTextValue = srcObjFieldStructure.getInitFieldFreeTextValue();
            int intLengthFieldFreeTextValue = 0;
            intLengthFieldFreeTextValue = srcArrayFieldFreeTextValue.length;
            // Only the first free-text value is used; a field without free text keeps value null
            // and can then only set yes/no supplementary flags.
            String value = null;	
            if (intLengthFieldFreeTextValue != 0){
            	value = srcArrayFieldFreeTextValue[0].getInitValueFreeTextField();
            }
           
            if (null != value) {
                // getGeneralData runs first for every field with text: for section G it translates
                // NONE and stores the value, and for other sections it returns the value
                // unchanged.
                value = getGeneralData(generalData, oidField, oidSection, value);
                // Supplementary fields also pass through the service-fee mapper; for codes it does
                // not match it only turns NONE into an empty string, so DFC later sees "" instead
                // of NONE.
                if (oidSection.equals(SERVICEFEE_SECTION) || oidSection.equals(SUPPLEMENTARY_SECTION)) {
                	value = getServicefeeData(serviceFeeData, oidField, value);
                }
               
            }
            // Runs even when value is null, because SDM, AFM, AFA and TCM take their data from the
            // yes/no value, not from free text.
            if (oidSection.equals(SUPPLEMENTARY_SECTION)) {
                getSupplementaryData(supplementaryData, oidField, srcObjFieldValue, value);
            }
        }
        

        officeProfileDataSet.setGeneralData(generalData);
        officeProfileDataSet.setServiceFeeData(serviceFeeData);
        officeProfileDataSet.setSupplementaryData(supplementaryData);
        
        return officeProfileDataSet;
    }

	/**
	 * Translates NONE and stores the value under the matching service-fee field; the translated
	 * value is returned so the caller passes it on to the supplementary mapper.
	 */
	private String getServicefeeData(ServiceFeeData serviceFeeData,
			String oidField, String value) {
		value = translateNONE(value);
		if (oidField.equals(TFU)) {
			Integer val = null;
			try {
				// Example: "12" gives 12, while "" (from NONE) or "abc" throws
				// NumberFormatException and stores TFU_DEFAULT_VALUE, which is 0.
				val = new Integer(value);
			} catch (NumberFormatException e ) {
				val = new Integer(TFU_DEFAULT_VALUE);
			}
			serviceFeeData.setTFU_ServiceFeeManager(val);
		} else if (oidField.equals(TFP)) {
			serviceFeeData.setTFP_DefaultPSR(value);
		} else if (oidField.equals(TFA)) {
			serviceFeeData.setTFA_AdminOffice(value);
		} else if (oidField.equals(TAD)) {
			serviceFeeData.setTAD_TsfAdjustmentAllowed(value);
		}
		return value;
	}

	/**
	 * Maps one supplementary-section field: LBI and DFC use the free-text value, while SDM, AFM,
	 * AFA and TCM use the yes/no value. Other codes are ignored.
	 */
	protected void getSupplementaryData(
			SupplementaryData supplementaryData, String oidField,
			OfficeProfileYesNoFieldValue srcObjFieldValue, String value) {
		if ( oidField.equals(LBI)) {
			supplementaryData.setLBI_TravelAgentTypeIndicator(value);
		} else if( oidField.equals(SDM)) {
			// Boolean.valueOf returns true only for the text "true", so this starts as false; a
			// yes/no value other than Y or N keeps it false.
			Boolean val = Boolean.valueOf(NO); 
			String valueYesNo = srcObjFieldValue.getInitValueYesNo();
			if ( valueYesNo.equals(YES) ) {
				val = Boolean.TRUE; 
			} else if ( valueYesNo.equals(NO)){
				val = Boolean.FALSE;
			}
			supplementaryData.setSDM_AmadeusBanners_Access_Indicator(val);
		}else if( oidField.equals(AFM)) {
			Boolean val = Boolean.valueOf(NO); 
			String valueYesNo = srcObjFieldValue.getInitValueYesNo();
			if ( valueYesNo.equals(YES) ) {
				val = Boolean.TRUE; 
			} else if ( valueYesNo.equals(NO)){
				val = Boolean.FALSE;
			}
			supplementaryData.setAFM_AirFeatures_Access_Indicator(val);
		} else if( oidField.equals(AFA)) {
			Boolean val = Boolean.valueOf(NO); 
			String valueYesNo = srcObjFieldValue.getInitValueYesNo();
			if ( valueYesNo.equals(YES) ) {
				val = Boolean.TRUE; 
			} else if (  valueYesNo.equals(NO)){
				val = Boolean.FALSE;
			}
			supplementaryData.setAFA_AllFaresIndicator(val);
		} else if( oidField.equals(TCM)) {
			// Same Y/N mapping as the flags above; TCM_DEFAULT_VALUE also parses to false.
			Boolean val = Boolean.valueOf(TCM_DEFAULT_VALUE); 
			String valueYesNo = srcObjFieldValue.getInitValueYesNo();
			if (valueYesNo.equals(YES) ) {
				val = Boolean.TRUE; 
			} else if (  valueYesNo.equals(NO)){
				val = Boolean.FALSE;
			}
			supplementaryData.setTCM_12HClockMode(val);
		} else if( oidField.equals(DFC)) {
			// A DFC field without free text leaves both currency and decimals unset.
			if (null != value) {
				// mapping NONE (already translated to an empty string) to default currency
				if (NONE.equals(value) || value.length() == 0)
				{
					// Three spaces followed by 0, so the split below gives currency "   " and
					// decimals 0.
					value = "   0";
				}
				// Example: "EUR2" splits into currency "EUR" and decimals text "2".
				String currency =  value.substring(0,ISO_CURRENCY_SIZE);
				String decimal = value.substring(ISO_CURRENCY_SIZE);
				supplementaryData.setDFC_DefaultCurrency(currency);
				try {
					supplementaryData.setDFC_Decimals(new Integer(decimal));
				} catch (NumberFormatException e) {
					// Non-numeric decimals text falls back to 0; for example "EUR" with nothing
					// after it leaves "", which cannot be parsed.
					supplementaryData.setDFC_Decimals(new Integer(0));
				}
			}
		}
	}

	/**
	 * Stores a section-G value under its field code after translating NONE. For other sections the
	 * value is returned untouched, so the service-fee and supplementary mappers still receive it
	 * as sent.
	 */
	protected String getGeneralData(GeneralData generalData,
			String oidField, String oidSection , String value ) {
		if (oidSection.equals(GENERAL_SECTION) ) {
			value = translateNONE(value);
			if ( oidField.equals(AD1) ){
				generalData.setAD1_Address1(value);
			} else if ( oidField.equals(AD2) ) {
				generalData.setAD2_Address2(value);
			} else if ( oidField.equals(AD3) ) {
				generalData.setAD3_Address3(value);
			} else if ( oidField.equals(ZSR)) {
				generalData.setZSR_State(value);
			} else if ( oidField.equals(CTN)) {
				generalData.setCTN_Country(value);
			} else if( oidField.equals(XXX)) {
				generalData.setXXX_CountryCode(value);
			} else if ( oidField.equals(PHO)) {
				generalData.setPHO_PhonePrimary(value);
			} else if ( oidField.equals(EML)) {
				generalData.setEML_Email(value);
			} else if (oidField.equals(TCC)) {
				generalData.setTCC_TrueCityCode(value);
			}
			 
		}
		return value;
	}
	
	/**
	 * if value is NONE, sets empty string
	 * @param value
	 * @return value
	 */
	protected static String translateNONE(String value) {
		// Calling equals on NONE means a null value causes no exception and is returned as is.
		if (NONE.equals(value)) {
			value = "";
		}
		return value;
	}


    protected StructureContainer send(CSConnectorContext csConnectorContext, StructureContainer message) throws Exception {
        // send message
        OfficeProfileEdifactResponse objResponse = null;
        // A new connector is obtained from the factory on each send.
        SecurityConnector objConnector = CSConnectorFactory.createSecurityConnector();
        // The cast requires the message built by adaptRequest.
        objResponse = objConnector.getOfficeProfile(csConnectorContext,(OfficeProfileEdifactMessage) message);
        return objResponse;
    }

    /**
     * Generates custom error dataset (if needed)
     */
    protected Dataset setErrorList(ErrorList errorList) {

        // No adapter-specific error dataset is built; null is returned for any error list.
        return null;
    }

}
