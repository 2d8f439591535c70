/*
 * Groups OB fee helper operations: parsing fee code sets, building cryptic options and sub-codes
 * from them, reading on/off flags and the OB fee mode, and writing functional logs. It holds no
 * state, only constants shared by implementers.
 */
package com.dalrotia.jcp.business.common.airlinefee;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;
import java.util.Set;

public interface IOBFeeHelperService
{
    public static final String TAG_OB_FOR_OBFEECODE = "OB";
    /**
     * OBFEE_CODE_INDEX and USES_CITP both equal 2, so code must use the names, not the values, to
     * tell them apart.
     */
    public static final int OBFEE_CODE_INDEX = 2;
    public static final int OFFICE_ID = 1 ;
    public static final int USES_CITP = 2 ;
    String getCrypticOptionFromSetOBFeeCodes(Set setOBFeeCodes);
    void removeDuplicatedElementFromSecondSet(Set s1, Set s2);
	String getSubCodeFromOBFeeCode(String obFeeCode);
	boolean getBooleanValue(String i_flag);
	
	DataList getSetOBFeeCodesFromStoreProc( String i_officeId );
	boolean isOBFeeFarExemptionOption();
	
	/**
	 * The raw Set and List types here leave element types unchecked at compile time.
	 */
	Set getSetOBFeeCodes( String i_xDoubleCodedSets );
    void putFunctionalLog( DataList criliteriadl, int OfficeId, int propertyId );
    void putFunctionalLog( List citpVouchers , int tktTypeDS);
    boolean isOBFeeAllowed();
    String getTktFeeActivation();
    boolean isOBFeeActivated();
    boolean isRepriceAirlineFeesActivated();
    boolean displayOBFeesWarning(); 
    String getAirlineFeeForcedAtPrebook(); 
    String getOBFeeMode();    
    boolean isOBFeeModeStandAlone();
    boolean checkOBFeeModeComplianceWithGDS();
    boolean isOBFee( DataMap dmFeeCodesAcrossAirlines );
    boolean isCCFeesRepricingRecordsEnable();
}
