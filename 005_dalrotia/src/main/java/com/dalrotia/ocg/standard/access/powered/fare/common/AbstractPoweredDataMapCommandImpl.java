package com.dalrotia.ocg.standard.access.powered.fare.common;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.powered.PoweredCommand;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Base for commands that send a PoweredPNR_AddMultiElements data map with one data element tagged
 * by the subclass's information type.
 */
public abstract class AbstractPoweredDataMapCommandImpl extends PoweredCommand {

	/**
	 * Return the segment name put in the element management data of the
	 * query.
	 * 
	 * @return the information type
	 */
	abstract protected String getInformationType();

	/**
	 * Check that all mandatory tags are present in the user request
	 * 
	 * @param request
	 *            The user request
	 * @throws FunctionalException
	 */
	public abstract void checkAllMandatoryTags(Request request)
			throws FunctionalException;

	/**
	 * Build a query with the basic elements of the Powered PNR Creation, shared
	 * by all infotypes.
	 * 
	 * @param request
	 *            The user request.
	 * @param verbHandler
	 *            The verbHandler
	 * 
	 * @return the datamap associated with this message
	 */
	protected DataMap buildRequest(Request request, VerbHandler verbHandler)
			throws FunctionalException {
		// Check mandatory request parameters
		checkAllMandatoryTags(request);
		// Reached only after checkAllMandatoryTags passed. A missing tag aborts with
		// FunctionalException before any map is built.
		DataMap inputDM = VerbHandler.buildDataMap();
		DataMap globalMap = inputDM.putSubDataMap("PoweredPNR_AddMultiElements");
		/**
		 * <pnrActions> <optionCode>0</optionCode> </pnrActions>
		 */
		DataList pnrActions = new DataList();
		// pnrActions is a list holding a single entry whose optionCode is always "0".
		DataMap optionCode = VerbHandler.buildDataMap();
		optionCode.put("optionCode", "0");
		pnrActions.add(optionCode);
		globalMap.put("pnrActions",pnrActions);
		/***
		 * <dataElementsMaster> <marker1/> <dataElementsIndiv>
		 * <elementManagementData> <segmentName>information type</segmentName>
		 * </elementManagementData> </dataElementsIndiv> </dataElementsMaster>
		 */
		DataMap dataMasterElements = globalMap.putSubDataMap("dataElementsMaster");
		dataMasterElements.putSubDataMap("marker1");
		DataMap dataElementsIndiv = dataMasterElements.addSubDataMap("dataElementsIndiv");
		DataMap elementManagementData = dataElementsIndiv.putSubDataMap("elementManagementData");
		// The segment name is the only value in this shared query that depends on the subclass.
		elementManagementData.put("segmentName", getInformationType());
		return inputDM;
	}

	/**
	 * Skips null and the String "". Any other value is stored through toString(), so an object
	 * whose toString() is empty is still added.
	 */
	protected static void addIfNonNullOrEmpty(DataMap datamap,
			String elementName, Object elementValue) {
		if (elementValue != null && !elementValue.equals("")) {
			datamap.add(elementName, elementValue.toString());
		}
	}

	/**
	 * Same filter as addIfNonNullOrEmpty, but calls put on the map instead of add.
	 */
	protected static void putIfNonNullOrEmpty(DataMap datamap,
			String elementName, Object elementValue) {
		if (elementValue != null && !elementValue.equals("")) {
			datamap.put(elementName, elementValue.toString());
		}
	}

}
