/*
 * Collects one Metadata object for each property of an AirPricingRecord, plus an
 * airPricingRecordClassLevelMetadata slot, in an entity that getMetaHolder creates on a record the
 * first time it is asked for. Each of the 24 slots starts as an empty Metadata and can be read or
 * replaced, including with null, through its getter and setter. writeExternal emits a 3-byte
 * bitmap marking the null slots and then each non-null object, and readExternal consumes that same
 * layout, so both must walk the slots in one fixed order. accept shows a visitor the holder before
 * the superclass's children, and clone copies slot references, so a clone shares every Metadata
 * with its source.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.Metadata;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/** Modeled entity to hold additional metadata. 
 *  
 *  <p>This class is used to store information on the metadata of an
 *  {@link AirPricingRecord}, with all metadata related to a single property grouped
 *  per property.</p> 
 */

public class AirPricingRecordMetadataHolder extends EntityImpl implements Entity {
  /**
   * There is one slot per property, 24 in all. Each starts as an empty Metadata, so a fresh holder
   * never returns null from a getter; only a setter or readExternal can leave a slot null. The
   * declaration order matches the bit order in readExternal and writeExternal, from
   * actionFlagMetadata at byte 0, bit 1, to validatingCarrierMetadata at byte 2, bit 128.
   */
  private Metadata actionFlagMetadata = new Metadata(); 
  private Metadata airPricingRecordClassLevelMetadata = new Metadata(); 
  private Metadata confidentialMetadata = new Metadata(); 
  private Metadata creationInfoMetadata = new Metadata(); 
  private Metadata destinationMetadata = new Metadata(); 
  private Metadata fareCalculationMetadata = new Metadata(); 
  private Metadata feesMetadata = new Metadata(); 
  private Metadata firstBankersRateMetadata = new Metadata(); 
  private Metadata intermediateCurrencyMetadata = new Metadata(); 
  private Metadata internationalMetadata = new Metadata(); 
  private Metadata issueIndicatorMetadata = new Metadata(); 
  private Metadata lastModifInfoMetadata = new Metadata(); 
  private Metadata lastTicketingDateMetadata = new Metadata(); 
  private Metadata originMetadata = new Metadata(); 
  private Metadata passengersMetadata = new Metadata(); 
  private Metadata paymentRestrictionsMetadata = new Metadata(); 
  private Metadata pricesMetadata = new Metadata(); 
  private Metadata secondBankersRateMetadata = new Metadata(); 
  private Metadata segmentsMetadata = new Metadata(); 
  private Metadata sequenceNumberMetadata = new Metadata(); 
  private Metadata taxesMetadata = new Metadata(); 
  private Metadata ticketTypeMetadata = new Metadata(); 
  private Metadata typeMetadata = new Metadata(); 
  private Metadata validatingCarrierMetadata = new Metadata(); 
    
