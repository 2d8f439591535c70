package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.air.ItineraryCheck;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

/**
 * TripFare structure check<br>
 * <br>
 * This class allows to check TRIP_FARE structure fields<br>
 * <li>Put the structure checks<br>
 */
public class TripFareCheck extends FareDataMapCheck {
	/*
	 * List PNR check
	 */
	private PnrCheck m_lpPnrCheck;
	/**
	 * Each flag is set once its list passes. The comparison runs in whichever of the two lists
	 * passes second.
	 */
	private boolean listPnrPriceChecked = false;
	private boolean tripPriceChecked = false;
		
	/*
	 * Trip price check
	 */
	private PriceCheck m_ltpPriceCheck;
	
	/*
	 * Total pnr price list (currency, total amount, total amount without tax, total tax) 
	 */
	float[] lpTotalAmount= new float[2];
	float[] lpTotalAmountWithoutTax= new float[2];
	float[] lpTotalTax= new float[2];
	String[] lpTotalCurrency= {null, null};

	/*
	 * Trip price list (currency, total amount, total amount without tax, total tax) 
	 */
	float[] tpAmount= new float[2];
	float[] tpAmountWithoutTax= new float[2];
	float[] tpTax= new float[2];
	String[] tpCurrency= {null, null};
	
	/**
	 * TripFare constructor
	 */
	public TripFareCheck() {
		addChecks();
	}

	/**
	 * TripFare constructor with tag and mandatory indicator.
	 */
	public TripFareCheck(final String tag, final boolean mandatory) {
		super(tag, mandatory);
		addChecks();
	}
	
