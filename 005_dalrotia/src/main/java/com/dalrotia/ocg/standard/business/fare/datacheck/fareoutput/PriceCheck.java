package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

/**
* 
* Class allowing to check an entity PRICE previously saved in an array DataMap.
* Mandatory attributes : AMOUNT, AMOUNT_WITHOUT_TAX, TAX, EXCHANGE_RATE and CURRENCY.
* 
*/
public class PriceCheck extends FareDataMapCheck
{
	/**
    * Object allowing to check the field AMOUNT
    */	
	private AmountCheck m_AmountCheck;
	
	/**
    * Object allowing to check the field AMOUNT_WITHOUT_TAX
    */	
	private AmountWithoutTaxCheck m_AmountWithoutTaxCheck;
	
	/**
    * Object allowing to check the field TAX
    */	
	private TaxCheck m_TaxCheck;
	
	/**
    * Number of price to check.
    */
	public final static int NUMBER_MAX_OF_PRICE = 2;
	
	/**
    * Number of price actually checked.
    */
	private int actualPrice = 0;
	
	/**
    * List of concerned amount
    */
	private float[] amount = new float[NUMBER_MAX_OF_PRICE];
	
	/**
    * List of concerned amount without tax
    */
	private float[] amountWithoutTax = new float[NUMBER_MAX_OF_PRICE];
	
	/**
    * List of concerned tax
    */
	private float[] tax = new float[NUMBER_MAX_OF_PRICE];
	
	/**
    * Concerned exchange rate for price in local currency
    */
	private float rate = 0.0f;
	
	/**
    * List of concerned currencies
    */
	private String[] currency = { null , null};
	
	/**
     * Constructor for the price entity
     * Used to check the fields AMOUNT, AMOUNT_WITHOUT_TAX, TAX, EXCHANGE_RATE and CURRENCY.
     */
	public PriceCheck()
	{
		// The three field checkers are kept in fields so that unvalidSpecificChecks and
		// validSpecificChecks can later switch their specific rules off and on.
		m_AmountCheck = new AmountCheck(true);
		m_AmountWithoutTaxCheck = new AmountWithoutTaxCheck(true);
		m_TaxCheck = new TaxCheck(true);
		
		addCheck(m_AmountCheck);
		addCheck(m_AmountWithoutTaxCheck);
		addCheck(m_TaxCheck);
		
		//the accepted value of exchange rate for the first price is 1.0 
		addCheck(new ExchangeRateCheck(true));
		// Checks run in the order they are added, and doCheck stores each passing value into the
		// current price slot as it goes.
		addCheck(new CurrencyCheck("CURRENCY",true));
	}
	
	/**
     * Unvalidate AMOUNT, AMOUNT_WITHOUT_TAX, TAX SPECIFIC check
     */
	public void unvalidSpecificChecks()
	{
		m_AmountCheck.unvalidSpecificCheck();
		m_AmountWithoutTaxCheck.unvalidSpecificCheck();
		m_TaxCheck.unvalidSpecificCheck();

	}
	
	/**
     * Valid (again) AMOUNT, AMOUNT_WITHOUT_TAX, TAX SPECIFIC
     */
	public void validSpecificChecks()
	{
		m_AmountCheck.validSpecificCheck();
		m_AmountWithoutTaxCheck.validSpecificCheck();
		m_TaxCheck.validSpecificCheck();
	}
	
	/**
     * Validation of the content.
     * @param dataList         DataList containing the value to check
     * @param position         position of the DataMap to check in the dataList
     * @param errorList        List to fill if the check returns false
     * @param ctx              Site context information
     * @param outputDataMap    For output purpose
     * @param debugString      Information for debugging purpose
     * @return true if succeeded else false
     */
	@Override
	public boolean doCheck( DataList dataList, int position, DataList errorList, SiteContext ctx, DataMap outputDataMap, String debugString )
	{
		DataMap dataMap = dataList.getDataMapAt(position);
		return doCheck(dataMap, errorList, ctx, outputDataMap, debugString);
	}
	
