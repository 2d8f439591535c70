/*
 * Holds one miscellaneous pricing record as a mutable entity: scalar fields and Boolean flags, a
 * lazily created list of Coupon objects and a lazily created map from String keys to
 * MonetaryAmount prices. The collection methods treat a missing list or map as empty, so callers
 * can read them without creating them first. accept and visitChildren walk the coupons, detail,
 * issuance reasons, passenger and price values with a Visitor. clone, equals and hashCode copy and
 * compare the fields. writeExternal and readExternal stream the fields behind a two-byte null
 * mask, and both must keep the same field order and bit layout.
 */
package com.dalrotia.jcp.objectmodel.miscpricingrecord;

import com.dalrotia.jcp.objectmodel.airpricingrecord.IssuingIndicator;
import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
* MiscPricingRecord 
**/
public class MiscPricingRecord extends com.dalrotia.ocg.objectmodel.EntityImpl
{

	/**
	 * Streamed by constant name through writeUTF, not writeObject, so renaming a constant stops
	 * earlier streams from reading back.
	 */
	private EMDType emdType;
	private Boolean actionFlag;
	/**
	 * Raw list of Coupon. It stays null until addCoupon, addCouponAt at index 0 or readExternal
	 * creates an ArrayList, and it may hold null elements, which the stream format keeps.
	 */
	private List coupons;
	private MiscPricingRecordDetail detail;
	private Boolean isConfidential;
	private Boolean isDeleted;
	private Boolean isIssuanceRequired;
	private Boolean isTicketed;
	private ReasonForIssuance issuanceReason;
	private ReasonForIssuancePaper issuanceReasonPaper;
	private IssuingIndicator issueIndicator;
	private PassengerMiscPricingInfo passenger;
	/**
	 * Raw map from String key to MonetaryAmount. It stays null until putPrice or readExternal
	 * creates a HashMap. Null keys and null values are accepted and streamed with their own
	 * presence flags.
	 */
	private Map prices;
	/**
	 * Starts as false rather than null, unlike the other Boolean flags, but readExternal sets it
	 * to null when bit 64 of the second mask byte is set.
	 */
	private Boolean isTASF=false;

	

	  /**
	   * Used only by the stream methods, as bit 1 of the first mask byte; equals, hashCode and
	   * visitChildren leave it out.
	   */
	  protected MiscPricingRecordMetadataHolder miscPricingRecordMetadataHolder;
	

	/**
	*  emdType
	**/
	public EMDType getEMDType() { 
		return emdType;
	} 

	public void setEMDType( EMDType EMDType ) {
		this.emdType=EMDType;
	} 
	
	

	/**
	*  actionFlag
	**/
	public Boolean getActionFlag() { 
		return actionFlag;
	} 

	public void setActionFlag( Boolean actionFlag ) {
		this.actionFlag=actionFlag;
	} 
	
	

