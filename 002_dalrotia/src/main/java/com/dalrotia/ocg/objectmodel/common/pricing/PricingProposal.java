/*
 * Abstract base for a priced offer. It holds a correlation id, an internal id, and references to
 * the fare calculation, price, price detail, trip pricing info, proposal info, provider context
 * and repricing info; each can be set and each may be null. Visiting walks the inherited children
 * and then each non-null object field, but not the two ids. equals compares all nine fields, and
 * hashCode sums their hashes from a fixed seed. The Externalizable pair writes a two-byte null
 * mask and then only the present fields, so readExternal must consume fields in exactly the order
 * writeExternal emits them.
 */
package com.dalrotia.ocg.objectmodel.common.pricing;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareCalculation;
import com.dalrotia.ocg.objectmodel.common.journey.pricing.TripPricingInfo;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.price.PriceDetail;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingProposalRepresentation;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class PricingProposal extends EntityImpl 
implements PricingProposalRepresentation
{
   private String                  correlationId;
   private FareCalculation         fareCalculation;
   /**
    * Kept boxed so that a missing id can be null; it is streamed as an object rather than as a
    * primitive int.
    */
   private Integer                 internalId;
   private Price                   price;
   private PriceDetail             priceDetail;
   private TripPricingInfo         pricingInfo;
   private PricingProposalInfo     pricingProposalInfo;
   private ProviderContext         providerContext;
   private RepricingInfo           repricingInfo;
   
   public String getCorrelationId()
   {
      return this.correlationId;
   }

   public void setCorrelationId(String correlationId)
   {
      this.correlationId = correlationId;
   }

   public FareCalculation getFareCalculation()
   {
      return this.fareCalculation;
   }

   public void setFareCalculation(FareCalculation fareCalculation)
   {
      this.fareCalculation = fareCalculation;
   }

   public Integer getInternalId()
   {
      return this.internalId;
   }

   public void setInternalId(Integer internalId)
   {
      this.internalId = internalId;
   }

   public Price getPrice()
   {
      return this.price;
   }

   public void setPrice(Price price)
   {
      this.price = price;
   }

   public PriceDetail getPriceDetail()
   {
      return this.priceDetail;
   }

   public void setPriceDetail(PriceDetail priceDetail)
   {
      this.priceDetail = priceDetail;
   }

   public TripPricingInfo getPricingInfo()
   {
      return this.pricingInfo;
   }

   public void setPricingInfo(TripPricingInfo pricingInfo)
   {
      this.pricingInfo = pricingInfo;
   }

   public PricingProposalInfo getPricingProposalInfo()
   {
      return this.pricingProposalInfo;
   }

   public void setPricingProposalInfo(PricingProposalInfo pricingProposalInfo)
   {
      this.pricingProposalInfo = pricingProposalInfo;
   }

   public ProviderContext getProviderContext()
   {
      return this.providerContext;
   }

   public void setProviderContext(ProviderContext providerContext)
   {
      this.providerContext = providerContext;
   }

   public RepricingInfo getRepricingInfo()
   {
      return this.repricingInfo;
   }

   public void setRepricingInfo(RepricingInfo repricingInfo)
   {
      this.repricingInfo = repricingInfo;
   }

   /**
    * Does nothing for a null visitor; when visit returns false this subtree is pruned, otherwise
    * visitChildren runs.
    */
   public void accept(final Visitor visitor)
   {
      if (visitor == null)
         return;
      if (!visitor.visit(this))
         return;
   
      this.visitChildren(visitor);
   }

   /**
    * Children are visited in a fixed order: inherited ones first, then fare calculation, price,
    * price detail, pricing info, proposal info, provider context and repricing info, skipping
    * nulls.
    */
   public void visitChildren(final Visitor visitor)
   {
      super.visitChildren(visitor);
      if (this.fareCalculation != null)
         this.fareCalculation.accept(visitor);
      if (this.price != null)
         this.price.accept(visitor);
      if (this.priceDetail != null)
         this.priceDetail.accept(visitor);
      if (this.pricingInfo != null)
         this.pricingInfo.accept(visitor);
      if (this.pricingProposalInfo != null)
         this.pricingProposalInfo.accept(visitor);
      if (this.providerContext != null)
         this.providerContext.accept(visitor);
      if (this.repricingInfo != null)
         this.repricingInfo.accept(visitor);
   }

   /**
    * The assignments keep the original references, so the copy and the original share these child
    * objects, and a change made to a child through either one is seen by both.
    */
   public Object clone() throws CloneNotSupportedException
   {
      PricingProposal copy = (PricingProposal)super.clone();
      copy.fareCalculation = this.fareCalculation;
      copy.price = this.price;
      copy.priceDetail = this.priceDetail;
      copy.pricingInfo = this.pricingInfo;
      copy.pricingProposalInfo = this.pricingProposalInfo;
      copy.providerContext = this.providerContext;
      copy.repricingInfo = this.repricingInfo;
      return copy;
   }

   /**
    * No superclass comparison is made, so only these nine fields decide equality. Two
    * PricingProposal subclasses with equal fields compare equal here unless a subclass overrides
    * equals.
    */
   public boolean equals(Object object)
   {
      if ((object != null) && (object instanceof PricingProposal))
      {
         boolean eq = true;
         PricingProposal other = (PricingProposal)object;
         eq = eq && ((this.correlationId == null) ? (other.correlationId == null) : this.correlationId.equals(other.correlationId));
         eq = eq && ((this.fareCalculation == null) ? (other.fareCalculation == null) : this.fareCalculation.equals(other.fareCalculation));
         eq = eq && ((this.internalId == null) ? (other.internalId == null) : this.internalId.equals(other.internalId));
         eq = eq && ((this.price == null) ? (other.price == null) : this.price.equals(other.price));
         eq = eq && ((this.priceDetail == null) ? (other.priceDetail == null) : this.priceDetail.equals(other.priceDetail));
         eq = eq && ((this.pricingInfo == null) ? (other.pricingInfo == null) : this.pricingInfo.equals(other.pricingInfo));
         eq = eq && ((this.pricingProposalInfo == null) ? (other.pricingProposalInfo == null) : this.pricingProposalInfo.equals(other.pricingProposalInfo));
         eq = eq && ((this.providerContext == null) ? (other.providerContext == null) : this.providerContext.equals(other.providerContext));
         eq = eq && ((this.repricingInfo == null) ? (other.repricingInfo == null) : this.repricingInfo.equals(other.repricingInfo));

         return eq;
      }
      else
         return false;
   }

   /**
    * The sum ignores field order and wraps on int overflow; objects equal under equals get equal
    * sums because the same nine fields feed both methods.
    */
   public int hashCode()
   {
      int hc = 314159;
      hc += (this.correlationId == null ? 0 : this.correlationId.hashCode());
      hc += (this.fareCalculation == null ? 0 : this.fareCalculation.hashCode());
      hc += (this.internalId == null ? 0 : this.internalId.hashCode());
      hc += (this.price == null ? 0 : this.price.hashCode());
      hc += (this.priceDetail == null ? 0 : this.priceDetail.hashCode());
      hc += (this.pricingInfo == null ? 0 : this.pricingInfo.hashCode());
      hc += (this.pricingProposalInfo == null ? 0 : this.pricingProposalInfo.hashCode());
      hc += (this.providerContext == null ? 0 : this.providerContext.hashCode());
      hc += (this.repricingInfo == null ? 0 : this.repricingInfo.hashCode());
      return hc;
   }

   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
   {
      // Nine nullable fields need nine bits, so the mask takes two bytes: bits 1 to 128 of the
      // first byte cover the first eight fields, and bit 1 of the second byte covers
      // repricingInfo.
      byte[] nullOrNotNull = new byte[2];
      in.readFully(nullOrNotNull);
      if ((nullOrNotNull[0] & 1) == 0)
         this.correlationId = (String)in.readObject();
      else
         this.correlationId = null;
      
      if ((nullOrNotNull[0] & 2) == 0)
         this.fareCalculation = (FareCalculation)in.readObject();
      else
         this.fareCalculation = null;

      // internalId is read through readObject as a boxed Integer, matching how it is written.
      if ((nullOrNotNull[0] & 4) == 0)
         this.internalId = (Integer)in.readObject();
      else
         this.internalId = null;
      
      if ((nullOrNotNull[0] & 8) == 0)
         this.price = (Price)in.readObject();
      else
         this.price = null;
      
      if ((nullOrNotNull[0] & 16) == 0)
         this.priceDetail = (PriceDetail)in.readObject();
      else
         this.priceDetail = null;
      
      if ((nullOrNotNull[0] & 32) == 0)
         this.pricingInfo = (TripPricingInfo)in.readObject();
      else
         this.pricingInfo = null;
      
      if ((nullOrNotNull[0] & 64) == 0)
         this.pricingProposalInfo = (PricingProposalInfo)in.readObject();
      else
         this.pricingProposalInfo = null;
      
      if ((nullOrNotNull[0] & 128) == 0)
         this.providerContext = (ProviderContext)in.readObject();
      else
         this.providerContext = null;
      
      // The ninth flag is in the second mask byte.
      if ((nullOrNotNull[1] & 1) == 0)
         this.repricingInfo = (RepricingInfo)in.readObject();
      else
         this.repricingInfo = null;
   }

   public void writeExternal(ObjectOutput out) throws IOException
   {
      // For example, a proposal with only price and repricingInfo set gets a first byte with bits
      // 1, 2, 4, 16, 32, 64 and 128 set (0xF7) and a second byte of 0, then writes price and then
      // repricingInfo.
      byte[] nullOrNotNull = new byte[2];
      if (this.correlationId == null)
         nullOrNotNull[0] |= 1;
      
      if (this.fareCalculation == null)
         nullOrNotNull[0] |= 2;

      if (this.internalId == null)
         nullOrNotNull[0] |= 4;
      
      if (this.price == null)
         nullOrNotNull[0] |= 8;
      
      if (this.priceDetail == null)
         nullOrNotNull[0] |= 16;
      
      if (this.pricingInfo == null)
         nullOrNotNull[0] |= 32;
      
      if (this.pricingProposalInfo == null)
         nullOrNotNull[0] |= 64;
      
      if (this.providerContext == null)
         nullOrNotNull[0] |= 128;
      
      if (this.repricingInfo == null)
         nullOrNotNull[1] |= 1;
      
      // The mask comes first, then the present fields in declaration order, and readExternal reads
      // them in the same order. A new field needs a mask bit and a read step and a write step at
      // the same position in both methods.
      out.write(nullOrNotNull);
      if (this.correlationId != null)
         out.writeObject(this.correlationId);
      
      if (this.fareCalculation != null)
         out.writeObject(this.fareCalculation);
      
      if (this.internalId != null)
         out.writeObject(this.internalId);
      
      if (this.price != null)
         out.writeObject(this.price);
      
      if (this.priceDetail != null)
         out.writeObject(this.priceDetail);
      
      if (this.pricingInfo != null)
         out.writeObject(this.pricingInfo);
      
      if (this.pricingProposalInfo != null)
         out.writeObject(this.pricingProposalInfo);
      
      if (this.providerContext != null)
         out.writeObject(this.providerContext);
      
      if (this.repricingInfo != null)
         out.writeObject(this.repricingInfo);
   }
}