	/**
     * Validation of the content.
     * @param dataMap          DataMap to check
     * @param errorList        List to fill if the check returns false
     * @param ctx              Site context information
     * @param outputDataMap    For output purpose
     * @param debugStringRef   Information for debugging purpose
     * @return true if succeeded else false
     */
	@Override
	public boolean doCheck(DataMap dataMap, DataList errorList, SiteContext ctx, DataMap outputDataMap, String debugStringRef)
	{
		String debugString = null;
		boolean finalCheck,firstCheck;
		AmountCheck amountField = null;
		AmountWithoutTaxCheck amountWithoutTaxField = null;
		TaxCheck taxField = null;
		ExchangeRateCheck rateField  = null;
		
		String typeField = null;
		firstCheck = true;
		finalCheck = true;
	    // Every check runs even after one fails, so errorList gathers all problems. finalCheck
	    // only records that at least one check failed.
	    Iterator checker = m_checks.iterator();
	    while(checker.hasNext())
	    {
	    	DebugSimpleDataChecking dataCheck = (DebugSimpleDataChecking)checker.next();
	    	firstCheck = dataCheck.doCheck(dataMap,errorList,ctx,outputDataMap, debugStringRef);
	    	if(firstCheck)
	    	{
	    		if(dataCheck instanceof FareDataFieldCheck)
	    		{
	    			FareDataFieldCheck fieldCheck = (FareDataFieldCheck)dataCheck;
	    			typeField = fieldCheck.getTag();
	    			if(typeField == "AMOUNT")
	    			{
	    				amountField = (AmountCheck) fieldCheck;
	    				// The slot index is actualPrice. doCheck increments it at the end of each
	    				// call, and only initPriceCheckList resets it, so the first price fills
	    				// slot 0 and the second fills slot 1.
	    				amount[actualPrice] = amountField.getAmount();
	    			}
	    			else if(typeField == "AMOUNT_WITHOUT_TAX")
	    			{
	    				amountWithoutTaxField = (AmountWithoutTaxCheck) fieldCheck;
	    				amountWithoutTax[actualPrice] = amountWithoutTaxField.getAmount();
	    			}
	    			else if(typeField == "TAX")	
	    			{
	    				taxField = (TaxCheck) fieldCheck;
	    				tax[actualPrice] = taxField.getTax();
	    			}
	    			else if(typeField == "EXCHANGE_RATE")
	    			{
	    				rateField = (ExchangeRateCheck) fieldCheck ;
	    				rate = rateField.getRate();
	    				
	    				/** EXCHANGE_RATE must be equal to 1 for the local currency result */
	    				if(actualPrice == 0 && rate != 1.0)
	    				{
	    					debugString = "WARNING :" + debugStringRef + rate + " IS NOT EQUAL TO 1.0 (" + rate + ")"; 
		    				DataMap dmMsg = new DataMap();
		    				dmMsg.put("TYPE", "W");
		    				dmMsg.put("NUMBER", 0);
		    				dmMsg.put("TEXT", debugString);
		    				errorList.add(dmMsg);
	    				}
	    			}
	    		}
	    		// A field check that fails leaves its slot holding the value stored earlier, or
	    		// zero after initPriceCheckList.
	    		if(dataCheck instanceof FareDataMapCheck)
	    		{
	    			CurrencyCheck currencyDM = (CurrencyCheck) dataCheck;
	    			currency[actualPrice] = currencyDM.getCurrency();
	    		}
	    	}
	    	else
	    		finalCheck = false;
	    }
	    
	    /**
	     * AMOUNT must be equal to 
	     * AMOUNT_WITHOUT_TAX + TAX
	     */
	    int amountTmp,amountWithoutTaxTmp,taxTmp,total;
	    if((amountField != null) && (amountWithoutTaxField != null) && (taxField != null))
	    {
		    // Amounts are compared in whole cents so float error cannot cause a mismatch. For
		    // example, 100.10 becomes 10010, and 90.05 plus 10.05 gives 9005 + 1005 = 10010.
		    amountTmp = Math.round(100*amountField.getAmount());
		    amountWithoutTaxTmp = Math.round(100*amountWithoutTaxField.getAmount());
		    taxTmp = Math.round(100*taxField.getTax());
		    total = amountWithoutTaxTmp + taxTmp;
		    
		    // A mismatch adds a "W" message but does not change the returned result.
		    if(amountTmp != total)
		    {
		    	debugString = "ERROR :" + debugStringRef + "AMOUNT (" + amountField.getAmount() + ") != AMOUNT_WITHOUT_TAX (" + amountWithoutTaxField.getAmount() + ") + TAX (" + taxField.getTax() + ")"; 
		    	DataMap dmMsg = new DataMap();
				dmMsg.put("TYPE", "W");
				dmMsg.put("NUMBER", 0);
				dmMsg.put("TEXT", debugString);
				errorList.add(dmMsg);			
		    }
		    
		    /**
		     * Rate of exchange must be correct
		     * */
		    if(rateField != null && actualPrice == 1)
	   		{
			   
			    if(!checkExchangeRate(amount[0],amount[1], rate))
			    {
			    	debugString = "ERROR :" + debugStringRef + "AMOUNT (" + currency[0] + ") (" + amount[0] + ") != AMOUNT (" + currency[1] + ") (" + amount[1] + ") * EXCHANGE_RATE (" + rate + ")";
			    	DataMap dmMsg = new DataMap();
					dmMsg.put("TYPE", "W");
					dmMsg.put("NUMBER", 0);
					dmMsg.put("TEXT", debugString);
					errorList.add(dmMsg);
			    }
			   if(!checkExchangeRate(amountWithoutTax[0],amountWithoutTax[1],rate))
			  	{
			   		debugString = "ERROR :" + debugStringRef + "AMOUNT_WITHOUT_TAX (" + currency[0] + ") (" + amountWithoutTax[0] + ") != AMOUNT_WITHOUT_TAX (" + currency[1] + ") (" + amountWithoutTax[1] + ") * EXCHANGE_RATE (" + rate + ")";	    	
			   		DataMap dmMsg = new DataMap();
					dmMsg.put("TYPE", "W");
					dmMsg.put("NUMBER", 0);
					dmMsg.put("TEXT", debugString);
					errorList.add(dmMsg);
			  	}
			    if(!checkExchangeRate(tax[0],tax[1],rate))
			   	{										        
				    debugString = "ERROR :" + debugStringRef + "TAX (" + currency[0] + ") (" + tax[0] + ") != TAX (" + currency[1] + ") (" + tax[1] + ") * EXCHANGE_RATE (" + rate + ")";
				    DataMap dmMsg = new DataMap();
					dmMsg.put("TYPE", "W");
					dmMsg.put("NUMBER", 0);
					dmMsg.put("TEXT", debugString);
					errorList.add(dmMsg);
			   	}
	   		}
	    }
	    // The counter advances even when checks failed, so the next call always writes the next
	    // slot.
	    actualPrice++;
	    return finalCheck;
	}
	