	/**
	*  Collection of coupons
	**/
	public int getCouponsSize() {
		// A list that was never created counts as size 0, and isCouponsEmpty reports true for it,
		// so null and empty look the same to callers.
		if ( coupons == null ) {
			return 0;
		} 
		return coupons.size();
	} 
	public boolean isCouponsEmpty() {
		if ( coupons == null ) {
			return true;
		} 
		return coupons.isEmpty();
	} 
	public void clearCoupons() {
		if ( coupons == null ) {
			return;
		} 
		coupons.clear();
	} 
	public boolean containsCoupon( Coupon coupon ) {
		if ( coupons == null ) {
			return false;
		} 
		return coupons.contains(coupon);
	} 
	/**
	 * With no list yet, returns the shared EmptyIterator rather than null. Otherwise it returns
	 * the list's own iterator, so removing through it changes this record.
	 */
	public Iterator getCouponsIterator() {
		if ( coupons == null ) {
			return EmptyIterator.getInstance();
		} 
		return coupons.iterator();
	} 
	/**
	 * Creates the ArrayList on the first add. Duplicates and null coupons are accepted.
	 */
	public  boolean addCoupon( Coupon coupon ) {
		if ( coupons == null ) {
			coupons = new ArrayList();
		} 
		return coupons.add(coupon);
	} 
	public  boolean removeCoupon( Coupon coupon ) {
		if ( coupons == null ) {
			return false;
		} 
		return coupons.remove(coupon);
	} 
	/**
	 * With no list, any index throws IndexOutOfBoundsException, just as an empty list would.
	 */
	public Coupon getCouponAt( int index ) {
		if ( coupons == null ) {
			throw new IndexOutOfBoundsException();
		} 
		return ( Coupon ) coupons.get(index);
	} 
	public void addCouponAt( int index, Coupon coupon ) {
		if ( coupons == null ) {
			// Index 0 is the only valid insert position into an empty list, so only then is the
			// list created. For example, addCouponAt(0, c) on a new record gives a one-element
			// list, while addCouponAt(1, c) throws.
			if ( index == 0 ){
				coupons = new ArrayList();
			}else{
				throw new IndexOutOfBoundsException();
			}
		} 
		coupons.add(index, coupon);
	} 
	public Coupon removeCouponAt( int index ) {
		if ( coupons == null ) {
			throw new IndexOutOfBoundsException();
		} 
		return ( Coupon ) coupons.remove(index);
	} 
	public void sortCoupons( Comparator cmp ){
		// Sorts the list in place and leaves a missing list alone. Collections.sort with a null
		// comparator falls back to natural order, which needs the elements to be Comparable.
		if ( coupons == null ) {
			return;
		} 
		Collections.sort(coupons, cmp);
	} 
	

	/**
	*  detail
	**/
	public MiscPricingRecordDetail getDetail() { 
		return detail;
	} 

	public void setDetail( MiscPricingRecordDetail detail ) {
		this.detail=detail;
	} 
	
	

	/**
	*  isConfidential
	**/
	public Boolean getIsConfidential() { 
		return isConfidential;
	} 

	public void setIsConfidential( Boolean isConfidential ) {
		this.isConfidential=isConfidential;
	} 
	
	

	/**
	*  isDeleted
	**/
	public Boolean getIsDeleted() { 
		return isDeleted;
	} 

	public void setIsDeleted( Boolean isDeleted ) {
		this.isDeleted=isDeleted;
	} 
	
	

	/**
	*  isIssuanceRequired
	**/
	public Boolean getIsIssuanceRequired() { 
		return isIssuanceRequired;
	} 

	public void setIsIssuanceRequired( Boolean isIssuanceRequired ) {
		this.isIssuanceRequired=isIssuanceRequired;
	} 
	
	

	/**
	*  isTicketed
	**/
	public Boolean getIsTicketed() { 
		return isTicketed;
	} 

	public void setIsTicketed( Boolean isTicketed ) {
		this.isTicketed=isTicketed;
	} 
	
	

	/**
	*  issuanceReason
	**/
	public ReasonForIssuance getIssuanceReason() { 
		return issuanceReason;
	} 

	public void setIssuanceReason( ReasonForIssuance issuanceReason ) {
		this.issuanceReason=issuanceReason;
	} 
	
	

	/**
	*  issuanceReasonPaper
	**/
	public ReasonForIssuancePaper getIssuanceReasonPaper() { 
		return issuanceReasonPaper;
	} 

	public void setIssuanceReasonPaper( ReasonForIssuancePaper issuanceReasonPaper ) {
		this.issuanceReasonPaper=issuanceReasonPaper;
	} 
	
	

	/**
	*  issueIndicator
	**/
	public IssuingIndicator getIssueIndicator() { 
		return issueIndicator;
	} 

	public void setIssueIndicator( IssuingIndicator issueIndicator ) {
		this.issueIndicator=issueIndicator;
	} 
	
	

	/**
	*  passenger
	**/
	public PassengerMiscPricingInfo getPassenger() { 
		return passenger;
	} 

	public void setPassenger( PassengerMiscPricingInfo passenger ) {
		this.passenger=passenger;
	} 
	
	

