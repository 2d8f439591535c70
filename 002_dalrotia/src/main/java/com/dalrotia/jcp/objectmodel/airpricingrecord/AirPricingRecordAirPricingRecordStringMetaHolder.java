/*
 * Holds one AirPricingRecordStringMeta object for each of 33 attributes of an AirPricingRecord.
 * The static getMetaHolder attaches the holder to a record, creating it on first request and
 * storing it on that record. Each field starts as a fresh meta object and can be replaced or set
 * to null through its setter, and a null field is treated as absent everywhere. Visiting walks the
 * inherited children and then each non-null meta object in declaration order, and cloning gives a
 * second holder pointing at the same meta objects. Serialization writes a 5-byte null bitmap
 * followed by the non-null meta objects, and readExternal must consume them in exactly the field
 * order writeExternal produces.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Extends EntityImpl, so visiting and cloning begin with the inherited behaviour
 * (super.visitChildren, super.clone) before the 33 meta fields declared here are handled.
 */
public class AirPricingRecordAirPricingRecordStringMetaHolder extends EntityImpl implements Entity
{

    /**
     * Each of the 33 meta fields is created eagerly, so a new holder has no null meta until a
     * setter stores null or readExternal reads a set null flag. The declaration order,
     * actionFlagMetadata first and validatingCarrierMetadata last, is the order used by
     * visitChildren, clone, the bitmap positions and the object sequence in serialization. A field
     * added here must therefore take the same position in all of them. 33 flags fill bytes 0 to 3
     * and one bit of byte 4, so up to seven more fields would fit before a sixth byte is needed.
     */
    private AirPricingRecordStringMeta actionFlagMetadata = new AirPricingRecordStringMeta();
    private AirPricingRecordStringMeta airPricingRecordClassLevelMetadata = new AirPricingRecordStringMeta();
    private AirPricingRecordStringMeta amountInPointsMetadata = new AirPricingRecordStringMeta();
    private AirPricingRecordStringMeta confidentialMetadata = new AirPricingRecordStringMeta();
    private AirPricingRecordStringMeta creationInfoMetadata = new AirPricingRecordStringMeta();
    private AirPricingRecordStringMeta currencyFormatsMetadata = new AirPricingRecordStringMeta();
    private AirPricingRecordStringMeta destinationMetadata = new AirPricingRecordStringMeta();
    private AirPricingRecordStringMeta fareCalculationMetadata = new AirPricingRecordStringMeta();
    private AirPricingRecordStringMeta fcmiMetadata = new AirPricingRecordStringMeta();
    private AirPricingRecordStringMeta feesMetadata = new AirPricingRecordStringMeta();
    private AirPricingRecordStringMeta firstBankersRateMetadata = new AirPricingRecordStringMeta();
    private AirPricingRecordStringMeta intermediateCurrencyMetadata = new AirPricingRecordStringMeta();
    private AirPricingRecordStringMeta internationalMetadata = new AirPricingRecordStringMeta();
    private AirPricingRecordStringMeta involuntaryReissueMetadata = new AirPricingRecordStringMeta();
    private AirPricingRecordStringMeta issueIndicatorMetadata = new AirPricingRecordStringMeta();
    private AirPricingRecordStringMeta lastModifInfoMetadata = new AirPricingRecordStringMeta();
    private AirPricingRecordStringMeta lastTicketingDateMetadata = new AirPricingRecordStringMeta();
    private AirPricingRecordStringMeta listLinkedTSMMetadata = new AirPricingRecordStringMeta();
    private AirPricingRecordStringMeta mileCalculationMetadata = new AirPricingRecordStringMeta();
    private AirPricingRecordStringMeta notTicketableIndicatorMetadata = new AirPricingRecordStringMeta();
    private AirPricingRecordStringMeta originMetadata = new AirPricingRecordStringMeta();
    private AirPricingRecordStringMeta passengersMetadata = new AirPricingRecordStringMeta();
    private AirPricingRecordStringMeta paymentRestrictionsMetadata = new AirPricingRecordStringMeta();
    private AirPricingRecordStringMeta pricesMetadata = new AirPricingRecordStringMeta();
    private AirPricingRecordStringMeta redemptionInfoMetadata = new AirPricingRecordStringMeta();
    private AirPricingRecordStringMeta secondBankersRateMetadata = new AirPricingRecordStringMeta();
    private AirPricingRecordStringMeta segmentsMetadata = new AirPricingRecordStringMeta();
    private AirPricingRecordStringMeta sequenceNumberMetadata = new AirPricingRecordStringMeta();
    private AirPricingRecordStringMeta taxesMetadata = new AirPricingRecordStringMeta();
    private AirPricingRecordStringMeta ticketTypeMetadata = new AirPricingRecordStringMeta();
    private AirPricingRecordStringMeta totalMilesCostMetadata = new AirPricingRecordStringMeta();
    private AirPricingRecordStringMeta typeMetadata = new AirPricingRecordStringMeta();
    private AirPricingRecordStringMeta validatingCarrierMetadata = new AirPricingRecordStringMeta();

    /**
     *  Getter for attribute actionFlag
     */
    public AirPricingRecordStringMeta getActionFlagMetadata()
    {
        // Returns the stored reference itself, so changes made through it are seen by this holder,
        // by any clone sharing it, and by the next writeExternal.
        return this.actionFlagMetadata;
    }

    /**
     *  Setter for attribute actionFlag
     */
    public void setActionFlagMetadata(AirPricingRecordStringMeta actionFlagMetadata)
    {
        // Accepts null. A null meta is then skipped by visitChildren, is written by writeExternal
        // as a set flag bit with no object, and comes back as null after readExternal.
        this.actionFlagMetadata = actionFlagMetadata;
    }

    /**
     *  Getter for attribute airPricingRecordClassLevel
     */
    public AirPricingRecordStringMeta getAirPricingRecordClassLevelMetadata()
    {
        return this.airPricingRecordClassLevelMetadata;
    }