  /**
   * @return Metadata the actionFlagMetadata
   */
  public Metadata getActionFlagMetadata() {
            // Returns the stored instance itself, not a copy, so changes made through the result
            // show in this holder and are written by writeExternal. The result is null after
            // setActionFlagMetadata(null) or after a read whose bit 1 of byte 0 was set.
            return actionFlagMetadata;
    }
  /**
   * @param actionFlagMetadata Metadata to set as actionFlagMetadata
   */
  public void setActionFlagMetadata(Metadata actionFlagMetadata) {
            // Null is accepted; writeExternal then sets bit 1 of byte 0 and writes no object for
            // this slot, and readExternal restores the slot as null.
            this.actionFlagMetadata = actionFlagMetadata;
    }
  /**
   * @return Metadata the airPricingRecordClassLevelMetadata
   */
  public Metadata getAirPricingRecordClassLevelMetadata() {
            return airPricingRecordClassLevelMetadata;
    }
  /**
   * @param airPricingRecordClassLevelMetadata Metadata to set as airPricingRecordClassLevelMetadata
   */
  public void setAirPricingRecordClassLevelMetadata(Metadata airPricingRecordClassLevelMetadata) {
            // Replaces the reference outright, so the Metadata held before is dropped from this
            // holder, though a clone made earlier still points to it.
            this.airPricingRecordClassLevelMetadata = airPricingRecordClassLevelMetadata;
    }
  /**
   * @return Metadata the confidentialMetadata
   */
  public Metadata getConfidentialMetadata() {
            return confidentialMetadata;
    }
  /**
   * @param confidentialMetadata Metadata to set as confidentialMetadata
   */
  public void setConfidentialMetadata(Metadata confidentialMetadata) {
            this.confidentialMetadata = confidentialMetadata;
    }
  /**
   * @return Metadata the creationInfoMetadata
   */
  public Metadata getCreationInfoMetadata() {
            return creationInfoMetadata;
    }
  /**
   * @param creationInfoMetadata Metadata to set as creationInfoMetadata
   */
  public void setCreationInfoMetadata(Metadata creationInfoMetadata) {
            this.creationInfoMetadata = creationInfoMetadata;
    }
  /**
   * @return Metadata the destinationMetadata
   */
  public Metadata getDestinationMetadata() {
            return destinationMetadata;
    }
  /**
   * @param destinationMetadata Metadata to set as destinationMetadata
   */
  public void setDestinationMetadata(Metadata destinationMetadata) {
            this.destinationMetadata = destinationMetadata;
    }
  /**
   * @return Metadata the fareCalculationMetadata
   */
  public Metadata getFareCalculationMetadata() {
            return fareCalculationMetadata;
    }
  /**
   * @param fareCalculationMetadata Metadata to set as fareCalculationMetadata
   */
  public void setFareCalculationMetadata(Metadata fareCalculationMetadata) {
            this.fareCalculationMetadata = fareCalculationMetadata;
    }
  /**
   * @return Metadata the feesMetadata
   */
  public Metadata getFeesMetadata() {
            return feesMetadata;
    }
  /**
   * @param feesMetadata Metadata to set as feesMetadata
   */
  public void setFeesMetadata(Metadata feesMetadata) {
            this.feesMetadata = feesMetadata;
    }
  /**
   * @return Metadata the firstBankersRateMetadata
   */
  public Metadata getFirstBankersRateMetadata() {
            return firstBankersRateMetadata;
    }
  /**
   * @param firstBankersRateMetadata Metadata to set as firstBankersRateMetadata
   */
  public void setFirstBankersRateMetadata(Metadata firstBankersRateMetadata) {
            this.firstBankersRateMetadata = firstBankersRateMetadata;
    }
  /**
   * @return Metadata the intermediateCurrencyMetadata
   */
  public Metadata getIntermediateCurrencyMetadata() {
            return intermediateCurrencyMetadata;
    }
  /**
   * @param intermediateCurrencyMetadata Metadata to set as intermediateCurrencyMetadata
   */
  public void setIntermediateCurrencyMetadata(Metadata intermediateCurrencyMetadata) {
            this.intermediateCurrencyMetadata = intermediateCurrencyMetadata;
    }
  /**
   * @return Metadata the internationalMetadata
   */
  public Metadata getInternationalMetadata() {
            return internationalMetadata;
    }
  /**
   * @param internationalMetadata Metadata to set as internationalMetadata
   */
  public void setInternationalMetadata(Metadata internationalMetadata) {
            this.internationalMetadata = internationalMetadata;
    }
  /**
   * @return Metadata the issueIndicatorMetadata
   */
  public Metadata getIssueIndicatorMetadata() {
            return issueIndicatorMetadata;
    }
  /**
   * @param issueIndicatorMetadata Metadata to set as issueIndicatorMetadata
   */
  public void setIssueIndicatorMetadata(Metadata issueIndicatorMetadata) {
            this.issueIndicatorMetadata = issueIndicatorMetadata;
    }
  /**
   * @return Metadata the lastModifInfoMetadata
   */
  public Metadata getLastModifInfoMetadata() {
            return lastModifInfoMetadata;
    }
  /**
   * @param lastModifInfoMetadata Metadata to set as lastModifInfoMetadata
   */
  public void setLastModifInfoMetadata(Metadata lastModifInfoMetadata) {
            this.lastModifInfoMetadata = lastModifInfoMetadata;
    }
  /**
   * @return Metadata the lastTicketingDateMetadata
   */
  public Metadata getLastTicketingDateMetadata() {
            return lastTicketingDateMetadata;
    }
  /**
   * @param lastTicketingDateMetadata Metadata to set as lastTicketingDateMetadata
   */
  public void setLastTicketingDateMetadata(Metadata lastTicketingDateMetadata) {
            this.lastTicketingDateMetadata = lastTicketingDateMetadata;
    }
  /**
   * @return Metadata the originMetadata
   */
  public Metadata getOriginMetadata() {
            return originMetadata;
    }
  /**
   * @param originMetadata Metadata to set as originMetadata
   */
  public void setOriginMetadata(Metadata originMetadata) {
            this.originMetadata = originMetadata;
    }
  /**
   * @return Metadata the passengersMetadata
   */
  public Metadata getPassengersMetadata() {
            return passengersMetadata;
    }
  /**
   * @param passengersMetadata Metadata to set as passengersMetadata
   */
  public void setPassengersMetadata(Metadata passengersMetadata) {
            this.passengersMetadata = passengersMetadata;
    }
  /**
   * @return Metadata the paymentRestrictionsMetadata
   */
  public Metadata getPaymentRestrictionsMetadata() {
            return paymentRestrictionsMetadata;
    }
  /**
   * @param paymentRestrictionsMetadata Metadata to set as paymentRestrictionsMetadata
   */
  public void setPaymentRestrictionsMetadata(Metadata paymentRestrictionsMetadata) {
            this.paymentRestrictionsMetadata = paymentRestrictionsMetadata;
    }
  /**
   * @return Metadata the pricesMetadata
   */
  public Metadata getPricesMetadata() {
            return pricesMetadata;
    }
  /**
   * @param pricesMetadata Metadata to set as pricesMetadata
   */
  public void setPricesMetadata(Metadata pricesMetadata) {
            this.pricesMetadata = pricesMetadata;
    }
  /**
   * @return Metadata the secondBankersRateMetadata
   */
  public Metadata getSecondBankersRateMetadata() {
            return secondBankersRateMetadata;
    }
  /**
   * @param secondBankersRateMetadata Metadata to set as secondBankersRateMetadata
   */
  public void setSecondBankersRateMetadata(Metadata secondBankersRateMetadata) {
            this.secondBankersRateMetadata = secondBankersRateMetadata;
    }
  /**
   * @return Metadata the segmentsMetadata
   */
  public Metadata getSegmentsMetadata() {
            return segmentsMetadata;
    }
  /**
   * @param segmentsMetadata Metadata to set as segmentsMetadata
   */
  public void setSegmentsMetadata(Metadata segmentsMetadata) {
            this.segmentsMetadata = segmentsMetadata;
    }
  /**
   * @return Metadata the sequenceNumberMetadata
   */
  public Metadata getSequenceNumberMetadata() {
            return sequenceNumberMetadata;
    }
  /**
   * @param sequenceNumberMetadata Metadata to set as sequenceNumberMetadata
   */
  public void setSequenceNumberMetadata(Metadata sequenceNumberMetadata) {
            this.sequenceNumberMetadata = sequenceNumberMetadata;
    }
  /**
   * @return Metadata the taxesMetadata
   */
  public Metadata getTaxesMetadata() {
            return taxesMetadata;
    }
  /**
   * @param taxesMetadata Metadata to set as taxesMetadata
   */
  public void setTaxesMetadata(Metadata taxesMetadata) {
            this.taxesMetadata = taxesMetadata;
    }
  /**
   * @return Metadata the ticketTypeMetadata
   */
  public Metadata getTicketTypeMetadata() {
            return ticketTypeMetadata;
    }
  /**
   * @param ticketTypeMetadata Metadata to set as ticketTypeMetadata
   */
  public void setTicketTypeMetadata(Metadata ticketTypeMetadata) {
            this.ticketTypeMetadata = ticketTypeMetadata;
    }
  /**
   * @return Metadata the typeMetadata
   */
  public Metadata getTypeMetadata() {
            return typeMetadata;
    }
  /**
   * @param typeMetadata Metadata to set as typeMetadata
   */
  public void setTypeMetadata(Metadata typeMetadata) {
            this.typeMetadata = typeMetadata;
    }
  /**
   * @return Metadata the validatingCarrierMetadata
   */
  public Metadata getValidatingCarrierMetadata() {
            return validatingCarrierMetadata;
    }
  /**
   * @param validatingCarrierMetadata Metadata to set as validatingCarrierMetadata
   */
  public void setValidatingCarrierMetadata(Metadata validatingCarrierMetadata) {
            // A null here sets bit 128 of byte 2, the last of the 24 flag bits.
            this.validatingCarrierMetadata = validatingCarrierMetadata;
    }

  
    
