package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

/**
 * Traveller type check data check<br>
 */
public class TravellerTypeCheck extends FareDataMapCheck {
	/**
	 * Kept as fields so doCheck can read back the prices that each list check collected. The same
	 * instances serve every call, so doCheck re-initialises them before each run.
	 */
	private PriceCheck m_ltpPriceCheck;
	private PriceCheck m_lttpPriceCheck;
	private TravellerCheck m_ltTravellerCheck;
	
	private boolean listTravellerPriceChecked = false;
	private boolean listTravellerTypePriceChecked = false;
	
	/**
	 * Each price has two slots, filled by PriceCheck.getPriceCheckList. A null currency marks an
	 * unused slot, and comparePriceList skips it.
	 */
	float[] ltpAmount = new float[2];
	float[] ltpAmountWithoutTax= new float[2];
	float[] ltpTax= new float[2];
	String[] ltpCurrency= {null, null};
	
	float[] lttpAmount = new float[2];
	float[] lttpAmountWithoutTax= new float[2];
	float[] lttpTax= new float[2];
	String[] lttpCurrency= {null, null};
	
	/**
	 * Running totals across calls. resetTravellerTypeCheck leaves them alone, so callers clear
	 * them with initTotalTravellerTypePrices.
	 */
	float[] lttpTotalAmount= new float[2];
	float[] lttpTotalAmountWithoutTax= new float[2];
	float[] lttpTotalTax= new float[2];
	String[] lttpTotalCurrency= {null, null};
	
	/**
	 * Traveller count used as the price multiplier. It stays 0 until NUMBER and LIST_TRAVELLER
	 * agree, and price lists are not compared while it is 0.
	 */
	int number = 0;
	
	/**
	 * Constructor 
	 */
	public TravellerTypeCheck(){
		this.m_ltpPriceCheck = new PriceCheck();
		this.m_lttpPriceCheck = new PriceCheck();
		
		this.resetTravellerTypeCheck();
		
		// Order matters: LIST_TRAVELLER, TRAVELLER_TYPE and the number check run before both price
		// lists. That way the traveller count and the INF code are known when prices are checked
		// and compared.
		this.addCheckListTraveller();
		this.addCheck(new TravellerTypeCodeNameCheck("TRAVELLER_TYPE" , true));
		this.addCheck(new TravellerNumberCheck(true));
		this.addCheck(new FareDataListCheck("LIST_SEGMENT",  new SegmentCheck(), false, false, 0, 0));
		this.addCheck(new TicketIndicatorCheck("TICKET_INDICATOR" , false));
		this.addCheck(new FareTypeCheck("FARE_TYPE" , true));
		this.addCheck(new FareDataListCheck("LIST_TRAVELLER_PRICE",  this.m_ltpPriceCheck, true, false, 0, 0));
		this.addCheck(new FareDataListCheck("LIST_TRAVELLER_TYPE_PRICE",  this.m_lttpPriceCheck, true, false, 0, 0));
		
	}
	
	/**
	 * Adds a check for LIST_TRAVELLER data list<br>
	 */

	public void addCheckListTraveller(){
		this.m_ltTravellerCheck = new TravellerCheck();
		this.addCheck( new FareDataListCheck("LIST_TRAVELLER", 
				this.m_ltTravellerCheck, true, false, 0, 0));
 	}

	/**
	 * Method to do check using a DataList<br>
	 * @param dataList  
	 * @param errorList - error DataList
	 * @param position - position in dataList 
	 * @param ctx - Site Context
	 */
	public boolean doCheck(final DataList dataList, final int position, 
			final DataList errorList, final SiteContext ctx, final DataMap outputDataMap, final String debugString) {


		DataMap  dataMap = dataList.getDataMapAt(position);
		return doCheck(dataMap,errorList, ctx, outputDataMap, debugString);
	}

