package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class PnrInfo extends Entity {
	/**
	 * Collection holding ticket for stuff management.
	 */
	private List<Document> m_listDocument = null;

	/**
	 * holds Pnr Record Locator.
	 */
	private String m_recordLocator = null;
	
	/**
	 * Document the discount credentials corresponding to the pnr and related to the user.
	 */
	
	private List<DiscountCredentials> m_listDiscounts = null;/**
	 * RTF options of the PNR.
	 */
	private List<RTFOption> m_listRTF = null;
	
	/** 
	 * holds expiry date of the PnrInfo 
	 */
	private Date m_expiryDate;
	
	/** 
	 * holds the list of pnr award accounts
	 */
	private List<PnrAwardAccount> m_listPnrAwardAccount = null;

	/**
	 * Constructor for PnrInfo.
	 */
	public PnrInfo() {
		// All three lists are created here with capacity 20, so the document, discount and RTF
		// accessors never start from a null list. The award account list stays null until it is
		// set.
		super(); 
		createListDocument(20);
		createListDiscounts(20);
		createListRTF(20);
	}

	/** Create Document List with the given input capacity.
	 * @param initialCapacity the initial capacity of the list
	 */
	public void createListDocument( int initialCapacity ){
		// A capacity of zero or less gives a LinkedList, which avoids the IllegalArgumentException
		// a negative ArrayList capacity would throw. Any existing list and its contents are
		// replaced.
		if (initialCapacity >0)
			m_listDocument = new ArrayList<Document>( initialCapacity );
		else
			m_listDocument = new LinkedList<Document>();
	}
	
	/** Create DiscountCredentials List with the given input capacity.
	 * @param initialCapacity the initial capacity of the list
	 */
	public void createListDiscounts( int initialCapacity ){
		if (initialCapacity >0)
			m_listDiscounts = new ArrayList<DiscountCredentials>( initialCapacity );
		else
			m_listDiscounts = new LinkedList<DiscountCredentials>();
	}
	
	/** Create RTFOption List with the given input capacity.
	 * @param initialCapacity the initial capacity of the list
	 */
	public void createListRTF( int initialCapacity ){
		if (initialCapacity >0)
			m_listRTF = new ArrayList<RTFOption>( initialCapacity );
		else
			m_listRTF = new LinkedList<RTFOption>();
	}
	
	/** Returns the element at the specified position in this list.
	 * @param index
	 * @return
	 */
	public Document getDocumentAt( int index ){
		// index must be between 0 and getNumberOfDocuments() - 1, or the list throws.
		return m_listDocument.get( index );
	}
	
	/** Add document to the list.
	 * @param document
	 */
	public void  addDocument( Document document ){
		m_listDocument.add( document );
	}
	
	/** Gives an iterator on the Documents.
	 * @return Interator<Document>
	 */
	public Iterator<Document> documentIterator(){
		// The iterator runs over the live list, so its remove() changes this PnrInfo.
		return m_listDocument.iterator();
	}
	
	/** Check if the current PnrInfo has Document list.
	 * @return true if has Document list.
	 */
	public boolean hasDocument(){
		return m_listDocument != null && !m_listDocument.isEmpty();
	}
	
	/** Get the total number of documents.
	 * @return
	 */
	public int getNumberOfDocuments(){
		// Returns 0 for an empty list through hasDocument, without a separate size check.
		return hasDocument()? this.m_listDocument.size() : 0;
	}
	
	/** Returns the DiscountCredentials element at the specified position in this list.
	 * @param index
	 * @return
	 */
	public DiscountCredentials getDiscountAt(int index) {
		return m_listDiscounts.get( index );
	}
	
	/** Add DiscountCredentials to the list.
	 * @param DiscountCredentials
	 */
	public void  addDiscount(DiscountCredentials discount) {
		m_listDiscounts.add( discount );
	}
	
	/** Gives an iterator on the DiscountCredentials.
	 * @return Interator<DiscountCredentials>
	 */
	public Iterator<DiscountCredentials> discountIterator() {
		return m_listDiscounts.iterator();
	}
	
	/** Check if the current PnrInfo has discounts list.
	 * @return true if has discount list
	 */
	public boolean  hasDiscount() {
		return m_listDiscounts != null && !m_listDiscounts.isEmpty();
	}
	
	/** Get the total number of discounts.
	 * @return
	 */
	public int getNumberOfDiscounts(){
		return hasDiscount()? this.m_listDiscounts.size() : 0;
	}

	/**
	 * Gives the Record Locator
	 * @return Pnr Record Locator
	 */
	public String getRecordLocator(){
		return m_recordLocator;
	}

	/**
	 * Set the record locator
	 * @param String recordLocator
	 */
	public void setRecordLocator(String recordLocator){
		m_recordLocator = recordLocator;
	}
	
	/** Get the list of RTF options associate for the PNR. Note: can't return null List!
	 * @return
	 */
	public List<RTFOption> getRTFList(){
		// Returns the live list, so callers' changes apply to this PnrInfo. A call to
		// createListRTF replaces it with a new list.
		return m_listRTF;
	}
	
	/** Add RTF option to the options list.
	 * @param element
	 */
	public void addRTF(RTFOption element){
		m_listRTF.add(element);
	}
	
	/** Gives an iterator to the RTF options in the current offer. 
	 * @return
	 */
	public Iterator<RTFOption> RTFIterator(){
		return m_listRTF.iterator();
	}
	
	/**
	 * get the Expiry Date
	 * @return date expriy date
	 */
	public Date getExpiryDate() {
		return m_expiryDate;
	}

	/**
	 * set the Expiry Date
	 * @param m_expiryDate expiry date to set
	 */
	public void setExpiryDate(Date m_expiryDate) {
		this.m_expiryDate = m_expiryDate;
	}
	
	

	/**
	 * @return the m_listPnrAwardAccount
	 */
	public List<PnrAwardAccount> getListPnrAwardAccounts() {
		// Returns null until setListPnrAwardAccounts is called; the list is returned as stored.
		return m_listPnrAwardAccount;
	}

	/**
	 * @param p_listPnrAwardAccount the m_listPnrAwardAccount to set
	 */
	public void setListPnrAwardAccounts(List<PnrAwardAccount> p_listPnrAwardAccount) {
		this.m_listPnrAwardAccount = p_listPnrAwardAccount;
	}


}
