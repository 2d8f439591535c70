package com.dalrotia.ocg.standard.business.travelshopper.service.validate;

import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionReference;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.travelshopper.request.ProductAvailabilityTransactionReference;
import com.dalrotia.ocg.objectmodel.travelshopper.request.SubsequentInput;
import com.dalrotia.ocg.standard.business.middleware.response.shopper.ShopperOutput;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperDataException;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorManager;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.UnknownConnectorException;
import com.dalrotia.ocg.standard.business.travelshopper.provider.product.ProductManager;
import com.dalrotia.ocg.standard.business.travelshopper.provider.system.SystemManager;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.AvailabilityProcess;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CoreProcessor;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestStateFilter;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.exceptions.InvalidAvailabilityTransactionReferenceException;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

public abstract class SubsequentInputValidator {

	/**
	 * Validates the ticket for Subsequent services.
	 * @param subsequentInput The data bean containing data to validate.
	 * @param availabilityProcess The availability process.
	 * @param output the shopper output object with errors if any. It is modified in the function.
	 * @return true if everything is OK.
	 */
	protected static boolean validateTicket(SubsequentInput subsequentInput, AvailabilityProcess availabilityProcess, ShopperOutput output){
		// The path starts empty. Each append is undone by up() once the error is recorded, so the
		// error points at the ticket element.
		EntityPath path=new EntityPath();
		// Null is checked first so that isValidTicket is never called without a ticket. Both
		// failures use code 10003 and differ only in the message.
		if(subsequentInput.getTicket() == null){
			
			// Mandatory ticket
			path.append(Tags.travelshopper.request.SubsequentInput.ticket);
			output.getErrorList().add(new TravelShopperDataException("TravelShopper ticket is missing.", path,10003).map(),true);
			path.up();
			return false;
		}else if(!availabilityProcess.isValidTicket(subsequentInput.getTicket())){
			
			// Invalid references
			path.append(Tags.travelshopper.request.SubsequentInput.ticket);
			output.getErrorList().add(new TravelShopperDataException("TravelShopper ticket is invalid.", path,10003).map(),true);
			path.up();
			return false;
		}else {
			return true;
		}
	}
	