    /**
     *  Setter for attribute airPricingRecordClassLevel
     */
    public void setAirPricingRecordClassLevelMetadata(AirPricingRecordStringMeta airPricingRecordClassLevelMetadata)
    {
        // Stores the reference as given and never copies or checks it, so one meta object can end
        // up shared by several fields or several holders.
        this.airPricingRecordClassLevelMetadata = airPricingRecordClassLevelMetadata;
    }

    /**
     *  Getter for attribute amountInPoints
     */
    public AirPricingRecordStringMeta getAmountInPointsMetadata()
    {
        return this.amountInPointsMetadata;
    }

    /**
     *  Setter for attribute amountInPoints
     */
    public void setAmountInPointsMetadata(AirPricingRecordStringMeta amountInPointsMetadata)
    {
        this.amountInPointsMetadata = amountInPointsMetadata;
    }

    /**
     *  Getter for attribute confidential
     */
    public AirPricingRecordStringMeta getConfidentialMetadata()
    {
        return this.confidentialMetadata;
    }

    /**
     *  Setter for attribute confidential
     */
    public void setConfidentialMetadata(AirPricingRecordStringMeta confidentialMetadata)
    {
        this.confidentialMetadata = confidentialMetadata;
    }

    /**
     *  Getter for attribute creationInfo
     */
    public AirPricingRecordStringMeta getCreationInfoMetadata()
    {
        return this.creationInfoMetadata;
    }

    /**
     *  Setter for attribute creationInfo
     */
    public void setCreationInfoMetadata(AirPricingRecordStringMeta creationInfoMetadata)
    {
        this.creationInfoMetadata = creationInfoMetadata;
    }

    /**
     *  Getter for attribute currencyFormats
     */
    public AirPricingRecordStringMeta getCurrencyFormatsMetadata()
    {
        return this.currencyFormatsMetadata;
    }

    /**
     *  Setter for attribute currencyFormats
     */
    public void setCurrencyFormatsMetadata(AirPricingRecordStringMeta currencyFormatsMetadata)
    {
        this.currencyFormatsMetadata = currencyFormatsMetadata;
    }

    /**
     *  Getter for attribute destination
     */
    public AirPricingRecordStringMeta getDestinationMetadata()
    {
        return this.destinationMetadata;
    }

    /**
     *  Setter for attribute destination
     */
    public void setDestinationMetadata(AirPricingRecordStringMeta destinationMetadata)
    {
        this.destinationMetadata = destinationMetadata;
    }

    /**
     *  Getter for attribute fareCalculation
     */
    public AirPricingRecordStringMeta getFareCalculationMetadata()
    {
        return this.fareCalculationMetadata;
    }

    /**
     *  Setter for attribute fareCalculation
     */
    public void setFareCalculationMetadata(AirPricingRecordStringMeta fareCalculationMetadata)
    {
        this.fareCalculationMetadata = fareCalculationMetadata;
    }

    /**
     *  Getter for attribute fcmi
     */
    public AirPricingRecordStringMeta getFcmiMetadata()
    {
        return this.fcmiMetadata;
    }

    /**
     *  Setter for attribute fcmi
     */
    public void setFcmiMetadata(AirPricingRecordStringMeta fcmiMetadata)
    {
        this.fcmiMetadata = fcmiMetadata;
    }

    /**
     *  Getter for attribute fees
     */
    public AirPricingRecordStringMeta getFeesMetadata()
    {
        return this.feesMetadata;
    }

    /**
     *  Setter for attribute fees
     */
    public void setFeesMetadata(AirPricingRecordStringMeta feesMetadata)
    {
        this.feesMetadata = feesMetadata;
    }

    /**
     *  Getter for attribute firstBankersRate
     */
    public AirPricingRecordStringMeta getFirstBankersRateMetadata()
    {
        return this.firstBankersRateMetadata;
    }

    /**
     *  Setter for attribute firstBankersRate
     */
    public void setFirstBankersRateMetadata(AirPricingRecordStringMeta firstBankersRateMetadata)
    {
        this.firstBankersRateMetadata = firstBankersRateMetadata;
    }

    /**
     *  Getter for attribute intermediateCurrency
     */
    public AirPricingRecordStringMeta getIntermediateCurrencyMetadata()
    {
        return this.intermediateCurrencyMetadata;
    }

    /**
     *  Setter for attribute intermediateCurrency
     */
    public void setIntermediateCurrencyMetadata(AirPricingRecordStringMeta intermediateCurrencyMetadata)
    {
        this.intermediateCurrencyMetadata = intermediateCurrencyMetadata;
    }

    /**
     *  Getter for attribute international
     */
    public AirPricingRecordStringMeta getInternationalMetadata()
    {
        return this.internationalMetadata;
    }

    /**
     *  Setter for attribute international
     */
    public void setInternationalMetadata(AirPricingRecordStringMeta internationalMetadata)
    {
        this.internationalMetadata = internationalMetadata;
    }

    /**
     *  Getter for attribute involuntaryReissue
     */
    public AirPricingRecordStringMeta getInvoluntaryReissueMetadata()
    {
        return this.involuntaryReissueMetadata;
    }

    /**
     *  Setter for attribute involuntaryReissue
     */
    public void setInvoluntaryReissueMetadata(AirPricingRecordStringMeta involuntaryReissueMetadata)
    {
        this.involuntaryReissueMetadata = involuntaryReissueMetadata;
    }

    /**
     *  Getter for attribute issueIndicator
     */
    public AirPricingRecordStringMeta getIssueIndicatorMetadata()
    {
        return this.issueIndicatorMetadata;
    }

    /**
     *  Setter for attribute issueIndicator
     */
    public void setIssueIndicatorMetadata(AirPricingRecordStringMeta issueIndicatorMetadata)
    {
        this.issueIndicatorMetadata = issueIndicatorMetadata;
    }

    /**
     *  Getter for attribute lastModifInfo
     */
    public AirPricingRecordStringMeta getLastModifInfoMetadata()
    {
        return this.lastModifInfoMetadata;
    }

