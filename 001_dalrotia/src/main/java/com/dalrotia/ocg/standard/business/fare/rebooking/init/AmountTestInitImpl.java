/*
 * Extends the base amount initialisation so it also reads an optional REBOOK_FEE entry from the
 * input map. After the base init has run, the entry's AMOUNT and TAX floats are copied into a new
 * Amount, which is attached as the rebook fee. If REBOOK_FEE is absent, or both of its values are
 * missing, no rebook fee is set.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.init.AmountInitImpl;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class AmountTestInitImpl extends AmountInitImpl {

    public AmountTestInitImpl(DataMap a_amount) {
	super(a_amount);
    }

    @Override
    public void init(FareContext a_fareContext, Amount a_amount) throws FareBaseException {
	super.init(a_fareContext, a_amount);
	if (m_input.isThere("REBOOK_FEE")) {
	    DataMap dmRebookFee = m_input.getDataMap("REBOOK_FEE");
	    Float rebookFeeAmount = dmRebookFee.getFloat("AMOUNT");
	    Float rebookFeeTax = dmRebookFee.getFloat("TAX");
	    // If only TAX is given, the fee is still created, and it carries the tax alone.
	    if ((rebookFeeAmount != null) || (rebookFeeTax != null)) {
		Amount rebookFee = new Amount();
		if (rebookFeeAmount != null) {
		    rebookFee.setAmount(rebookFeeAmount);
		}
		if (rebookFeeTax != null) {
		    rebookFee.setTax(rebookFeeTax);
		}
		a_amount.setRebookFee(rebookFee);
	    }
	}
    }
}
