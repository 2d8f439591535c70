/*
 * Reuses the inherited request building, sending, general mapping and supplementary mapping, but
 * collects service-fee fields into ServiceFeeData_2 inside an OfficeProfileResponse_2.
 * adaptResponse repeats the parent's per-field walk step for step, so any change to the parent's
 * dispatch order has to be made here too.
 */
package com.dalrotia.cdp.adapters.security;

import amadeus.engine.StructureContainer;
import amadeus.grammars.Security_CDP.structures.groups.OfficeProfileEdifactResponse_fieldStructure;
import amadeus.grammars.Security_CDP.structures.messages.OfficeProfileEdifactResponse;
import amadeus.grammars.Security_CDP.structures.segments.OfficeProfileFieldDetails;
import amadeus.grammars.Security_CDP.structures.segments.OfficeProfileFreeTextFieldvalue;
import amadeus.grammars.Security_CDP.structures.segments.OfficeProfileYesNoFieldValue;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.security.GeneralData;
import com.dalrotia.cdp.domain.security.OfficeProfileResponse_2;
import com.dalrotia.cdp.domain.security.ServiceFeeData_2;
import com.dalrotia.cdp.domain.security.SupplementaryData;

/*
 * Differences from OfficeProfileAdapter:
 * 
 * OfficeProfileResponse_2 (instead of OfficeProfileResponse) is returned
 * This one in turn has ServiceFeeData_2 (instead of ServiceFeeData) in it
 * This one also maps the TFG and TKC service fee fields
 */

public final class OfficeProfileAdapter2 extends OfficeProfileAdapter {

	public OfficeProfileAdapter2(String officeId) {
		super(officeId);
	}

	/**
	 * Field code mapped only by getServiceFeeData in this class.
	 */
	private static final String TKC = "TKC";

	/**
	 * Same steps as the parent's adaptResponse: take the first free-text value, run the general
	 * mapping, then the service-fee mapping for sections F and S, then the supplementary mapping
	 * for S. Only the service-fee target type differs.
	 */
	protected Dataset adaptResponse(StructureContainer response) throws Exception {

		OfficeProfileEdifactResponse objSrc = (OfficeProfileEdifactResponse) response;
		OfficeProfileResponse_2 officeProfileDataSet = new OfficeProfileResponse_2();

		GeneralData generalData = new GeneralData();
		ServiceFeeData_2 serviceFeeData = new ServiceFeeData_2();
		SupplementaryData supplementaryData = new SupplementaryData();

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
			String value = null;
			if (intLengthFieldFreeTextValue != 0) {
				value = srcArrayFieldFreeTextValue[0].getInitValueFreeTextField();
			}

			if (null != value) {
				value = getGeneralData(generalData, oidField, oidSection, value);
				if (oidSection.equals(SERVICEFEE_SECTION) || oidSection.equals(SUPPLEMENTARY_SECTION)) {
					// Calls this class's own mapper, because the parent's is private and takes a
					// ServiceFeeData. The returned value already has NONE turned into an empty
					// string before the supplementary step.
					value = getServiceFeeData(serviceFeeData, oidField, value);
				}

			}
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
	 * Same TFU parsing and NONE translation as the parent's service-fee mapper; TFG is stored
	 * through setTFG_DefaultPSR, separately from TFP.
	 */
	private String getServiceFeeData(ServiceFeeData_2 serviceFeeData, String oidField, String value) {
		value = translateNONE(value);
		if (oidField.equals(TFU)) {
			Integer val = null;
			try {
				// Empty or non-numeric text falls back to TFU_DEFAULT_VALUE, so "" stores 0.
				val = new Integer(value);
			} catch (NumberFormatException e) {
				val = new Integer(TFU_DEFAULT_VALUE);
			}
			serviceFeeData.setTFU_ServiceFeeManager(val);
		} else if (oidField.equals(TFP)) {
			serviceFeeData.setTFP_DefaultPSR(value);
		} else if (oidField.equals(TFG)) {
			serviceFeeData.setTFG_DefaultPSR(value);
		} else if (oidField.equals(TFA)) {
			serviceFeeData.setTFA_AdminOffice(value);
		} else if (oidField.equals(TAD)) {
			serviceFeeData.setTAD_TsfAdjustmentAllowed(value);
		} else if (oidField.equals(TKC)) {
			serviceFeeData.setTKC_TktCounterUpdateAllowed(value);
		}
		return value;
	}
}