	/**
	 * Method to do check using a DataMap<br>
	 * @param dataMap DataMap to check 
	 * @param errorList - error DataList
	 * @param ctx - Site Context
	 */
	public boolean doCheck(final DataMap dataMap, final DataList errorList, 
			final SiteContext ctx, final DataMap outputDataMap, final String debugString) {

		// -1 means that check has not passed yet. The count comparison runs when the second of the
		// two passes.
		int numberField = -1;
		int numberListTraveller = -1; 
		String travellerTypeCode = null;
		/*
		 * Reset number of pax, price lists and price lists checked flags (traveller and traveller type price).
		 * If both lists are checked the prices and number of pax are compared    
		 * If number of pax is different there will be an error in number of pax check 
		 */
		this.resetTravellerTypeCheck();
		
		/*
		 * Run  each check 
		 */
		Iterator<DebugSimpleDataChecking> checker =  this.m_checks.iterator();
		while (checker.hasNext()) {
			final DebugSimpleDataChecking dataCheck = checker.next();		
			if (dataCheck instanceof FareDataListCheck) {
				final FareDataListCheck listDataCheck = (FareDataListCheck)dataCheck;
				String typeList = listDataCheck.getTag();
					// Tags are compared by reference, so these branches match only while the list
					// checks are built with these same string literals.
					if ( typeList == "LIST_TRAVELLER"){

						/*
						 * Initializes primary traveller counter
						 */
						this.m_ltTravellerCheck.initPrimaryTravellersCounter();
						/*
						 * Run LIST_TRAVELLER check 
						 */
						if (listDataCheck.doCheck(dataMap, errorList, ctx, outputDataMap, debugString)){
							/*
							 * LIST_TRAVELLER check has passed :
							 * Get number of travellers
							 */
							numberListTraveller = listDataCheck.getNumberElements(dataMap);
							
							/*
							 * If number field check is already done
							 * Then compares list_traveller number with number field
							 */
							if ( numberField != -1){
								this.compareNumbers(numberField,numberListTraveller,debugString,errorList);
							}
						}
					}else if ( typeList == "LIST_TRAVELLER_PRICE"){

						/*
						 * Initializes traveller price check
						 */
						this.m_ltpPriceCheck.initPriceCheckList();
						// For an INF traveller type, the specific price checks are turned off for
						// this run and turned back on afterwards. This is needed because the same
						// PriceCheck instance serves every call.
						if ( travellerTypeCode != null && travellerTypeCode.compareToIgnoreCase("INF") == 0) {
							m_ltpPriceCheck.unvalidSpecificChecks();
						}
						/*
						 * Run LIST_TRAVELLER_PRICE check 
						 */
						if (listDataCheck.doCheck(dataMap, errorList, ctx, outputDataMap, debugString)){
							/*
							 * LIST_TRAVELLER_PRICE check has passed :
							 * Get PriceCheck list from priceCheck class
							 */
							this.m_ltpPriceCheck.getPriceCheckList(this.ltpAmount,this.ltpAmountWithoutTax,this.ltpTax,this.ltpCurrency);
							
							/*
							 * Set traveller price check to true
							 */
							this.listTravellerPriceChecked  = true;

							/*
							 * if price traveller type list has been checked successfully, 
							 * then will compare this list with price traveller type list
						     * ony if number of pax > 0
							 */
							if  (( this.listTravellerTypePriceChecked  ) &&
									(this.number > 0)) {		
								this.comparePriceList(debugString,errorList);	
							}
						}
						// Runs whether or not the list passed, so the next traveller type starts
						// with specific checks on.
						if ( travellerTypeCode != null && travellerTypeCode.compareToIgnoreCase("INF") == 0) {
							m_ltpPriceCheck.validSpecificChecks();
						}
					}else if ( typeList == "LIST_TRAVELLER_TYPE_PRICE"){

						/*
						 * Initializes traveller type price check
						 */
						this.m_lttpPriceCheck.initPriceCheckList();
						if ( travellerTypeCode != null && travellerTypeCode.compareToIgnoreCase("INF") == 0) {
							m_lttpPriceCheck.unvalidSpecificChecks();
						}
						/*
						 * Run LIST_TRAVELLER_TYPE_PRICE check 
						 */
						if (listDataCheck.doCheck(dataMap, errorList, ctx, outputDataMap, debugString)){
							/*
							 * LIST_TRAVELLER_TYPE_PRICE check has passed :
							 * Get PriceCheck list from priceCheck class
							 */
							this.m_lttpPriceCheck.getPriceCheckList(this.lttpAmount,this.lttpAmountWithoutTax,this.lttpTax,this.lttpCurrency);

							/*
							 * Set traveller type price check to true
							 */
							this.listTravellerTypePriceChecked  = true;

							/*
							 * if price traveller list has been checked successfully, 
							 * then will compare this list with price traveller list
						     * ony if number of pax > 0
							 */
							if  (( this.listTravellerPriceChecked  ) &&
								 (this.number > 0)) {		
								// With the constructor's order, this is where the comparison
								// happens: once per call, after both price lists have passed.
								this.comparePriceList(debugString,errorList);	
							}
						}
						if ( travellerTypeCode != null && travellerTypeCode.compareToIgnoreCase("INF") == 0) {
							m_lttpPriceCheck.validSpecificChecks();
						}
					}else{
						listDataCheck.doCheck(dataMap, errorList, ctx, outputDataMap, debugString);
					}
			}else if (dataCheck instanceof TravellerNumberCheck) {
				final TravellerNumberCheck numberCheck = (TravellerNumberCheck)dataCheck;
				if (numberCheck.doCheck(dataMap, errorList, ctx, outputDataMap, debugString)) {
					/*
					 * Check number has passed : 
					 * Get number 
					 */
					numberField = numberCheck.getNumber( dataMap);
					/*
					 * If list traveller check is already done
					 * Then compares list_traveller number with number field
					 */
					if ( numberListTraveller != -1){
						this.compareNumbers(numberField,numberListTraveller,debugString,errorList);
					}
				}
			}else if (dataCheck instanceof TravellerTypeCodeNameCheck) {
				final TravellerTypeCodeNameCheck travellerCodeCheck = (TravellerTypeCodeNameCheck)dataCheck;
				if (travellerCodeCheck.doCheck(dataMap, errorList, ctx, outputDataMap, debugString)) {
					// Only set when the type check passes. Otherwise it stays null and the INF
					// handling is skipped.
					travellerTypeCode = travellerCodeCheck.getTravellerCode();
				}

			}else {
				dataCheck.doCheck(dataMap, errorList, ctx, outputDataMap, debugString);
			}
				
		}	
		// Always true; every failure is reported only as an entry in errorList.
		return true;
	}
	