    /**
     *  Setter for attribute lastModifInfo
     */
    public void setLastModifInfoMetadata(AirPricingRecordStringMeta lastModifInfoMetadata)
    {
        this.lastModifInfoMetadata = lastModifInfoMetadata;
    }

    /**
     *  Getter for attribute lastTicketingDate
     */
    public AirPricingRecordStringMeta getLastTicketingDateMetadata()
    {
        return this.lastTicketingDateMetadata;
    }

    /**
     *  Setter for attribute lastTicketingDate
     */
    public void setLastTicketingDateMetadata(AirPricingRecordStringMeta lastTicketingDateMetadata)
    {
        this.lastTicketingDateMetadata = lastTicketingDateMetadata;
    }

    /**
     *  Getter for attribute listLinkedTSM
     */
    public AirPricingRecordStringMeta getListLinkedTSMMetadata()
    {
        return this.listLinkedTSMMetadata;
    }

    /**
     *  Setter for attribute listLinkedTSM
     */
    public void setListLinkedTSMMetadata(AirPricingRecordStringMeta listLinkedTSMMetadata)
    {
        this.listLinkedTSMMetadata = listLinkedTSMMetadata;
    }

    /**
     *  Getter for attribute mileCalculation
     */
    public AirPricingRecordStringMeta getMileCalculationMetadata()
    {
        return this.mileCalculationMetadata;
    }

    /**
     *  Setter for attribute mileCalculation
     */
    public void setMileCalculationMetadata(AirPricingRecordStringMeta mileCalculationMetadata)
    {
        this.mileCalculationMetadata = mileCalculationMetadata;
    }

    /**
     *  Getter for attribute notTicketableIndicator
     */
    public AirPricingRecordStringMeta getNotTicketableIndicatorMetadata()
    {
        return this.notTicketableIndicatorMetadata;
    }

    /**
     *  Setter for attribute notTicketableIndicator
     */
    public void setNotTicketableIndicatorMetadata(AirPricingRecordStringMeta notTicketableIndicatorMetadata)
    {
        // Field index 19 in the shared order, so its null flag sits in byte 19 / 8 = 2 with mask 1
        // << (19 % 8) = 0x08. Its object, if present, follows those of the non-null fields with
        // indices 0 to 18.
        this.notTicketableIndicatorMetadata = notTicketableIndicatorMetadata;
    }

    /**
     *  Getter for attribute origin
     */
    public AirPricingRecordStringMeta getOriginMetadata()
    {
        return this.originMetadata;
    }

    /**
     *  Setter for attribute origin
     */
    public void setOriginMetadata(AirPricingRecordStringMeta originMetadata)
    {
        this.originMetadata = originMetadata;
    }

    /**
     *  Getter for attribute passengers
     */
    public AirPricingRecordStringMeta getPassengersMetadata()
    {
        return this.passengersMetadata;
    }

    /**
     *  Setter for attribute passengers
     */
    public void setPassengersMetadata(AirPricingRecordStringMeta passengersMetadata)
    {
        this.passengersMetadata = passengersMetadata;
    }

    /**
     *  Getter for attribute paymentRestrictions
     */
    public AirPricingRecordStringMeta getPaymentRestrictionsMetadata()
    {
        return this.paymentRestrictionsMetadata;
    }

    /**
     *  Setter for attribute paymentRestrictions
     */
    public void setPaymentRestrictionsMetadata(AirPricingRecordStringMeta paymentRestrictionsMetadata)
    {
        this.paymentRestrictionsMetadata = paymentRestrictionsMetadata;
    }

    /**
     *  Getter for attribute prices
     */
    public AirPricingRecordStringMeta getPricesMetadata()
    {
        return this.pricesMetadata;
    }

    /**
     *  Setter for attribute prices
     */
    public void setPricesMetadata(AirPricingRecordStringMeta pricesMetadata)
    {
        // pricesMetadata is index 23, which gives byte 23 / 8 = 2 and mask 1 << 7 = 0x80, the
        // highest bit of byte 2.
        this.pricesMetadata = pricesMetadata;
    }

    /**
     *  Getter for attribute redemptionInfo
     */
    public AirPricingRecordStringMeta getRedemptionInfoMetadata()
    {
        return this.redemptionInfoMetadata;
    }

    /**
     *  Setter for attribute redemptionInfo
     */
    public void setRedemptionInfoMetadata(AirPricingRecordStringMeta redemptionInfoMetadata)
    {
        this.redemptionInfoMetadata = redemptionInfoMetadata;
    }

    /**
     *  Getter for attribute secondBankersRate
     */
    public AirPricingRecordStringMeta getSecondBankersRateMetadata()
    {
        return this.secondBankersRateMetadata;
    }

    /**
     *  Setter for attribute secondBankersRate
     */
    public void setSecondBankersRateMetadata(AirPricingRecordStringMeta secondBankersRateMetadata)
    {
        this.secondBankersRateMetadata = secondBankersRateMetadata;
    }

    /**
     *  Getter for attribute segments
     */
    public AirPricingRecordStringMeta getSegmentsMetadata()
    {
        return this.segmentsMetadata;
    }

    /**
     *  Setter for attribute segments
     */
    public void setSegmentsMetadata(AirPricingRecordStringMeta segmentsMetadata)
    {
        this.segmentsMetadata = segmentsMetadata;
    }

    /**
     *  Getter for attribute sequenceNumber
     */
    public AirPricingRecordStringMeta getSequenceNumberMetadata()
    {
        return this.sequenceNumberMetadata;
    }

    /**
     *  Setter for attribute sequenceNumber
     */
    public void setSequenceNumberMetadata(AirPricingRecordStringMeta sequenceNumberMetadata)
    {
        this.sequenceNumberMetadata = sequenceNumberMetadata;
    }

    /**
     *  Getter for attribute taxes
     */
    public AirPricingRecordStringMeta getTaxesMetadata()
    {
        // taxesMetadata is index 28, so its null flag is byte 3 with mask 1 << 4 = 0x10.
        return this.taxesMetadata;
    }