	/**
	 * Returns an XML reference for each product transaction, according to the following rules: 
	 * <ul>
	 * <li> If no products is specified and no transaction are requested, a product is created for all the kernel interactions</li>
	 * <li> If a product is specified 1, a product is created for all the kernel interactions for this product</li> 
	 * <li> If a product is specified 2, at least one product is specified by transaction</li> 
	 * </ul>
	 *  
	 * @param requests
	 * @param ticket
	 * @param availabilityProcess
	 * @param coreProcessor
	 * @param stateFiler
	 * @param path
	 * @param requestsTag 
	 * @return The reference to get the transactions.
	 * @throws InvalidAvailabilityTransactionReferenceException
	 * @throws TravelShopperDataException
	 * @throws UnknownConnectorException
	 */
	protected Collection getReferences(Collection requests, byte ticket,
			AvailabilityProcess availabilityProcess,
			CoreProcessor coreProcessor, RequestStateFilter stateFiler, EntityPath path, String requestsTag) throws InvalidAvailabilityTransactionReferenceException,
			TravelShopperDataException, UnknownConnectorException {

		// Holds one ProductAvailabilityTransactionReference per product type. addTransaction
		// merges every match into the entry for its type.
		Collection references = new LinkedList();

		// Get possible valid refs
		Collection allRequestStateIDS = availabilityProcess
				.getRequestStateIDs(ticket);
		// Only request states passing stateFiler count. txTSRefs is the one candidate set that
		// every requested reference is matched against.
		Collection eligibleRequestStates = coreProcessor.getRequestStates(allRequestStateIDS, stateFiler);
		Collection txTSRefs = availabilityProcess.getAvailabilityTransactionReferences(
				ticket, eligibleRequestStates);

		// With no requests, every eligible transaction is returned, grouped by product type,
		// without panels or preference delta.
		if (requests.size() == 0) {
			// 1°/ Simple Case: always create reference when not specified
			for (Iterator iterTx = txTSRefs.iterator(); iterTx.hasNext();) {
				AvailabilityTransactionReference TSRef = (AvailabilityTransactionReference) iterTx
						.next();
				ProductTypeEnum product;
				
				// The product type comes from the connector of the first system in the target
				// system path.
				product = ConnectorManager.getInstance().getProductTypeByConnector(((TargetSystemPath)TSRef.getSystem()).getSystemAt(0));
				addTransaction(references, product, TSRef, null);
			}
		} else {
			// 2°/ finer mgt using one reference per transaction
			int i_request = 0;
			for (Iterator iter = requests.iterator(); iter
					.hasNext(); i_request++) {
				ProductAvailabilityTransactionReference pRef = (ProductAvailabilityTransactionReference) iter
						.next();
				// From here the path holds requestsTag at index i_request. Every throw below must
				// undo each level it appended before throwing.
				path.append(requestsTag,i_request);
				// A null or unsupported product type fails the whole call with code 23002,
				// reported at the productType element.
				if (pRef.getProductType() != null && ProductManager.getInstance().isProductSupported(pRef.getProductType())) {
					// A product with no transactions takes every eligible transaction of that
					// product type. None found is not an error.
					if (pRef.getTransactionsSize() == 0) {
						// 2.1 products without transactions (always create
						// reference)
						for (Iterator iterTx = txTSRefs.iterator(); iterTx
								.hasNext();) {
							AvailabilityTransactionReference TSRef = (AvailabilityTransactionReference) iterTx.next();
							ProductTypeEnum product;
							
							product = ConnectorManager.getInstance().getProductTypeByConnector(((TargetSystemPath)TSRef.getSystem()).getSystemAt(0));
							if (product.equals(pRef.getProductType())) {
								addTransaction(references, product, TSRef,
										pRef);
							}
						}
						path.up();
					} else {
						// 2.2 products with transactions (scan the transactions list)
						int i_ref = 0;
						// Each listed transaction must match at least one eligible transaction, or
						// the call throws.
						for (Iterator iterl = pRef.getTransactionsIterator(); iterl
								.hasNext(); i_ref++) {
							AvailabilityTransactionReference ref = (AvailabilityTransactionReference) iterl
									.next();
							path.append(Tags.travelshopper.request.ProductAvailabilityTransactionReference.transactions, i_ref);
							boolean found = false;
							Collection paths;
							for (Iterator iterTx = txTSRefs.iterator(); iterTx
									.hasNext();) {
								AvailabilityTransactionReference existingTSRef = (AvailabilityTransactionReference) iterTx
										.next();

								// RequestID matching
								if (ref.getRequestID() == null
										|| ref.getRequestID().equals(
												existingTSRef.getRequestID())) {

									// A preference can only be given together with a request
									if (ref.getPreferenceID() != null && ref.getRequestID() == null) {
										// This check runs only inside the loop, so with no
										// eligible transactions the same input gets the not-found
										// error instead. The three up() calls undo requestID,
										// transactions[i_ref] and the request index.
										path.append(Tags.middleware.TransactionReference.requestID);
										InvalidAvailabilityTransactionReferenceException iatre = new InvalidAvailabilityTransactionReferenceException(ref, path);
										path.up();
										path.up();
										path.up();
										throw iatre;
									}

									// PreferenceID matching
									if (ref.getPreferenceID() == null || (ref.getPreferenceID()!=null && ref.getRequestID()!=null && ref.getPreferenceID().equals(
											existingTSRef.getPreferenceID()))) {

										// System matching
										if (ref.getSystem() == null) {
											// No system defined
										} else {
											// System names are resolved for this product type. If
											// none resolve, the reference is rejected even when
											// its request and preference match.
											paths = SystemManager.getInstance().getTargetSystemPath(ref.getSystem(), pRef.getProductType().toString());
											if (paths.isEmpty()) 
											{
												path.append(Tags.middleware.TransactionReference.system);
												InvalidAvailabilityTransactionReferenceException iatre = new InvalidAvailabilityTransactionReferenceException(ref, path);
												path.up();
												path.up();
												path.up();
												throw iatre;
											}
									        boolean ok = false;
									        // Stops at the first resolved path equal to the
									        // candidate's system. Candidates on any other system
									        // are skipped.
									        for (Iterator iterator = paths.iterator(); !ok && iterator.hasNext();) {
												TargetSystemPath systemPath = (TargetSystemPath) iterator.next();
												if (systemPath.equals(existingTSRef.getSystem()))
													ok = true;
											}
									        if (!ok)
									        	continue;// The system does not match.
										}

										ProductTypeEnum product;
										
										// The product is recomputed from the candidate's own
										// connector, so only candidates of the requested product
										// type are accepted.
										product = ConnectorManager.getInstance().getProductTypeByConnector(((TargetSystemPath)existingTSRef.getSystem()).getSystemAt(0));
											
										// One level more check, for consistency 
										if (pRef.getProductType().equals(product)) {
											// A null requestID or system matches every candidate,
											// so one listed transaction can add several
											// transactions.
											found = true;
											addTransaction(references, pRef.getProductType(), existingTSRef, pRef);
										}
									} else {
										continue;// The preference does not match.
									}
								} else {
									continue;// The requestID does not match.
								}
							}
							if (!found) {
								// Two up() calls undo transactions[i_ref] and the request index.
								InvalidAvailabilityTransactionReferenceException iatre = new InvalidAvailabilityTransactionReferenceException(ref, path);
								path.up();
								path.up();
								
								throw iatre;
							}
							path.up();
						}
						path.up();
					}
				} else {
					// product has not (or not yet) been specified 
					path.append(Tags.travelshopper.request.ProductAvailabilityTransactionReference.productType);
					TravelShopperDataException tde = new TravelShopperDataException(
							"Invalid product type", path, 23002);
					path.up();
					path.up();
					throw tde;
				}
			}
		}

		// Empty when no eligible transaction matched the requests, or when there are no requests
		// and no eligible transactions.
		return references;
	}