	/**
	 * Initializes total traveller type price 
	 */
	public void initTotalTravellerTypePrices() {

		// Call before a series of doCheck calls, since comparePriceList only ever adds to these
		// totals.
		for (int i=0; i<2 ; i++) {
			this.lttpTotalAmount[i]= 0;
			this.lttpTotalAmountWithoutTax[i]= 0;
			this.lttpTotalTax[i]= 0;
			this.lttpTotalCurrency[i]= null;
		}
	}

	/**
	 * Get total traveller type price checked in the data check  
	 */
	public void getTotalTravellerTypePrices( float[] amountArray, float[] amountWithoutTaxArray , float[] taxArray , String[] currencyArray) {

		// Caller arrays need at least two slots.
		for (int i=0; i<2 ; i++) {
			amountArray[i]= this.lttpTotalAmount[i];
			amountWithoutTaxArray[i]= this.lttpTotalAmountWithoutTax[i];
			taxArray[i]= this.lttpTotalTax[i];
			currencyArray[i]= this.lttpTotalCurrency[i];
		}
	}

	/**
	 * Private method to reset traveller type check <br>
	 */
	private void resetTravellerTypeCheck(){
		// Totals are not reset here; see initTotalTravellerTypePrices.
		this.number = 0;
		this.listTravellerPriceChecked =false;
		this.listTravellerTypePriceChecked  =false;
		
		for (int i=0; i<2 ; i++) {
			this.ltpAmount[i]= 0;
			this.ltpAmountWithoutTax[i]= 0;
			this.ltpTax[i]= 0;
			this.ltpCurrency[i]= null;
			
			this.lttpAmount[i]= 0;
			this.lttpAmountWithoutTax[i]= 0;
			this.lttpTax[i]= 0;
			this.lttpCurrency[i]= null;
		}
	}

	/**
	 * Private method compare number field and number of travellers in list.<br>
	 * <br>
	 * This method allows: <br>
	 * To add an error to the error data list if the numbers are different <br>
	 * If there is no error it compares traveller prices and traveller type prices <br>
	 * @param numberField number field value
	 * @param numberListTraveller number of elements in LIST_TRAVELLER
	 */
	private void compareNumbers( final int numberField,  final int numberListTraveller, String debugString, DataList errorList) {

		// A mismatch adds a warning entry (TYPE W, NUMBER 0). number then stays 0, so prices are
		// not compared.
		if (numberField != numberListTraveller) {
				debugString = "ERROR :" + debugString + "(" + "LIST_TRAVELLER" 
											+  "_NUMBER=" +numberListTraveller
											+ ") !=(" + "NUMBER" +"="
											+ numberField+ ")";
				DataMap dmMsg = new DataMap();
				dmMsg.put("TYPE", "W");
				dmMsg.put("NUMBER", new Integer(0));
				dmMsg.put("TEXT", debugString);
				errorList.add(dmMsg);
		}else{
			/*
			 * Number of travellers is valid
			 * If both lists have been checked,
			 * Then compare traveller price list / traveller type price list
			 */
			this.number = numberField;
			// Only reached when both price lists have passed before the counts. With the
			// constructor's order, the price branches do the comparison instead.
			if  (( this.listTravellerTypePriceChecked ) && (this.listTravellerPriceChecked )) {		
				this.comparePriceList(debugString,errorList);	
			}
		}
	}
	