	/**
	 * Private method to add checks<br>
	 * <li>List PNR List check<br>
	 * <li>Ticketing Time Limit check<br>
	 * <li>List Trip Price check<br>
	 * <li>List Itinerary check<br>
	 */
	private void addChecks() {
		this.m_lpPnrCheck = new PnrCheck();
		this.m_ltpPriceCheck = new PriceCheck();
		
		// LIST_PNR runs before LIST_TRIP_PRICE, so within one call the comparison normally happens
		// in the trip price branch.
		this.addCheck(new FareDataListCheck("LIST_PNR", 
				this.m_lpPnrCheck, true, false, 0, 0));
		this.addCheck(new TicketingTimeLimitCheck(true));
		
		this.addCheck(new FareDataListCheck("LIST_TRIP_PRICE", 
				this.m_ltpPriceCheck, true, false, 0, 0));
 		
		this.addCheck(new FareDataListCheck("LIST_ITINERARY", 
				new ItineraryCheck(), true, false, 0, 0));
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

		DataMap nextDataMap = null;
		String debugStringElement = null;

		/*
		 * Control mandatory DataMap
		 */
		if (m_tag != null) {
			// A missing mandatory structure adds one warning and returns false; none of the inner
			// checks run.
			if (!dataMap.isThere(m_tag) && m_mandatory) {
				String debugString1 = "ERROR :" + debugString + this.m_tag + " IS MANDATORY.";
				DataMap dmMsg = new DataMap();
				dmMsg.put("TYPE", "W");
				dmMsg.put("NUMBER", new Integer(0));
				dmMsg.put("TEXT", debugString1);
				errorList.add(dmMsg);
				return false;
			}
			nextDataMap = dataMap.getDataMap(m_tag);
			// Child errors are prefixed with this structure's tag, without changing the caller's
			// string.
			debugStringElement = new String(debugString);
			debugStringElement += m_tag + " ";
		} else {
			// Without a tag, the checks run on the given map itself.
			nextDataMap = dataMap;
			debugStringElement = debugString;
		}
		/*
		 * Run  each check 
		 */
		this.listPnrPriceChecked = false;
		this.tripPriceChecked = false;
		Iterator<DebugSimpleDataChecking> checker =  this.m_checks.iterator();
		while (checker.hasNext()) {
			final DebugSimpleDataChecking dataCheck = checker.next();		
			if (dataCheck instanceof FareDataListCheck) {
				final FareDataListCheck listDataCheck = (FareDataListCheck)dataCheck;
				String typeList = listDataCheck.getTag();
					// Tags are compared by reference, so these branches match only while the list
					// checks are built with these same string literals.
					if ( typeList == "LIST_PNR"){

						/*
						 * Initializes pnr price check 
						 * Initialises pnr number,total pnr price and rbd code
						 */
						this.m_lpPnrCheck.initPNRNumber();
						m_lpPnrCheck.initTotalPnrPrices();
						m_lpPnrCheck.initRBDCodes();
						
						/*
						 * Run LIST_PNR check 
						 */
						if (listDataCheck.doCheck(nextDataMap, errorList, ctx, outputDataMap, debugStringElement)){
							/*
							 * LIST_PNR check has passed :
							 * Get total pnr price
							 */
							m_lpPnrCheck.getTotalPnrPrices(this.lpTotalAmount,this.lpTotalAmountWithoutTax,this.lpTotalTax,this.lpTotalCurrency);
							
							/*
							 * Set list pnr price check to true
							 */
							this.listPnrPriceChecked  = true;

							/*
							 * if trip price list has been checked successfully, 
							 * then will compare this list with pnr price list
							 */
							if  ( this.tripPriceChecked ) {		
								this.comparePriceList(debugStringElement,errorList);	
							}	
							/*
							 * Run PNR_CODE check to check validity of RBD class
							 */
							this.m_lpPnrCheck.comparePNRCode(debugString,errorList);
						}
					}else if ( typeList == "LIST_TRIP_PRICE"){

						/*
						 * Initializes trip price check
						 */
						this.m_ltpPriceCheck.initPriceCheckList();
						
						/*
						 * Run LIST_TRIP_PRICE check 
						 */
						if (listDataCheck.doCheck(nextDataMap, errorList, ctx, outputDataMap, debugStringElement)){
							/*
							 * LIST_TRIP_PRICE check has passed :
							 * Get PriceCheck list from priceCheck class
							 */
							this.m_ltpPriceCheck.getPriceCheckList(this.tpAmount,this.tpAmountWithoutTax,this.tpTax,this.tpCurrency);

							/*
							 * Set price check to true
							 */
							this.tripPriceChecked = true;
							
							/*
							 * if pnr price list has been checked successfully, 
							 * then will compare this list with pnr price list
							 */
							if  ( this.listPnrPriceChecked ) {		
								this.comparePriceList(debugStringElement,errorList);	
							} 
						}
					}else{
					
						listDataCheck.doCheck(nextDataMap, errorList, ctx, outputDataMap, debugStringElement);
					}
			}else{
			
			dataCheck.doCheck(nextDataMap, errorList, ctx, outputDataMap, debugStringElement);
			}
		}	
		// Returns false only for a missing mandatory structure; other failures are reported only
		// in errorList.
		return true;
	}
	
	
	/**
	 * Private method compare list pnr price list and trip list price.<br>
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
				// Only slot pairs whose currencies match, ignoring case, are compared.
				if (( this.tpCurrency[i] != null) 
						&& (this.lpTotalCurrency[j] != null ) 
						&& (this.tpCurrency[i].compareToIgnoreCase(this.lpTotalCurrency[j]) == 0)) {

					// The trip price must equal the PNR total to the hundredth, with no
					// multiplier. Example: PNRs of 200.10 and 99.90 sum to about 300.00, which
					// rounds to 30000 and matches a trip price of 300.00.
					int lpTotalAmountTmp = Math.round(100.0f*this.lpTotalAmount[j]);
					int tpAmountTmp = Math.round(100.0f*this.tpAmount[i]);
					int lpTotalAmountWithoutTaxTmp = Math.round(100.0f*this.lpTotalAmountWithoutTax[j]);
					int tpAmountWithoutTaxTmp = Math.round(100.0f*this.tpAmountWithoutTax[i]);
					int lpTotalTaxTmp = Math.round(100.0f*this.lpTotalTax[j]);
					int tpTaxTmp = Math.round(100.0f*this.tpTax[i]);
					
					if ( lpTotalAmountTmp != tpAmountTmp){
						debugString = "ERROR :" + debugStringRef + "LIST_PNR_PRICE" 
															+"(" + this.lpTotalCurrency[j] +  ")"
															+ "TOTAL_AMOUNT(" + this.lpTotalAmount[j] + ")"
															+ " != LIST_TRIP_PRICE(" + this.tpCurrency[i] +  ")"
															+ "AMOUNT(" + this.tpAmount[i] + ")";
						DataMap dmMsg = new DataMap();
						dmMsg.put("TYPE", "W");
						dmMsg.put("NUMBER", new Integer(0));
						dmMsg.put("TEXT", debugString);
						errorList.add(dmMsg);

					}
					if ( lpTotalAmountWithoutTaxTmp != tpAmountWithoutTaxTmp){
						debugString = "ERROR :" + debugStringRef + "LIST_PNR_PRICE(" + this.lpTotalCurrency[j] +  ")"
												+ "TOTAL_AMOUNT_WITHOUT_TAX("+this.lpTotalAmountWithoutTax[j] + ")"
												+ " != LIST_TRIP_PRICE(" + this.tpCurrency[i] +  ")"
												+ "AMOUNT_WITHOUT_TAX(" + this.tpAmountWithoutTax[i] + ")";
						DataMap dmMsg = new DataMap();
						dmMsg.put("TYPE", "W");
						dmMsg.put("NUMBER", new Integer(0));
						dmMsg.put("TEXT", debugString);
						errorList.add(dmMsg);

					}		
					if ( lpTotalTaxTmp != tpTaxTmp){
						debugString = "ERROR :" + debugStringRef + "LIST_PNR_PRICE(" + this.lpTotalCurrency[j] +  ")"
															+ "TOTAL_TAX(" + this.lpTotalTax[j] + ")"
															+ " != LIST_TRIP_PRICE(" + this.tpCurrency[i] +  ")"
															+ "TAX(" + this.tpTax[i] + ")";
						DataMap dmMsg = new DataMap();
						dmMsg.put("TYPE", "W");
						dmMsg.put("NUMBER", new Integer(0));
						dmMsg.put("TEXT", debugString);
						errorList.add(dmMsg);

					}
				}
			}
		}
	}
		
}