    /**
     *  Setter for attribute taxes
     */
    public void setTaxesMetadata(AirPricingRecordStringMeta taxesMetadata)
    {
        this.taxesMetadata = taxesMetadata;
    }

    /**
     *  Getter for attribute ticketType
     */
    public AirPricingRecordStringMeta getTicketTypeMetadata()
    {
        return this.ticketTypeMetadata;
    }

    /**
     *  Setter for attribute ticketType
     */
    public void setTicketTypeMetadata(AirPricingRecordStringMeta ticketTypeMetadata)
    {
        this.ticketTypeMetadata = ticketTypeMetadata;
    }

    /**
     *  Getter for attribute totalMilesCost
     */
    public AirPricingRecordStringMeta getTotalMilesCostMetadata()
    {
        return this.totalMilesCostMetadata;
    }

    /**
     *  Setter for attribute totalMilesCost
     */
    public void setTotalMilesCostMetadata(AirPricingRecordStringMeta totalMilesCostMetadata)
    {
        this.totalMilesCostMetadata = totalMilesCostMetadata;
    }

    /**
     *  Getter for attribute type
     */
    public AirPricingRecordStringMeta getTypeMetadata()
    {
        return this.typeMetadata;
    }

    /**
     *  Setter for attribute type
     */
    public void setTypeMetadata(AirPricingRecordStringMeta typeMetadata)
    {
        this.typeMetadata = typeMetadata;
    }

    /**
     *  Getter for attribute validatingCarrier
     */
    public AirPricingRecordStringMeta getValidatingCarrierMetadata()
    {
        return this.validatingCarrierMetadata;
    }

    /**
     *  Setter for attribute validatingCarrier
     */
    public void setValidatingCarrierMetadata(AirPricingRecordStringMeta validatingCarrierMetadata)
    {
        // validatingCarrierMetadata is the last field in every ordered pass, and its null flag is
        // the only bit used in the fifth bitmap byte (byte 4, mask 0x01).
        this.validatingCarrierMetadata = validatingCarrierMetadata;
    }


    /**
     * @return the metadata holder associated with the entity,
     * possibly lazily-initialized.
     */
    public static AirPricingRecordAirPricingRecordStringMetaHolder getMetaHolder(AirPricingRecord entity)
    {
        // The holder lives in a field of the record itself, so the first call creates and stores
        // it and every later call on the same record returns that same instance. A null entity
        // makes this field access throw NullPointerException.
        if (null == entity.airPricingRecordAirPricingRecordStringMetaHolder)
        {
            // The new holder starts with all 33 meta objects already created by the field
            // initializers, so callers can read any meta without a null check.
            entity.airPricingRecordAirPricingRecordStringMetaHolder = new AirPricingRecordAirPricingRecordStringMetaHolder();
        }
        return entity.airPricingRecordAirPricingRecordStringMetaHolder;
    }

    /**
     * Accept method for Visitor.
     */
    @Override
    public void accept(Visitor visitor)
    {
        // A null visitor ends the call quietly instead of failing.
        if (null == visitor)
        {
            // Returning here also skips visitChildren, so the inherited children are not walked
            // either.
            return;
        }

        // Ask if I should visit.
        if (!visitor.visit(AirPricingRecordAirPricingRecordStringMetaHolder.this))
        {
            // When the visitor's visit result is false, the call stops here, and neither the
            // inherited children nor any meta object is visited.
            return;
        }

        // Visit the children.
        visitChildren(visitor);

    }

    /**
     * Visits inherited children first through EntityImpl, then has each non-null meta object
     * accept the same visitor in declaration order, from actionFlagMetadata to
     * validatingCarrierMetadata. Each meta's own accept decides whether its children are visited.
     * A holder whose fields are all null visits only what the superclass visits.
     */
    @Override
   public void visitChildren(final Visitor visitor) {
      // Runs before any meta field, so inherited children come ahead of the 33 metas in every
      // traversal started here.
      super.visitChildren(visitor);


      // Each guard covers a field set to null by a setter or by readExternal. Without it, a null
      // meta would throw NullPointerException partway through the walk and leave the later fields
      // unvisited.
      if (null !=  actionFlagMetadata)
      {
           // Passing the same visitor down lets it see every reachable meta object of the holder
           // in one traversal.
           this.actionFlagMetadata.accept(visitor);
      }
      if (null !=  airPricingRecordClassLevelMetadata)
      {
           this.airPricingRecordClassLevelMetadata.accept(visitor);
      }
      if (null !=  amountInPointsMetadata)
      {
           this.amountInPointsMetadata.accept(visitor);
      }
      if (null !=  confidentialMetadata)
      {
           this.confidentialMetadata.accept(visitor);
      }
      if (null !=  creationInfoMetadata)
      {
           this.creationInfoMetadata.accept(visitor);
      }
      if (null !=  currencyFormatsMetadata)
      {
           this.currencyFormatsMetadata.accept(visitor);
      }
      if (null !=  destinationMetadata)
      {
           this.destinationMetadata.accept(visitor);
      }
      if (null !=  fareCalculationMetadata)
      {
           this.fareCalculationMetadata.accept(visitor);
      }
      if (null !=  fcmiMetadata)
      {
           this.fcmiMetadata.accept(visitor);
      }
      if (null !=  feesMetadata)
      {
           this.feesMetadata.accept(visitor);
      }
      if (null !=  firstBankersRateMetadata)
      {
           this.firstBankersRateMetadata.accept(visitor);
      }
      if (null !=  intermediateCurrencyMetadata)
      {
           this.intermediateCurrencyMetadata.accept(visitor);
      }
      if (null !=  internationalMetadata)
      {
           this.internationalMetadata.accept(visitor);
      }
      if (null !=  involuntaryReissueMetadata)
      {
           this.involuntaryReissueMetadata.accept(visitor);
      }
      if (null !=  issueIndicatorMetadata)
      {
           this.issueIndicatorMetadata.accept(visitor);
      }
      if (null !=  lastModifInfoMetadata)
      {
           this.lastModifInfoMetadata.accept(visitor);
      }
      if (null !=  lastTicketingDateMetadata)
      {
           this.lastTicketingDateMetadata.accept(visitor);
      }
      if (null !=  listLinkedTSMMetadata)
      {
           this.listLinkedTSMMetadata.accept(visitor);
      }
      if (null !=  mileCalculationMetadata)
      {
           this.mileCalculationMetadata.accept(visitor);
      }
      if (null !=  notTicketableIndicatorMetadata)
      {
           this.notTicketableIndicatorMetadata.accept(visitor);
      }
      if (null !=  originMetadata)
      {
           this.originMetadata.accept(visitor);
      }
      if (null !=  passengersMetadata)
      {
           this.passengersMetadata.accept(visitor);
      }
      if (null !=  paymentRestrictionsMetadata)
      {
           this.paymentRestrictionsMetadata.accept(visitor);
      }
      if (null !=  pricesMetadata)
      {
           this.pricesMetadata.accept(visitor);
      }
      if (null !=  redemptionInfoMetadata)
      {
           this.redemptionInfoMetadata.accept(visitor);
      }
      if (null !=  secondBankersRateMetadata)
      {
           this.secondBankersRateMetadata.accept(visitor);
      }
      if (null !=  segmentsMetadata)
      {
           this.segmentsMetadata.accept(visitor);
      }
      if (null !=  sequenceNumberMetadata)
      {
           this.sequenceNumberMetadata.accept(visitor);
      }
      if (null !=  taxesMetadata)
      {
           this.taxesMetadata.accept(visitor);
      }
      if (null !=  ticketTypeMetadata)
      {
           this.ticketTypeMetadata.accept(visitor);
      }
      if (null !=  totalMilesCostMetadata)
      {
           this.totalMilesCostMetadata.accept(visitor);
      }
      if (null !=  typeMetadata)
      {
           this.typeMetadata.accept(visitor);
      }
      if (null !=  validatingCarrierMetadata)
      {
           // Last child visited. A new field needs its own guarded call in declaration order here
           // to be reached by visitors.
           this.validatingCarrierMetadata.accept(visitor);
      }
   }


