/*
 * Tests the adaptor built from a ProductTransactionReference. Its constructor is expected to seed
 * FEATURES with a "LIST_FEATURE" ".type" marker. describeWithPrefix is expected to place every
 * attribute under the fixed segment "FROM_FLOW" rather than under a KEY or TYPE. For example,
 * prefix "/INPUT" with TRANSACTION_ID 1 gives "/INPUT/FROM_FLOW/@TRANSACTION_ID" mapped to 1.
 */
package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import com.dalrotia.ocg.objectmodel.middleware.TransactionReference;
import com.dalrotia.ocg.objectmodel.middleware.request.ProductTransactionReference;

import java.io.Serializable;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests for MnrAdvDisplayAdaptorFromFlow class: class responsible for describe
 * elements of ProductTransactionReference object as drools facts.
 * 
 */
public class TestMnrAdvDisplayAdaptorFromFlow {

	@Test
	public void testInit() {
		// The reference gets one transaction before the adaptor is built. Both tests prepare the
		// same shape of input.
		ProductTransactionReference catFromFlow = new ProductTransactionReference();
		TransactionReference content = new TransactionReference();
		catFromFlow.addTransaction(content);
		
		MnrAdvDisplayAdaptorFromFlow adaptor = new MnrAdvDisplayAdaptorFromFlow(
				catFromFlow);

		// check initialisation of attribute FEATURES
		Assert.assertFalse(adaptor.getFEATURES().isEmpty());
		// FEATURES is expected to hold only its ".type" marker, because no features are added.
		Assert.assertTrue(adaptor.getFEATURES().containsKey(".type"));
		// check the initialisation of attribute FEATURES.type
		Assert.assertEquals("LIST_FEATURE", adaptor.getFEATURES().get(".type"));
		
	}

	@Test
	public void testDescribeWithPrefix() {
		ProductTransactionReference catFromFlow = new ProductTransactionReference();
		TransactionReference content = new TransactionReference();
		catFromFlow.addTransaction(content);
		MnrAdvDisplayAdaptorFromFlow adaptor = new MnrAdvDisplayAdaptorFromFlow(
				catFromFlow);
		adaptor.setDefaultValue("default value");
		adaptor.setDisplayDefault(true);
		adaptor.setDisplay(true);
		adaptor.setOrder(11);
		// The three numeric fields get the distinct values 1, 2 and 3. If two of them were mapped
		// to each other's fact keys, the value asserts would fail.
		adaptor.setTRANSACTION_ID(1);
		adaptor.setBOOKING_TYPE(2);
		adaptor.setMODE(3);

		String prefix = "/INPUT";
		// call describeWithPrefix()
		Map<String, Serializable> facts = adaptor.describeWithPrefix(prefix);
		Assert.assertFalse(facts == null);
		Assert.assertFalse(facts.isEmpty());
		// "FROM_FLOW" is a literal here, not getKEY(). KEY is never set, yet a "@KEY" fact must
		// still exist and equal whatever getKEY returns.
		String factCode = new StringBuilder().append(prefix).append("/")
				.append("FROM_FLOW").append("/@").append("KEY")
				.toString();
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getKEY());
		// test attribute TRANSACTION_ID
		factCode = new StringBuilder().append(prefix).append("/")
				.append("FROM_FLOW").append("/@").append("TRANSACTION_ID")
				.toString();
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getTRANSACTION_ID());
		// test attribute BOOKING_TYPE
		factCode = new StringBuilder().append(prefix).append("/")
				.append("FROM_FLOW").append("/@").append("BOOKING_TYPE")
				.toString();
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getBOOKING_TYPE());
		// test attribute MODE
		factCode = new StringBuilder().append(prefix).append("/")
				.append("FROM_FLOW").append("/@").append("MODE")
				.toString();
		Assert.assertTrue(facts.containsKey(factCode));
		// MODE is checked like the other numeric fields, against its getter value of 3.
		Assert.assertEquals(facts.get(factCode), adaptor.getMODE());
		// test attribute order
		factCode = new StringBuilder().append(prefix).append("/")
				.append("FROM_FLOW").append("/@").append("order")
				.toString();
		Assert.assertTrue(facts.containsKey(factCode));
		// order, display, displayDefault and defaultValue are expected under the same "FROM_FLOW"
		// segment as the flow-specific fields.
		Assert.assertEquals(facts.get(factCode), adaptor.getOrder());
		// test attribute display
		factCode = new StringBuilder().append(prefix).append("/")
				.append("FROM_FLOW").append("/@").append("display")
				.toString();
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getDisplay());
		// test attribute displayDefault
		factCode = new StringBuilder().append(prefix).append("/")
				.append("FROM_FLOW").append("/@").append("displayDefault")
				.toString();
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getDisplayDefault());
		// test attribute defaultValue
		factCode = new StringBuilder().append(prefix).append("/")
				.append("FROM_FLOW").append("/@").append("defaultValue")
				.toString();
		Assert.assertTrue(facts.containsKey(factCode));
		Assert.assertEquals(facts.get(factCode), adaptor.getDefaultValue());
	}
}
