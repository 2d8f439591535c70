/*
 * Holds one payment method: a card, direct bill, loyalty redemption, check or cash flag, or
 * reference number, plus a transaction type code, payment type code and ticket number. Values
 * travel three ways: through the getters and setters, through readExternal/writeExternal using a
 * two-byte null mask, and through static XML routines that the binding factories named in
 * JiBX_bindingList reach through a marshalling or unmarshalling context. For each binding, an
 * attribute routine handles the two code attributes and a content routine handles child elements;
 * each routine pushes the instance on the context first and pops it last. accept and visitChildren
 * walk the four object children for a Visitor, and equals and hashCode cover all nine fields.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.jcp.standard.business.ruleservice.command.binding.Conversion;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class PaymentForm extends EntityImpl implements IUnmarshallable, IMarshallable
{
  /**
   * Set only from the CashIndicator attribute of a Cash element; when true, marshalling writes
   * that element, and when false it writes nothing, so false and an absent element are the same
   * thing in XML.
   */
  private boolean                   cashIndicator;
  private boolean                   checkIndicator;
  private DirectBill                directBill;
  private LoyaltyRedemption         loyaltyRedemption;
  private PaymentCardFormatted      paymentCard;
  /**
   * Free text carried as the PaymentTransactionTypeCode attribute; null means the attribute is
   * omitted on output and was absent on input.
   */
  private String                    paymentTransactionTypeCode;
  /**
   * Written as toString() in XML and as name() in writeExternal, and read back through Conversion
   * and valueOf respectively, so each pair of conversions must agree for a round trip to restore
   * the same constant.
   */
  private PaymentTypeCodeEnum       paymentTypeCode;
  private ReferenceNumber           referenceNumber;
  /**
   * No XML routine in this class reads or writes this field; it takes part only in equals,
   * hashCode and the external byte form.
   */
  private String                    ticketNumber;
  /**
   * Binding factory class names joined by '|' characters, with a '|' at each end.
   */
  public static final String        JiBX_bindingList = "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_HotelRuleFactory" +
                                                       "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory" +
                                                       "|";

  public boolean getCashIndicator()
  {
    return cashIndicator;
  }

  public void setCashIndicator(boolean cashIndicator)
  {
    this.cashIndicator = cashIndicator;
  }

  public boolean getCheckIndicator()
  {
    return checkIndicator;
  }

  public void setCheckIndicator(boolean checkIndicator)
  {
    this.checkIndicator = checkIndicator;
  }

  public DirectBill getDirectBill()
  {
    return directBill;
  }

  public void setDirectBill(DirectBill directBill)
  {
    this.directBill = directBill;
  }

  public LoyaltyRedemption getLoyaltyRedemption()
  {
    return loyaltyRedemption;
  }

  public void setLoyaltyRedemption(LoyaltyRedemption loyaltyRedemption)
  {
    this.loyaltyRedemption = loyaltyRedemption;
  }

  public PaymentCardFormatted getPaymentCard()
  {
    return paymentCard;
  }

  public void setPaymentCard(PaymentCardFormatted paymentCard)
  {
    this.paymentCard = paymentCard;
  }

  public String getPaymentTransactionTypeCode()
  {
    return paymentTransactionTypeCode;
  }

  public void setPaymentTransactionTypeCode(String paymentTransactionTypeCode)
  {
    this.paymentTransactionTypeCode = paymentTransactionTypeCode;
  }

  public PaymentTypeCodeEnum getPaymentTypeCode()
  {
    return paymentTypeCode;
  }

  public void setPaymentTypeCode(PaymentTypeCodeEnum paymentTypeCode)
  {
    this.paymentTypeCode = paymentTypeCode;
  }

  public ReferenceNumber getReferenceNumber()
  {
    return referenceNumber;
  }

  public void setReferenceNumber(ReferenceNumber referenceNumber)
  {
    this.referenceNumber = referenceNumber;
  }

  public String getTicketNumber()
  {
    return ticketNumber;
  }

  public void setTicketNumber(String ticketNumber)
  {
    this.ticketNumber = ticketNumber;
  }

  /**
   * Cloneable interface.
   */
  public Object clone() throws CloneNotSupportedException
  {
    // The assignments below copy references only, so the clone and the original share the same
    // DirectBill, LoyaltyRedemption, PaymentCardFormatted and ReferenceNumber instances. Mutating
    // one of these through either object is visible through both.
    PaymentForm copy = (PaymentForm) super.clone();
    copy.directBill = directBill;
    copy.loyaltyRedemption = loyaltyRedemption;
    copy.paymentCard = paymentCard;
    copy.paymentTypeCode = paymentTypeCode;
    copy.referenceNumber = referenceNumber;

    return copy;
  }

  public void accept(Visitor visitor)
  {
    // A null visitor is ignored rather than raising an exception.
    if (visitor == null)
    {
      return;
    }
    // A false return from visit stops the walk here, so neither inherited children nor the four
    // children below are visited.
    if (!visitor.visit(this))
    {
      return;
    }

    this.visitChildren(visitor);
  }

  public void visitChildren(Visitor visitor)
  {
    // Inherited children come first, then directBill, loyaltyRedemption, paymentCard and
    // referenceNumber in that order; the strings, booleans and enum are not visited.
    super.visitChildren(visitor);

    if (directBill != null)
    {
      directBill.accept(visitor);
    }
    if (loyaltyRedemption != null)
    {
      loyaltyRedemption.accept(visitor);
    }
    if (paymentCard != null)
    {
      paymentCard.accept(visitor);
    }
    if (referenceNumber != null)
    {
      referenceNumber.accept(visitor);
    }
  }

  public boolean equals(Object object)
  {
    // The instanceof test alone already rejects null.
    if (object == null || !(object instanceof PaymentForm))
    {
      return false;
    }

    PaymentForm compare = (PaymentForm) object;
    boolean eq = true;
    // Once eq turns false, the && skips every later equals call on the child objects.
    eq = eq && cashIndicator == compare.cashIndicator;
    eq = eq && checkIndicator == compare.checkIndicator;
    // Each object field compares null-safely: two nulls match, and a null on only one side fails.
    eq = eq && (directBill == null ? compare.directBill == null : directBill.equals(compare.directBill));
    eq = eq && (loyaltyRedemption == null ? compare.loyaltyRedemption == null : loyaltyRedemption.equals(compare.loyaltyRedemption));
    eq = eq && (paymentCard == null ? compare.paymentCard == null : paymentCard.equals(compare.paymentCard));
    eq = eq &&
         (paymentTransactionTypeCode == null ? compare.paymentTransactionTypeCode == null : paymentTransactionTypeCode.equals(compare.paymentTransactionTypeCode));
    eq = eq && (paymentTypeCode == null ? compare.paymentTypeCode == null : paymentTypeCode.equals(compare.paymentTypeCode));
    eq = eq && (referenceNumber == null ? compare.referenceNumber == null : referenceNumber.equals(compare.referenceNumber));
    eq = eq && (ticketNumber == null ? compare.ticketNumber == null : ticketNumber.equals(compare.ticketNumber));

    return eq;

  }

  public int hashCode()
  {
    // Sums each field's hash onto a fixed seed, with null fields adding 0 and int overflow
    // wrapping. With every object field null and both flags false, each Boolean adds 1237, giving
    // 314159 + 1237 + 1237 = 316633; a true flag adds 1231 instead.
    int hc = 314159;
    hc += new Boolean(cashIndicator).hashCode();
    hc += new Boolean(checkIndicator).hashCode();
    hc += (directBill == null ? 0 : directBill.hashCode());
    hc += (loyaltyRedemption == null ? 0 : loyaltyRedemption.hashCode());
    hc += (paymentCard == null ? 0 : paymentCard.hashCode());
    hc += (paymentTransactionTypeCode == null ? 0 : paymentTransactionTypeCode.hashCode());
    hc += (paymentTypeCode == null ? 0 : paymentTypeCode.hashCode());
    hc += (referenceNumber == null ? 0 : referenceNumber.hashCode());
    hc += (ticketNumber == null ? 0 : ticketNumber.hashCode());
    return hc;
  }

  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    // The mask comes first; a set bit means the field was null and nothing for it follows in the
    // stream. In byte 0, bit values 4, 8, 16, 32, 64 and 128 stand for directBill,
    // loyaltyRedemption, paymentCard, paymentTransactionTypeCode, paymentTypeCode and
    // referenceNumber; value 1 of byte 1 stands for ticketNumber.
    final byte[] nullOrNotNull = new byte[2];
    in.readFully(nullOrNotNull);

    // The booleans have no mask bits and are always present; these reads must follow the mask in
    // the same order writeExternal wrote them.
    cashIndicator = in.readBoolean();
    checkIndicator = in.readBoolean();
    if ((nullOrNotNull[0] & 4) == 0)
    {
      directBill = (DirectBill) in.readObject();
    }
    else
    {
      directBill = null;
    }
    if ((nullOrNotNull[0] & 8) == 0)
    {
      loyaltyRedemption = (LoyaltyRedemption) in.readObject();
    }
    else
    {
      loyaltyRedemption = null;
    }
    if ((nullOrNotNull[0] & 16) == 0)
    {
      paymentCard = (PaymentCardFormatted) in.readObject();
    }
    else
    {
      paymentCard = null;
    }
    if ((nullOrNotNull[0] & 32) == 0)
    {
      paymentTransactionTypeCode = (String) in.readObject();
    }
    else
    {
      paymentTransactionTypeCode = null;
    }
    if ((nullOrNotNull[0] & 64) == 0)
    {
      // The enum travels as its constant name; a name with no matching constant makes valueOf
      // throw IllegalArgumentException.
      paymentTypeCode = PaymentTypeCodeEnum.valueOf(in.readUTF());
    }
    else
    {
      paymentTypeCode = null;
    }
    if ((nullOrNotNull[0] & 128) == 0)
    {
      referenceNumber = (ReferenceNumber) in.readObject();
    }
    else
    {
      referenceNumber = null;
    }
    // Null fields are set explicitly, so an instance reused for reading loses any earlier value.
    if ((nullOrNotNull[1] & 1) == 0)
    {
      ticketNumber = (String) in.readObject();
    }
    else
    {
      ticketNumber = null;
    }
  }

  public void writeExternal(ObjectOutput out) throws IOException
  {
    // A new array is all zero, meaning no field is null until a bit is set below.
    final byte[] nullOrNotNull = new byte[2];
    if (directBill == null)
    {
      nullOrNotNull[0] |= 4;
    }
    if (loyaltyRedemption == null)
    {
      nullOrNotNull[0] |= 8;
    }
    if (paymentCard == null)
    {
      nullOrNotNull[0] |= 16;
    }
    if (paymentTransactionTypeCode == null)
    {
      nullOrNotNull[0] |= 32;
    }
    if (paymentTypeCode == null)
    {
      nullOrNotNull[0] |= 64;
    }
    if (referenceNumber == null)
    {
      nullOrNotNull[0] |= 128;
    }
    if (ticketNumber == null)
    {
      nullOrNotNull[1] |= 1;
    }
    // The mask must be written before any value so the reader knows which values follow; bit order
    // and value order here must stay identical to readExternal.
    out.write(nullOrNotNull);

    out.writeBoolean(cashIndicator);
    out.writeBoolean(checkIndicator);
    if (directBill != null)
    {
      out.writeObject(directBill);
    }
    if (loyaltyRedemption != null)
    {
      out.writeObject(loyaltyRedemption);
    }
    if (paymentCard != null)
    {
      out.writeObject(paymentCard);
    }
    if (paymentTransactionTypeCode != null)
    {
      out.writeObject(paymentTransactionTypeCode);
    }
    if (paymentTypeCode != null)
    {
      // name() is paired with valueOf in readExternal.
      out.writeUTF(paymentTypeCode.name());
    }
    if (referenceNumber != null)
    {
      out.writeObject(referenceNumber);
    }
    if (ticketNumber != null)
    {
      out.writeObject(ticketNumber);
    }
  }

  
  // --- JiBX Internal methods below this point ---
  
  public static PaymentForm JiBX_HotelRule_newinstance_2_0 (PaymentForm instance, UnmarshallingContext ctx) throws JiBXException  {
    // Reuses the supplied instance when one exists, so unmarshalling can fill an existing object
    // in place.
    if (instance == null) {
      instance = new PaymentForm();
    }
    return instance;
  }
  
  public static PaymentForm JiBX_HotelRule_unmarshalAttr_2_0 (PaymentForm instance, UnmarshallingContext ctx) throws JiBXException  {
    // Tracked push lets the context associate the instance with the element whose attributes are
    // being read.
    ctx.pushTrackedObject(instance);

    // check for attribute PaymentTransactionTypeCode
    instance.paymentTransactionTypeCode = ctx.attributeText((String)null, "PaymentTransactionTypeCode", null);

    // check for attribute PaymentTypeCode
    String s = ctx.attributeText((String)null, "PaymentTypeCode", null);
    // The null test keeps an absent attribute from reaching the converter.
    instance.paymentTypeCode = s == null ? null : Conversion.deserializePaymentTypeCodeEnum(s);
    ctx.popObject();
    return instance;
  }

  public static PaymentForm JiBX_HotelRule_unmarshal_2_0 (PaymentForm instance, UnmarshallingContext ctx) throws JiBXException  {
    // The else-if chain consumes at most one child element per call, trying card, direct bill,
    // loyalty redemption, Check, Cash and reference number in that order; if none matches, the
    // instance is returned unchanged.
    ctx.pushObject(instance);

    if (((IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.PaymentCardFormatted").isPresent(ctx)) {
      PaymentCardFormatted newPaymentCard=null;
      if (((IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.PaymentCardFormatted").isPresent(ctx)) {
        // The current child is handed to its unmarshaller so an existing object can be refilled
        // rather than replaced.
        PaymentCardFormatted oldPaymentCard = instance.paymentCard;
        newPaymentCard = (PaymentCardFormatted)((IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.PaymentCardFormatted").unmarshal(oldPaymentCard,ctx);
      }
      instance.paymentCard = newPaymentCard;
    } else if (((IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.DirectBill").isPresent(ctx)) {
      DirectBill newDirectBill=null;
      if (((IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.DirectBill").isPresent(ctx)) {
        DirectBill oldDirectBill = instance.directBill;
        newDirectBill = (DirectBill)((IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.DirectBill").unmarshal(oldDirectBill,ctx);
      }
      instance.directBill = newDirectBill;
    } else if (((IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.LoyaltyRedemption").isPresent(ctx)) {
      LoyaltyRedemption newLoyaltyRedemption=null;
      if (((IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.LoyaltyRedemption").isPresent(ctx)) {
        LoyaltyRedemption oldLoyaltyRedemption = instance.loyaltyRedemption;
        newLoyaltyRedemption = (LoyaltyRedemption)((IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.LoyaltyRedemption").unmarshal(oldLoyaltyRedemption,ctx);
      }
      instance.loyaltyRedemption = newLoyaltyRedemption;
    } else if (((IUnmarshallingContext)ctx).isAt(null,"Check")) {
      if (((IUnmarshallingContext)ctx).isAt(null,"Check")) {
        // Check is matched with no namespace; parsing moves to its start tag, reads the attribute,
        // then skips past the start tag and past the end tag, ignoring any content.
        ctx.parseToStartTag(null,"Check");

        // check for attribute CheckIndicator
        instance.checkIndicator = ctx.attributeBoolean((String)null, "CheckIndicator", false);
        ctx.parsePastStartTag(null,"Check");

        ctx.parsePastCurrentEndTag(null,"Check");
      }
    } else if (((IUnmarshallingContext)ctx).isAt(null,"Cash")) {
      if (((IUnmarshallingContext)ctx).isAt(null,"Cash")) {
        ctx.parseToStartTag(null,"Cash");

        // check for attribute CashIndicator
        instance.cashIndicator = ctx.attributeBoolean((String)null, "CashIndicator", false);
        ctx.parsePastStartTag(null,"Cash");

        ctx.parsePastCurrentEndTag(null,"Cash");
      }
    } else if (((IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.ReferenceNumber").isPresent(ctx)) {
      ReferenceNumber newReferenceNumber=null;
      if (((IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.ReferenceNumber").isPresent(ctx)) {
        ReferenceNumber oldReferenceNumber = instance.referenceNumber;
        newReferenceNumber = (ReferenceNumber)((IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.ReferenceNumber").unmarshal(oldReferenceNumber,ctx);
      }
      instance.referenceNumber = newReferenceNumber;
    } 
    // The pop must balance the push at the top, whichever branch ran.
    ctx.popObject();
    return instance;
  }


  public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
      // Looks up the unmarshaller registered under this class name and passes this, so the fields
      // of the current object are filled.
      ctx.getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.PaymentForm").unmarshal(this, ctx);
  }

  /**
   * Get mapped XML name for bound class (from JiBX bindings).
   * 
   * @return mapped XML name
   */
  public String JiBX_getName() {
    // Returns the same class-name string used as the lookup key in marshal and unmarshal.
    return "com.dalrotia.jcp.objectmodel.ruleservice.PaymentForm";
  }

  /**
   * Plain push, unlike the tracked push used when reading attributes.
   */
  public static void JiBX_HotelRule_marshalAttr_2_0 (PaymentForm instance, MarshallingContext ctx) throws JiBXException  {
    ctx.pushObject(instance);

    // marshal attribute PaymentTransactionTypeCode
    if (instance.paymentTransactionTypeCode != null) {
        // Namespace index 0 writes the attribute without a prefix; a null field omits the
        // attribute entirely.
        ctx.attribute(0, "PaymentTransactionTypeCode", instance.paymentTransactionTypeCode);
    }

    // marshal attribute PaymentTypeCode
    if (instance.paymentTypeCode != null) {
        // toString() is what Conversion.deserializePaymentTypeCodeEnum reads back on input.
        ctx.attribute(0, "PaymentTypeCode", instance.paymentTypeCode.toString());
    }
    ctx.popObject();
  }

  /**
   * Writes every non-null child in card, direct bill, loyalty redemption, Check, Cash, reference
   * number order, whereas either unmarshal routine reads only the first matching child, so an
   * instance with several children set does not round-trip through XML in full.
   */
  public static void JiBX_HotelRule_marshal_2_0 (PaymentForm instance, MarshallingContext ctx) throws JiBXException  {
    ctx.pushObject(instance);

    // marshal PaymentCardFormatted
    if (instance.paymentCard != null) {
      PaymentCardFormatted v = instance.paymentCard;
      ((IMarshallingContext) ctx).getMarshaller("com.dalrotia.jcp.objectmodel.ruleservice.PaymentCardFormatted").marshal(v,ctx);
    }

    // marshal DirectBill
    if (instance.directBill != null) {
      DirectBill v = instance.directBill;
      ((IMarshallingContext) ctx).getMarshaller("com.dalrotia.jcp.objectmodel.ruleservice.DirectBill").marshal(v,ctx);
    }

    // marshal LoyaltyRedemption
    if (instance.loyaltyRedemption != null) {
      LoyaltyRedemption v = instance.loyaltyRedemption;
      ((IMarshallingContext) ctx).getMarshaller("com.dalrotia.jcp.objectmodel.ruleservice.LoyaltyRedemption").marshal(v,ctx);
    }


    // begin tag Check contents
    if (instance.checkIndicator) {
    // The Check element appears only when the flag is true, so its attribute is always written as
    // true; closeStartEmpty ends it as an empty element.
    ctx.startTagAttributes(0, "Check");

    // marshal attribute CheckIndicator
    if (instance.checkIndicator) {
        ctx.attribute(0, "CheckIndicator", Utility.serializeBoolean(instance.checkIndicator));
    }
    ctx.closeStartEmpty();
    }

    // begin tag Cash contents
    if (instance.cashIndicator) {
    // The same rule as Check: Cash appears only for a true flag and is always empty.
    ctx.startTagAttributes(0, "Cash");

    // marshal attribute CashIndicator
    if (instance.cashIndicator) {
        ctx.attribute(0, "CashIndicator", Utility.serializeBoolean(instance.cashIndicator));
    }
    ctx.closeStartEmpty();
    }

    // marshal ReferenceNumber
    if (instance.referenceNumber != null) {
      ReferenceNumber v = instance.referenceNumber;
      ((IMarshallingContext) ctx).getMarshaller("com.dalrotia.jcp.objectmodel.ruleservice.ReferenceNumber").marshal(v,ctx);
    }

    ctx.popObject();
  }


    public void marshal(IMarshallingContext ctx) throws JiBXException {
      // Delegates to the marshaller registered under this class name, passing this.
      ctx.getMarshaller("com.dalrotia.jcp.objectmodel.ruleservice.PaymentForm").marshal(this, ctx);
    }

  /**
   * The same selection as the HotelRule routine, except that Check and Cash are matched in a fixed
   * namespace URI instead of no namespace, while their indicator attributes are still read with no
   * namespace.
   */
  public static PaymentForm JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_2_0 (PaymentForm instance, UnmarshallingContext ctx) throws JiBXException  {
    ctx.pushObject(instance);

    if (((IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.PaymentCardFormatted").isPresent(ctx)) {
      PaymentCardFormatted newPaymentCard=null;
      if (((IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.PaymentCardFormatted").isPresent(ctx)) {
        PaymentCardFormatted oldPaymentCard = instance.paymentCard;
        newPaymentCard = (PaymentCardFormatted)((IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.PaymentCardFormatted").unmarshal(oldPaymentCard,ctx);
      }
      instance.paymentCard = newPaymentCard;
    } else if (((IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.DirectBill").isPresent(ctx)) {
      DirectBill newDirectBill=null;
      if (((IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.DirectBill").isPresent(ctx)) {
        DirectBill oldDirectBill = instance.directBill;
        newDirectBill = (DirectBill)((IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.DirectBill").unmarshal(oldDirectBill,ctx);
      }
      instance.directBill = newDirectBill;
    } else if (((IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.LoyaltyRedemption").isPresent(ctx)) {
      LoyaltyRedemption newLoyaltyRedemption=null;
      if (((IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.LoyaltyRedemption").isPresent(ctx)) {
        LoyaltyRedemption oldLoyaltyRedemption = instance.loyaltyRedemption;
        newLoyaltyRedemption = (LoyaltyRedemption)((IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.LoyaltyRedemption").unmarshal(oldLoyaltyRedemption,ctx);
      }
      instance.loyaltyRedemption = newLoyaltyRedemption;
    } else if (((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05","Check")) {
      if (((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05","Check")) {
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05","Check");

        // check for attribute CheckIndicator
        instance.checkIndicator = ctx.attributeBoolean((String)null, "CheckIndicator", false);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05","Check");

        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05","Check");
      }
    } else if (((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05","Cash")) {
      if (((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05","Cash")) {
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05","Cash");

        // check for attribute CashIndicator
        instance.cashIndicator = ctx.attributeBoolean((String)null, "CashIndicator", false);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05","Cash");

        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05","Cash");
      }
    } else if (((IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.ReferenceNumber").isPresent(ctx)) {
      ReferenceNumber newReferenceNumber=null;
      if (((IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.ReferenceNumber").isPresent(ctx)) {
        ReferenceNumber oldReferenceNumber = instance.referenceNumber;
        newReferenceNumber = (ReferenceNumber)((IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.ReferenceNumber").unmarshal(oldReferenceNumber,ctx);
      }
      instance.referenceNumber = newReferenceNumber;
    } 
    // Balances the push at the top of this routine.
    ctx.popObject();
    return instance;
  }

  public String JiBX_className() {
    // The same string as JiBX_getName and the marshaller and unmarshaller lookup keys.
    return "com.dalrotia.jcp.objectmodel.ruleservice.PaymentForm";
  }
}