	/**
	*  Collection of prices
	**/
	public int getPricesSize() {
		// Same null-as-empty rule as the coupon methods: with no map the size is 0 and
		// isPricesEmpty is true.
		if ( prices == null ) {
			return 0;
		} 
		return prices.size();
	} 
	public boolean isPricesEmpty() {
		if ( prices == null ) {
			return true;
		} 
		return prices.isEmpty();
	} 
	public void clearPrices() {
		if ( prices == null ) {
			return;
		} 
		prices.clear();
	} 
	public boolean containsPrice( String key ) {
		if ( prices == null ) {
			return false;
		} 
		return prices.containsKey(key);
	} 
	/**
	 * The three iterator methods return live views of the map's values, keys and entries in
	 * HashMap order, which is unspecified. With no map they return EmptyIterator.
	 */
	public Iterator getPricesValuesIt() {
		if ( prices == null ) {
			return EmptyIterator.getInstance();
		} 
		return prices.values().iterator();
	} 
	public Iterator getPricesKeysIt() {
		if ( prices == null ) {
			return EmptyIterator.getInstance();
		} 
		return prices.keySet().iterator();
	} 
	public Iterator getPricesEntriesIt() {
		if ( prices == null ) {
			return EmptyIterator.getInstance();
		} 
		return prices.entrySet().iterator();
	} 
	/**
	 * Returns null both for a missing key and for a key mapped to null; containsPrice tells the
	 * two apart.
	 */
	public MonetaryAmount getPrice( String key ) {
		if ( prices == null ) {
			return null;
		} 
		return ( MonetaryAmount ) prices.get(key);
	} 
	/**
	 * Creates the HashMap on the first put and returns the value the key held before, or null.
	 */
	public MonetaryAmount putPrice( String key, MonetaryAmount price ) {
		if ( prices == null ) {
			prices = new HashMap();
		} 
		return ( MonetaryAmount ) prices.put(key,price);
	} 
	public MonetaryAmount removePrice( String key ) {
		if ( prices == null ) {
			return null;
		} 
		return ( MonetaryAmount ) prices.remove(key);
	} 
	
		
		/**
		 * The visitor decides whether to descend: if visit(this) returns false, every child is
		 * skipped. A null visitor does nothing.
		 */
		public void accept( com.dalrotia.ocg.objectmodel.util.Visitor visitor){
		
		
		if(visitor==null)
			return;
			
		
		
		if(visitor.visit(this))
			visitChildren(visitor);
		
	}

	public void visitChildren(Visitor visitor) {
		// The parent's children are visited first, then coupons in list order, detail, issuance
		// reason, paper reason, passenger and finally price values in map order. emdType,
		// issueIndicator and the Boolean flags are not visited.
		super.visitChildren(visitor);
		
		if ( coupons != null ) { 
			for ( final Iterator itCoupons = coupons.iterator() ; itCoupons.hasNext() ; ) { 
				final Visitable visitable = ( Coupon ) itCoupons.next();
				
				// Null coupons, and null price values below, are skipped rather than handed to the
				// visitor.
				if ( visitable != null ) visitable.accept(visitor);
			} 
		} 
			
		if ( detail != null ) { 
			detail.accept(visitor);
		} 
			
		if ( issuanceReason != null ) { 
			issuanceReason.accept(visitor);
		} 
			
		if ( issuanceReasonPaper != null ) { 
			issuanceReasonPaper.accept(visitor);
		} 
			
		if ( passenger != null ) { 
			passenger.accept(visitor);
		} 
			
		if ( prices != null ) { 
			for ( final Iterator itPrices = prices.values().iterator() ; itPrices.hasNext() ; ) { 
				final Visitable visitable = ( MonetaryAmount ) itPrices.next();
				
				if ( visitable != null ) visitable.accept(visitor);
			} 
		} 
			
	}

