/*
 * Checks that Utils.updateReferrerFlowInInput copies a FlowSignature into the from-flow reference
 * of an empty MiniRulesInput. Each test sets the transaction, booking type and initial product on
 * the signature, adds one feature, and calls the utility. It then walks the result: the product
 * type, exactly one transaction reference with its booking type and request ID, and its target
 * system's subsystems holding a single code equal to the feature. The three tests differ only in
 * the input constants, so a field that ignored its input would fail at least one of them.
 */
package com.dalrotia.ocg.standard.business.purchaseconditions.strategy;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.middleware.SubsystemBranching;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystem;
import com.dalrotia.ocg.objectmodel.middleware.TransactionReference;
import com.dalrotia.ocg.objectmodel.middleware.request.ProductTransactionReference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.minirules.MiniRulesInput;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.minirules.util.Utils;
import com.dalrotia.ocg.standard.business.purchaseconditions.entity.BookingTypeBinding;
import com.dalrotia.ocg.standard.business.purchaseconditions.entity.ProductTypeBinding;

import java.util.Iterator;

import org.junit.Assert;
import org.junit.Test;

public class TestFaringContextStrategy {

	/**
	 * First case: faring transaction, plain booking, schedule as the initial product, and the full
	 * mini rules backup feature.
	 */
	@Test
	public void testUpdateReferrerFlowInInput1() {

		
		FlowSignature flowSignature = new FlowSignature();
		
		flowSignature.setTransaction(FlowSignature.TRANSACTION_FARING);
		flowSignature.setBookingType(FlowSignature.BOOKING_TYPE_BOOKING);
		flowSignature.setInitialProduct(FlowSignature.INITIAL_PRODUCT_SCHEDULE);
		flowSignature.addFeature(FlowSignature.FEATURE_MINI_RULES_FULL_BACKUP_AVAILABLE);

		// Starts from a fresh MiniRulesInput, so every value checked below must have been written
		// by updateReferrerFlowInInput.
		MiniRulesInput miniRulesInput = new MiniRulesInput();
		
		Utils.updateReferrerFlowInInput(miniRulesInput, flowSignature);
		
		//test the from flowRefernce
		Assert.assertFalse(miniRulesInput.getFromFlowReference() == null);
		ProductTransactionReference semFlowSignature = miniRulesInput.getFromFlowReference();
		
		Assert.assertFalse(semFlowSignature.getProductType() == null);
		ProductTypeEnum productType = semFlowSignature.getProductType();
		// The expected product type is computed through ProductTypeBinding rather than written
		// out, so the test follows whatever that mapping returns for the initial product.
		Assert.assertEquals(ProductTypeBinding.productTypeFromInitialProduct(FlowSignature.INITIAL_PRODUCT_SCHEDULE), productType);
		
		// Exactly one transaction reference is expected, which makes index 0 the only one to
		// inspect.
		Assert.assertEquals(1, semFlowSignature.getTransactionsSize());
		TransactionReference transaction = semFlowSignature.getTransactionAt(0);
		
		Assert.assertFalse(transaction  == null);
		Assert.assertFalse(transaction.getBookingType()  == null);
		// The booking type is likewise compared through BookingTypeBinding applied to the integer
		// constant that was set on the signature.
		Assert.assertEquals(BookingTypeBinding.bookingTypeFromIntegerBookingType(FlowSignature.BOOKING_TYPE_BOOKING), transaction.getBookingType());

		
		Assert.assertFalse(transaction.getRequestID()  == null);
		// The request ID must carry the transaction constant unchanged, with no mapping in
		// between.
		Assert.assertEquals(FlowSignature.TRANSACTION_FARING, transaction.getRequestID());

		TargetSystem system = transaction.getSystem();
		Assert.assertFalse(system  == null);
		
		SubsystemBranching subsystems = system.getSubsystems();
		Assert.assertFalse(subsystems  == null);
		
		// With one feature added, exactly one subsystem code is expected.
		Assert.assertEquals(1, subsystems.getSystemsSize());
		
		// Because the size is already asserted as 1, this loop checks exactly one code; an empty
		// list would have failed the size check before the loop could silently pass.
		for (Iterator<CodeDescriptor> i = subsystems.getSystemsIterator();i.hasNext();){
			CodeDescriptor feature = i.next();
			// Integer.valueOf produces an Integer, so assertEquals compares the code with the
			// feature constant as objects.
			Assert.assertEquals(FlowSignature.FEATURE_MINI_RULES_FULL_BACKUP_AVAILABLE, Integer.valueOf(feature.getCode()));
		}
	}
	