	/**
	 * Initialization of the Attributes
	 */
	public void initPriceCheckList()
	{
		// Call this before checking a new pair of prices so the slots and counter start from zero.
		actualPrice = 0;
		for(int i=0; i<NUMBER_MAX_OF_PRICE; i++)
		{
			amount[i] = 0.0f;
			amountWithoutTax[i] = 0.0f;
			tax[i] = 0.0f;
			currency[i] = null;
		}
	}	
	/**
	 * Copies both slots into the caller's arrays, so each array must hold at least
	 * NUMBER_MAX_OF_PRICE elements.
	 */
	public void getPriceCheckList(float[] amountArray,float[] amountWithoutTaxArray,float[] taxArray,String currencyArray[])
	{
		for(int i=0; i<NUMBER_MAX_OF_PRICE; i++)
		{
			amountArray[i] = amount[i];
			amountWithoutTaxArray[i] = amountWithoutTax[i];
			taxArray[i] = tax[i];
			currencyArray[i] = currency[i];
		}
	}
	/**
	 * Check that s1 equals s2 multiplied by the exchange rate, to the cent
	 * @param s1
	 * @param s2
	 * @param rate
	 * @return true if succeeded else false
	 */
	public boolean checkExchangeRate(float s1,float s2,float rate)
	{
		int s1Tmp,s2Tmp;
		s1Tmp = Math.round(100*s1); 
		// The rate is applied to s2 before rounding to cents. For example, s1=150.00, s2=100.00
		// and rate=1.5 give 15000 and round(15000.0)=15000, so the result is true.
		s2Tmp = Math.round(100*s2*rate);
		
		if(s1Tmp != s2Tmp)
		{	
			return false;
		}
		return true;
	}
}