	public Object clone() throws CloneNotSupportedException {
		// After super.clone, only the coupon list and the price map are replaced with new
		// containers. The copy can then add or remove entries without changing this record, while
		// the detail, reasons and passenger below stay shared references.
		final MiscPricingRecord copy = (MiscPricingRecord) super.clone();
	

				copy.emdType = this.emdType;

			if ( coupons != null ) { 
				try { 
		// List declares no clone, so the concrete class's public clone is called by reflection.
		// Here that class is always ArrayList, whose clone copies element references only. Any
		// failure becomes CloneNotSupportedException carrying the cause's message.
		copy.coupons=(java.util.List)coupons.getClass().getMethod("clone",new Class[0]).invoke(coupons,new Object[0]);
				} catch ( Exception e ) { 
					throw new CloneNotSupportedException(e.getMessage());
				} 
			} 
		copy.detail = this.detail;

		copy.issuanceReason = this.issuanceReason;

		copy.issuanceReasonPaper = this.issuanceReasonPaper;

	
				copy.issueIndicator = this.issueIndicator;

		copy.passenger = this.passenger;

			if ( prices != null ) { 
				try { 
		copy.prices=(java.util.Map)prices.getClass().getMethod("clone",new Class[0]).invoke(prices,new Object[0]);
				} catch ( Exception e ) { 
					throw new CloneNotSupportedException(e.getMessage());
				} 
			} 
		copy.setTASF(this.isTASF());

	return copy;
	}
	public boolean equals( Object object )
 {
		// instanceof lets subclasses compare equal, and the parent's fields are not compared.
		if ( (object == null) || (!(object instanceof MiscPricingRecord)) ) {
			return false;
		}
		
		boolean eq = true;
		final MiscPricingRecord other = (MiscPricingRecord)object;

  
		

			eq = eq && ( this.emdType == null ? other.emdType == null : this.emdType.equals(other.emdType) );

			eq = eq && ( this.actionFlag == null ? other.actionFlag == null : this.actionFlag.equals(other.actionFlag) );

		// A null list equals an empty one, so a record that never added a coupon equals one whose
		// coupons were all removed. Otherwise the lists compare element by element in order.
		if ( coupons == null ) { 
			eq = eq && ( other.coupons == null || other.coupons.isEmpty() );
		} else if ( other.coupons == null ) { 
			eq = eq && ( coupons == null || coupons.isEmpty() );
		} else { 
			eq = eq && ( coupons.equals(other.coupons) );
		} 

		eq = eq && ( this.detail == null ? other.detail == null : this.detail.equals(other.detail) );

		eq = eq && ( this.isConfidential == null ? other.isConfidential == null : this.isConfidential.equals(other.isConfidential) );

		eq = eq && ( this.isDeleted == null ? other.isDeleted == null : this.isDeleted.equals(other.isDeleted) );

		eq = eq && ( this.isIssuanceRequired == null ? other.isIssuanceRequired == null : this.isIssuanceRequired.equals(other.isIssuanceRequired) );

		eq = eq && ( this.isTicketed == null ? other.isTicketed == null : this.isTicketed.equals(other.isTicketed) );

		eq = eq && ( this.issuanceReason == null ? other.issuanceReason == null : this.issuanceReason.equals(other.issuanceReason) );

		eq = eq && ( this.issuanceReasonPaper == null ? other.issuanceReasonPaper == null : this.issuanceReasonPaper.equals(other.issuanceReasonPaper) );

		eq = eq && ( this.issueIndicator == null ? other.issueIndicator == null : this.issueIndicator.equals(other.issueIndicator) );

		eq = eq && ( this.passenger == null ? other.passenger == null : this.passenger.equals(other.passenger) );

		// Same rule for prices: null and empty maps count as equal, and two maps are equal when
		// they hold the same key-value pairs, whatever their order.
		if ( prices == null ) { 
			eq = eq && ( other.prices == null || other.prices.isEmpty() );
		} else if ( other.prices == null ) { 
			eq = eq && ( prices == null || prices.isEmpty() );
		} else { 
			eq = eq && ( prices.equals(other.prices) );
		} 

		eq = eq && ( this.isTASF == null ? other.isTASF == null : this.isTASF.equals(other.isTASF) );

		
		return eq;
	}	
	