      /**
       *@param airPricingRecord {@link AirPricingRecord}, must not be <code>null</code>.
       *@return AirPricingRecordMetadataHolder.
       */
      public static AirPricingRecordMetadataHolder getMetaHolder(final AirPricingRecord airPricingRecord) {
            // The holder lives in a field of the record and is created only on the first call;
            // later calls return that same instance, so metadata set through it stays with the
            // record. A null record throws NullPointerException at this field access.
            if (airPricingRecord.airPricingRecordMetadataHolder == null) {
                  airPricingRecord.airPricingRecordMetadataHolder = new AirPricingRecordMetadataHolder();
            }
            return airPricingRecord.airPricingRecordMetadataHolder;
      }
    @Override public void accept(Visitor visitor) {
    // A null visitor is ignored and raises no error.
    if (visitor == null) {
      return;
    }

    // A false answer from visit stops the walk at this node, so visitChildren is never reached for
    // it.
    if (visitor.visit(this) == false) {
      return;
    }

    // Children are visited only after the visitor has seen this holder, which gives a
    // parent-before-children order.
    this.visitChildren(visitor);

  }
  
  @Override public void visitChildren(Visitor visitor) {
    // Adds no traversal of its own, so whatever the superclass visits is all that is visited below
    // this holder.
    super.visitChildren(visitor);
  }
  @Override public Object clone() throws CloneNotSupportedException {
    // super.clone() builds the copy, and the assignments below then set each slot of the copy to
    // the same Metadata reference the original holds.
    final AirPricingRecordMetadataHolder cl = (AirPricingRecordMetadataHolder) super.clone();

   
    // Only references are copied, so the clone and this holder share every Metadata object. A
    // change to the contents of, for example, pricesMetadata made through one is seen through the
    // other, while replacing a slot with a setter affects only that holder.
    cl.actionFlagMetadata = actionFlagMetadata;
    
    cl.airPricingRecordClassLevelMetadata = airPricingRecordClassLevelMetadata;
    
    cl.confidentialMetadata = confidentialMetadata;
    
    cl.creationInfoMetadata = creationInfoMetadata;
    
    cl.destinationMetadata = destinationMetadata;
    
    cl.fareCalculationMetadata = fareCalculationMetadata;
    
    cl.feesMetadata = feesMetadata;
    
    cl.firstBankersRateMetadata = firstBankersRateMetadata;
    
    cl.intermediateCurrencyMetadata = intermediateCurrencyMetadata;
    
    cl.internationalMetadata = internationalMetadata;
    
    cl.issueIndicatorMetadata = issueIndicatorMetadata;
    
    cl.lastModifInfoMetadata = lastModifInfoMetadata;
    
    cl.lastTicketingDateMetadata = lastTicketingDateMetadata;
    
    cl.originMetadata = originMetadata;
    
    cl.passengersMetadata = passengersMetadata;
    
    cl.paymentRestrictionsMetadata = paymentRestrictionsMetadata;
    
    cl.pricesMetadata = pricesMetadata;
    
    cl.secondBankersRateMetadata = secondBankersRateMetadata;
    
    cl.segmentsMetadata = segmentsMetadata;
    
    cl.sequenceNumberMetadata = sequenceNumberMetadata;
    
    cl.taxesMetadata = taxesMetadata;
    
    cl.ticketTypeMetadata = ticketTypeMetadata;
    
    cl.typeMetadata = typeMetadata;
    
    cl.validatingCarrierMetadata = validatingCarrierMetadata;
    
    return cl;
  }


