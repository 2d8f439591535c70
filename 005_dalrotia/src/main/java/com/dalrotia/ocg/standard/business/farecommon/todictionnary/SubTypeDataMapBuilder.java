/*
 * Turns an OBFee into a two-key DataMap of the fee sub-code and commercial name. The interface
 * method and the static buildDataMap helper both pass through to the same package-private build,
 * which takes no context.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeHelper;
import com.dalrotia.ocg.standard.business.farecommon.entity.OBFee;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The SubTypeDataMapBuilder is building DataMap object from OBFee entity
 *
 */
public class SubTypeDataMapBuilder implements DataMapBuilderInterface<OBFee> {

	private static final SubTypeDataMapBuilder m_instance = new SubTypeDataMapBuilder();

	public static SubTypeDataMapBuilder getInstanceOf() {
		return m_instance;
	}

	private SubTypeDataMapBuilder() {
		super();
	}

	public DataMap build(OBFee obFeeEntity, DataMapBuilderContext dataMapBuilderContext) {
		// The context is not used; the result depends only on the fee.
		return build(obFeeEntity);
	}

	DataMap build(OBFee obFee) {
		DataMap obFeeDM;
		obFeeDM = new DataMap();
		// CODE holds the sub-code that OBFeeHelper extracts from the full fee code, not the raw
		// code itself.
		obFeeDM.put("CODE", OBFeeHelper.getSubCodeFromOBFeeCode(obFee.getCode()));
		obFeeDM.put("NAME", obFee.getCommercialName());
		return obFeeDM;
	}

	public static DataMap buildDataMap(OBFee obFeeDM) {
		return m_instance.build(obFeeDM);
	}


}