	public int hashCode()
	{
		// Sums field hashes onto a fixed seed, so field order does not matter and int overflow
		// just wraps. Null and empty collections both add 0, which matches equals treating them as
		// equal.
		int hc = 314159;

		hc += ( this.emdType == null ? 0 : this.emdType.hashCode() );
		hc += ( this.actionFlag == null ? 0 : this.actionFlag.hashCode() );
		hc += ( (this.coupons==null || this.coupons.isEmpty() ) ? 0 : this.coupons.hashCode() );
		hc += ( this.detail == null ? 0 : this.detail.hashCode() );
		hc += ( this.isConfidential == null ? 0 : this.isConfidential.hashCode() );
		hc += ( this.isDeleted == null ? 0 : this.isDeleted.hashCode() );
		hc += ( this.isIssuanceRequired == null ? 0 : this.isIssuanceRequired.hashCode() );
		hc += ( this.isTicketed == null ? 0 : this.isTicketed.hashCode() );
		hc += ( this.issuanceReason == null ? 0 : this.issuanceReason.hashCode() );
		hc += ( this.issuanceReasonPaper == null ? 0 : this.issuanceReasonPaper.hashCode() );
		hc += ( this.issueIndicator == null ? 0 : this.issueIndicator.hashCode() );
		hc += ( this.passenger == null ? 0 : this.passenger.hashCode() );
		hc += ( (this.prices==null || this.prices.isEmpty() ) ? 0 : this.prices.hashCode() );
		hc += ( this.isTASF == null ? 0 : this.isTASF.hashCode() );
	
		return hc;
	}
		/**
		 * Must read exactly what writeExternal writes, in the same order: two mask bytes, then
		 * each present field. A clear bit means the field follows in the stream. A set bit means
		 * it was null and nothing is read for it.
		 */
		public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException {
			
			int len;
			// null flags: bits of byte 0 for the first eight fields, byte 1 for the rest
			final byte[] nullOrNotNull=new byte[2];
			
			
			in.readFully(nullOrNotNull);
		
			
			
			// In byte 0, bit 1 is the metadata holder, and the other bits follow the declaration
			// order, from 2 for emdType up to 128 for isIssuanceRequired.
			if((nullOrNotNull[0]&1) == 0){
				
				
					this.miscPricingRecordMetadataHolder=(MiscPricingRecordMetadataHolder)in.readObject();
				
			}else{
				
				this.miscPricingRecordMetadataHolder=null;
					
			}
		
			if((nullOrNotNull[0]&2) == 0){
				
				
					// Read back by name; a name with no matching constant makes valueOf throw
					// IllegalArgumentException.
					this.emdType=EMDType.valueOf(in.readUTF());
				
			}else{
				
				this.emdType=null;
					
			}
		
			if((nullOrNotNull[0]&4) == 0){
				
				
					this.actionFlag=(Boolean)in.readObject();
				
			}else{
				
				this.actionFlag=null;
					
			}
		
			if((nullOrNotNull[0]&8) == 0){
			
				// An existing list is kept and the streamed coupons are appended, so reading into
				// a record that already has coupons adds to them.
				if(this.coupons==null){
					this.coupons=new ArrayList();		
	
				}
			
				// Each of the len entries starts with a boolean, and false stands for a null
				// element, so null slots survive a round trip. For len 3 with a null middle
				// element, the stream holds true, coupon, false, true, coupon.
				len=in.readInt();
							
				for (int i = 0; i < len; i++)
				{
				
					final boolean b=in.readBoolean();
					if(b){
						
						final Coupon c=(Coupon)in.readObject();
						this.coupons.add(c);
					}else{
						this.coupons.add(null);
					}
				
				}
			
			}else{
			
				this.coupons=null;
			
			}
					
			if((nullOrNotNull[0]&16) == 0){
				
				
					this.detail=(MiscPricingRecordDetail)in.readObject();
				
			}else{
				
				this.detail=null;
					
			}
		
			if((nullOrNotNull[0]&32) == 0){
				
				
					this.isConfidential=(Boolean)in.readObject();
				
			}else{
				
				this.isConfidential=null;
					
			}
		
			if((nullOrNotNull[0]&64) == 0){
				
				
					this.isDeleted=(Boolean)in.readObject();
				
			}else{
				
				this.isDeleted=null;
					
			}
		
			if((nullOrNotNull[0]&128) == 0){
				
				
					this.isIssuanceRequired=(Boolean)in.readObject();
				
			}else{
				
				this.isIssuanceRequired=null;
					
			}
		
			// In byte 1: 1 isTicketed, 2 issuanceReason, 4 issuanceReasonPaper, 8 issueIndicator,
			// 16 passenger, 32 prices, 64 isTASF; bit 128 is unused.
			if((nullOrNotNull[1]&1) == 0){
				
				
					this.isTicketed=(Boolean)in.readObject();
				
			}else{
				
				this.isTicketed=null;
					
			}
		
			if((nullOrNotNull[1]&2) == 0){
				
				
					this.issuanceReason=(ReasonForIssuance)in.readObject();
				
			}else{
				
				this.issuanceReason=null;
					
			}
		
			if((nullOrNotNull[1]&4) == 0){
				
				
					this.issuanceReasonPaper=(ReasonForIssuancePaper)in.readObject();
				
			}else{
				
				this.issuanceReasonPaper=null;
					
			}
		
			if((nullOrNotNull[1]&8) == 0){
				
				
					this.issueIndicator=IssuingIndicator.valueOf(in.readUTF());
				
			}else{
				
				this.issueIndicator=null;
					
			}
		
			if((nullOrNotNull[1]&16) == 0){
				
				
					this.passenger=(PassengerMiscPricingInfo)in.readObject();
				
			}else{
				
				this.passenger=null;
					
			}
		
			if((nullOrNotNull[1]&32) == 0){
			
				// As with coupons, an existing map is reused, so streamed entries merge into it
				// and replace the values under equal keys.
				if(this.prices==null){
					this.prices=new HashMap();		
	
				}
			
				len=in.readInt();
							
				for (int i = 0; i < len; i++)
				{
				
					String keyPrice;
					// Key and value each carry their own presence boolean, key first, so a null
					// key or null value comes back as null.
					final boolean bKey=in.readBoolean();
					if(bKey){
						
						keyPrice=(String)in.readObject();
					}else{
						keyPrice=null;
					}
				
					MonetaryAmount price;
					final boolean bVal=in.readBoolean();
					if(bVal){
						
						price=(MonetaryAmount)in.readObject();
					}else{
						price=null;
					}
				this.prices.put(keyPrice,price);
				}
			
			}else{
			
				this.prices=null;
			
			}
					
			if((nullOrNotNull[1]&64) == 0){
				
				
					this.isTASF=(Boolean)in.readObject();
				
			}else{
				
				this.isTASF=null;
					
			}
		
		
		}
		