  public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
        // Three bytes give 24 flag bits, one per slot: slot i uses byte i / 8 and bit 1 << (i %
        // 8). A set bit means the slot was null when written and no object follows for it.
        final byte[] nullOrNotNull = new byte[3];
        // readFully reads exactly three bytes and throws EOFException if the stream ends first, so
        // a short header never yields a partial bitmap.
        in.readFully(nullOrNotNull);
        // A clear bit means an object was written for this slot. The objects sit in the stream in
        // slot order, so each readObject here must line up with the writeObject in the same
        // position in writeExternal.
        if ((nullOrNotNull[0] & 1) == 0) {
              // The cast throws ClassCastException if the next stream object is not a Metadata.
              actionFlagMetadata = (Metadata)in.readObject();
        }
        else {
              // The explicit null is needed because the field was set to a new Metadata at
              // construction; without it, a slot written as null would read back as an empty
              // Metadata.
              actionFlagMetadata = null;
        }
        if ((nullOrNotNull[0] & 2) == 0) {
              airPricingRecordClassLevelMetadata = (Metadata)in.readObject();
        }
        else {
              airPricingRecordClassLevelMetadata = null;
        }
        if ((nullOrNotNull[0] & 4) == 0) {
              confidentialMetadata = (Metadata)in.readObject();
        }
        else {
              confidentialMetadata = null;
        }
        if ((nullOrNotNull[0] & 8) == 0) {
              creationInfoMetadata = (Metadata)in.readObject();
        }
        else {
              creationInfoMetadata = null;
        }
        if ((nullOrNotNull[0] & 16) == 0) {
              destinationMetadata = (Metadata)in.readObject();
        }
        else {
              destinationMetadata = null;
        }
        if ((nullOrNotNull[0] & 32) == 0) {
              fareCalculationMetadata = (Metadata)in.readObject();
        }
        else {
              fareCalculationMetadata = null;
        }
        if ((nullOrNotNull[0] & 64) == 0) {
              feesMetadata = (Metadata)in.readObject();
        }
        else {
              feesMetadata = null;
        }
        // 128 is the top bit of byte 0, and firstBankersRateMetadata is slot 7, so the next slot
        // moves on to bit 1 of byte 1.
        if ((nullOrNotNull[0] & 128) == 0) {
              firstBankersRateMetadata = (Metadata)in.readObject();
        }
        else {
              firstBankersRateMetadata = null;
        }
        // Slot 8, intermediateCurrencyMetadata, is the first slot in byte 1: 8 / 8 = 1 and 1 << (8
        // % 8) = 1.
        if ((nullOrNotNull[1] & 1) == 0) {
              intermediateCurrencyMetadata = (Metadata)in.readObject();
        }
        else {
              intermediateCurrencyMetadata = null;
        }
        if ((nullOrNotNull[1] & 2) == 0) {
              internationalMetadata = (Metadata)in.readObject();
        }
        else {
              internationalMetadata = null;
        }
        if ((nullOrNotNull[1] & 4) == 0) {
              issueIndicatorMetadata = (Metadata)in.readObject();
        }
        else {
              issueIndicatorMetadata = null;
        }
        if ((nullOrNotNull[1] & 8) == 0) {
              lastModifInfoMetadata = (Metadata)in.readObject();
        }
        else {
              lastModifInfoMetadata = null;
        }
        if ((nullOrNotNull[1] & 16) == 0) {
              lastTicketingDateMetadata = (Metadata)in.readObject();
        }
        else {
              lastTicketingDateMetadata = null;
        }
        if ((nullOrNotNull[1] & 32) == 0) {
              originMetadata = (Metadata)in.readObject();
        }
        else {
              originMetadata = null;
        }
        if ((nullOrNotNull[1] & 64) == 0) {
              passengersMetadata = (Metadata)in.readObject();
        }
        else {
              passengersMetadata = null;
        }
        // paymentRestrictionsMetadata is slot 15, the top bit of byte 1: 15 / 8 = 1 and 1 << 7 =
        // 128.
        if ((nullOrNotNull[1] & 128) == 0) {
              paymentRestrictionsMetadata = (Metadata)in.readObject();
        }
        else {
              paymentRestrictionsMetadata = null;
        }
        // Byte 2 starts with slot 16, pricesMetadata, at bit 1.
        if ((nullOrNotNull[2] & 1) == 0) {
              pricesMetadata = (Metadata)in.readObject();
        }
        else {
              pricesMetadata = null;
        }
        if ((nullOrNotNull[2] & 2) == 0) {
              secondBankersRateMetadata = (Metadata)in.readObject();
        }
        else {
              secondBankersRateMetadata = null;
        }
        if ((nullOrNotNull[2] & 4) == 0) {
              segmentsMetadata = (Metadata)in.readObject();
        }
        else {
              segmentsMetadata = null;
        }
        if ((nullOrNotNull[2] & 8) == 0) {
              sequenceNumberMetadata = (Metadata)in.readObject();
        }
        else {
              sequenceNumberMetadata = null;
        }
        if ((nullOrNotNull[2] & 16) == 0) {
              // Slot 20 maps to byte 20 / 8 = 2 and bit 1 << (20 % 8) = 16.
              taxesMetadata = (Metadata)in.readObject();
        }
        else {
              taxesMetadata = null;
        }
        if ((nullOrNotNull[2] & 32) == 0) {
              ticketTypeMetadata = (Metadata)in.readObject();
        }
        else {
              ticketTypeMetadata = null;
        }
        if ((nullOrNotNull[2] & 64) == 0) {
              typeMetadata = (Metadata)in.readObject();
        }
        else {
              typeMetadata = null;
        }
        // This is the last of the 24 bits. Adding a slot would need a fourth flag byte here and in
        // writeExternal, because three bytes have no spare bit.
        if ((nullOrNotNull[2] & 128) == 0) {
              validatingCarrierMetadata = (Metadata)in.readObject();
        }
        else {
              validatingCarrierMetadata = null;
        }
  }


  public void writeExternal(final ObjectOutput out) throws IOException {
        // The array starts with every bit clear, so only slots found null below set a bit. A
        // holder whose slots all hold objects writes three bytes with no bit set and then 24
        // objects.
        final byte[] nullOrNotNull = new byte[3];
        if (actionFlagMetadata == null) {
              // Example: with only feesMetadata and taxesMetadata null, the checks below leave
              // byte 0 = 64, byte 1 = 0 and byte 2 = 16, and 22 objects follow the header.
              nullOrNotNull[0] |= 1;
        }
        if (airPricingRecordClassLevelMetadata == null) {
              nullOrNotNull[0] |= 2;
        }
        if (confidentialMetadata == null) {
              nullOrNotNull[0] |= 4;
        }
        if (creationInfoMetadata == null) {
              nullOrNotNull[0] |= 8;
        }
        if (destinationMetadata == null) {
              nullOrNotNull[0] |= 16;
        }
        if (fareCalculationMetadata == null) {
              nullOrNotNull[0] |= 32;
        }
        if (feesMetadata == null) {
              nullOrNotNull[0] |= 64;
        }
        if (firstBankersRateMetadata == null) {
              nullOrNotNull[0] |= 128;
        }
        // From slot 8 on, flags go into byte 1, matching the byte that readExternal checks for
        // intermediateCurrencyMetadata.
        if (intermediateCurrencyMetadata == null) {
              nullOrNotNull[1] |= 1;
        }
        if (internationalMetadata == null) {
              nullOrNotNull[1] |= 2;
        }
        if (issueIndicatorMetadata == null) {
              nullOrNotNull[1] |= 4;
        }
        if (lastModifInfoMetadata == null) {
              nullOrNotNull[1] |= 8;
        }
        if (lastTicketingDateMetadata == null) {
              nullOrNotNull[1] |= 16;
        }
        if (originMetadata == null) {
              nullOrNotNull[1] |= 32;
        }
        if (passengersMetadata == null) {
              nullOrNotNull[1] |= 64;
        }
        if (paymentRestrictionsMetadata == null) {
              nullOrNotNull[1] |= 128;
        }
        // From slot 16 on, flags go into byte 2; the same bit numbers as in byte 0 stand for
        // different slots here.
        if (pricesMetadata == null) {
              nullOrNotNull[2] |= 1;
        }
        if (secondBankersRateMetadata == null) {
              nullOrNotNull[2] |= 2;
        }
        if (segmentsMetadata == null) {
              nullOrNotNull[2] |= 4;
        }
        if (sequenceNumberMetadata == null) {
              nullOrNotNull[2] |= 8;
        }
        if (taxesMetadata == null) {
              nullOrNotNull[2] |= 16;
        }
        if (ticketTypeMetadata == null) {
              nullOrNotNull[2] |= 32;
        }
        if (typeMetadata == null) {
              nullOrNotNull[2] |= 64;
        }
        if (validatingCarrierMetadata == null) {
              nullOrNotNull[2] |= 128;
        }
        // The bitmap is written before any object so that readExternal knows which slots follow
        // before it reads them.
        out.write(nullOrNotNull);
        // Objects are written in the same slot order as the flag bits. Null slots are skipped
        // entirely, so the reader relies on the bitmap to know how many objects to read and which
        // field each one fills.
        if (actionFlagMetadata != null) {
              out.writeObject(actionFlagMetadata);
        }
        if (airPricingRecordClassLevelMetadata != null) {
              out.writeObject(airPricingRecordClassLevelMetadata);
        }
        if (confidentialMetadata != null) {
              out.writeObject(confidentialMetadata);
        }
        if (creationInfoMetadata != null) {
              out.writeObject(creationInfoMetadata);
        }
        if (destinationMetadata != null) {
              out.writeObject(destinationMetadata);
        }
        if (fareCalculationMetadata != null) {
              out.writeObject(fareCalculationMetadata);
        }
        if (feesMetadata != null) {
              out.writeObject(feesMetadata);
        }
        if (firstBankersRateMetadata != null) {
              out.writeObject(firstBankersRateMetadata);
        }
        if (intermediateCurrencyMetadata != null) {
              out.writeObject(intermediateCurrencyMetadata);
        }
        if (internationalMetadata != null) {
              out.writeObject(internationalMetadata);
        }
        if (issueIndicatorMetadata != null) {
              out.writeObject(issueIndicatorMetadata);
        }
        if (lastModifInfoMetadata != null) {
              out.writeObject(lastModifInfoMetadata);
        }
        if (lastTicketingDateMetadata != null) {
              out.writeObject(lastTicketingDateMetadata);
        }
        if (originMetadata != null) {
              out.writeObject(originMetadata);
        }
        if (passengersMetadata != null) {
              out.writeObject(passengersMetadata);
        }
        if (paymentRestrictionsMetadata != null) {
              out.writeObject(paymentRestrictionsMetadata);
        }
        // pricesMetadata follows paymentRestrictionsMetadata here just as bit 1 of byte 2 follows
        // bit 128 of byte 1. Reordering any pair would hand each object to the wrong field on
        // read.
        if (pricesMetadata != null) {
              out.writeObject(pricesMetadata);
        }
        if (secondBankersRateMetadata != null) {
              out.writeObject(secondBankersRateMetadata);
        }
        if (segmentsMetadata != null) {
              out.writeObject(segmentsMetadata);
        }
        if (sequenceNumberMetadata != null) {
              out.writeObject(sequenceNumberMetadata);
        }
        if (taxesMetadata != null) {
              out.writeObject(taxesMetadata);
        }
        if (ticketTypeMetadata != null) {
              out.writeObject(ticketTypeMetadata);
        }
        if (typeMetadata != null) {
              out.writeObject(typeMetadata);
        }
        // validatingCarrierMetadata comes last in both methods. A new slot must take the same
        // position in the flag bits, in this write sequence and in readExternal.
        if (validatingCarrierMetadata != null) {
              out.writeObject(validatingCarrierMetadata);
        }
  }
}
