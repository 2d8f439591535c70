/*
 * Aggregates several balances into one running total of amount, tax, retained amount, retained fee
 * and converted miles. The nullable totals stay null once any summed part lacks them, and a
 * retained fee of -1 marks it as unknown. sum dispatches on the runtime type: GlobalBalance inputs
 * are merged field by field, while Balance inputs reduce the retained fee instead.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;

/**
 * All balance fee are summed without taking into account
 * original exchange rate
 */
public class GlobalBalance extends AbstractBalance {
    
    /*
     * -1,0,+ value : don't know, 0, nn known fee
     */
	protected float m_retainedFee = 0f;
	
	public GlobalBalance () {
	}
	
	public GlobalBalance (float retainedFee) {
		m_retainedFee = retainedFee;
	}
	
	public Entity createConvertedInstance (ExchangeRate r) {
		GlobalBalance result = new GlobalBalance ();
	    
	    // An unknown fee stays -1 instead of being scaled; a known fee of 20 at rate 1.5 becomes
	    // 30.
	    float retainedFee = -1;
	    if (m_retainedFee != -1) {
	        retainedFee = m_retainedFee * r.getExchangeRate ();
	    }
	    result.setRetainedFee (retainedFee);
	    
	    addConvertedValues (result, r);
	    
	    return result;
	}

	/**
	 * Get Retained Fee
	 * @return retainedFee
	 */
	public float getRetainedFee() {
		return m_retainedFee;
	}

	/**
	 * Set Retained Fee
	 * @param retainedFee
	 */
	public void setRetainedFee(float retainedFee) {
		m_retainedFee = retainedFee;
	}
	
	public void sum (GlobalBalance rhs) {
	    if (rhs != null) {
	    	m_amount += rhs.getAmount ();
	    	
	    	// A null tax on either side is absorbing: a null from rhs nulls ours, which then skips
	    	// the addition and stays null in all later sums.
	    	Float tax = rhs.getTax ();
	    	if (tax == null) {
	    		m_tax = null;
	    	}
	    	
	    	if (m_tax != null) {
	    		m_tax = new Float (m_tax.floatValue () + tax.floatValue ());
	    	}
	    	
	    	Float retainedAmount = rhs.getRetainedAmount ();
	    	if (retainedAmount == null) {
	    	    m_retainedAmount = null;
	    	}
	    	else if (m_retainedAmount != null) {
	    		m_retainedAmount += retainedAmount;
	    	}
	    	
	    	// -1 is absorbing in the same way: 10 plus 5 gives 15, but 10 plus -1 gives -1.
	    	float retainedFee = rhs.getRetainedFee ();
	    	if (retainedFee == -1) {
	    	    m_retainedFee = -1;
	    	}
	    	
	    	if (m_retainedFee != -1) {
	    		m_retainedFee += retainedFee;
	    	}

            // converted miles
            if (rhs.getConvertedMiles() != null) {
                if (m_convertedMiles == null) {
                    m_convertedMiles = new ConvertedMiles();
                }
                m_convertedMiles = MilesHelper.addConvertedMiles(m_convertedMiles, rhs.getConvertedMiles());
            }
		    
	    }
	}
	
	public void sum (Balance rhs) {
	    if (rhs != null) {
	        m_amount += rhs.getAmount ();
	        
	        // Unlike the GlobalBalance variant, a null from rhs is ignored here, and a null
	        // running total adopts the rhs value.
	        Float retainedAmount = rhs.getRetainedAmount ();
	        if (retainedAmount != null) {
				if (m_retainedAmount != null) {
					m_retainedAmount  += retainedAmount;	
				} else {
					m_retainedAmount = retainedAmount;
				}
	        }
	        
	        if (m_retainedFee != -1) {
	            // The fee absorbs the balance's amount and is floored at zero: 30 with 45 absorbed
	            // gives 0, not -15.
	            m_retainedFee = Math.max (0, m_retainedFee - rhs.getAmountAbsorbedInFee ());
	        }
	        
	        Float tax = rhs.getTax ();
	        m_tax = (m_tax == null || tax == null) ? null : new Float (m_tax.floatValue () + tax.floatValue ());
	    }
	}
	
	public void sum (AbstractBalance rhs) {
	    // Any input that is not a GlobalBalance is handled as a Balance.
	    if (rhs instanceof GlobalBalance)
	        sum ((GlobalBalance) rhs);
	    else
	        sum ((Balance) rhs);
	}

}