		/**
		 * Builds the whole null mask before writing any field, because readExternal needs the mask
		 * first to know which fields follow. For example, a record where only emdType and prices
		 * are null writes mask bytes 2 and 32.
		 */
		public void writeExternal( final ObjectOutput out ) throws IOException {
			
			// null flags: bits of byte 0 for the first eight fields, byte 1 for the rest
			final byte[] nullOrNotNull=new byte[2];
	
	
			
			if(this.miscPricingRecordMetadataHolder==null){ 
				
				nullOrNotNull[0] |=1;
					
			}
			
			
			if(this.emdType==null){ 
				
				nullOrNotNull[0] |=2;
					
			}
			
			
			if(this.actionFlag==null){ 
				
				nullOrNotNull[0] |=4;
					
			}
			
			
			if(this.coupons==null){ 
				
				nullOrNotNull[0] |=8;
					
			}
			
			
			if(this.detail==null){ 
				
				nullOrNotNull[0] |=16;
					
			}
			
			
			if(this.isConfidential==null){ 
				
				nullOrNotNull[0] |=32;
					
			}
			
			
			if(this.isDeleted==null){ 
				
				nullOrNotNull[0] |=64;
					
			}
			
			
			if(this.isIssuanceRequired==null){ 
				
				nullOrNotNull[0] |=128;
					
			}
			
			
			if(this.isTicketed==null){ 
				
				nullOrNotNull[1] |=1;
					
			}
			
			
			if(this.issuanceReason==null){ 
				
				nullOrNotNull[1] |=2;
					
			}
			
			
			if(this.issuanceReasonPaper==null){ 
				
				nullOrNotNull[1] |=4;
					
			}
			
			
			if(this.issueIndicator==null){ 
				
				nullOrNotNull[1] |=8;
					
			}
			
			
			if(this.passenger==null){ 
				
				nullOrNotNull[1] |=16;
					
			}
			
			
			if(this.prices==null){ 
				
				nullOrNotNull[1] |=32;
					
			}
			
			
			if(this.isTASF==null){ 
				
				nullOrNotNull[1] |=64;
					
			}
			
			
			// Writes both mask bytes raw, matching readFully into a two-byte array on the reading
			// side.
			out.write(nullOrNotNull);
			
			
			
			if(this.miscPricingRecordMetadataHolder!=null ){
				
					
						out.writeObject(this.miscPricingRecordMetadataHolder);
					
				
			}
				
		
			if(this.emdType!=null ){
				
					
						// Enums go out as their name through writeUTF, not as serialized objects.
						out.writeUTF(this.emdType.name());
					
				
			}
				
		
			if(this.actionFlag!=null ){
				
					
						out.writeObject(this.actionFlag);
					
				
			}
				
		
			if(this.coupons!=null ){
				
				
				// The count comes first, then for each element a presence boolean and, if true,
				// the coupon. The count is the list size, including null elements.
				out.writeInt(this.coupons.size());
				
				final Iterator it_coupons=this.coupons.iterator();
			
				for (; it_coupons.hasNext(); )
				{
			
					Coupon coupon=(Coupon)it_coupons.next();
					final boolean b=coupon!=null;
					out.writeBoolean(b);
					if(b){
						
						out.writeObject(coupon);
					}
				}
						
 
			}
				
		
			if(this.detail!=null ){
				
					
						out.writeObject(this.detail);
					
				
			}
				
		
			if(this.isConfidential!=null ){
				
					
						out.writeObject(this.isConfidential);
					
				
			}
				
		
			if(this.isDeleted!=null ){
				
					
						out.writeObject(this.isDeleted);
					
				
			}
				
		
			if(this.isIssuanceRequired!=null ){
				
					
						out.writeObject(this.isIssuanceRequired);
					
				
			}
				
		
			if(this.isTicketed!=null ){
				
					
						out.writeObject(this.isTicketed);
					
				
			}
				
		
			if(this.issuanceReason!=null ){
				
					
						out.writeObject(this.issuanceReason);
					
				
			}
				
		
			if(this.issuanceReasonPaper!=null ){
				
					
						out.writeObject(this.issuanceReasonPaper);
					
				
			}
				
		
			if(this.issueIndicator!=null ){
				
					
						out.writeUTF(this.issueIndicator.name());
					
				
			}
				
		
			if(this.passenger!=null ){
				
					
						out.writeObject(this.passenger);
					
				
			}
				
		
			if(this.prices!=null ){
				
				
				// Entries go out in HashMap iteration order. readExternal puts them back into a
				// map, so that order carries no meaning.
				out.writeInt(this.prices.size());
				
				final Iterator it_prices=this.prices.entrySet().iterator();
				Map.Entry entry;
						
				for (; it_prices.hasNext(); )
				{
				
					entry=(Map.Entry)it_prices.next();
					final String keyPrice=(String)entry.getKey();
	
					final MonetaryAmount price=(MonetaryAmount)entry.getValue();
	
					final boolean bKey=keyPrice!=null;
					out.writeBoolean(bKey);
					if(bKey){
						
						out.writeObject(keyPrice);
					}
					final boolean bVal=price!=null;
					out.writeBoolean(bVal);
					if(bVal){
						
						out.writeObject(price);
					}
				}
						
 
			}
				
		
			if(this.isTASF!=null ){
				
					
						out.writeObject(this.isTASF);
					
				
			}
				
		
		}

		
	/**
	 * Primitive view of the isTASF field, which equals, hashCode and the stream methods handle as
	 * a Boolean.
	 */
	public boolean isTASF() {
		return isTASF;
	}
	public void setTASF(boolean isTASF) {
		this.isTASF = isTASF;
	}
}
