/*
 * Service bean that puts the static OBFeeHelper functions behind the IOBFeeHelperService
 * interface, so callers can reach them through an injected bean. Each method forwards its
 * arguments one to one and returns the helper's result unchanged. Methods that read site settings
 * pass the injected SiteContext as the first argument, while the code, set and list utilities pass
 * only their own arguments. The bean holds no state besides that context.
 */
package com.dalrotia.jcp.business.common.airlinefee;

import com.dalrotia.jcp.framework.annotation.ServiceBean;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeHelper;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;

@ServiceBean
public class OBFeeHelperService implements IOBFeeHelperService {

	/**
	 * Read by every site-dependent method, so it must be injected before any of them runs; the
	 * code, set and list helpers do not touch it.
	 */
	@Autowired
	SiteContext m_siteContext;

	@Override
	public String getCrypticOptionFromSetOBFeeCodes(Set p_setOBFeeCodes) {
		return OBFeeHelper.getCrypticOptionFromSetOBFeeCodes(p_setOBFeeCodes);
	}

	@Override
	public void removeDuplicatedElementFromSecondSet(Set p_primarySetStatic,
			Set p_secondSetToFilter) {
		OBFeeHelper.removeDuplicatedElementFromSecondSet(p_primarySetStatic, p_secondSetToFilter);
	}

	@Override
	public String getSubCodeFromOBFeeCode(String p_code) {
		return OBFeeHelper.getSubCodeFromOBFeeCode(p_code);
	}

	@Override
	public boolean getBooleanValue(String p_globalListName) {
		return OBFeeHelper.getBooleanValue(m_siteContext, p_globalListName);
	}

	/**
	 * This overload works on a DataList and also passes a column index; the List overload below
	 * takes only the start index.
	 */
	@Override
	public void putFunctionalLog(DataList dataList, int indexBegin,
			int columnIndex) {
		OBFeeHelper.putFunctionalLog(dataList, indexBegin, columnIndex);
	}

	@Override
	public void putFunctionalLog(List list, int indexBegin) {
		OBFeeHelper.putFunctionalLog(list, indexBegin);
	}

	@Override
	public boolean isOBFee(DataMap feeDataMap) {
		return OBFeeHelper.isOBFee(feeDataMap);
	}

	/**
	 * The stored procedure name is forwarded together with the site context; the codes come back
	 * as a DataList, while getSetOBFeeCodes returns a Set from a global list name.
	 */
	@Override
	public DataList getSetOBFeeCodesFromStoreProc(String p_storeProcName) {
		return OBFeeHelper.getSetOBFeeCodesFromStoreProc(m_siteContext,
				p_storeProcName);
	}

	@Override
	public boolean isOBFeeFarExemptionOption() {

		return OBFeeHelper.isOBFeeFarExemptionOption(m_siteContext);
	}

	@Override
	public Set getSetOBFeeCodes(String p_globalListName) {
		return OBFeeHelper.getSetOBFeeCodes(m_siteContext, p_globalListName);
	}

	@Override
	public boolean isOBFeeAllowed() {
		return OBFeeHelper.isOBFeeAllowed(m_siteContext);
	}
	
	@Override
    public String getTktFeeActivation() {
        return OBFeeHelper.getTktFeeActivation(m_siteContext);
    }
	
	@Override
	public boolean isOBFeeActivated() {
		return OBFeeHelper.isOBFeeActivated(m_siteContext);
	}

	@Override
	public boolean isRepriceAirlineFeesActivated() {
		return OBFeeHelper.isRepriceAirlineFeesActivated(m_siteContext);
	}

	@Override
	public boolean displayOBFeesWarning() {
		return OBFeeHelper.displayOBFeesWarning(m_siteContext);
	}

	@Override
	public String getAirlineFeeForcedAtPrebook() {
		return OBFeeHelper.getAirlineFeeForcedAtPrebook(m_siteContext);
	}

	@Override
	public String getOBFeeMode() {
		return OBFeeHelper.getOBFeeMode(m_siteContext);
	}

	@Override
	public boolean isOBFeeModeStandAlone() {
		return OBFeeHelper.isOBFeeModeStandAlone(m_siteContext);
	}

	@Override
	public boolean checkOBFeeModeComplianceWithGDS() {
		return OBFeeHelper.checkOBFeeModeComplianceWithGDS(m_siteContext);
	}

	@Override
	public boolean isCCFeesRepricingRecordsEnable() {
		return OBFeeHelper.isCCFeesRepricingRecordsEnable(m_siteContext);
	}
}
