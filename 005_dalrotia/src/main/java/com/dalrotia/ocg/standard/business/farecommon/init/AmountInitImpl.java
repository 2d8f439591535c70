/*
 * Fills an Amount from a data map. It reads base amount and tax, an optional Miles cost, and a
 * currency resolved through the context decode cache. In ticket-changer flows it adds a rebooking
 * fee and balance, and it builds one Amount per bound price. Each bound price entry is handed to
 * Amount.init with its own AmountInitImpl, so bound entries are read with the same keys.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.GlobalBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * AmountInitImpl creates/initializes the entity {@link Amount} 
 */
public class AmountInitImpl implements InitInterface<Amount>
{

	
	protected DataMap m_input;

	/**
	 * Constructor
	 * @param amount data map
	 */
	public AmountInitImpl(DataMap amount) {
		super();
		m_input = amount;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.farecommon.init.InitInterface#init(com.dalrotia.ocg.standard.business.fare.FareContext, com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
	 */
	public void init(FareContext fareContext, Amount amount) throws FareBaseException {
		Log.info(this, "init(FareContext fareContext, Entity amountEntity)");

		Float amountDataMapValue = m_input.getFloat("AMOUNT");
		if (amountDataMapValue != null)
		{
			float amountValue = amountDataMapValue.floatValue();
			amount.setAmount(amountValue);
		}
		Float taxDataMapValue = m_input.getFloat("TAX");
		if (taxDataMapValue != null)
		{
			float taxValue = taxDataMapValue.floatValue();
			amount.setTax(taxValue);
		}
		
		// MILES_COST takes precedence. In that case MilesInitImpl reads the whole input map, while
		// for MILES_AND_CASH_COST it reads only that sub-map. With both keys present, only the
		// first branch runs.
		if (m_input.isThere("MILES_COST"))
		{
			Miles miles = new Miles();
			new MilesInitImpl(m_input).init(fareContext,miles);
			amount.setMiles(miles);
		}
		else if(m_input.isThere("MILES_AND_CASH_COST"))
		{
			Miles miles = new Miles();
			new MilesInitImpl(m_input.getDataMap("MILES_AND_CASH_COST")).init(fareContext,miles);
			amount.setMiles(miles);
		}
		

		/**
		 * STEP 1
		 * Load CURRENCY
		 */
		DataMap currencyDataMap = m_input.getDataMap("CURRENCY");
		if(currencyDataMap!=null)
		{
			String currencyCode=currencyDataMap.getString("CODE");
			// The CODE string is resolved into a CodeDescriptor via the decode cache rather than
			// stored as raw text.
			CodeDescriptor currencyCD = fareContext.getDecodeCache().getCurrency(currencyCode);
			amount.setCurrencyAttribute(currencyCD);
		}
	
		// REBOOK_FEE and REBOOK_BALANCE are read only when the flow signature has the
		// ticket-changer feature; in other flows they are ignored.
		if(fareContext.getFlowSignature().containsFeature(FlowSignature.FEATURE_TICKET_CHANGER))
		{
			if (m_input.isThere("REBOOK_FEE"))
			{
				DataMap mapRebookFee = m_input.getDataMap("REBOOK_FEE");
				// Only AMOUNT is kept, with tax 0.0. For example, REBOOK_FEE {AMOUNT: 50} gives
				// new Amount(50.0, 0.0, false). AMOUNT must be present because it is unboxed here.
				amount.setRebookFee(new Amount(mapRebookFee.getFloat("AMOUNT").doubleValue(), 0.0, false));
			}

	
			if(fareContext.getFlowSignature().containsFeature(FlowSignature.FEATURE_TICKET_CHANGER))
			{
				if (m_input.isThere("REBOOK_BALANCE"))
				{
					DataMap mapRebookBalance = m_input.getDataMap("REBOOK_BALANCE");
					
					GlobalBalance rebookBalance = new GlobalBalance();
					// Amount and tax are passed to the balance as Float objects, without null
					// checks at this point.
					rebookBalance.setAmount(mapRebookBalance.getFloat("AMOUNT"));
					rebookBalance.setTax(mapRebookBalance.getFloat("TAX"));
					amount.setRebookBalance(rebookBalance);
				}
			}
		}
		
		if(m_input.isThere("LIST_BOUND_PRICE"))
		{
			DataList listBoundPrice = m_input.getDataList("LIST_BOUND_PRICE");
			int nbOfBoundPrice = listBoundPrice.size();
			// Null entries are skipped. Each remaining bound becomes a separate Amount, appended
			// in list order.
			for (int i = 0; i < nbOfBoundPrice; ++i)
			{
				DataMap boundPriceDM = listBoundPrice.getDataMapAt(i);
				if(boundPriceDM != null)
				{
					InitInterface<Amount> amountInitImpl = new AmountInitImpl(boundPriceDM);
					Amount boundAmount = new Amount();
					boundAmount.init(amountInitImpl, fareContext);
					
					amount.addBoundAmount(boundAmount);
				}
				
			}
		}
	}
}
