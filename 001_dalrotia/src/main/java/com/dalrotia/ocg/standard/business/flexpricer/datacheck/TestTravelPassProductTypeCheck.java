package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ErrorDescContainer;
import com.dalrotia.ocg.standard.business.farecommon.util.ErrorsHashMap;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Test;

/**
 * JUnit Test Cases for {@link TravelPassProductTypeCheck}
 * 
 */
public class TestTravelPassProductTypeCheck {
	
	/**
	 * JUnit Test Case to test the TPTPC check when the PRODUCT_TPTPC list is absent. In this case, the check
	 * should return true. 
	 */
	@Test
	public void checkWhenProductListAbsent() {
		TravelPassProductTypeCheck check = new TravelPassProductTypeCheck();
		MockSiteContext ctx = new MockSiteContext();
		// The switch is on, yet a request without PRODUCT_TPTPC must still pass, even though no
		// TRAVEL_PASS_PRODUCTS table is stored.
		ctx.putParameter("SITE_FP_ENABLE_TPTPC", true);
	
		ErrorList elist = new ErrorList();
		
		boolean valid = check.doCheck(new DataMap(), elist, ctx, new DataMap());
		Assert.assertTrue(valid);
	}

	/**
	 * JUnit Test Case to test the TPTPC check when the product types provided in the input are homogenous.
	 * In this case, the check should return true.
	 */
	@Test
	public void checkWhenProductTypeIsHomogenous() {
		TravelPassProductTypeCheck check = new TravelPassProductTypeCheck();
		MockSiteContext ctx = new MockSiteContext();
		ctx.putParameter("SITE_FP_ENABLE_TPTPC", true);
		DataList productNames = createMappingTable();
		// The mock context returns this table for the TRAVEL_PASS_PRODUCTS stored procedure.
		ctx.putStoreProc("TRAVEL_PASS_PRODUCTS", productNames);
	
		ErrorList elist = new ErrorList();
		
		DataList dlist = new DataList();
		// TPU and TPP both map to TP in the table, so this list counts as one type.
		dlist.add("TPU");
		dlist.add("TPP");

		DataMap req = new DataMap();
		req.put("PRODUCT_TPTPC", dlist);
		Assert.assertTrue("When homogenous products are provided, an error is thrown.",check.doCheck(req, elist, ctx, new DataMap()));
		Assert.assertEquals(0,elist.getElementCount());
	}
	
	/**
	 * JUnit Test Case to test the TPTPC check when product types provided in the input are not homogenous.
	 * In this case the check should return false.
	 */
	@Test
	public void checkWhenProductTypeIsNotHomogenous() {
		TravelPassProductTypeCheck check = new TravelPassProductTypeCheck();
		MockSiteContext ctx = new MockSiteContext();
		ctx.putParameter("SITE_FP_ENABLE_TPTPC", true);
		DataList productNames = createMappingTable();
		ctx.putStoreProc("TRAVEL_PASS_PRODUCTS", productNames);
	
		ErrorList elist = new ErrorList();
		
		DataList dlist = new DataList();
		dlist.add("TPP");
		dlist.add("TPU");
		// TPC maps to TPC rather than TP, which makes the list mixed.
		dlist.add("TPC");

		DataMap req = new DataMap();
		req.put("PRODUCT_TPTPC", dlist);
		Assert.assertFalse(check.doCheck(req, elist, ctx, new DataMap()));
		
		Assert.assertEquals(1,elist.getElementCount());
		ErrorDescContainer container = ErrorsHashMap.getErrorDescriptor(FlexPricerMessages.INVALID_TPTPC_PROFILE_DATA);
		// The error is stored under the user error code taken from the descriptor of
		// INVALID_TPTPC_PROFILE_DATA. Its sub-error carries that message number itself.
		Assert.assertEquals("When heterogenous products are provided, no error is thrown.", FlexPricerMessages.INVALID_TPTPC_PROFILE_DATA.intValue(), elist.getError(container.getUserErrorCode().intValue()).getSubError().getNumber());
	}
	
	/**
	 * JUnit Test Case to test the TPTPC check so that the check is disabled through the switch.
	 * In this case the input should not be checked and should return true.
	 */
	@Test
	public void checkWhenTPTPCDisabled() {
		TravelPassProductTypeCheck check = new TravelPassProductTypeCheck();
		MockSiteContext ctx = new MockSiteContext();
		ctx.putParameter("SITE_FP_ENABLE_TPTPC", false);
	
		ErrorList elist = new ErrorList();
		// With the switch off, an empty request passes without any table stored.
		Assert.assertTrue("TPTPC is disabled, but the TravelPass input is checked",check.doCheck(new DataMap(), elist, ctx, new DataMap()));
	}

	/**
	 * Creates and returns a DataList shaped like the one received from TRAVEL_PASS_PRODUCTS
	 */
	private DataList createMappingTable() {
		// Each row pairs a product code with the type it maps to. Products are homogenous when
		// their second entries match.
		DataList tpp = new DataList();
		tpp.add("TPP");tpp.add("TP");
		DataList tpu = new DataList();
		tpu.add("TPU");tpu.add("TP");
		DataList tpc = new DataList();
		tpc.add("TPC");tpc.add("TPC");
		
		DataList productNames = new DataList();
		productNames.add(tpp);
		productNames.add(tpu);
		productNames.add(tpc);
		return productNames;
	}
}
