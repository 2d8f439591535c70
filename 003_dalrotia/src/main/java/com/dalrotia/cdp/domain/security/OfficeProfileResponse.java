/*
 * Groups three nested datasets, SupplementaryData, ServiceFeeData and GeneralData, into one
 * response record in the Dataset framework. During loading the children are resolved by numeric id
 * from dsLoadContainer. Otherwise a getter creates an empty child on first use. writeDiff diffs
 * the children one by one, clone copies them through the context, and addSubDatasets registers
 * them recursively with a container. Calling a getter has a side effect: the child becomes
 * defined, which changes the results of isDefined, writeDiff and addSubDatasets.
 */
package com.dalrotia.cdp.domain.security;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class OfficeProfileResponse extends Dataset {
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.security.OfficeProfileResponse";
	public static final String DS_VERSION = "a3ff13a9dc77af8971292566b090cb10";
	private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.security.OfficeProfileResponse\" xmlns=\"http://dataset.example/fwk/Dataset.xsd\" version=\"a3ff13a9dc77af8971292566b090cb10\">\r\n"
	+ "\t<DataStructure>\r\n"
	+ "\t\t\t<DatasetRef name=\"SupplementaryData\" type=\"com.dalrotia.cdp.domain.security.SupplementaryData\"/>\t\t\t\t\r\n"
	+ "\t\t\t<DatasetRef name=\"ServiceFeeData\" type=\"com.dalrotia.cdp.domain.security.ServiceFeeData\"/>\t\t\t\t\r\n"
	+ "\t\t\t<DatasetRef name=\"GeneralData\" type=\"com.dalrotia.cdp.domain.security.GeneralData\"/>\t\t\t\t\r\n"
	+ "\t</DataStructure>\r\n"
	+ "</DatasetDefinition>";

	private static final String SUPPLEMENTARYDATA_LIT = "SupplementaryData";
	private static final String SERVICEFEEDATA_LIT = "ServiceFeeData";
	private static final String GENERALDATA_LIT = "GeneralData";

	private static final String CLASS_MEMBERS[] = { SUPPLEMENTARYDATA_LIT, SERVICEFEEDATA_LIT, GENERALDATA_LIT };

	/**
	 * Ids match positions in CLASS_MEMBERS and the order of DatasetRef entries in the definition;
	 * for example, index 2 is "GeneralData".
	 */
	public final int ELT_SUPPLEMENTARYDATA=0;
	public final int ELT_SERVICEFEEDATA=1;
	public final int ELT_GENERALDATA=2;

	private static final int FIRST_STRUCT_IDX = 0;

	private SupplementaryData _supplementaryData;
	private ServiceFeeData _serviceFeeData;
	private GeneralData _generalData;	
		
	public OfficeProfileResponse() 
	{
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	/**
	 * Creates an empty child on first read, so the result is never null. A mere read leaves the
	 * child defined afterwards.
	 */
	public SupplementaryData getSupplementaryData()
	{
		if (_supplementaryData == null)
			_supplementaryData = new SupplementaryData();
		return _supplementaryData;		
	}

	public ServiceFeeData getServiceFeeData()
	{
		if (_serviceFeeData == null)
			_serviceFeeData = new ServiceFeeData();
		return _serviceFeeData;		
	}

	public GeneralData getGeneralData()
	{
		if (_generalData == null)
			_generalData = new GeneralData();
		return _generalData;		
	}

	/**
	 * Null is accepted and makes the child undefined again.
	 */
	public void setSupplementaryData(SupplementaryData newVal)
	{
		_supplementaryData = newVal;
	}

	public void setServiceFeeData(ServiceFeeData newVal)
	{
		_serviceFeeData = newVal;
	}

	public void setGeneralData(GeneralData newVal)
	{
		_generalData = newVal;
	}

	public boolean isDefined(int elementId) {
		switch (elementId) {
			case ELT_SUPPLEMENTARYDATA: return _supplementaryData != null;
			case ELT_SERVICEFEEDATA: return _serviceFeeData != null;
			case ELT_GENERALDATA: return _generalData != null;
			default: return false;
		}
	}

	@SuppressWarnings("unused")
	public void writeDiff(DsDiffCtxt dc, Object oRef)  {
		OfficeProfileResponse ref = null;
		// The same filter as in the other datasets: the reference counts only when ignore_ref is
		// off and oRef has this type.
		if (!ignore_ref && oRef != null && oRef instanceof OfficeProfileResponse) ref = (OfficeProfileResponse) oRef;
		writeCtxtElement(dc, ref, "OfficeProfileResponse");

		if (ref != null) {
			// Each child goes to the context together with its reference counterpart, in member
			// order.
			dc.writeDiff(SUPPLEMENTARYDATA_LIT,_supplementaryData,ref._supplementaryData);
			dc.writeDiff(SERVICEFEEDATA_LIT,_serviceFeeData,ref._serviceFeeData);
			dc.writeDiff(GENERALDATA_LIT,_generalData,ref._generalData);
		} else  {
			if (ignore_ref) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			// Each child is added by name through addSubDatasetRef, including children that are
			// still null.
			dc.addSubDatasetRef(SUPPLEMENTARYDATA_LIT,_supplementaryData);
			dc.addSubDatasetRef(SERVICEFEEDATA_LIT,_serviceFeeData);
			dc.addSubDatasetRef(GENERALDATA_LIT,_generalData);
		}

		dc.closeLastCtxtElement();
	}

	@SuppressWarnings("unused")
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		try {
			switch (ElementIdx) {
				case ELT_SUPPLEMENTARYDATA: 
					// Here ValueOrDataId is a numeric dataset id: "17" fetches the
					// SupplementaryData with id 17. The lookup runs only if the child is unset and
					// a container exists, and the getter then supplies an empty child if it is
					// still null. A non-numeric id prints a message and the method returns null.
					if (_supplementaryData == null && dsLoadContainer != null)
						_supplementaryData = (SupplementaryData) dsLoadContainer.getDataset("com.dalrotia.cdp.domain.security.SupplementaryData", Integer.parseInt(ValueOrDataId), true);
					return getSupplementaryData();
					
				case ELT_SERVICEFEEDATA: 
					if (_serviceFeeData == null && dsLoadContainer != null)
						_serviceFeeData = (ServiceFeeData) dsLoadContainer.getDataset("com.dalrotia.cdp.domain.security.ServiceFeeData", Integer.parseInt(ValueOrDataId), true);
					return getServiceFeeData();
					
				case ELT_GENERALDATA: 
					if (_generalData == null && dsLoadContainer != null)
						_generalData = (GeneralData) dsLoadContainer.getDataset(GeneralData.DS_TYPE, Integer.parseInt(ValueOrDataId), true);
					return getGeneralData();
					
			}
		}		catch(NumberFormatException nfe) {
			System.out.println("[OfficeProfileResponse.loadElement] Invalid number: " + ValueOrDataId);
		}

		return null;
	}

	public void delete(int elementId) {
		switch (elementId) {
			case ELT_SUPPLEMENTARYDATA: 
				_supplementaryData = null;
				break;
				
			case ELT_SERVICEFEEDATA: 
				_serviceFeeData = null;
				break;
				
			case ELT_GENERALDATA: 
				_generalData = null;
				break;
				
		}
	}
	public Dataset clone(DsCloneCtxt cc) {
		OfficeProfileResponse c = null;
		if (cc != null)
			c = (OfficeProfileResponse) cc.getClone(this);
		if (c != null)
			return c;

		c = new OfficeProfileResponse();
		// Registering the new copy before cloning the children means any child that refers back to
		// this response receives this same copy instead of starting a new one.
		if (cc != null) {
		cc.addClone(this, c);

		if (_supplementaryData != null) c._supplementaryData = (SupplementaryData) _supplementaryData.clone(cc);
		if (_serviceFeeData != null) c._serviceFeeData = (ServiceFeeData) _serviceFeeData.clone(cc);
		if (_generalData != null) c._generalData = (GeneralData) _generalData.clone(cc);
		}
		return c;
	}
	/**
	 * Adds each non-null child to the container, then that child's own descendants, depth first
	 * and in member order. Unset children are skipped, so a getter called earlier changes what
	 * gets added.
	 */
	@Override
	public void addSubDatasets(DsContainer dc) {
		if (_supplementaryData != null) {
			dc.addDataset(_supplementaryData);
			_supplementaryData.addSubDatasets(dc);
		}
		if (_serviceFeeData != null) {
			dc.addDataset(_serviceFeeData);
			_serviceFeeData.addSubDatasets(dc);
		}
		if (_generalData != null) {
			dc.addDataset(_generalData);
			_generalData.addSubDatasets(dc);
		}
	}

	public String getDsDefinition() {
		return DS_DEFINITION;
	}
}
