package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

/**
 * The Class ComplexAmount.
 */
public class ComplexAmount extends Entity implements CurrencyConvertibleInterface, Cloneable
 {

   /** The logger. */
   private static Logger s_logger = LoggerFactory.getLogger(ComplexAmount.class);

   /** The localAmount. */
   private Amount m_localAmount;

   /** The sellingAmount. */
   private Amount m_sellingAmount;

   /** Default constructor. */
   public ComplexAmount() {
   }

   /**
    * Instantiates a new complex amount.
    * @param localAmount the localAmount
    * @param sellingAmount the sellingAmount
    */
   public ComplexAmount(Amount localAmount, Amount sellingAmount) {
      m_localAmount = localAmount;
      m_sellingAmount = sellingAmount;
   }

   /**
    * Clone operation of the object. This method should be used ONLY to clone instances having no references to
    * other instances of Entity objects or receiving a consistent implementation of this method from the Entity
    * they contain.
    * @return the clone of the object
    */
   @Override
   public Object clone() {
      // This is a shallow copy: both Amount references are shared with the original. If cloning is
      // refused, the error is logged and null is returned.
      ComplexAmount clone = null;
      try {
         clone = (ComplexAmount)super.clone();
      } catch (CloneNotSupportedException cloneExc) {
         s_logger.error("Clone exception", cloneExc);
      }
      return clone;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public Entity createConvertedInstance(ExchangeRate rate) {
      // Checked before anything else, so a null rate fails even when there is nothing to convert.
      if (rate == null) {
         throw new IllegalArgumentException("The exchange rate cannot be null");
      }
      // Only the parts that are present are converted. A missing part stays null in the new
      // object.
      ComplexAmount convertedComplexAmount = null;
      // local amount
      if (m_localAmount != null) {
         convertedComplexAmount = new ComplexAmount();
         convertedComplexAmount.setLocalAmount((Amount)m_localAmount.createConvertedInstance(rate));
      }
      // selling amount
      if (m_sellingAmount != null) {
         if (convertedComplexAmount == null) {
            convertedComplexAmount = new ComplexAmount();
         }
         convertedComplexAmount.setSellingAmount((Amount)m_sellingAmount.createConvertedInstance(rate));
      }
      // When both amounts are null, this same instance is returned rather than a new one.
      return (convertedComplexAmount != null) ? convertedComplexAmount : this;
   }

   /**
    * Getter of the localAmount.
    * @return the localAmount
    */
   public Amount getLocalAmount() {
      return m_localAmount;
   }

   /**
    * Setter of the localAmount.
    * @param amount the localAmount to set
    */
   public void setLocalAmount(Amount amount) {
      this.m_localAmount = amount;
   }

   /**
    * Getter of the sellingAmount.
    * @return the sellingAmount
    */
   public Amount getSellingAmount() {
      return m_sellingAmount;
   }

   /**
    * Setter of the sellingAmount.
    * @param amount the sellingAmount to set
    */
   public void setSellingAmount(Amount amount) {
      this.m_sellingAmount = amount;
   }

}