	/**
	 * Private method compare traveller price list and traveller type price list.<br>
	 * <br>
	 * @param debugStringRef error String reference to add an error
	 * @param errorList to add an error to the list 
	 */
	private void comparePriceList(String debugStringRef, DataList errorList){
		String debugString = null;
		/*
		 * Compare price list value
		 */
		for (int i=0; i<2 ; i++) {
			for (int j=0; j<2 ; j++) {
				// Only slot pairs whose currencies match, ignoring case, are compared. A pair with
				// no common currency produces no error.
				if (( this.ltpCurrency[i] != null) 
						&& (this.lttpCurrency[j] != null ) 
						&& (this.ltpCurrency[i].compareToIgnoreCase(this.lttpCurrency[j]) == 0)) {

					// Amounts are compared in whole hundredths to absorb float error. Example: a
					// per-traveller 120.50 gives 12050; with number 3 the type price must round to
					// 36150, i.e. 361.50.
					int lttpAmountTmp = Math.round(100.0f*this.lttpAmount[j]);
					int ltpAmountTmp = Math.round(100.0f*this.ltpAmount[i]);
					int lttpAmountWithoutTaxTmp = Math.round(100.0f*this.lttpAmountWithoutTax[j]);
					int ltpAmountWithoutTaxTmp = Math.round(100.0f*this.ltpAmountWithoutTax[i]);
					int lttpTaxTmp = Math.round(100.0f*this.lttpTax[j]);
					int ltpTaxTmp = Math.round(100.0f*this.ltpTax[i]);
					
					if ( lttpAmountTmp != this.number*ltpAmountTmp){
						debugString = "ERROR :" + debugStringRef 
															+ "LIST_TRAVELLER_TYPE_PRICE(" + this.lttpCurrency[j] +  ")"
															+ "AMOUNT(" + this.lttpAmount[j] + ") != " 
															+ this.number + "*LIST_TRAVELLER_PRICE(" + this.ltpCurrency[i] +  ")"
															+ "AMOUNT(" + this.ltpAmount[i] + ")";
						DataMap dmMsg = new DataMap();
						dmMsg.put("TYPE", "W");
						dmMsg.put("NUMBER", new Integer(0));
						dmMsg.put("TEXT", debugString);
						errorList.add(dmMsg);
								
					}
					if ( lttpAmountWithoutTaxTmp != (this.number*ltpAmountWithoutTaxTmp)){
						debugString = "ERROR :" + debugStringRef 
															+ "LIST_TRAVELLER_TYPE_PRICE(" + this.lttpCurrency[j] +  ")"
															+ "AMOUNT_WITHOUT_TAX(" + this.lttpAmountWithoutTax[j] + ")"
															+ "!= " + this.number + "*LIST_TRAVELLER_PRICE(" + this.ltpCurrency[i] +  ")"
															+ "AMOUNT_WITHOUT_TAX("+ this.ltpAmountWithoutTax[i] + ")";
						DataMap dmMsg = new DataMap();
						dmMsg.put("TYPE", "W");
						dmMsg.put("NUMBER", new Integer(0));
						dmMsg.put("TEXT", debugString);
						errorList.add(dmMsg);
								
					}
					if ( lttpTaxTmp != ( this.number*ltpTaxTmp)){
						debugString = "ERROR :" + debugStringRef 
															+ "LIST_TRAVELLER_TYPE_PRICE(" + this.lttpCurrency[j] +  ")"
															+ "TAX(" + this.lttpTax[j] + ")"
															+ " != " + this.number + "*LIST_TRAVELLER_PRICE(" + this.ltpCurrency[i] +  ")"
															+ "TAX("+ this.ltpTax[i] + ")";
						DataMap dmMsg = new DataMap();
						dmMsg.put("TYPE", "W");
						dmMsg.put("NUMBER", new Integer(0));
						dmMsg.put("TEXT", debugString);
						errorList.add(dmMsg);
								
					}
					/*
					 * add price to the total list if 
					 * current / last price list currency are equal
					 */
					if ( this.lttpTotalCurrency[j] == null ) {
							this.lttpTotalCurrency[j] = this.lttpCurrency[j];
					}
					
					if ( this.lttpTotalCurrency[j].compareToIgnoreCase(this.lttpCurrency[j]) == 0){
						this.lttpTotalAmount[j]   += this.lttpAmount[j];
						this.lttpTotalAmountWithoutTax[j] += this.lttpAmountWithoutTax[j];
						this.lttpTotalTax[j] += this.lttpTax[j];
					}
				}
			}
		}

	}
		
}