	/**
	 * Second case with commit, booking for rebooking, web fares and the no-full-backup feature;
	 * every value differs from the first case, so each field must follow its own input.
	 */
	@Test
	public void testUpdateReferrerFlowInInput2() {

		
		FlowSignature flowSignature = new FlowSignature();
		
		flowSignature.setTransaction(FlowSignature.TRANSACTION_COMMIT);
		flowSignature.setBookingType(FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING);
		flowSignature.setInitialProduct(FlowSignature.INITIAL_PRODUCT_WEBFARES);
		flowSignature.addFeature(FlowSignature.FEATURE_MINI_RULES_NO_FULL_BACKUP);

		MiniRulesInput miniRulesInput = new MiniRulesInput();
		
		Utils.updateReferrerFlowInInput(miniRulesInput, flowSignature);
		
		//test the from flowRefernce
		Assert.assertFalse(miniRulesInput.getFromFlowReference() == null);
		ProductTransactionReference semFlowSignature = miniRulesInput.getFromFlowReference();
		
		Assert.assertFalse(semFlowSignature.getProductType() == null);
		ProductTypeEnum productType = semFlowSignature.getProductType();
		Assert.assertEquals(ProductTypeBinding.productTypeFromInitialProduct(FlowSignature.INITIAL_PRODUCT_WEBFARES), productType);
		
		Assert.assertEquals(1, semFlowSignature.getTransactionsSize());
		TransactionReference transaction = semFlowSignature.getTransactionAt(0);
		
		Assert.assertFalse(transaction  == null);
		Assert.assertFalse(transaction.getBookingType()  == null);
		Assert.assertEquals(BookingTypeBinding.bookingTypeFromIntegerBookingType(FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING), transaction.getBookingType());

		
		Assert.assertFalse(transaction.getRequestID()  == null);
		Assert.assertEquals(FlowSignature.TRANSACTION_COMMIT, transaction.getRequestID());

		TargetSystem system = transaction.getSystem();
		Assert.assertFalse(system  == null);
		
		SubsystemBranching subsystems = system.getSubsystems();
		Assert.assertFalse(subsystems  == null);
		
		Assert.assertEquals(1, subsystems.getSystemsSize());
		
		for (Iterator<CodeDescriptor> i = subsystems.getSystemsIterator();i.hasNext();){
			CodeDescriptor feature = i.next();
			Assert.assertEquals(FlowSignature.FEATURE_MINI_RULES_NO_FULL_BACKUP, Integer.valueOf(feature.getCode()));
		}
	}
	
	/**
	 * Third case with ticket image, modify, user input and the faring-for-mini-rules feature,
	 * which exercises a third mapping through each binding.
	 */
	@Test
	public void testUpdateReferrerFlowInInput3() {

		
		FlowSignature flowSignature = new FlowSignature();
		
		flowSignature.setTransaction(FlowSignature.TRANSACTION_TICKETIMAGE);
		flowSignature.setBookingType(FlowSignature.BOOKING_TYPE_MODIFY);
		flowSignature.setInitialProduct(FlowSignature.INITIAL_PRODUCT_USER_INPUT);
		flowSignature.addFeature(FlowSignature.FEATURE_FARING_FOR_MINI_RULES);

		MiniRulesInput miniRulesInput = new MiniRulesInput();
		
		Utils.updateReferrerFlowInInput(miniRulesInput, flowSignature);
		
		//test the from flowRefernce
		Assert.assertFalse(miniRulesInput.getFromFlowReference() == null);
		ProductTransactionReference semFlowSignature = miniRulesInput.getFromFlowReference();
		
		Assert.assertFalse(semFlowSignature.getProductType() == null);
		ProductTypeEnum productType = semFlowSignature.getProductType();
		Assert.assertEquals(ProductTypeBinding.productTypeFromInitialProduct(FlowSignature.INITIAL_PRODUCT_USER_INPUT), productType);
		
		Assert.assertEquals(1, semFlowSignature.getTransactionsSize());
		TransactionReference transaction = semFlowSignature.getTransactionAt(0);
		
		Assert.assertFalse(transaction  == null);
		Assert.assertFalse(transaction.getBookingType()  == null);
		Assert.assertEquals(BookingTypeBinding.bookingTypeFromIntegerBookingType(FlowSignature.BOOKING_TYPE_MODIFY), transaction.getBookingType());

		
		Assert.assertFalse(transaction.getRequestID()  == null);
		Assert.assertEquals(FlowSignature.TRANSACTION_TICKETIMAGE, transaction.getRequestID());

		TargetSystem system = transaction.getSystem();
		Assert.assertFalse(system  == null);
		
		SubsystemBranching subsystems = system.getSubsystems();
		Assert.assertFalse(subsystems  == null);
		
		Assert.assertEquals(1, subsystems.getSystemsSize());
		
		for (Iterator<CodeDescriptor> i = subsystems.getSystemsIterator();i.hasNext();){
			CodeDescriptor feature = i.next();
			Assert.assertEquals(FlowSignature.FEATURE_FARING_FOR_MINI_RULES, Integer.valueOf(feature.getCode()));
		}
	}
}
