/*
 * JUnit 3 style tests that set a redemption's type, subtype and amount and check that each getter
 * returns the value given.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class RedemptionTestCase extends ExtendedTestCase{


    public RedemptionTestCase (String name){
	super (name);
    }
    
    public void testRedemptionType(){
	
	int redemptionTypeCode = 0;
	// The descriptor is built from an int code, so the assertion checks that the same int comes
	// back through getCodeAsInt.
	CodeDescriptor cd = new CodeDescriptor( redemptionTypeCode );
	Redemption redemption = new Redemption();
	redemption.setRedemptionTypeAttribute( cd );
	assertTrue ( redemption.getRedemptionTypeAttribute().getCodeAsInt() == redemptionTypeCode );
    }
    
    
    public void testRedemptionSubType(){
	
	int redemptionSubTypeCode = 1;
	CodeDescriptor cd = new CodeDescriptor( redemptionSubTypeCode );
	Redemption redemption = new Redemption();
	redemption.setRedemptionSubTypeAttribute( cd );
	assertTrue ( redemption.getRedemptionSubTypeAttribute().getCodeAsInt() == redemptionSubTypeCode );
    }
    
    public void testRedemptionAmount(){
	
	float amountValue = 10.0f;
	Amount amount = new Amount();
	// Set through setAmount but read back through getRedemptionAmount, and compared with ==, so
	// the test expects exactly 10.0.
	amount.setAmount( amountValue );
	Redemption redemption = new Redemption();
	redemption.setAmount( amount );
	assertTrue ( redemption.getRedemptionAmount().getAmount() == amountValue );
    }
    

    

}
