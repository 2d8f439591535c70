package com.dalrotia.ocg.standard.business.air.availability.input.misc;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Runs the traveller code and infant checks on each element of the traveller list, and caps the
 * list length.
 */
public class TravellerCheck extends DataMapCheck
{
	/**
	 * c'tor
	 */
	public TravellerCheck()
	{
		this.addCheck(new TravellerCodeCheck());
		this.addCheck(new InfantAllowedCheck());
	}

	/**
	 * Check implementation. Runs the traveller checks on the element and rejects any traveller past the ninth.
	 * @param dataList the DataList to check
	 * @param position the position in dataList
	 * @param errorList the ErrorList to update in case of a violation
	 * @param ctx
	 * @param outputDataMap
	 * @return true if check passes, false if not
	 */
	public boolean doCheck(
	    DataList dataList,
	    int position,
	    ErrorList errorList,
	    SiteContext ctx,
	    DataMap outputDataMap)
	{
		// the traveller count is checked through the position of the element
		// instead of a separate size check

		boolean bResult = super.doCheck(dataList, position, errorList, ctx, outputDataMap);

		// Position is zero-based, so positions 0 to 8 are the nine allowed travellers. Position 9
		// and later each add 5117, after the element checks have already run.
		if (position >= 9)
		{
			bResult = false;
			errorList.add(5117, "LIST_TRAVELLER");
		}

		return bResult;
	}
}