    /**
     * Produces a shallow copy: the result is a distinct holder, but each of its 33 fields refers
     * to the same meta object as the original. Changing a meta's contents through either holder
     * shows in both, while replacing a field through a setter affects only that one holder.
     */
    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        // A CloneNotSupportedException from the superclass passes straight to the caller, and the
        // cast relies on super.clone returning an object of this class.
        AirPricingRecordAirPricingRecordStringMetaHolder clone =
            (AirPricingRecordAirPricingRecordStringMetaHolder) super.clone();

        // References are assigned, not copied, which is what makes the clone and the original
        // share meta instances.
        clone.actionFlagMetadata = this.actionFlagMetadata;
        clone.airPricingRecordClassLevelMetadata = this.airPricingRecordClassLevelMetadata;
        clone.amountInPointsMetadata = this.amountInPointsMetadata;
        clone.confidentialMetadata = this.confidentialMetadata;
        clone.creationInfoMetadata = this.creationInfoMetadata;
        clone.currencyFormatsMetadata = this.currencyFormatsMetadata;
        clone.destinationMetadata = this.destinationMetadata;
        clone.fareCalculationMetadata = this.fareCalculationMetadata;
        clone.fcmiMetadata = this.fcmiMetadata;
        clone.feesMetadata = this.feesMetadata;
        clone.firstBankersRateMetadata = this.firstBankersRateMetadata;
        clone.intermediateCurrencyMetadata = this.intermediateCurrencyMetadata;
        clone.internationalMetadata = this.internationalMetadata;
        clone.involuntaryReissueMetadata = this.involuntaryReissueMetadata;
        clone.issueIndicatorMetadata = this.issueIndicatorMetadata;
        clone.lastModifInfoMetadata = this.lastModifInfoMetadata;
        clone.lastTicketingDateMetadata = this.lastTicketingDateMetadata;
        clone.listLinkedTSMMetadata = this.listLinkedTSMMetadata;
        clone.mileCalculationMetadata = this.mileCalculationMetadata;
        clone.notTicketableIndicatorMetadata = this.notTicketableIndicatorMetadata;
        clone.originMetadata = this.originMetadata;
        clone.passengersMetadata = this.passengersMetadata;
        clone.paymentRestrictionsMetadata = this.paymentRestrictionsMetadata;
        clone.pricesMetadata = this.pricesMetadata;
        clone.redemptionInfoMetadata = this.redemptionInfoMetadata;
        clone.secondBankersRateMetadata = this.secondBankersRateMetadata;
        clone.segmentsMetadata = this.segmentsMetadata;
        clone.sequenceNumberMetadata = this.sequenceNumberMetadata;
        clone.taxesMetadata = this.taxesMetadata;
        clone.ticketTypeMetadata = this.ticketTypeMetadata;
        clone.totalMilesCostMetadata = this.totalMilesCostMetadata;
        clone.typeMetadata = this.typeMetadata;
        clone.validatingCarrierMetadata = this.validatingCarrierMetadata;

