/*
 * Price breakdown for one air element, identified by getElementID: taxes and fare segments come
 * both as typed helper arrays and as DataList forms, next to a total tax and an amount without
 * tax.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.pnr;

import com.dalrotia.ocg.standard.business.tripplan.helper.common.ITaxHelper;
import com.dalrotia.ocg.util.dictionary.DataList;

public interface IAirElementPriceHelper
{
	public ITaxHelper[] getListTaxHelper();

	public Float getTax();

	public IFareSegmentHelper[] getListSegmentHelper();

	public DataList getListSegmentHelperAsDataList();

	public DataList getListTaxHelperAsDataList();

	public Float getAmountWithoutTax();

	public Integer getElementID();
}
