package com.dalrotia.ocg.standard.business.travelshopper.service.availability.progressive;

import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionReference;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityPollingInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.ProductAvailabilityTransactionReference;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.progressive.util.TicketKey;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 
 * Splits the original polling input in tickets
 * Input containing all the polling aviability are recreated 
 * with the value of tickets
 *
 */

class PollingSplitter implements InputSplitter
{

	private static final long	serialVersionUID	= 1L;
	private AvailabilityPollingInput	m_originalPollingInput;
	/**
	 * Keyed by ticket. Insertion order is kept, so getNextInput and getNextTicket both return the
	 * split whose ticket was first created.
	 */
	private Map	m_splittedInput = new LinkedHashMap();

	/**
	 * Construct the polling splitter and split an original
	 * polling input for later usage
	 * @param availabilityPollingInput
	 * @param tsKeyMapping
	 */
	public PollingSplitter(AvailabilityPollingInput availabilityPollingInput, Map tsKeyMapping)
	{
		this.m_originalPollingInput = availabilityPollingInput;
		splitAndUpdateInput(availabilityPollingInput, tsKeyMapping);
	}

	/**
	 * Only panels with a non-null element index are placed into a split. A panel whose (ticket,
	 * element index) pair has no entry in tsKeyMapping stays under the original ticket and index.
	 */
	private void  splitAndUpdateInput(AvailabilityPollingInput availabilityPollingInput, Map tsKeyMapping)
	{

		Byte referencedTicket = availabilityPollingInput.getTicket();
		Iterator it = availabilityPollingInput.getRequestsIterator();

		while(it.hasNext()){
			ProductAvailabilityTransactionReference prodTransRef = (ProductAvailabilityTransactionReference) it.next();

			//now in this part we need to parse the panels and retrieve their index version
			//this is done only for silagable panels
			//considered all panels as being silagable
			Iterator it2 = prodTransRef.getPanelsIterator();
			while(it2.hasNext()){
				Panel panel = (Panel) it2.next();
				Byte elementIndex = panel.getElementIndex();
				if(elementIndex!=null){
					TicketKey referencedTickets = new TicketKey(referencedTicket,elementIndex);
					TicketKey realKeys = (TicketKey) tsKeyMapping.get(referencedTickets);
					if(realKeys==null){
						realKeys = referencedTickets;
					}
					//now the key structure is up to date -> redistribute the panel in
					// input object designated by the new generated key
					if(!elementIndex.equals(realKeys.getElementIndex())){
						// This changes the panel taken from the original input, so the new index
						// is also seen through getOriginalInput.
						panel.setElementIndex(realKeys.getElementIndex());
					}

					AvailabilityPollingInput splitInput = (AvailabilityPollingInput) m_splittedInput.get(realKeys.getTicket());
					if(splitInput==null){
						// The first panel for a ticket creates that ticket's input. It copies
						// every transaction and the product type from the source request.
						AvailabilityPollingInput newPollInput = new AvailabilityPollingInput();
						ProductAvailabilityTransactionReference newProdTransRef = new ProductAvailabilityTransactionReference();
						Iterator it3 = prodTransRef.getTransactionsIterator();

						//copy the transaction
						while (it3.hasNext()) {
							newProdTransRef.addTransaction((AvailabilityTransactionReference)it3.next());
						}
						//copy the product type
						newProdTransRef.setProductType(prodTransRef.getProductType());
						//and add the panel
						newProdTransRef.addPanel(panel);
						newPollInput.addRequest(newProdTransRef);
						newPollInput.setTicket(realKeys.getTicket());
						m_splittedInput.put(realKeys.getTicket(),newPollInput);
					}else{
						//an input already exists for this referenced newTicket
						//now we need to add the product prod availability to the existing input
						ProductAvailabilityTransactionReference _prodTransRef = null;
						// A later panel for the same ticket is added to a request with the same
						// product type, or to a new request. Product types are compared with equals.
						Iterator it3 = splitInput.getRequestsIterator();
						while (it3.hasNext()) {
							ProductAvailabilityTransactionReference candidateProdTransRef = (ProductAvailabilityTransactionReference)it3.next();
							if(prodTransRef.getProductType().equals(candidateProdTransRef.getProductType())){
								_prodTransRef = candidateProdTransRef;
								break;
							}
						}
						if(_prodTransRef==null){
							_prodTransRef = new ProductAvailabilityTransactionReference();
							Iterator it4 = prodTransRef.getTransactionsIterator();
							while (it4.hasNext()) {
								_prodTransRef.addTransaction((AvailabilityTransactionReference)it4.next());
							}
							_prodTransRef.setProductType(prodTransRef.getProductType());
							splitInput.addRequest(_prodTransRef);
						}
						_prodTransRef.addPanel(panel);
					}
				}
			}
		}

	}

	/**
	 * The context is not read. This stays true until getNextInput has taken every split.
	 */
	public boolean hasMoreInputToSplit(TransactionContext transactionContext){
		return !m_splittedInput.isEmpty();
	}

	/**
	 * numBounds is not read. Each call removes and returns one split in insertion order. It
	 * returns null once none are left.
	 */
	public Input getNextInput(int numBounds){

		AvailabilityPollingInput pollingInput = null;
		if(m_splittedInput.size()>0){
			Iterator it = m_splittedInput.entrySet().iterator();
			if(it.hasNext()){
				Map.Entry entry = (Map.Entry) it.next();
				pollingInput = (AvailabilityPollingInput)entry.getValue();
			}
			// Removes the entry just read, so the same split is never returned twice.
			it.remove();
		}
		return pollingInput;
	}

	/**
	 * Looks at the next ticket without removing it. Calling this before getNextInput gives the
	 * ticket of the input that call will return. Returns null when empty.
	 */
	public Byte getNextTicket(){
		if(m_splittedInput.size()>0){
			Iterator it = m_splittedInput.entrySet().iterator();
			if(it.hasNext()){
				Map.Entry entry = (Map.Entry) it.next();
				return (Byte) entry.getKey();
			}
		}
		return null;
	}

	public Input getOriginalInput() {
		return m_originalPollingInput;
	}


}