	/**
	 * Adds a transaction to the corresponding product.
	 * If the product does not exists in the reference collection, it is created.
	 * @param references the references collection to update.
	 * @param product The product category.
	 * @param ref The transaction reference to add.
	 * @param originalProductRef The original product reference, if any.
	 */
	private static void addTransaction(Collection references,
			ProductTypeEnum product, AvailabilityTransactionReference ref,
			ProductAvailabilityTransactionReference originalProductRef) {
		// Linear search by product type. At most one entry per type exists, because new entries
		// are only created when none is found.
		ProductAvailabilityTransactionReference pRef = null;
		for (Iterator iterl = references.iterator(); pRef == null
				&& iterl.hasNext();) {
			ProductAvailabilityTransactionReference prod = (ProductAvailabilityTransactionReference) iterl
					.next();
			if (prod.getProductType().equals(product)) {
				pRef = prod;
			}
		}
		// Panels and the preference delta are copied only when the entry is created. Later
		// requests for the same product type add transactions only.
		if (pRef == null) {
			pRef = new ProductAvailabilityTransactionReference();
			pRef.setProductType(product);
			if (originalProductRef != null) {
				for (Iterator iter = originalProductRef.getPanelsIterator(); iter.hasNext();) {
					Panel panel = (Panel) iter.next();
					pRef.addPanel(panel);
				}
				pRef.setProductPreferenceDelta(originalProductRef.getProductPreferenceDelta());
			}
			references.add(pRef);
		}
		// A transaction matched more than once is stored once.
		if (!pRef.containsTransaction(ref))
			pRef.addTransaction(ref);
	}
}
