/*
 * Adapts a ProductTransactionReference for the advanced display, exposing the request ID, booking
 * type and preference ID of its first transaction as TRANSACTION_ID, BOOKING_TYPE and MODE.
 * Getters return null when there is no first transaction, and setters create and add a
 * TransactionReference when index 0 holds nothing. The features map carries a ".type" marker and,
 * when available, the subsystems of the first transaction's target system under ".".
 * describeWithPrefix files everything under prefix/FROM_FLOW, with features under
 * prefix/FROM_FLOW/FEATURES.
 */
package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import com.dalrotia.ocg.objectmodel.middleware.SubsystemBranching;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystem;
import com.dalrotia.ocg.objectmodel.middleware.TransactionReference;
import com.dalrotia.ocg.objectmodel.middleware.request.ProductTransactionReference;
import com.dalrotia.ocg.standard.business.purchaseconditions.entity.BookingTypeBinding;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MnrAdvDisplayAdaptorFromFlow extends MnrAdvDisplayAdaptor {
	
	private ProductTransactionReference fromFlow;
	
	private Map<String, Serializable> features; 
	
	public MnrAdvDisplayAdaptorFromFlow(ProductTransactionReference fromFlow) {
		this.fromFlow = fromFlow;
		features = new HashMap<String, Serializable>();
		features.put(".type", "LIST_FEATURE");
		// Subsystems are stored only when the first transaction, its target system and its
		// subsystems all exist; otherwise features holds just the marker.
		if (!fromFlow.isTransactionsEmpty()) {
			TransactionReference transaction = fromFlow.getTransactionAt(0);
			if (transaction != null) {
				TargetSystem ts = transaction.getSystem();
				if (ts != null) {
					SubsystemBranching subsystems = ts.getSubsystems();
					if (subsystems != null) {
						((Map) features).put(".", subsystems);
					}
				}
			}
		}
	}

	@Override
	public Map<String, Serializable> describeWithPrefix(String prefix) {
		Map<String, Serializable> result = super.describeWithPrefix(prefix);
		// Built from the constant rather than getKEY(), but both give prefix/FROM_FLOW, so the
		// inherited attributes and these share one node.
		String fromFlowPath = buildPath("/", prefix, "FROM_FLOW");
		describeAttributesWithPrefix(result, fromFlowPath, new Object[][] {
				{ "TRANSACTION_ID", getTRANSACTION_ID() },
				{ "BOOKING_TYPE", getBOOKING_TYPE() },
				{ "MODE", getMODE() }
		});
		describeMappedChildrenWithPrefix(result, buildPath("/", fromFlowPath, "FEATURES"), features);
		return result;
	}

	@Override
	public String getKEY() {
		return "FROM_FLOW";
	}

	/**
	 * All three getters read only the transaction at index 0; later transactions are not
	 * consulted.
	 */
	public Integer getTRANSACTION_ID() {
		Integer result = null;
		if (fromFlow != null && !fromFlow.isTransactionsEmpty()) {
			TransactionReference transactionReference = fromFlow.getTransactionAt(0);
			if (transactionReference != null) {
				result = transactionReference.getRequestID();
			}
		}
		return result;
	}
	/**
	 * When the list is empty or index 0 is null, a new TransactionReference is created, added to
	 * the flow and given the ID. Nothing happens without a wrapped flow.
	 */
	public void setTRANSACTION_ID(Integer transactionId) {
		if (fromFlow != null) {
			TransactionReference transactionReference = null;
			if (!fromFlow.isTransactionsEmpty()) transactionReference = fromFlow.getTransactionAt(0);
			if (transactionReference == null) {
				transactionReference = new TransactionReference();
				fromFlow.addTransaction(transactionReference);
			}
			transactionReference.setRequestID(transactionId);
		}
	}

	public Integer getBOOKING_TYPE() {
		Integer result = null;
		if (fromFlow != null && !fromFlow.isTransactionsEmpty()) {
			TransactionReference transactionReference = fromFlow.getTransactionAt(0);
			if (transactionReference != null) {
				// The stored booking type is converted to an integer code through
				// BookingTypeBinding; setBOOKING_TYPE converts the other way.
				result = BookingTypeBinding.bookingTypeIntegerFromBookingType(transactionReference.getBookingType());
			}
		}
		return result;
	}

	public void setBOOKING_TYPE(Integer bookingType) {
		if (fromFlow != null) {
			TransactionReference transactionReference = null;
			if (!fromFlow.isTransactionsEmpty()) transactionReference = fromFlow.getTransactionAt(0);
			if (transactionReference == null) {
				transactionReference = new TransactionReference();
				fromFlow.addTransaction(transactionReference);
			}
			transactionReference.setBookingType(BookingTypeBinding.bookingTypeFromIntegerBookingType(bookingType));
		}
	}

	public Integer getMODE() {
		Integer result = null;
		if (fromFlow != null && !fromFlow.isTransactionsEmpty()) {
			TransactionReference transactionReference = fromFlow.getTransactionAt(0);
			if (transactionReference != null) {
				result = transactionReference.getPreferenceID();
			}
		}
		return result;
	}

	/**
	 * Uses the same find-or-create step as the other setters, then writes the preference ID.
	 */
	public void setMODE(Integer mode) {
		if (fromFlow != null) {
			TransactionReference transactionReference = null;
			if (!fromFlow.isTransactionsEmpty()) transactionReference = fromFlow.getTransactionAt(0);
			if (transactionReference == null) {
				transactionReference = new TransactionReference();
				fromFlow.addTransaction(transactionReference);
			}
			transactionReference.setPreferenceID(mode);
		}
	}

	//----------------------------------------------------------
	// Getters & Setters
	//----------------------------------------------------------
	/**
	 * @return the listFeature
	 */
	public Map<String, Serializable> getFEATURES() {
		return features;
	}
	/**
	 * @param listFeature the listFeature to set
	 */
	public void setFEATURES(Map<String, Serializable> listFeature) {
		this.features = listFeature;
	}

}
