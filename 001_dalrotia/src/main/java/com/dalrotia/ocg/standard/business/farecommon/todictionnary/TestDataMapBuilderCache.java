/*
 * Unit tests for DataMapBuilderCache, which turns fare entities into DataMap dictionaries; the
 * tests check the keys and formatted values it produces. They cover fare family display fields,
 * per-bound prices with nested balances, additional fare amounts with and without an exchange
 * rate, and rebook fees. setup runs before each test and builds a shared cache with a "00.00"
 * CurrencyFormat, plus a context whose mocked Settings reports the ATC flow. Only the rebook fee
 * tests use that shared pair; the other tests build their own cache and a context over a default
 * Settings. Each test builds its input entities, calls one builder method and asserts on the
 * returned map or list.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.AdditionalAmount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Balance;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.ExchangeRate;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

public class TestDataMapBuilderCache {

	/**
	 * Shared cache and context are reassigned by setup before every test, so state set on them in
	 * one test never carries into another.
	 */
	DataMapBuilderCache dmCache;
	
	Settings mockContextSettings;
	DataMapBuilderContext mockContext;
	
	@Before
	public void setup(){
		 dmCache = new DataMapBuilderCache( new CurrencyFormat("00.00"));
		 mockContextSettings = Mockito.mock(Settings.class);
		 // Only isATCFlow is stubbed; any other Settings call on the mock returns Mockito's
		 // default value.
		 Mockito.when(mockContextSettings.isATCFlow()).thenReturn(Boolean.TRUE);
		 
		 // The last two context arguments are null, so the rebook fee tests exercise the builder
		 // with those two collaborators absent.
		 mockContext = new DataMapBuilderContext(mockContextSettings, null, null);
	}
	
	/**
	 * Fills only the five display fields of a FareFamilyCS; every other field keeps its default.
	 */
	private FareFamilyCS createFareFamilyCS(String shortName, int hierarchy, String color, String colorName, String highlightingColor){
		FareFamilyCS ff = new FareFamilyCS();
		ff.setShortName(shortName);
		ff.setHierarchicalOrder(hierarchy);
		ff.setColor(color);
		ff.setColorName(colorName);
		ff.setHighlightingColor(highlightingColor);
		
		return ff;
	}
	
	
	@Test
	public void testGetFareFamilyDM() throws Exception{
		
		String shortname = "shortname";
		int hierarchy = 80;
		String color = "#123456";
		String colorName = "red";
		String highlightingColor = "#654321";
		
		FareFamilyCS ff = createFareFamilyCS(shortname, hierarchy, color, colorName, highlightingColor);
		
		// A local cache shadows the shared field; the asserted values equal the inputs unchanged,
		// so its "USD" format leaves them untouched, and the date is simply the current time.
		DataMapBuilderCache dmCache = new DataMapBuilderCache(new CurrencyFormat("USD"));
		DataMap ffDM = dmCache.getFareFamilyDM(ff, Calendar.getInstance().getTime());
		
		Assert.assertTrue("DataMap should have been generated",  ffDM != null);
		Assert.assertTrue("Shortname should have been " +shortname,  ffDM.get("SHORT_NAME").equals(shortname));
		// HIERARCHY must be stored as an Integer, since equals against new Integer(80) fails for a
		// Long or the string "80".
		Assert.assertTrue("Hierarchy should have been " +hierarchy +" but is " + ffDM.get("HIERARCHY"),  ffDM.get("HIERARCHY").equals(new Integer(hierarchy)));
		Assert.assertTrue("Color should have been " +color,  ffDM.get("COLOR").equals(color));
		Assert.assertTrue("Color Name should have been " +colorName,  ffDM.get("COLOR_NAME").equals(colorName));
		Assert.assertTrue("HighLighting color should have been " +highlightingColor,  ffDM.get("HIGHLIGHTING_COLOR").equals(highlightingColor));

	}
	
	@Test
	public void testCreateListBoundPrice(){
		// Bound figures add up to the recommendation: 75 + 125 = 200 amount and 5 + 5 = 10 tax.
		// The outbound carries a total-collect balance (30) and a collect balance (10); the
		// inbound carries only a refund balance (20).
		final Amount amountReco = new Amount(Double.valueOf(200.00), Double.valueOf(10.00),false);
		final Amount outboundAmount = new Amount(Double.valueOf(75.00), Double.valueOf(5), false);
		final Amount inboundAmount = new Amount(Double.valueOf(125.00), Double.valueOf(5), false);
		final Balance totalCollectBalance = new Balance();
		totalCollectBalance.setAmount(Float.valueOf(30.00F));
		final Balance refundBalance =  new Balance();
		refundBalance.setAmount(Float.valueOf(20.00F));
		final Balance collectBalance = new Balance();
		collectBalance.setAmount(Float.valueOf(10.00f));
		outboundAmount.setTotalCollectBalance(totalCollectBalance);
		outboundAmount.setCollectBalance(collectBalance);
		inboundAmount.setRefundBalance(refundBalance);
		// Bounds appear in LIST_BOUND_PRICE in the order they were added, so index 0 is the
		// outbound and index 1 the inbound.
		amountReco.addBoundAmount(outboundAmount);
		amountReco.addBoundAmount(inboundAmount);
		final DataMapBuilderCache dmCache = new DataMapBuilderCache(new CurrencyFormat("0.0"));
		final DataMapBuilderContext dataMapBuilderContext = new DataMapBuilderContext(new Settings(),null , null);
		final DataList dlPrice = dmCache.getListPriceFromAmount(amountReco,Float.valueOf(0.0f),dataMapBuilderContext);
		final DataMap dmAmount = dlPrice.getDataMapAt(0);
		Assert.assertTrue(dmAmount.containsKey("LIST_BOUND_PRICE"));
		final DataList dlBoundPrice = dmAmount.getDataList("LIST_BOUND_PRICE");
		
		final DataMap outBound = dlBoundPrice.getDataMapAt(0);
		Assert.assertEquals(outBound.getString("TAX"),"5.0");
		Assert.assertEquals(outBound.getString("TOTAL_AMOUNT"),"75.0");
		// AMOUNT_WITHOUT_TAX is the amount minus its tax: 75.0 - 5.0 = 70.0 here, and 125.0 - 5.0
		// = 120.0 for the inbound.
		Assert.assertEquals(outBound.getString("AMOUNT_WITHOUT_TAX"),"70.0");
		Assert.assertEquals(outBound.getString("AMOUNT"),"75.0");
		// Each balance becomes a nested DataMap under its own key, holding the balance amount
		// formatted as AMOUNT.
		Assert.assertTrue(outBound.containsKey("TOTAL_COLLECT_BALANCE"));
		Assert.assertEquals(outBound.getDataMap("TOTAL_COLLECT_BALANCE").getString("AMOUNT"),"30.0");
		Assert.assertTrue(outBound.containsKey("COLLECT_BALANCE"));
		Assert.assertEquals(outBound.getDataMap("COLLECT_BALANCE").getString("AMOUNT"),"10.0");
		
		
		final DataMap inBound = dlBoundPrice.getDataMapAt(1);
		Assert.assertEquals(inBound.getString("TAX"),"5.0");
		Assert.assertEquals(inBound.getString("TOTAL_AMOUNT"),"125.0");
		Assert.assertEquals(inBound.getString("AMOUNT_WITHOUT_TAX"),"120.0");
		Assert.assertEquals(inBound.getString("AMOUNT"),"125.0");
		Assert.assertTrue(inBound.containsKey("REFUND_BALANCE"));
		Assert.assertEquals(inBound.getDataMap("REFUND_BALANCE").getString("AMOUNT"),"20.0");
		
	}
	
	/**
	 * Verify that data are correctly loaded when there is no exchange rate. 
	 */
	@Test
	public void testGetListPriceFromAmount_NoExchangeRate(){
		
		final Amount amountReco = new Amount(Double.valueOf(200.00), Double.valueOf(10.00),false);
		final AdditionalAmount additionalAmount = new AdditionalAmount ("BFA");
		additionalAmount.setAmount(new BigDecimal("11400.45"));
		additionalAmount.setAmountWithoutTax(new BigDecimal("8839.65"));
		additionalAmount.setTax(new BigDecimal("2560.80"));
		final Map<String,AdditionalAmount> mapAdditionalAmount = new HashMap<String,AdditionalAmount>();
		mapAdditionalAmount.put("BFA",additionalAmount);
		amountReco.setMapAdditionalAmount(mapAdditionalAmount);
		final DataMapBuilderCache dmCache = new DataMapBuilderCache(new CurrencyFormat("0.00"));
		final DataMapBuilderContext dataMapBuilderContext = new DataMapBuilderContext(new Settings(),null , null);
		final DataList dlPrice = dmCache.getListPriceFromAmount(amountReco,Float.valueOf(0.0f),dataMapBuilderContext);
	        
		/* Verify data. 
		 * AMOUNT_WITHOUT_TAX, TAX & AMOUNT are the values set on the additional amount.
		 * */
		Assert.assertEquals(dlPrice.getDataMapAt(0).getDataMap("LIST_FARE_INFO").getString("TYPE"),"BFA");
		Assert.assertEquals(dlPrice.getDataMapAt(0).getDataMap("LIST_FARE_INFO").getString("AMOUNT_WITHOUT_TAX"),"8839.65");
		// The tax set as "2560.80" comes back as "2560.8", so the expected strings carry no
		// padding zero even though the format pattern is "0.00".
		Assert.assertEquals(dlPrice.getDataMapAt(0).getDataMap("LIST_FARE_INFO").getString("TAX"),"2560.8");
		Assert.assertEquals(dlPrice.getDataMapAt(0).getDataMap("LIST_FARE_INFO").getString("AMOUNT"),"11400.45");
	        
	    
	}
	
	
	/**
	 * Verify that data are correctly loaded when there is an exchange rate. 
	 */
	@Test
	public void testGetListPriceFromAmount_HasExchangeRate(){
		final Amount amountReco = new Amount(Double.valueOf(200.00), Double.valueOf(10.00),false);
		final AdditionalAmount additionalAmount = new AdditionalAmount ("BFA");
		additionalAmount.setAmount(new BigDecimal("11400.45"));
		additionalAmount.setAmountWithoutTax(new BigDecimal("8839.65"));
		additionalAmount.setTax(new BigDecimal("2560.80"));
		final Map<String,AdditionalAmount> mapAdditionalAmount = new HashMap<String,AdditionalAmount>();
		mapAdditionalAmount.put("BFA",additionalAmount);
		amountReco.setMapAdditionalAmount(mapAdditionalAmount);
		final DataMapBuilderCache dmCache = new DataMapBuilderCache(new CurrencyFormat("0.00"));
		final ExchangeRate rate = new ExchangeRate(new CodeDescriptor("JPY","Yen"),new CodeDescriptor("KRW","Won"),
				(float)14.18);
		// The rate is the only difference from the previous test; its float value 14.18 scales
		// each additional-amount figure.
		dmCache.setExchangeRate(rate);
		final DataMapBuilderContext dataMapBuilderContext = new DataMapBuilderContext(new Settings(),null , null);
		final DataList dlPrice = dmCache.getListPriceFromAmount(amountReco,Float.valueOf(0.0f),dataMapBuilderContext);
		
		
		/* Verify data. AMOUNT_WITHOUT_TAX, TAX & AMOUNT are calculated from exchange rate.*/  
		Assert.assertEquals(dlPrice.getDataMapAt(1).getDataMap("LIST_FARE_INFO").getString("TYPE"),additionalAmount.getType());
		// Expected values are the additional amounts times the rate: 8839.65 × 14.18 ≈ 125346.24,
		// 2560.80 × 14.18 ≈ 36312.14 and 11400.45 × 14.18 ≈ 161658.38. The last digits follow
		// float rounding of the rate rather than the exact decimal products. The converted entry
		// is read at index 1 here, while the test without a rate reads index 0.
		Assert.assertEquals(dlPrice.getDataMapAt(1).getDataMap("LIST_FARE_INFO").getString("AMOUNT_WITHOUT_TAX"),"125346.234");
		Assert.assertEquals(dlPrice.getDataMapAt(1).getDataMap("LIST_FARE_INFO").getString("TAX"),"36312.145");
		Assert.assertEquals(dlPrice.getDataMapAt(1).getDataMap("LIST_FARE_INFO").getString("AMOUNT"),"161658.38");
		
		
	}
	
	@Test
	public void testCreateRebookFeeDM_nominal(){
		Amount amount = new Amount();
		
		Amount rebookFee = new Amount();
		rebookFee.setAmount(65);
		rebookFee.setSumPenalty(30);
		rebookFee.setMaxPenalty(35);
		amount.setRebookFee(rebookFee);
		
		// Two-argument overload, called with the shared cache and the mocked ATC context.
		DataList listPrice = dmCache.getListPriceFromAmount(amount, mockContext);
		DataMap amountDM = listPrice.getDataMapAt(0);
		DataMap rebookFeeDM = amountDM.getDataMap("REBOOK_FEE");
		
		Assert.assertNotNull(rebookFeeDM);
		Assert.assertNotNull(rebookFeeDM.getFloat("AMOUNT"));
		// Each rebook fee field maps to one key: amount 65 goes to AMOUNT, sumPenalty 30 to
		// AMOUNT_TO_SUM and maxPenalty 35 to AMOUNT_TO_MAX.
		Assert.assertEquals("", 65.0, rebookFeeDM.getFloat("AMOUNT").floatValue(), 0);
		Assert.assertNotNull(rebookFeeDM.getFloat("AMOUNT_TO_SUM"));
		Assert.assertEquals("", 30, rebookFeeDM.getFloat("AMOUNT_TO_SUM").doubleValue(), 0);
		Assert.assertNotNull(rebookFeeDM.getFloat("AMOUNT_TO_MAX"));
		Assert.assertEquals("", 35, rebookFeeDM.getFloat("AMOUNT_TO_MAX").doubleValue(), 0);
	}
	
	@Test
	public void testCreateRebookFeeDM_amountInferiorToZero(){
		Amount amount = new Amount();
		
		Amount rebookFee = new Amount();
		rebookFee.setAmount(-1);
		rebookFee.setSumPenalty(30);
		rebookFee.setMaxPenalty(35);
		amount.setRebookFee(rebookFee);
		
		DataList listPrice = dmCache.getListPriceFromAmount(amount, mockContext);
		DataMap amountDM = listPrice.getDataMapAt(0);
		// A negative rebook fee amount (-1) suppresses the whole REBOOK_FEE entry, even though
		// both penalties are set.
		Assert.assertNull(amountDM.getDataMap("REBOOK_FEE"));
	}
	
	@Test
	public void testCreateRebookFeeDM_nullAmount(){
		Amount amount = new Amount();

		DataList listPrice = dmCache.getListPriceFromAmount(amount, mockContext);
		DataMap amountDM = listPrice.getDataMapAt(0);
		// With no rebook fee set, the price map is still produced at index 0 but has no REBOOK_FEE
		// key.
		Assert.assertNull(amountDM.getDataMap("REBOOK_FEE"));
	}
	
}
