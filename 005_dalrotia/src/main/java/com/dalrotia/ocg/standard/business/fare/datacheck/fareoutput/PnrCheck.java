/*
 * Validates one PNR entry of a recommendation and cross-checks its prices. Each call runs the
 * traveller-type, fare command, RBD and PNR price checks. It copies the traveller-type totals and
 * the PNR prices into two-slot arrays and warns where amounts in the same currency differ. A PNR
 * counter, per-PNR RBD codes and running price totals persist across calls and are reset only
 * through the init methods.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

public class PnrCheck extends FareDataMapCheck
{
    /**
     * Kept as fields because doCheck reads totals and codes back from these same instances after
     * their list checks run.
     */
    private TravellerTypeCheck
        m_lttTravellerTypeCheck;

    private RbdCheck
        m_lrRbdCheck;

    private PriceCheck
        m_lppPriceCheck;

    /**
     * Mark which price list has been read for the current PNR; the comparison needs both set.
     */
    private boolean pnrPriceChecked = false;
    private boolean travellerTypePriceChecked = false;
    
    /**
     * Per-PNR totals from the traveller-type check; these and the ltp arrays further down are
     * cleared by resetPnrCheck on every doCheck call.
     */
    float[] lttpTotalAmount = new float[2];
    float[] lttpTotalAmountWithoutTax = new float[2];
    float[] lttpTotalTax = new float[2];
    String[] lttpTotalCurrency = { null, null };
    /**
     * Running totals across PNRs, indexed by traveller-type slot; they survive resetPnrCheck and
     * are cleared only by initTotalPnrPrices.
     */
    float[] ltpTotalAmount = new float[2];
    float[] ltpTotalAmountWithoutTax = new float[2];
    float[] ltpTotalTax = new float[2];
    String[] ltpTotalCurrency = { null, null };
    
    String[] RBDCodes = {null,null};
    
    int currentPNR = -1;

    float[] ltpAmount = new float[2];
    float[] ltpAmountWithoutTax = new float[2];
    float[] ltpTax = new float[2];
    String[] ltpCurrency = { null, null };
  
  	/**
  	 * RBDCodes has exactly this many slots, so raising the value alone would overflow that array
  	 * at the third PNR.
  	 */
  	public static final int MAX_NUMBER_OF_PNR = 2;

    public PnrCheck()
    {
        super();

		resetPnrCheck();

        addSpecificCheck();

        // Add the price check
        m_lppPriceCheck = new PriceCheck();

        // Registered after addSpecificCheck's checks; the comparison fires from whichever of the
        // two price lists completes second.
        addCheck(new FareDataListCheck("LIST_PNR_PRICE", m_lppPriceCheck, true, false, 0, 0));
    }
    
    /**
     * Registers, in this order, traveller types, fare command and RBD; the two list checkers are
     * kept for doCheck to query.
     */
    public void addSpecificCheck()
    {
        m_lttTravellerTypeCheck = new TravellerTypeCheck();
        m_lrRbdCheck = new RbdCheck();

        addCheck(new FareDataListCheck("LIST_TRAVELLER_TYPE", m_lttTravellerTypeCheck, true, false, 0, 0));

        addCheck(new FareCommandCheck(true));

        addCheck(new FareDataListCheck("LIST_RBD", m_lrRbdCheck, true, false, 0, 0));
    }
    
    /**
     * Picks the map at the given position and delegates to the map-based doCheck.
     */
    public boolean doCheck(DataList dataList, int position, DataList errorList, SiteContext ctx, DataMap outputDataMap,
            String debugString)
    {
    	DataMap dataMap = dataList.getDataMapAt(position);

        return doCheck(dataMap, errorList, ctx, outputDataMap, debugString);
    }

	/**
	 * Returns false only for a missing mandatory tag; the PNR limit and failed sub-checks add
	 * warnings but still return true.
	 */
	public boolean doCheck(DataMap dataMap, DataList errorList, SiteContext ctx, DataMap outputDataMap,
                           String debugString)
	{
		DataMap nextDataMap = null;
		
        // Get the relative DataMap if m_tag is defined.
        if (m_tag != null)
        {
        	// Check the mandatoriness of this tag
			if ((!dataMap.isThere(m_tag)) && (m_mandatory))
			{
				debugString = "ERROR :" + debugString + m_tag + " IS MANDATORY.";
				// Every finding in this class is a map with TYPE W, NUMBER 0 and the message in
				// TEXT.
				DataMap dmMsg = new DataMap();

				dmMsg.put("TYPE","W");
				dmMsg.put("NUMBER",0);
				dmMsg.put("TEXT",debugString);
				errorList.add(dmMsg);
				return false;
			}

            nextDataMap = dataMap.getDataMap(m_tag);
        }
        else
        {
            // Set the input DataMap for the comming data checks.
            nextDataMap = dataMap;
        }

        // Test if we have not reached yet the maximum 
        // number of PNR (for one recommendation)
        currentPNR++;
		// The counter advances before the limit test, so a rejected PNR still counts; the reset
		// drops the previous PNR's prices and flags, while running totals and RBD codes stay.
		resetPnrCheck();

		// Example: after initPNRNumber the first two calls use slots 0 and 1; a third gets
		// currentPNR 2 and only the over-limit warning, with no sub-check run.
		if (currentPNR < MAX_NUMBER_OF_PNR)
		{
	        // Loop through the data checks in m_checks
	        Iterator checker = m_checks.iterator();

	        while (checker.hasNext())
	        {
	            DebugSimpleDataChecking dataCheck = (DebugSimpleDataChecking) (checker.next());

	            if (dataCheck instanceof FareDataListCheck)
	            {
	                FareDataListCheck listDataCheck = (FareDataListCheck) dataCheck;

	                // Verify that the DataList is conform.
	                String typeList = listDataCheck.getTag();
	                // The three special lists are matched by tag so that results can be read back
	                // from their checkers; any other list is simply checked.
	                if (typeList == "LIST_TRAVELLER_TYPE")
	                {
	                	// Initiate price check 
		                // toward traveller type list
		                m_lttTravellerTypeCheck.initTotalTravellerTypePrices();	                	
		                // Totals are cleared first so they hold only this PNR's traveller types,
		                // and they are read back only if the list check succeeds.
		                if (listDataCheck.doCheck(nextDataMap, errorList, ctx, outputDataMap, debugString))
		                {
		                	// Get price pnr split by split
		                	// (by itineraries)
		        	        m_lttTravellerTypeCheck.getTotalTravellerTypePrices
		        	        	(lttpTotalAmount, 
		        	        	 lttpTotalAmountWithoutTax,
		        	        	 lttpTotalTax, 
		        	        	 lttpTotalCurrency);

			                travellerTypePriceChecked = true;
			                
			                if (pnrPriceChecked) 
			                {
			                	// Compare both price list
			                	comparePriceList(debugString, errorList);
			                }
		                }
	                }	            
	                else if (typeList == "LIST_PNR_PRICE")
	                {
	                	// Initiate price check toward pnr total list
		                m_lppPriceCheck.initPriceCheckList();
		                // Same pattern: clear, run, and read the per-PNR prices only on success; a
		                // failed list leaves its flag false and skips the comparison.
		                if (listDataCheck.doCheck(nextDataMap, errorList, ctx, outputDataMap, debugString))
		                {
		                	// Get price itineraries split by split
		                	// (by itineraries)
		                	m_lppPriceCheck.getPriceCheckList
		                		(ltpAmount, 
		                		 ltpAmountWithoutTax,
		                		 ltpTax, 
		                		 ltpCurrency);
		                	pnrPriceChecked = true;
		                	
		                	if (travellerTypePriceChecked) 
			                {
			                	// Compare both price list
			                	comparePriceList(debugString, errorList);
			                }
		                	
		                }                	
	                }
	                else if (typeList == "LIST_RBD")
	                {
	                	// Initiate  RBD check 
		                m_lrRbdCheck.initRBDCode();
		                if (listDataCheck.doCheck(nextDataMap, errorList, ctx, outputDataMap, debugString))
		                {
		                	RBDCodes[currentPNR] = m_lrRbdCheck.getRBDCode();
		                }
	                }
	                
	                else
	                {
	                	// Standard list data check
		                listDataCheck.doCheck(nextDataMap, errorList, ctx, outputDataMap, debugString);
	                }	                	
	            }
	            else
	            {	                	
		           	// Non-list checks, here the fare command check, run on the same map, and their
		           	// results are ignored.
		           	dataCheck.doCheck(nextDataMap, errorList, ctx, outputDataMap, debugString);
	            }
	        }
	    }
		else
		{
			debugString = "ERROR :" + debugString + " MORE THAN " + MAX_NUMBER_OF_PNR + " PNRs FOR A RECOMMENDATION IS NOT ALLOWED";

			DataMap dmMsg = new DataMap();

			dmMsg.put("TYPE","W");
			dmMsg.put("NUMBER",0);
			dmMsg.put("TEXT",debugString);

			errorList.add(dmMsg);
		}
        
        // Successful
        return true;
    }

    public void initPNRNumber()
    {
		// The counter is reset only here, so call this before each new recommendation's PNRs.
		currentPNR = -1;
    }
    
    public void initRBDCodes()
    {
    	for (int i = 0; i < MAX_NUMBER_OF_PNR; i++)
    	{
    		RBDCodes[i] = null;
    	}
    }

    /**
     * Warns when both PNR slots hold RBD codes that are equal ignoring case, such as Y and y; a
     * null in either slot means no check.
     */
    public void comparePNRCode(String debugString,
    						DataList errorList)
	{
		if ((RBDCodes[0] != null) && (RBDCodes[1] != null))
		{
			if (RBDCodes[0].compareToIgnoreCase(RBDCodes[1]) == 0)
			{
				debugString = "ERROR :" + debugString + " IDENTICAL RBD CODES IN PNR SPLIT : " + RBDCodes[0];
				
				DataMap dmMsg = new DataMap();

				dmMsg.put("TYPE","W");
				dmMsg.put("NUMBER",0);
				dmMsg.put("TEXT",debugString);

				errorList.add(dmMsg);
			}
		}
	}

    /**
     * Clears the running totals that comparePriceList builds; the per-PNR arrays are handled by
     * resetPnrCheck.
     */
    public void initTotalPnrPrices()
    {
        for (int i = 0; i < 2; i++)
        {
        	ltpTotalAmount[i] = 0.0F;
        	ltpTotalAmountWithoutTax[i] = 0.0F;
        	ltpTotalTax[i] = 0.0F;
        	ltpTotalCurrency[i] = null;
        }
    }

    /**
     * Copies both total slots into the caller's arrays, which need at least two elements each.
     */
    public void getTotalPnrPrices(float[] amountArray,
    										float[] amountWithoutTaxArray,
    										float[] taxArray,
    										String[] currencyArray)
    {
        for (int i = 0; i < 2; i++)
        {
        	amountArray[i] = ltpTotalAmount[i];
        	amountWithoutTaxArray[i] = ltpTotalAmountWithoutTax[i];
        	taxArray[i] = ltpTotalTax[i];
        	currencyArray[i] = ltpTotalCurrency[i];
        }
    }
    
    private void resetPnrCheck()
    {
    	pnrPriceChecked = false;
		travellerTypePriceChecked = false;
		
		for (int i = 0; i < 2; i++)
		{
			lttpTotalAmount[i] = 0.0F;
			lttpTotalAmountWithoutTax[i] = 0.0F;
			lttpTotalTax[i] = 0.0F;
			lttpTotalCurrency[i] = null;
			ltpAmount[i] = 0.0F;
			ltpAmountWithoutTax[i] = 0.0F;
			ltpTax[i] = 0.0F;
			ltpCurrency[i] = null;
		}
    }
    
    /**
     * Pairs each price-list slot i with every traveller-type slot j of the same currency, ignoring
     * case and skipping null currencies; for example ltpCurrency {EUR, null} and lttpTotalCurrency
     * {null, eur} pair only i=0 with j=1.
     */
    private void comparePriceList(String debugStringRef, DataList errorList)
    {
    	String debugString = null;

    	for (int i = 0; i < 2; i++)
    	{
    		for (int j = 0; j < 2; j++)
    		{
    			if ((ltpCurrency[i] != null) &&
    				(lttpTotalCurrency[j] != null) &&
					(ltpCurrency[i].compareToIgnoreCase(lttpTotalCurrency[j]) == 0))
    			{
    				// Compare Amount, Amount without tax and the tax
    				// in cents to avoid float rounding differences
    				int lttpTotalAmountTmp = Math.round(100 * lttpTotalAmount[j]);
					int ltpAmountTmp = Math.round(100 * ltpAmount[i]);
					int lttpTotalAmountWithoutTaxTmp = Math.round(100 * lttpTotalAmountWithoutTax[j]);
					int ltpAmountWithoutTaxTmp = Math.round(100 * ltpAmountWithoutTax[i]);
					int lttpTotalTaxTmp = Math.round(100 * lttpTotalTax[j]);
					int ltpTaxTmp = Math.round(100 * ltpTax[i]);
					
					// Comparing whole cents avoids float noise: 150.00 against 149.99 gives 15000
					// against 14999 and warns, while tiny binary differences round alike.
					if (lttpTotalAmountTmp != ltpAmountTmp)
    				{
    					debugString = "ERROR :" + debugStringRef +
        					"LIST_TRAVELLER_TYPE_PRICE(" + lttpTotalCurrency[j] + ")" +
        					"TOTAL_AMOUNT(" + lttpTotalAmount[j] + ") != " +
        					"LIST_PNR_PRICE(" + ltpCurrency[i] + ")" +
        					"AMOUNT(" + ltpAmount[i] + ")";

    					DataMap dmMsg = new DataMap();

						dmMsg.put("TYPE","W");
						dmMsg.put("NUMBER",0);
						dmMsg.put("TEXT",debugString);
						
						errorList.add(dmMsg);
    				} 
    				
					if (lttpTotalAmountWithoutTaxTmp != ltpAmountWithoutTaxTmp)
    				{
    					debugString = "ERROR :" + debugStringRef +
        					"LIST_TRAVELLER_TYPE_PRICE(" + lttpTotalCurrency[j] + ")" +
        					"TOTAL_AMOUNT_WITHOUT_TAX(" + lttpTotalAmountWithoutTax[j] + ") != " +
        					"LIST_PNR_PRICE(" + ltpCurrency[i] + ")" +
        					"AMOUNT_WITHOUT_TAX(" + ltpAmountWithoutTax[i] + ")";

    					DataMap dmMsg = new DataMap();

						dmMsg.put("TYPE","W");
						dmMsg.put("NUMBER",0);
						dmMsg.put("TEXT",debugString);
						
						errorList.add(dmMsg);
    				} 
    				
					if (lttpTotalTaxTmp != ltpTaxTmp)
    				{
    					debugString = "ERROR :" + debugStringRef +
        					"LIST_TRAVELLER_TYPE_PRICE(" + lttpTotalCurrency[j] + ")" +
        					"TOTAL_TAX(" + lttpTotalTax[j] + ") != " +
							"LIST_PNR_PRICE(" + ltpCurrency[i] + ")" +
							"TAX(" + ltpTax[i] + ")";

    					DataMap dmMsg = new DataMap();

						dmMsg.put("TYPE","W");
						dmMsg.put("NUMBER",0);
						dmMsg.put("TEXT",debugString);
						
						errorList.add(dmMsg);
    				} 
    				
    				// Total Currency is undefined
    				if (ltpTotalCurrency[j] == null)
    				{
    					// The first matched currency claims total slot j; amounts are then added
    					// whether or not the comparisons warned, and a slot holding another
    					// currency gets nothing.
    					ltpTotalCurrency[j] = ltpCurrency[i];
    				}
    				
    				// Total Currency is defined and it's the same as the
    				// the current currency
    				if (ltpTotalCurrency[j].compareToIgnoreCase(ltpCurrency[i]) == 0)
    				{
						// Cumulate Amount, Amount without tax and tax
    					ltpTotalAmount[j] += ltpAmount[i];
    					ltpTotalAmountWithoutTax[j] += ltpAmountWithoutTax[i];
    					ltpTotalTax[j] += ltpTax[i];
    				}
    			}
    		}
    	}
    }
}