        return clone;
    }

    /**
     * Reads the format that writeExternal produces: exactly 5 flag bytes, then one object for each
     * field whose flag bit is clear, in declaration order. A set bit means the field was null when
     * written, so the field is set to null and no object is consumed. Reading in a different order
     * would hand an object to the wrong field or fail the cast.
     */
    @Override
    public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException
    {
       
       // Five bytes hold the 33 flags: bytes 0 to 3 carry 8 each and byte 4 carries the last one.
       final byte[] nullOrNotNull = new byte[5];
       // readFully waits for all 5 bytes and throws EOFException if the stream ends first, so a
       // truncated header never yields a partial bitmap.
       in.readFully(nullOrNotNull);
       
      // Field index i is tested at byte i / 8 with mask 1 << (i % 8). actionFlagMetadata is index
      // 0, so byte 0 and mask 0x01.
      if ((nullOrNotNull[0] & 0x01) == 0)
      {
            // The cast throws ClassCastException if the stream holds some other type at this
            // position, for example when writer and reader disagree on field order.
            this.actionFlagMetadata = (AirPricingRecordStringMeta) in.readObject();
      }
      else
      {
          // The explicit null replaces the meta object created by the field initializer, so a
          // field that was null when written is null again after reading.
          this.actionFlagMetadata = null;
      }
      if ((nullOrNotNull[0] & 0x02) == 0)
      {
            this.airPricingRecordClassLevelMetadata = (AirPricingRecordStringMeta) in.readObject();
      }
      else
      {
          this.airPricingRecordClassLevelMetadata = null;
      }
      if ((nullOrNotNull[0] & 0x04) == 0)
      {
            this.amountInPointsMetadata = (AirPricingRecordStringMeta) in.readObject();
      }
      else
      {
          this.amountInPointsMetadata = null;
      }
      if ((nullOrNotNull[0] & 0x08) == 0)
      {
            this.confidentialMetadata = (AirPricingRecordStringMeta) in.readObject();
      }
      else
      {
          this.confidentialMetadata = null;
      }
      if ((nullOrNotNull[0] & 0x10) == 0)
      {
            this.creationInfoMetadata = (AirPricingRecordStringMeta) in.readObject();
      }
      else
      {
          this.creationInfoMetadata = null;
      }
      if ((nullOrNotNull[0] & 0x20) == 0)
      {
            this.currencyFormatsMetadata = (AirPricingRecordStringMeta) in.readObject();
      }
      else
      {
          this.currencyFormatsMetadata = null;
      }
      if ((nullOrNotNull[0] & 0x40) == 0)
      {
            this.destinationMetadata = (AirPricingRecordStringMeta) in.readObject();
      }
      else
      {
          this.destinationMetadata = null;
      }
      if ((nullOrNotNull[0] & 0x80) == 0)
      {
            this.fareCalculationMetadata = (AirPricingRecordStringMeta) in.readObject();
      }
      else
      {
          this.fareCalculationMetadata = null;
      }
      // Byte 1 covers indices 8 to 15, from fcmiMetadata (8 / 8 = 1, mask 0x01) up to
      // lastModifInfoMetadata (mask 0x80).
      if ((nullOrNotNull[1] & 0x01) == 0)
      {
            this.fcmiMetadata = (AirPricingRecordStringMeta) in.readObject();
      }
      else
      {
          this.fcmiMetadata = null;
      }
      if ((nullOrNotNull[1] & 0x02) == 0)
      {
            this.feesMetadata = (AirPricingRecordStringMeta) in.readObject();
      }
      else
      {
          this.feesMetadata = null;
      }
      if ((nullOrNotNull[1] & 0x04) == 0)
      {
            this.firstBankersRateMetadata = (AirPricingRecordStringMeta) in.readObject();
      }
      else
      {
          this.firstBankersRateMetadata = null;
      }
      if ((nullOrNotNull[1] & 0x08) == 0)
      {
            this.intermediateCurrencyMetadata = (AirPricingRecordStringMeta) in.readObject();
      }
      else
      {
          this.intermediateCurrencyMetadata = null;
      }
      if ((nullOrNotNull[1] & 0x10) == 0)
      {
            this.internationalMetadata = (AirPricingRecordStringMeta) in.readObject();
      }
      else
      {
          this.internationalMetadata = null;
      }
      if ((nullOrNotNull[1] & 0x20) == 0)
      {
            this.involuntaryReissueMetadata = (AirPricingRecordStringMeta) in.readObject();
      }
      else
      {
          this.involuntaryReissueMetadata = null;
      }
      if ((nullOrNotNull[1] & 0x40) == 0)
      {
            this.issueIndicatorMetadata = (AirPricingRecordStringMeta) in.readObject();
      }
      else
      {
          this.issueIndicatorMetadata = null;
      }
      if ((nullOrNotNull[1] & 0x80) == 0)
      {
            this.lastModifInfoMetadata = (AirPricingRecordStringMeta) in.readObject();
      }
      else
      {
          this.lastModifInfoMetadata = null;
      }
      // Byte 2 covers indices 16 to 23. lastTicketingDateMetadata is 16, so 16 / 8 = 2 and 1 << 0
      // = 0x01.
      if ((nullOrNotNull[2] & 0x01) == 0)
      {
            this.lastTicketingDateMetadata = (AirPricingRecordStringMeta) in.readObject();
      }
      else
      {
          this.lastTicketingDateMetadata = null;
      }
      if ((nullOrNotNull[2] & 0x02) == 0)
      {
            this.listLinkedTSMMetadata = (AirPricingRecordStringMeta) in.readObject();
      }
      else
      {
          this.listLinkedTSMMetadata = null;
      }
      if ((nullOrNotNull[2] & 0x04) == 0)
      {
            this.mileCalculationMetadata = (AirPricingRecordStringMeta) in.readObject();
      }
      else
      {
          this.mileCalculationMetadata = null;
      }
      if ((nullOrNotNull[2] & 0x08) == 0)
      {
            this.notTicketableIndicatorMetadata = (AirPricingRecordStringMeta) in.readObject();
      }
      else
      {
          this.notTicketableIndicatorMetadata = null;
      }
      if ((nullOrNotNull[2] & 0x10) == 0)
      {
            this.originMetadata = (AirPricingRecordStringMeta) in.readObject();
      }
      else
      {
          this.originMetadata = null;
      }
      if ((nullOrNotNull[2] & 0x20) == 0)
      {
            this.passengersMetadata = (AirPricingRecordStringMeta) in.readObject();
      }
      else
      {
          this.passengersMetadata = null;
      }
      if ((nullOrNotNull[2] & 0x40) == 0)
      {
            this.paymentRestrictionsMetadata = (AirPricingRecordStringMeta) in.readObject();
      }
      else
      {
          this.paymentRestrictionsMetadata = null;
      }
      if ((nullOrNotNull[2] & 0x80) == 0)
      {
            this.pricesMetadata = (AirPricingRecordStringMeta) in.readObject();
      }
      else
      {
          this.pricesMetadata = null;
      }
      // Byte 3 covers indices 24 to 31, from redemptionInfoMetadata to typeMetadata.
      if ((nullOrNotNull[3] & 0x01) == 0)
      {
            this.redemptionInfoMetadata = (AirPricingRecordStringMeta) in.readObject();
      }
      else
      {
          this.redemptionInfoMetadata = null;
      }
      if ((nullOrNotNull[3] & 0x02) == 0)
      {
            this.secondBankersRateMetadata = (AirPricingRecordStringMeta) in.readObject();
      }
      else
      {
          this.secondBankersRateMetadata = null;
      }
      if ((nullOrNotNull[3] & 0x04) == 0)
      {
            this.segmentsMetadata = (AirPricingRecordStringMeta) in.readObject();
      }
      else
      {
          this.segmentsMetadata = null;
      }
      if ((nullOrNotNull[3] & 0x08) == 0)
      {
            this.sequenceNumberMetadata = (AirPricingRecordStringMeta) in.readObject();
      }
      else
      {
          this.sequenceNumberMetadata = null;
      }
      if ((nullOrNotNull[3] & 0x10) == 0)
      {
            this.taxesMetadata = (AirPricingRecordStringMeta) in.readObject();
      }
      else
      {
          this.taxesMetadata = null;
      }
      if ((nullOrNotNull[3] & 0x20) == 0)
      {
            this.ticketTypeMetadata = (AirPricingRecordStringMeta) in.readObject();
      }
      else
      {
          this.ticketTypeMetadata = null;
      }
      if ((nullOrNotNull[3] & 0x40) == 0)
      {
            this.totalMilesCostMetadata = (AirPricingRecordStringMeta) in.readObject();
      }
      else
      {
          this.totalMilesCostMetadata = null;
      }
      if ((nullOrNotNull[3] & 0x80) == 0)
      {
            this.typeMetadata = (AirPricingRecordStringMeta) in.readObject();
      }
      else
      {
          this.typeMetadata = null;
      }
      // Index 32 is the only field in byte 4 (32 / 8 = 4, mask 1 << 0 = 0x01), and the other seven
      // bits of that byte are not examined.
      if ((nullOrNotNull[4] & 0x01) == 0)
      {
            this.validatingCarrierMetadata = (AirPricingRecordStringMeta) in.readObject();
      }
      else
      {
          // As with every other set flag, no object was written for this field, so nothing is read
          // from the stream here.
          this.validatingCarrierMetadata = null;
      }

   }

    /**
     * Writes two sections: a 5-byte bitmap in which a set bit marks a null field, then writeObject
     * for each non-null field in declaration order. For example, if only feesMetadata (index 9)
     * and validatingCarrierMetadata (index 32) are null, the bitmap is 0x00, 0x02, 0x00, 0x00,
     * 0x01 and 31 objects follow. Only these fields are written, and readExternal must match this
     * order exactly.
     */
    @Override
    public void writeExternal(final ObjectOutput out) throws IOException
    {
        // A new byte array is all zeros, so every field starts marked as present and only null
        // fields set bits. The upper seven bits of byte 4 are never set and always go out as zero.
        final byte[] nullOrNotNull = new byte[5];
       
      // OR keeps the bits already set by other fields that share the same byte.
      if (null == this.actionFlagMetadata)
      {
         nullOrNotNull[ 0] |= 0x01;
      }
      if (null == this.airPricingRecordClassLevelMetadata)
      {
         nullOrNotNull[ 0] |= 0x02;
      }
      if (null == this.amountInPointsMetadata)
      {
         nullOrNotNull[ 0] |= 0x04;
      }
      if (null == this.confidentialMetadata)
      {
         nullOrNotNull[ 0] |= 0x08;
      }
      if (null == this.creationInfoMetadata)
      {
         nullOrNotNull[ 0] |= 0x10;
      }
      if (null == this.currencyFormatsMetadata)
      {
         nullOrNotNull[ 0] |= 0x20;
      }
      if (null == this.destinationMetadata)
      {
         nullOrNotNull[ 0] |= 0x40;
      }
      if (null == this.fareCalculationMetadata)
      {
         nullOrNotNull[ 0] |= 0x80;
      }
      if (null == this.fcmiMetadata)
      {
         nullOrNotNull[ 1] |= 0x01;
      }
      if (null == this.feesMetadata)
      {
         nullOrNotNull[ 1] |= 0x02;
      }
      if (null == this.firstBankersRateMetadata)
      {
         nullOrNotNull[ 1] |= 0x04;
      }
      if (null == this.intermediateCurrencyMetadata)
      {
         nullOrNotNull[ 1] |= 0x08;
      }
      if (null == this.internationalMetadata)
      {
         nullOrNotNull[ 1] |= 0x10;
      }
      if (null == this.involuntaryReissueMetadata)
      {
         nullOrNotNull[ 1] |= 0x20;
      }
      if (null == this.issueIndicatorMetadata)
      {
         nullOrNotNull[ 1] |= 0x40;
      }
      if (null == this.lastModifInfoMetadata)
      {
         // This sets the top bit of byte 1 (index 15), so the next field, index 16, moves to byte
         // 2.
         nullOrNotNull[ 1] |= 0x80;
      }
      if (null == this.lastTicketingDateMetadata)
      {
         nullOrNotNull[ 2] |= 0x01;
      }
      if (null == this.listLinkedTSMMetadata)
      {
         nullOrNotNull[ 2] |= 0x02;
      }
      if (null == this.mileCalculationMetadata)
      {
         nullOrNotNull[ 2] |= 0x04;
      }
      if (null == this.notTicketableIndicatorMetadata)
      {
         nullOrNotNull[ 2] |= 0x08;
      }
      if (null == this.originMetadata)
      {
         nullOrNotNull[ 2] |= 0x10;
      }
      if (null == this.passengersMetadata)
      {
         nullOrNotNull[ 2] |= 0x20;
      }
      if (null == this.paymentRestrictionsMetadata)
      {
         nullOrNotNull[ 2] |= 0x40;
      }
      if (null == this.pricesMetadata)
      {
         nullOrNotNull[ 2] |= 0x80;
      }
      if (null == this.redemptionInfoMetadata)
      {
         nullOrNotNull[ 3] |= 0x01;
      }
      if (null == this.secondBankersRateMetadata)
      {
         nullOrNotNull[ 3] |= 0x02;
      }
      if (null == this.segmentsMetadata)
      {
         nullOrNotNull[ 3] |= 0x04;
      }
      if (null == this.sequenceNumberMetadata)
      {
         nullOrNotNull[ 3] |= 0x08;
      }
      if (null == this.taxesMetadata)
      {
         nullOrNotNull[ 3] |= 0x10;
      }
      if (null == this.ticketTypeMetadata)
      {
         nullOrNotNull[ 3] |= 0x20;
      }
      if (null == this.totalMilesCostMetadata)
      {
         nullOrNotNull[ 3] |= 0x40;
      }
      if (null == this.typeMetadata)
      {
         nullOrNotNull[ 3] |= 0x80;
      }
      if (null == this.validatingCarrierMetadata)
      {
         // Index 32 is why the bitmap needs a fifth byte: 33 flags exceed the 32 bits of four
         // bytes.
         nullOrNotNull[ 4] |= 0x01;
      }
       // The whole bitmap goes out before any object, so the reader knows which fields to expect
       // before it reads the first object.
       out.write(nullOrNotNull);
       
        // This guard must mirror the null test that set the bit above. Writing an object for a
        // flagged field, or skipping one for an unflagged field, would shift every later object
        // onto the wrong field when read back.
        if (null !=  this.actionFlagMetadata)
        {
        out.writeObject(this.actionFlagMetadata);
        }
        if (null !=  this.airPricingRecordClassLevelMetadata)
        {
        out.writeObject(this.airPricingRecordClassLevelMetadata);
        }
        if (null !=  this.amountInPointsMetadata)
        {
        out.writeObject(this.amountInPointsMetadata);
        }
        if (null !=  this.confidentialMetadata)
        {
        out.writeObject(this.confidentialMetadata);
        }
        if (null !=  this.creationInfoMetadata)
        {
        out.writeObject(this.creationInfoMetadata);
        }
        if (null !=  this.currencyFormatsMetadata)
        {
        out.writeObject(this.currencyFormatsMetadata);
        }
        if (null !=  this.destinationMetadata)
        {
        out.writeObject(this.destinationMetadata);
        }
        if (null !=  this.fareCalculationMetadata)
        {
        out.writeObject(this.fareCalculationMetadata);
        }
        if (null !=  this.fcmiMetadata)
        {
        out.writeObject(this.fcmiMetadata);
        }
        if (null !=  this.feesMetadata)
        {
        out.writeObject(this.feesMetadata);
        }
        if (null !=  this.firstBankersRateMetadata)
        {
        out.writeObject(this.firstBankersRateMetadata);
        }
        if (null !=  this.intermediateCurrencyMetadata)
        {
        out.writeObject(this.intermediateCurrencyMetadata);
        }
        if (null !=  this.internationalMetadata)
        {
        out.writeObject(this.internationalMetadata);
        }
        if (null !=  this.involuntaryReissueMetadata)
        {
        out.writeObject(this.involuntaryReissueMetadata);
        }
        if (null !=  this.issueIndicatorMetadata)
        {
        out.writeObject(this.issueIndicatorMetadata);
        }
        if (null !=  this.lastModifInfoMetadata)
        {
        out.writeObject(this.lastModifInfoMetadata);
        }
        if (null !=  this.lastTicketingDateMetadata)
        {
        out.writeObject(this.lastTicketingDateMetadata);
        }
        if (null !=  this.listLinkedTSMMetadata)
        {
        out.writeObject(this.listLinkedTSMMetadata);
        }
        if (null !=  this.mileCalculationMetadata)
        {
        out.writeObject(this.mileCalculationMetadata);
        }
        if (null !=  this.notTicketableIndicatorMetadata)
        {
        out.writeObject(this.notTicketableIndicatorMetadata);
        }
        if (null !=  this.originMetadata)
        {
        out.writeObject(this.originMetadata);
        }
        if (null !=  this.passengersMetadata)
        {
        out.writeObject(this.passengersMetadata);
        }
        if (null !=  this.paymentRestrictionsMetadata)
        {
        out.writeObject(this.paymentRestrictionsMetadata);
        }
        if (null !=  this.pricesMetadata)
        {
        out.writeObject(this.pricesMetadata);
        }
        if (null !=  this.redemptionInfoMetadata)
        {
        out.writeObject(this.redemptionInfoMetadata);
        }
        if (null !=  this.secondBankersRateMetadata)
        {
        out.writeObject(this.secondBankersRateMetadata);
        }
        if (null !=  this.segmentsMetadata)
        {
        out.writeObject(this.segmentsMetadata);
        }
        if (null !=  this.sequenceNumberMetadata)
        {
        out.writeObject(this.sequenceNumberMetadata);
        }
        if (null !=  this.taxesMetadata)
        {
        out.writeObject(this.taxesMetadata);
        }
        if (null !=  this.ticketTypeMetadata)
        {
        out.writeObject(this.ticketTypeMetadata);
        }
        if (null !=  this.totalMilesCostMetadata)
        {
        out.writeObject(this.totalMilesCostMetadata);
        }
        if (null !=  this.typeMetadata)
        {
        out.writeObject(this.typeMetadata);
        }
        if (null !=  this.validatingCarrierMetadata)
        {
        // Last object written for this holder, and it matches the final readObject at index 32 in
        // readExternal.
        out.writeObject(this.validatingCarrierMetadata);
        }

    }
}
