package com.dalrotia.jcp.objectmodel.miscpricingrecord;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.Metadata;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 *  Class holding metadata for class MiscPricingRecordDetail.
 */
public class MiscPricingRecordDetailMetadataHolder
    extends EntityImpl
    implements Entity
{ 
  
  /** 
   * The metadata object for attribute creationInfo. 
   */
  private Metadata creationInfoMetadata = new Metadata();
  
  /** 
   * The metadata object for attribute documentRemarks. 
   */
  private Metadata documentRemarksMetadata = new Metadata();
  
  /** 
   * The metadata object for attribute fareReferences. 
   */
  private Metadata fareReferencesMetadata = new Metadata();
  
  /** 
   * The metadata object for attribute firstBankersRate. 
   */
  private Metadata firstBankersRateMetadata = new Metadata();
  
  /** 
   * The metadata object for attribute geographicalIndicator. 
   */
  private Metadata geographicalIndicatorMetadata = new Metadata();
  
  /** 
   * The metadata object for attribute intermediateCurrency. 
   */
  private Metadata intermediateCurrencyMetadata = new Metadata();
  
  /** 
   * The metadata object for attribute isConfidential. 
   */
  private Metadata isConfidentialMetadata = new Metadata();
  
  /** 
   * The metadata object for attribute miscFareCalc. 
   */
  private Metadata miscFareCalcMetadata = new Metadata();
  
  /** 
   * The metadata object for attribute miscPricingRecordDetailClassLevel. 
   */
  private Metadata miscPricingRecordDetailClassLevelMetadata = new Metadata();
  
  /** 
   * The metadata object for attribute reasonForWaiving. 
   */
  private Metadata reasonForWaivingMetadata = new Metadata();
  
  /** 
   * The metadata object for attribute secondBankersRate. 
   */
  private Metadata secondBankersRateMetadata = new Metadata();
  
  /** 
   * The metadata object for attribute taxInfo. 
   */
  private Metadata taxInfoMetadata = new Metadata();
  
  /** 
   * The metadata object for attribute validatingCarrier. 
   */
  private Metadata validatingCarrierMetadata = new Metadata();
  
  
  /** 
   * Creates a new instance of this class.
   */
  public MiscPricingRecordDetailMetadataHolder() {
    // Every metadata field starts as a new Metadata object, so a fresh holder has no null fields.
    // Nulls appear only through a setter or readExternal.
    super();
  } 
  
  /** 
   * Returns the metadata object for attribute creationInfo. 
   * @return the metadata object for attribute creationInfo
   */
  public Metadata getCreationInfoMetadata() {
    return this.creationInfoMetadata;
  } 
  
  /** 
   * Sets a metadata object for attribute creationInfo. 
   * @param metadata a metadata object for attribute creationInfo
   */
  public void setCreationInfoMetadata(Metadata metadata) {
    this.creationInfoMetadata = metadata;
  } 
  
  /** 
   * Returns the metadata object for attribute documentRemarks. 
   * @return the metadata object for attribute documentRemarks
   */
  public Metadata getDocumentRemarksMetadata() {
    return this.documentRemarksMetadata;
  } 
  
  /** 
   * Sets a metadata object for attribute documentRemarks. 
   * @param metadata a metadata object for attribute documentRemarks
   */
  public void setDocumentRemarksMetadata(Metadata metadata) {
    this.documentRemarksMetadata = metadata;
  } 
  
  /** 
   * Returns the metadata object for attribute fareReferences. 
   * @return the metadata object for attribute fareReferences
   */
  public Metadata getFareReferencesMetadata() {
    return this.fareReferencesMetadata;
  } 
  
  /** 
   * Sets a metadata object for attribute fareReferences. 
   * @param metadata a metadata object for attribute fareReferences
   */
  public void setFareReferencesMetadata(Metadata metadata) {
    this.fareReferencesMetadata = metadata;
  } 
  
  /** 
   * Returns the metadata object for attribute firstBankersRate. 
   * @return the metadata object for attribute firstBankersRate
   */
  public Metadata getFirstBankersRateMetadata() {
    return this.firstBankersRateMetadata;
  } 
  
  /** 
   * Sets a metadata object for attribute firstBankersRate. 
   * @param metadata a metadata object for attribute firstBankersRate
   */
  public void setFirstBankersRateMetadata(Metadata metadata) {
    this.firstBankersRateMetadata = metadata;
  } 
  
  /** 
   * Returns the metadata object for attribute geographicalIndicator. 
   * @return the metadata object for attribute geographicalIndicator
   */
  public Metadata getGeographicalIndicatorMetadata() {
    return this.geographicalIndicatorMetadata;
  } 
  
  /** 
   * Sets a metadata object for attribute geographicalIndicator. 
   * @param metadata a metadata object for attribute geographicalIndicator
   */
  public void setGeographicalIndicatorMetadata(Metadata metadata) {
    this.geographicalIndicatorMetadata = metadata;
  } 
  
  /** 
   * Returns the metadata object for attribute intermediateCurrency. 
   * @return the metadata object for attribute intermediateCurrency
   */
  public Metadata getIntermediateCurrencyMetadata() {
    return this.intermediateCurrencyMetadata;
  } 
  
  /** 
   * Sets a metadata object for attribute intermediateCurrency. 
   * @param metadata a metadata object for attribute intermediateCurrency
   */
  public void setIntermediateCurrencyMetadata(Metadata metadata) {
    this.intermediateCurrencyMetadata = metadata;
  } 
  
  /** 
   * Returns the metadata object for attribute isConfidential. 
   * @return the metadata object for attribute isConfidential
   */
  public Metadata getIsConfidentialMetadata() {
    return this.isConfidentialMetadata;
  } 
  
  /** 
   * Sets a metadata object for attribute isConfidential. 
   * @param metadata a metadata object for attribute isConfidential
   */
  public void setIsConfidentialMetadata(Metadata metadata) {
    this.isConfidentialMetadata = metadata;
  } 
  
  /** 
   * Returns the metadata object for attribute miscFareCalc. 
   * @return the metadata object for attribute miscFareCalc
   */
  public Metadata getMiscFareCalcMetadata() {
    return this.miscFareCalcMetadata;
  } 
  
  /** 
   * Sets a metadata object for attribute miscFareCalc. 
   * @param metadata a metadata object for attribute miscFareCalc
   */
  public void setMiscFareCalcMetadata(Metadata metadata) {
    this.miscFareCalcMetadata = metadata;
  } 
  
  /** 
   * Returns the metadata object for attribute miscPricingRecordDetailClassLevel. 
   * @return the metadata object for attribute miscPricingRecordDetailClassLevel
   */
  public Metadata getMiscPricingRecordDetailClassLevelMetadata() {
    return this.miscPricingRecordDetailClassLevelMetadata;
  } 
  
  /** 
   * Sets a metadata object for attribute miscPricingRecordDetailClassLevel. 
   * @param metadata a metadata object for attribute miscPricingRecordDetailClassLevel
   */
  public void setMiscPricingRecordDetailClassLevelMetadata(Metadata metadata) {
    this.miscPricingRecordDetailClassLevelMetadata = metadata;
  } 
  
  /** 
   * Returns the metadata object for attribute reasonForWaiving. 
   * @return the metadata object for attribute reasonForWaiving
   */
  public Metadata getReasonForWaivingMetadata() {
    return this.reasonForWaivingMetadata;
  } 
  
  /** 
   * Sets a metadata object for attribute reasonForWaiving. 
   * @param metadata a metadata object for attribute reasonForWaiving
   */
  public void setReasonForWaivingMetadata(Metadata metadata) {
    this.reasonForWaivingMetadata = metadata;
  } 
  
  /** 
   * Returns the metadata object for attribute secondBankersRate. 
   * @return the metadata object for attribute secondBankersRate
   */
  public Metadata getSecondBankersRateMetadata() {
    return this.secondBankersRateMetadata;
  } 
  
  /** 
   * Sets a metadata object for attribute secondBankersRate. 
   * @param metadata a metadata object for attribute secondBankersRate
   */
  public void setSecondBankersRateMetadata(Metadata metadata) {
    this.secondBankersRateMetadata = metadata;
  } 
  
  /** 
   * Returns the metadata object for attribute taxInfo. 
   * @return the metadata object for attribute taxInfo
   */
  public Metadata getTaxInfoMetadata() {
    return this.taxInfoMetadata;
  } 
  
  /** 
   * Sets a metadata object for attribute taxInfo. 
   * @param metadata a metadata object for attribute taxInfo
   */
  public void setTaxInfoMetadata(Metadata metadata) {
    this.taxInfoMetadata = metadata;
  } 
  
  /** 
   * Returns the metadata object for attribute validatingCarrier. 
   * @return the metadata object for attribute validatingCarrier
   */
  public Metadata getValidatingCarrierMetadata() {
    return this.validatingCarrierMetadata;
  } 
  
  /** 
   * Sets a metadata object for attribute validatingCarrier. 
   * @param metadata a metadata object for attribute validatingCarrier
   */
  public void setValidatingCarrierMetadata(Metadata metadata) {
    this.validatingCarrierMetadata = metadata;
  } 
  
  /** 
   * Returns the holder of metadata for the attributes of a MiscPricingRecordDetail 
   * object. The holder is created if necessary.
   * @param miscPricingRecordDetail the object whose metadata holder is returned
   * @return the metadata holder
   */
  public static MiscPricingRecordDetailMetadataHolder getMetaHolder(MiscPricingRecordDetail miscPricingRecordDetail) {
    // The holder is created on first request and stored in the detail object. Later calls return
    // that same instance. A null argument throws NullPointerException.
    if (miscPricingRecordDetail.miscPricingRecordDetailMetadataHolder == null) {
      miscPricingRecordDetail.miscPricingRecordDetailMetadataHolder = new MiscPricingRecordDetailMetadataHolder();
    }
    return miscPricingRecordDetail.miscPricingRecordDetailMetadataHolder;
  } 
  
  public void accept(Visitor visitor) {
    // A null visitor is ignored rather than raising an exception.
    if (visitor == null) {
      return;
    }
    // A visitor returning false stops the walk before any children are visited.
    if (!visitor.visit(this)) {
      return;
    }
    visitChildren(visitor);
  } 
  
  public void visitChildren(Visitor visitor) {
    // Only the inherited children are visited. The metadata fields of this holder are not passed
    // to the visitor.
    super.visitChildren(visitor);
  } 
  
  /* (non-Javadoc)
   * @see com.dalrotia.ocg.objectmodel.EntityImpl#clone()
   */
  public Object clone() throws CloneNotSupportedException {
    // Each Metadata reference is copied, not the object, so the clone and the original share the
    // same Metadata instances. A change made inside one is visible through the other. A setter
    // call replaces the reference on one side only.
    MiscPricingRecordDetailMetadataHolder copy = (MiscPricingRecordDetailMetadataHolder)super.clone();
    copy.creationInfoMetadata = this.creationInfoMetadata;
    copy.documentRemarksMetadata = this.documentRemarksMetadata;
    copy.fareReferencesMetadata = this.fareReferencesMetadata;
    copy.firstBankersRateMetadata = this.firstBankersRateMetadata;
    copy.geographicalIndicatorMetadata = this.geographicalIndicatorMetadata;
    copy.intermediateCurrencyMetadata = this.intermediateCurrencyMetadata;
    copy.isConfidentialMetadata = this.isConfidentialMetadata;
    copy.miscFareCalcMetadata = this.miscFareCalcMetadata;
    copy.miscPricingRecordDetailClassLevelMetadata = this.miscPricingRecordDetailClassLevelMetadata;
    copy.reasonForWaivingMetadata = this.reasonForWaivingMetadata;
    copy.secondBankersRateMetadata = this.secondBankersRateMetadata;
    copy.taxInfoMetadata = this.taxInfoMetadata;
    copy.validatingCarrierMetadata = this.validatingCarrierMetadata;
    return copy;
  } 
  
  /* (non-Javadoc)
   * @see com.dalrotia.ocg.objectmodel.EntityImpl#readExternal(java.io.ObjectInput)
   */
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
  
    // Null mask for the thirteen metadata fields, read before any object. A set bit means the
    // field was null and no object follows for it. Byte 0 holds bits 0x01 to 0x80 for creationInfo
    // through miscFareCalc. Byte 1 holds bits 0x01 to 0x10 for miscPricingRecordDetailClassLevel
    // through validatingCarrier. For example, {0x01, 0x08} means only creationInfo and taxInfo are
    // null, so eleven objects follow.
    byte[] nullOrNotNull = new byte[2];
    in.readFully(nullOrNotNull);
    // A clear bit means an object was written for this field, so it must be read now. The reads
    // must follow the same field order as writeExternal, or later fields get the wrong objects.
    if ((nullOrNotNull[0] & 0x01) == 0) {
      this.creationInfoMetadata = (Metadata)in.readObject();
    }
    else {
      this.creationInfoMetadata = null;
    }
      
    
    if ((nullOrNotNull[0] & 0x02) == 0) {
      this.documentRemarksMetadata = (Metadata)in.readObject();
    }
    else {
      this.documentRemarksMetadata = null;
    }
      
    
    if ((nullOrNotNull[0] & 0x04) == 0) {
      this.fareReferencesMetadata = (Metadata)in.readObject();
    }
    else {
      this.fareReferencesMetadata = null;
    }
      
    
    if ((nullOrNotNull[0] & 0x08) == 0) {
      this.firstBankersRateMetadata = (Metadata)in.readObject();
    }
    else {
      this.firstBankersRateMetadata = null;
    }
      
    
    if ((nullOrNotNull[0] & 0x10) == 0) {
      this.geographicalIndicatorMetadata = (Metadata)in.readObject();
    }
    else {
      this.geographicalIndicatorMetadata = null;
    }
      
    
    if ((nullOrNotNull[0] & 0x20) == 0) {
      this.intermediateCurrencyMetadata = (Metadata)in.readObject();
    }
    else {
      this.intermediateCurrencyMetadata = null;
    }
      
    
    if ((nullOrNotNull[0] & 0x40) == 0) {
      this.isConfidentialMetadata = (Metadata)in.readObject();
    }
    else {
      this.isConfidentialMetadata = null;
    }
      
    
    if ((nullOrNotNull[0] & 0x80) == 0) {
      this.miscFareCalcMetadata = (Metadata)in.readObject();
    }
    else {
      this.miscFareCalcMetadata = null;
    }
      
    
    // The second mask byte starts here with the ninth field. Its upper three bits are never set by
    // writeExternal.
    if ((nullOrNotNull[1] & 0x01) == 0) {
      this.miscPricingRecordDetailClassLevelMetadata = (Metadata)in.readObject();
    }
    else {
      this.miscPricingRecordDetailClassLevelMetadata = null;
    }
      
    
    if ((nullOrNotNull[1] & 0x02) == 0) {
      this.reasonForWaivingMetadata = (Metadata)in.readObject();
    }
    else {
      this.reasonForWaivingMetadata = null;
    }
      
    
    if ((nullOrNotNull[1] & 0x04) == 0) {
      this.secondBankersRateMetadata = (Metadata)in.readObject();
    }
    else {
      this.secondBankersRateMetadata = null;
    }
      
    
    if ((nullOrNotNull[1] & 0x08) == 0) {
      this.taxInfoMetadata = (Metadata)in.readObject();
    }
    else {
      this.taxInfoMetadata = null;
    }
      
    
    if ((nullOrNotNull[1] & 0x10) == 0) {
      this.validatingCarrierMetadata = (Metadata)in.readObject();
    }
    else {
      this.validatingCarrierMetadata = null;
    }
      
        
  } 
  
  /* (non-Javadoc)
   * @see com.dalrotia.ocg.objectmodel.EntityImpl#writeExternal(java.io.ObjectOutput)
   */
  public void writeExternal(ObjectOutput out) throws IOException {
    
    
    // Wire format: the two-byte null mask, then each non-null field in declaration order. Adding,
    // removing or reordering a field changes the bit positions and object order. Streams written
    // before the change then no longer read back correctly. A fourteenth field would take bit 0x20
    // of byte 1.
    byte[] nullOrNotNull = new byte[2];
    
    if (this.creationInfoMetadata == null) {
      nullOrNotNull[0] |= 0x01;
    }
    
    if (this.documentRemarksMetadata == null) {
      nullOrNotNull[0] |= 0x02;
    }
    
    if (this.fareReferencesMetadata == null) {
      nullOrNotNull[0] |= 0x04;
    }
    
    if (this.firstBankersRateMetadata == null) {
      nullOrNotNull[0] |= 0x08;
    }
    
    if (this.geographicalIndicatorMetadata == null) {
      nullOrNotNull[0] |= 0x10;
    }
    
    if (this.intermediateCurrencyMetadata == null) {
      nullOrNotNull[0] |= 0x20;
    }
    
    if (this.isConfidentialMetadata == null) {
      nullOrNotNull[0] |= 0x40;
    }
    
    if (this.miscFareCalcMetadata == null) {
      nullOrNotNull[0] |= 0x80;
    }
    
    if (this.miscPricingRecordDetailClassLevelMetadata == null) {
      nullOrNotNull[1] |= 0x01;
    }
    
    if (this.reasonForWaivingMetadata == null) {
      nullOrNotNull[1] |= 0x02;
    }
    
    if (this.secondBankersRateMetadata == null) {
      nullOrNotNull[1] |= 0x04;
    }
    
    if (this.taxInfoMetadata == null) {
      nullOrNotNull[1] |= 0x08;
    }
    
    if (this.validatingCarrierMetadata == null) {
      nullOrNotNull[1] |= 0x10;
    }
    
    // Both mask bytes are written raw, ahead of any object, because readExternal reads exactly two
    // bytes first.
    out.write(nullOrNotNull);
    
    if (this.creationInfoMetadata != null) {
      out.writeObject(this.creationInfoMetadata);
    }
    
    if (this.documentRemarksMetadata != null) {
      out.writeObject(this.documentRemarksMetadata);
    }
    
    if (this.fareReferencesMetadata != null) {
      out.writeObject(this.fareReferencesMetadata);
    }
    
    if (this.firstBankersRateMetadata != null) {
      out.writeObject(this.firstBankersRateMetadata);
    }
    
    if (this.geographicalIndicatorMetadata != null) {
      out.writeObject(this.geographicalIndicatorMetadata);
    }
    
    if (this.intermediateCurrencyMetadata != null) {
      out.writeObject(this.intermediateCurrencyMetadata);
    }
    
    if (this.isConfidentialMetadata != null) {
      out.writeObject(this.isConfidentialMetadata);
    }
    
    if (this.miscFareCalcMetadata != null) {
      out.writeObject(this.miscFareCalcMetadata);
    }
    
    if (this.miscPricingRecordDetailClassLevelMetadata != null) {
      out.writeObject(this.miscPricingRecordDetailClassLevelMetadata);
    }
    
    if (this.reasonForWaivingMetadata != null) {
      out.writeObject(this.reasonForWaivingMetadata);
    }
    
    if (this.secondBankersRateMetadata != null) {
      out.writeObject(this.secondBankersRateMetadata);
    }
    
    if (this.taxInfoMetadata != null) {
      out.writeObject(this.taxInfoMetadata);
    }
    
    if (this.validatingCarrierMetadata != null) {
      out.writeObject(this.validatingCarrierMetadata);
    }
    
        
  } 
  
}
