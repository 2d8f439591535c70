/*
 * Holds the detail data of a miscellaneous pricing record: scalar values, a nested creation info
 * and fare calculation, a String-to-String map of fare references and a list of PricingRecordTax
 * entries. The map and the list stay null until the first put or add. Every helper accessor treats
 * null as empty, and equals and hashCode follow the same rule. Visitors traverse the nested
 * creation info, the fare calculation and each non-null tax entry. Externalization writes two
 * null-flag bytes followed by each non-null value in a fixed order, and readExternal must consume
 * that same order.
 */
package com.dalrotia.jcp.objectmodel.miscpricingrecord;

import com.dalrotia.jcp.objectmodel.airpricingrecord.PricingRecordTax;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MiscPricingRecordDetail extends com.dalrotia.ocg.objectmodel.EntityImpl
{
  private CreationInfo                         creationInfo;
  private String                               documentRemark;
  /**
   * Keys and values are Strings. The map is created as a HashMap on the first put or during
   * readExternal, and is null before that.
   */
  private Map                                  fareReferences;
  private Float                                firstBankersRate;
  private GeographicalCodeEnum                 geographicalIndicator;
  private java.lang.String                     intermediateCurrency;
  private MiscPricingRecordFareCalc            miscFareCalc;
  private java.lang.String                     reasonForWaiving;
  private Float                                secondBankersRate;
  /**
   * Elements are PricingRecordTax objects and may be null. The list is created as an ArrayList on
   * the first add or during readExternal.
   */
  private List                                 taxInfo;
  private java.lang.String                     validatingCarrier;
  private java.lang.String				   	   accountingData;
  private java.lang.String					   countryOfVATJurisdiction;

  /**
   * Written as the first optional value in the externalized form, ahead of creationInfo.
   */
  protected MiscPricingRecordDetailMetadataHolder miscPricingRecordDetailMetadataHolder;

  public CreationInfo getCreationInfo()
  {
    return creationInfo;
  }

  public void setCreationInfo(final CreationInfo creationInfo)
  {
    this.creationInfo = creationInfo;
  }

  public String getDocumentRemark()
  {
    return documentRemark;
  }

  public void setDocumentRemark(final String documentRemark)
  {
    this.documentRemark = documentRemark;
  }

  /**
   * Gets the number of keys in this Map.
   *
   * @return size
   */
  public int getFareReferencesSize()
  {
    if (fareReferences == null) return 0;
    return fareReferences.size();
  }

  /**
   * Checks if this Map is empty.
   *
   * @return isEmpty
   */
  public boolean isFareReferencesEmpty()
  {
    if (fareReferences == null) return true;
    return fareReferences.isEmpty();
  }

  /**
   * Removes all the mappings in this Map (optional operation).
   */
  public void clearFareReferences()
  {
    if (fareReferences == null) return;
    fareReferences.clear();
  }

  /**
   * Checks if this Map contains the key.
   *
   * @param key
   * @return contains
   */
  public boolean containsFareReference(final String key)
  {
    if (fareReferences == null) return false;
    return fareReferences.containsKey(key);
  }

  /**
   * Provides an iterator on the map values.
   *
   * @return iterator
   */
  public Iterator getFareReferencesValuesIt()
  {
    // Returns the shared empty iterator when no map exists. Otherwise the iterator is backed by
    // the live map, so removing through it changes fareReferences.
    if (fareReferences == null) return EmptyIterator.getInstance();
    return fareReferences.values().iterator();
  }

  /**
   * Provides an iterator on the map keys.
   *
   * @return iterator
   */
  public Iterator getFareReferencesKeysIt()
  {
    if (fareReferences == null) return EmptyIterator.getInstance();
    return fareReferences.keySet().iterator();
  }

  /**
   * Provides an iterator on the map entries.
   *
   * @return iterator
   */
  public Iterator getFareReferencesEntriesIt()
  {
    if (fareReferences == null) return EmptyIterator.getInstance();
    return fareReferences.entrySet().iterator();
  }

  /**
   * Gets the value that is associated with the specified key.
   *
   * @param key
   * @return value
   */
  public String getFareReference(final String key)
  {
    if (fareReferences == null) return null;
    return (String)fareReferences.get(key);
  }

  /**
   * Associates the specified value with the specified key in this Map.
   *
   * @param key
   * @param fareReference
   * @return oldValue
   */
  public String putFareReference(final String key, final String fareReference)
  {
    // Creates the map lazily. HashMap accepts a null key and null values, and writeExternal
    // preserves them through per-entry presence flags. The return is the previous value for the
    // key, or null if there was none or the key was mapped to null.
    if (fareReferences == null)
    {
      fareReferences = new HashMap();
    }
    return (String)fareReferences.put(key, fareReference);
  }

  /**
   * Removes the mapping for this key from this map if it is present.
   *
   * @param key
   * @return oldValue
   */
  public String removeFareReference(final String key)
  {
    // Removing from an absent map returns null without creating the map.
    if (fareReferences == null) return null;
    return (String)fareReferences.remove(key);
  }

  public Float getFirstBankersRate()
  {
    return firstBankersRate;
  }

  public void setFirstBankersRate(final Float firstBankersRate)
  {
    this.firstBankersRate = firstBankersRate;
  }

  public GeographicalCodeEnum getGeographicalIndicator()
  {
    return geographicalIndicator;
  }

  public void setGeographicalIndicator(final GeographicalCodeEnum geographicalIndicator)
  {
    this.geographicalIndicator = geographicalIndicator;
  }

  public java.lang.String getIntermediateCurrency()
  {
    return intermediateCurrency;
  }

  public void setIntermediateCurrency(final java.lang.String intermediateCurrency)
  {
    this.intermediateCurrency = intermediateCurrency;
  }

  public MiscPricingRecordFareCalc getMiscFareCalc()
  {
    return miscFareCalc;
  }

  public void setMiscFareCalc(final MiscPricingRecordFareCalc miscFareCalc)
  {
    this.miscFareCalc = miscFareCalc;
  }

  public java.lang.String getReasonForWaiving()
  {
    return reasonForWaiving;
  }

  public void setReasonForWaiving(final java.lang.String reasonForWaiving)
  {
    this.reasonForWaiving = reasonForWaiving;
  }

  public Float getSecondBankersRate()
  {
    return secondBankersRate;
  }

  public void setSecondBankersRate(final Float secondBankersRate)
  {
    this.secondBankersRate = secondBankersRate;
  }

  /**
   * Gets the number of elements in this List.
   *
   * @return size
   */
  public int getTaxInfoSize()
  {
    if (taxInfo == null) return 0;
    return taxInfo.size();
  }

  /**
   * Checks if this List is empty.
   *
   * @return isEmpty
   */
  public boolean isTaxInfoEmpty()
  {
    if (taxInfo == null) return true;
    return taxInfo.isEmpty();
  }

  /**
   * Removes all the elements of this List (optional operation).
   */
  public void clearTaxInfo()
  {
    if (taxInfo == null) return;
    taxInfo.clear();
  }

  /**
   * Checks if this List contains the value.
   *
   * @param taxInfo
   * @return contains
   */
  public boolean containsTaxInfo(final PricingRecordTax taxInfo)
  {
    // The parameter shadows the field, hence this.taxInfo. The check relies on
    // PricingRecordTax.equals.
    if (this.taxInfo == null) return false;
    return this.taxInfo.contains(taxInfo);
  }

  /**
   * Provides an iterator on the list elements.
   *
   * @return iterator
   */
  public Iterator getTaxInfoIterator()
  {
    // The iterator is backed by the live list, so removing through it changes taxInfo.
    if (taxInfo == null) return EmptyIterator.getInstance();
    return taxInfo.iterator();
  }

  /**
   * Adds the specified value to this List.
   *
   * @param taxInfo
   * @return added
   */
  public boolean addTaxInfo(final PricingRecordTax taxInfo)
  {
    if (this.taxInfo == null)
    {
      // Created on the first add. ArrayList accepts null elements, and its add always returns
      // true.
      this.taxInfo = new ArrayList();
    }
    return this.taxInfo.add(taxInfo);
  }

  /**
   * Removes the first occurrence of the value from this List if it is present.
   *
   * @param taxInfo
   * @return removed
   */
  public boolean removeTaxInfo(final PricingRecordTax taxInfo)
  {
    if (this.taxInfo == null) return false;
    return this.taxInfo.remove(taxInfo);
  }

  /**
   * Gets the object that is associated with the specified index.
   *
   * @param index
   * @return value
   */
  public PricingRecordTax getTaxInfoAt(final int index)
  {
    if (taxInfo == null)
    {
      // With no list yet, every index is out of range, which matches what an empty ArrayList would
      // throw.
      throw new IndexOutOfBoundsException();
    }
    return (PricingRecordTax)taxInfo.get(index);
  }

  /**
   * Inserts the specified object at the specified index in this List.
   *
   * @param index
   * @param taxInfo
   */
  public void addTaxInfoAt(final int index, final PricingRecordTax taxInfo)
  {
    if (this.taxInfo == null)
    {
      // Only index 0 is valid while the list does not exist. For example, addTaxInfoAt(0, t)
      // creates the list and stores t, while addTaxInfoAt(1, t) throws without creating it.
      if (index != 0)
      {
        throw new IndexOutOfBoundsException();
      }
      this.taxInfo = new ArrayList();
    }
    this.taxInfo.add(index, taxInfo);
  }

  /**
   * Removes the element for this index from this list if it is present.
   *
   * @param index
   * @return oldValue
   */
  public PricingRecordTax removeTaxInfoAt(final int index)
  {
    if (taxInfo == null)
    {
      throw new IndexOutOfBoundsException();
    }
    return (PricingRecordTax)taxInfo.remove(index);
  }

  public void sortTaxInfo(final Comparator cmp)
  {
    if (taxInfo == null) return;
    // Collections.sort is stable, and with a null comparator it uses the elements' natural
    // ordering. An absent list is left untouched.
    Collections.sort(taxInfo, cmp);
  }

  public java.lang.String getValidatingCarrier()
  {
    return validatingCarrier;
  }

  public void setValidatingCarrier(final java.lang.String validatingCarrier)
  {
    this.validatingCarrier = validatingCarrier;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void accept(final com.dalrotia.ocg.objectmodel.util.Visitor visitor)
  {    
    if (visitor == null)
    {
      return;
    }

    // A false result from visit prunes the traversal here, so none of the nested objects below are
    // visited.
    if (!visitor.visit(this))
    {
      return;
    }
    
    visitChildren(visitor);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void visitChildren(final com.dalrotia.ocg.objectmodel.util.Visitor visitor)
  {    
    // Traversal order is the superclass children, then creationInfo, then miscFareCalc, then the
    // tax entries in list order. fareReferences and the plain values are not visited.
    super.visitChildren(visitor);

    if (creationInfo != null)
    {
      creationInfo.accept(visitor);
    }

    if (miscFareCalc != null)
    {
      miscFareCalc.accept(visitor);
    }

    if (taxInfo != null)
    {
      for(Iterator itTaxInfo = taxInfo.iterator() ; itTaxInfo.hasNext() ; )
      {
        Visitable visitable = (PricingRecordTax)itTaxInfo.next();
        // Null list entries are skipped; both addTaxInfo and readExternal allow them.
        if (visitable != null)
        {
          visitable.accept(visitor);
        }
      }
    }

  }

  @Override
  public Object clone() throws CloneNotSupportedException
  {
    // super.clone gives a field-by-field copy, so at this point all references are shared with the
    // original.
    MiscPricingRecordDetail copy = (MiscPricingRecordDetail)super.clone();

    if (creationInfo != null)
    {
      // The copy shares the same CreationInfo object, so changes made through either record are
      // visible in both.
      copy.creationInfo = creationInfo;
    }

    if (fareReferences != null)
    {
      try
      {
        // The map's own public clone method is invoked by reflection. For the HashMap this class
        // creates, that yields a new map holding the same key and value strings, so a put on the
        // copy does not touch the original.
        copy.fareReferences = (Map)fareReferences.getClass().getMethod("clone").invoke(fareReferences);
      }
      catch (Exception ex)
      {
        // Any reflective failure, such as a map type without a public clone, is reported as
        // CloneNotSupportedException carrying the original message.
        throw new CloneNotSupportedException(ex.getMessage());
      }
    }

    copy.geographicalIndicator = geographicalIndicator;

    if (miscFareCalc != null)
    {
      // As with creationInfo, the fare calculation object is shared, not copied.
      copy.miscFareCalc = miscFareCalc;
    }

    if (taxInfo != null)
    {
      try
      {
        // The list is copied the same way. The new ArrayList holds the same PricingRecordTax
        // objects, so adding or removing entries is independent, but editing an entry affects both
        // records.
        copy.taxInfo = (List)taxInfo.getClass().getMethod("clone").invoke(taxInfo);
      }
      catch (Exception ex)
      {
        throw new CloneNotSupportedException(ex.getMessage());
      }
    }

    copy.accountingData = accountingData;
    copy.countryOfVATJurisdiction = countryOfVATJurisdiction;
    
    return copy;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public boolean equals(final Object object)
  {
    if (object == null)
    {
      return false;
    }
    if (!(object instanceof MiscPricingRecordDetail))
    {
      return false;
    }
    
    boolean eq = true;
    
    MiscPricingRecordDetail other = (MiscPricingRecordDetail)object;
    
    eq = eq && (creationInfo == null ? other.creationInfo == null : creationInfo.equals(other.creationInfo));
    eq = eq && (documentRemark == null ? other.documentRemark == null : documentRemark.equals(other.documentRemark));
    // A null collection and an empty one count as equal in either direction. For example, a record
    // that never added a fare reference equals one whose map was cleared. hashCode adds 0 in both
    // cases to stay consistent with this.
    if (fareReferences == null)
    {
      eq = eq && (other.fareReferences == null || other.fareReferences.isEmpty());
    }
    else if (other.fareReferences == null)
    {
      eq = eq && (fareReferences == null || fareReferences.isEmpty());
    }
    else
    {
      eq = eq && fareReferences.equals(other.fareReferences);
    }
    eq = eq && (firstBankersRate == null ? other.firstBankersRate == null : firstBankersRate.equals(other.firstBankersRate));
    eq = eq && (geographicalIndicator == null ? other.geographicalIndicator == null : geographicalIndicator.equals(other.geographicalIndicator));
    eq = eq && (intermediateCurrency == null ? other.intermediateCurrency == null : intermediateCurrency.equals(other.intermediateCurrency));
    eq = eq && (miscFareCalc == null ? other.miscFareCalc == null : miscFareCalc.equals(other.miscFareCalc));
    eq = eq && (reasonForWaiving == null ? other.reasonForWaiving == null : reasonForWaiving.equals(other.reasonForWaiving));
    eq = eq && (secondBankersRate == null ? other.secondBankersRate == null : secondBankersRate.equals(other.secondBankersRate));
    // The same null-equals-empty rule applies to the tax list. Otherwise, ArrayList equality
    // compares the elements in order.
    if (taxInfo == null)
    {
      eq = eq && (other.taxInfo == null || other.taxInfo.isEmpty());
    }
    else if (other.taxInfo == null)
    {
      eq = eq && (taxInfo == null || taxInfo.isEmpty());
    }
    else
    {
      eq = eq && taxInfo.equals(other.taxInfo);
    }
    eq = eq && (validatingCarrier == null ? other.validatingCarrier == null : validatingCarrier.equals(other.validatingCarrier));
    eq = eq && (accountingData == null ? other.accountingData == null : accountingData.equals(other.accountingData));
    eq = eq && (countryOfVATJurisdiction == null ? other.countryOfVATJurisdiction == null : countryOfVATJurisdiction.equals(other.countryOfVATJurisdiction));

    return eq;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public int hashCode()
  {
    // The hash is a sum of field hashes on a fixed seed, with int overflow wrapping. Because it is
    // a sum, the order of the fields does not affect the result.
    int hc = 314159;
    
    hc += creationInfo == null ? 0 : creationInfo.hashCode();
    hc += documentRemark == null ? 0 : documentRemark.hashCode();
    // Null and empty both contribute 0, which matches the null-equals-empty rule in equals.
    hc += (fareReferences == null || fareReferences.isEmpty()) ? 0 : fareReferences.hashCode();
    hc += firstBankersRate == null ? 0 : firstBankersRate.hashCode();
    hc += geographicalIndicator == null ? 0 : geographicalIndicator.hashCode();
    hc += intermediateCurrency == null ? 0 : intermediateCurrency.hashCode();
    hc += miscFareCalc == null ? 0 : miscFareCalc.hashCode();
    hc += reasonForWaiving == null ? 0 : reasonForWaiving.hashCode();
    hc += secondBankersRate == null ? 0 : secondBankersRate.hashCode();
    hc += (taxInfo == null || taxInfo.isEmpty()) ? 0 : taxInfo.hashCode();
    hc += validatingCarrier == null ? 0 : validatingCarrier.hashCode();
    hc += accountingData == null ? 0 : accountingData.hashCode();
    hc += countryOfVATJurisdiction == null ? 0 : countryOfVATJurisdiction.hashCode();
    
    return hc;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void readExternal(final java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException
  {
    // Two flag bytes in which a set bit means the field is null and no value follows. In byte 0,
    // bits 1 to 128 stand for the metadata holder, creationInfo, documentRemark, fareReferences,
    // firstBankersRate, geographicalIndicator, intermediateCurrency and miscFareCalc. In byte 1,
    // bits 1 to 32 stand for reasonForWaiving, secondBankersRate, taxInfo, validatingCarrier,
    // accountingData and countryOfVATJurisdiction.
    // Values are read in this same order, and that order must match writeExternal.
    byte nullOrNotNull[] = new byte[2];
    // readFully blocks until both bytes arrive, and throws EOFException if the stream ends first.
    in.readFully(nullOrNotNull);
    
    if ( ( nullOrNotNull[0] & 1 ) == 0 )
    {
      miscPricingRecordDetailMetadataHolder = (com.dalrotia.jcp.objectmodel.miscpricingrecord.MiscPricingRecordDetailMetadataHolder)in.readObject();
    }
    else
    {
      miscPricingRecordDetailMetadataHolder = null;
    }
    if ( ( nullOrNotNull[0] & 2 ) == 0 )
    {
      creationInfo = (com.dalrotia.jcp.objectmodel.miscpricingrecord.CreationInfo)in.readObject();
    }
    else
    {
      creationInfo = null;
    }
    if ( ( nullOrNotNull[0] & 4 ) == 0 )
    {
      documentRemark = (java.lang.String)in.readObject();
    }
    else
    {
      documentRemark = null;
    }
    if ( ( nullOrNotNull[0] & 8 ) == 0 )
    {
      // An existing map is reused, so the entries read here are added to any it already holds
      // rather than replacing them.
      if (fareReferences == null)
      {
        fareReferences = new HashMap();
      }
      // The entry count comes first. Each entry then follows as a presence flag and key, then a
      // presence flag and value, mirroring writeExternal.
      int fareReferencesLength = in.readInt();
      for(int i=0; i < fareReferencesLength; i++)
      {
        boolean bKey = in.readBoolean();
        String keyFareReference;
        if(bKey)
        {
          keyFareReference = (java.lang.String)in.readObject();
        }
        else
        {
          keyFareReference = null;
        }
        boolean bVal = in.readBoolean();
        String fareReference;
        if(bVal)
        {
          fareReference = (java.lang.String)in.readObject();
        }
        else
        {
          fareReference = null;
        }
        fareReferences.put(keyFareReference,fareReference);
      }
    }
    else
    {
      fareReferences = null;
    }
    if ( ( nullOrNotNull[0] & 16 ) == 0 )
    {
      firstBankersRate = (java.lang.Float)in.readObject();
    }
    else
    {
      firstBankersRate = null;
    }
    if ( ( nullOrNotNull[0] & 32 ) == 0 )
    {
      // The value was stored by its name, so it is looked up again by that name.
      geographicalIndicator = GeographicalCodeEnum.valueOf(in.readUTF());
    }
    else
    {
      geographicalIndicator = null;
    }
    if ( ( nullOrNotNull[0] & 64 ) == 0 )
    {
      intermediateCurrency = (java.lang.String)in.readObject();
    }
    else
    {
      intermediateCurrency = null;
    }
    if ( ( nullOrNotNull[0] & 128 ) == 0 )
    {
      miscFareCalc = (com.dalrotia.jcp.objectmodel.miscpricingrecord.MiscPricingRecordFareCalc)in.readObject();
    }
    else
    {
      miscFareCalc = null;
    }
    if ( ( nullOrNotNull[1] & 1 ) == 0 )
    {
      reasonForWaiving = (java.lang.String)in.readObject();
    }
    else
    {
      reasonForWaiving = null;
    }
    if ( ( nullOrNotNull[1] & 2 ) == 0 )
    {
      secondBankersRate = (java.lang.Float)in.readObject();
    }
    else
    {
      secondBankersRate = null;
    }
    if ( ( nullOrNotNull[1] & 4 ) == 0 )
    {
      // As with the map, an existing list is appended to rather than replaced.
      if (taxInfo == null)
      {
        taxInfo = new ArrayList();
      }
      int taxInfoLength = in.readInt();
      for(int i=0; i < taxInfoLength; i++)
      {
        boolean b = in.readBoolean();
        if(b)
        {
          // The local variable shadows the field, which is why the list is reached through
          // this.taxInfo.
          PricingRecordTax taxInfo = (com.dalrotia.jcp.objectmodel.airpricingrecord.PricingRecordTax)in.readObject();
          this.taxInfo.add(taxInfo);
        }
        else
        {
          // A false flag restores a null element, so the positions of the later entries are
          // preserved.
          this.taxInfo.add(null);
        }
      }
    }
    else
    {
      this.taxInfo = null;
    }
    if ( ( nullOrNotNull[1] & 8 ) == 0 )
    {
      validatingCarrier = (java.lang.String)in.readObject();
    }
    else
    {
      validatingCarrier = null;
    }
    if ( ( nullOrNotNull[1] & 16 ) == 0 )
    {
      accountingData = (java.lang.String)in.readObject();
    }
    else
    {
      accountingData = null;
    }
    if ( ( nullOrNotNull[1] & 32 ) == 0 )
    {
      countryOfVATJurisdiction = (java.lang.String)in.readObject();
    }
    else
    {
      countryOfVATJurisdiction = null;
    }
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void writeExternal(final java.io.ObjectOutput out) throws java.io.IOException
  {
    // Worked example: with only creationInfo and taxInfo set, byte 0 gets 1+4+8+16+32+64+128 =
    // 253, stored as -3. Byte 1 gets 1+2+8+16+32 = 59. Only creationInfo and the tax list are then
    // written after the flags.
    byte nullOrNotNull[] = new byte[2];
    if(miscPricingRecordDetailMetadataHolder == null)
    {
      nullOrNotNull[0] |= 1;
    }
    if(creationInfo == null)
    {
      nullOrNotNull[0] |= 2;
    }
    if(documentRemark == null)
    {
      nullOrNotNull[0] |= 4;
    }
    if(fareReferences == null)
    {
      nullOrNotNull[0] |= 8;
    }
    if(firstBankersRate == null)
    {
      nullOrNotNull[0] |= 16;
    }
    if(geographicalIndicator == null)
    {
      nullOrNotNull[0] |= 32;
    }
    if(intermediateCurrency == null)
    {
      nullOrNotNull[0] |= 64;
    }
    if(miscFareCalc == null)
    {
      nullOrNotNull[0] |= 128;
    }
    if(reasonForWaiving == null)
    {
      nullOrNotNull[1] |= 1;
    }
    if(secondBankersRate == null)
    {
      nullOrNotNull[1] |= 2;
    }
    if(taxInfo == null)
    {
      nullOrNotNull[1] |= 4;
    }
    if(validatingCarrier == null)
    {
      nullOrNotNull[1] |= 8;
    }
    if(accountingData == null)
    {
      nullOrNotNull[1] |= 16;
    }
    if(countryOfVATJurisdiction == null)
    {
      nullOrNotNull[1] |= 32;
    }

    // The flags go first, so readExternal knows which values follow before it reads any of them.
    out.write(nullOrNotNull);
    
    if(miscPricingRecordDetailMetadataHolder != null)
    {
      out.writeObject(miscPricingRecordDetailMetadataHolder);
    }
    if(creationInfo != null)
    {
      out.writeObject(creationInfo);
    }
    if(documentRemark != null)
    {
      out.writeObject(documentRemark);
    }
    if(fareReferences != null)
    {
      // The entry count comes before the entries, so readExternal knows how many key and value
      // pairs to read.
      out.writeInt(fareReferences.size());
      for(Iterator it = fareReferences.entrySet().iterator(); it.hasNext(); )
      {
        Map.Entry entry = (Map.Entry)it.next();
        String keyFareReference = (String)entry.getKey();
        String fareReference = (String)entry.getValue();
        // Each side of an entry gets its own presence flag, so a null key or a null value survives
        // the round trip.
        boolean bKey = keyFareReference != null;
        out.writeBoolean(bKey);
        if(bKey)
        {
          out.writeObject(keyFareReference);
        }
        boolean bVal = fareReference != null;
        out.writeBoolean(bVal);
        if(bVal)
        {
          out.writeObject(fareReference);
        }
      }
    }
    if(firstBankersRate != null)
    {
      out.writeObject(firstBankersRate);
    }
    if(geographicalIndicator != null)
    {
      // Written by name with writeUTF and read back with valueOf in readExternal.
      out.writeUTF(geographicalIndicator.name());
    }
    if(intermediateCurrency != null)
    {
      out.writeObject(intermediateCurrency);
    }
    if(miscFareCalc != null)
    {
      out.writeObject(miscFareCalc);
    }
    if(reasonForWaiving != null)
    {
      out.writeObject(reasonForWaiving);
    }
    if(secondBankersRate != null)
    {
      out.writeObject(secondBankersRate);
    }
    if(taxInfo != null)
    {
      // The count comes first, then a presence boolean for each element, so null elements survive
      // the round trip.
      out.writeInt(taxInfo.size());
      for(Iterator it = taxInfo.iterator(); it.hasNext(); )
      {
        PricingRecordTax taxInfoItem = (PricingRecordTax)it.next();
        boolean b = taxInfoItem != null;
        out.writeBoolean(b);
        if(b)
        {
          out.writeObject(taxInfoItem);
        }
      }
    }
    if(validatingCarrier != null)
    {
      out.writeObject(validatingCarrier);
    }
    if(accountingData != null)
    {
      out.writeObject(accountingData);
    }
    if(countryOfVATJurisdiction != null)
    {
      // This is the last value in the stream. A value added to either method must be placed at the
      // same position in the other.
      out.writeObject(countryOfVATJurisdiction);
    }
  }

  /** Returns the accounting data of MiscPricingRecordDetail. */
  public java.lang.String getAccountingData()
  {
    return accountingData;
  }
  /** Sets the accountingData of MiscPricingRecordDetail. */
  public void setAccountingData(final java.lang.String accountingData)
  {
    this.accountingData = accountingData;
  }
  /** Returns the countryOfVATJurisdiction of MiscPricingRecordDetail. */
  public java.lang.String getCountryOfVATJurisdiction()
  {
    return countryOfVATJurisdiction;
  }
  /** Sets the countryOfVATJurisdiction of MiscPricingRecordDetail. */
  public void setCountryOfVATJurisdiction(final java.lang.String countryOfVATJurisdiction)
  {
    this.countryOfVATJurisdiction = countryOfVATJurisdiction;
  }
  
}
