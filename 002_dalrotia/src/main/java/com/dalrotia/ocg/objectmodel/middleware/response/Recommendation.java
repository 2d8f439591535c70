/*
 * Extends a pricing solution with a lazily created list of PricingElementInfo entries and an
 * optional pricing id. The list stays null until the first add, and the accessors treat null as
 * empty. visitChildren, clone, equals, hashCode and both serialization methods start with the
 * superclass part and then handle this class's fields. Because of this, the two layers' stream
 * data must stay in that order.
 */
package com.dalrotia.ocg.objectmodel.middleware.response;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.journey.pricing.PricingElementInfo;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class Recommendation
  extends PricingSolution
  implements Entity
{
  /**
   * May hold null entries; serialization keeps their positions and visiting skips them.
   */
  private List pricedElements;

  /**
   * An Integer, so null can mean no id. Null sets bit 0x2 of the flag byte.
   */
  private Integer pricingId;

  public int getPricedElementsSize()
  {
    if (pricedElements == null)
    {
      return 0;
    }
    return pricedElements.size();
  }

  public boolean isPricedElementsEmpty()
  {
    if (pricedElements == null)
    {
      return true;
    }
    return pricedElements.isEmpty();
  }

  public void clearPricedElements()
  {
    if (pricedElements == null)
    {
      return;
    }
    pricedElements.clear();
  }

  public boolean containsPricedElement(PricingElementInfo pricedElement)
  {
    if (pricedElements == null)
    {
      return false;
    }
    return pricedElements.contains(pricedElement);
  }

  /**
   * Returns the live list iterator when the list exists, otherwise EmptyIterator.getInstance().
   */
  public Iterator getPricedElementsIterator()
  {
    if (pricedElements == null)
    {
      return EmptyIterator.getInstance();
    }
    return pricedElements.iterator();
  }

  public boolean addPricedElement(PricingElementInfo pricedElement)
  {
    if (pricedElements == null)
    {
      pricedElements = new ArrayList();
    }
    return pricedElements.add(pricedElement);
  }

  public boolean removePricedElement(PricingElementInfo pricedElement)
  {
    if (pricedElements == null)
    {
      return false;
    }
    return pricedElements.remove(pricedElement);
  }

  public PricingElementInfo getPricedElementAt(int index)
  {
    if (pricedElements == null)
    {
      throw new IndexOutOfBoundsException();
    }
    return (PricingElementInfo) pricedElements.get(index);
  }

  public void addPricedElementAt(int index, PricingElementInfo pricedElement)
  {
    // While the list is null only index 0 is accepted, matching ArrayList's rule for an empty
    // list. Other indexes throw and leave the field null.
    if (pricedElements == null)
    {
      if (index != 0)
        throw new IndexOutOfBoundsException();

      pricedElements = new ArrayList();
    }
    pricedElements.add(index, pricedElement);
  }

  public PricingElementInfo removePricedElementAt(int index)
  {
    if (pricedElements == null)
    {
      throw new IndexOutOfBoundsException();
    }
    return (PricingElementInfo) pricedElements.remove(index);
  }

  public void sortPricedElements(Comparator cmp)
  {
    if (pricedElements == null)
    {
      return;
    }
    Collections.sort(pricedElements, cmp);
  }

  public Integer getPricingId()
  {
    return pricingId;
  }

  public void setPricingId(Integer pricingId)
  {
    this.pricingId = pricingId;
  }

  public void accept(Visitor visitor)
  {
    if (visitor == null)
      return;
    if (!visitor.visit(this))
      return;
    visitChildren(visitor);
  }

  public void visitChildren(Visitor visitor)
  {
    // Superclass children come first, then priced elements in list order, skipping null entries.
    super.visitChildren(visitor);
    if (pricedElements != null)
    {
      for (Iterator itPricedElements = pricedElements.iterator();itPricedElements.hasNext();)
      {
        Visitable visitable = (PricingElementInfo) itPricedElements.next();
        if (visitable != null)
        {
          visitable.accept(visitor);
        }
      }
    }
  }
  public Object clone() throws CloneNotSupportedException
  {
    Recommendation copy = (Recommendation) super.clone();
    if (pricedElements != null)
    {
      try
      {
        // List declares no clone, so the list's public clone is called by reflection. For an
        // ArrayList this copies references only, so elements are shared with the original. Any
        // failure is rethrown as CloneNotSupportedException.
        copy.pricedElements = (List) pricedElements.getClass().getMethod("clone", null).invoke(pricedElements, null);
      }
      catch (Exception ex)
      {
        throw new CloneNotSupportedException(ex.getMessage());
      }
    }
    return copy;
  }

  public boolean equals(Object object)
  {
    if (object == null || !(object instanceof Recommendation))
    {
      return false;
    }
    // Starts from super.equals, so any difference in the inherited data already makes the result
    // false.
    boolean eq = super.equals(object);
    Recommendation other = (Recommendation) object;
    // Null and empty lists count as equal. For example, a fresh Recommendation equals one whose
    // elements were added and then cleared.
    if (pricedElements == null)
    {
      eq = eq && (other.pricedElements == null || other.pricedElements.isEmpty());
    }
    else if (other.pricedElements == null)
    {
      eq = eq && (pricedElements == null || pricedElements.isEmpty());
    }
    else
    {
      eq = eq && pricedElements.equals(other.pricedElements);
    }
    eq = eq && (pricingId == null ? other.pricingId == null : pricingId.equals(other.pricingId));
    return eq;
  }

  public int hashCode()
  {
    // Adds 0 for a null or empty list, which keeps hashes in step with equals.
    int hc = super.hashCode();
    hc += pricedElements != null && !pricedElements.isEmpty() ? pricedElements.hashCode() : 0;
    hc += pricingId == null ? 0 : pricingId.hashCode();
    return hc;
  }
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    // The superclass state is read first because writeExternal writes it first. Then comes this
    // class's flag byte, where 0x1 means priced elements are null and 0x2 means pricingId is null.
    super.readExternal(in);
    byte[] nullOrNotNull = new byte[1];
    in.readFully(nullOrNotNull);
    if ((nullOrNotNull[0] & 0x1) == 0)
    {
      if (pricedElements == null)
        pricedElements = new ArrayList();

      // Each entry has a boolean presence marker; false stands for a null entry, which is added
      // back in place.
      int pricedElementsLength = in.readInt();
      for (int i = 0; i < pricedElementsLength; i += 1)
      {
        boolean b = in.readBoolean();
        if (b)
        {
          PricingElementInfo pricedElement = (PricingElementInfo) in.readObject();
          pricedElements.add(pricedElement);
        }
        else
        {
          pricedElements.add(null);
        }
      }
    }
    else
    {
      pricedElements = null;
    }
    if ((nullOrNotNull[0] & 0x2) == 0)
    {
      pricingId = (Integer) in.readObject();
    }
    else
    {
      pricingId = null;
    }
  }
  public void writeExternal(ObjectOutput out) throws IOException
  {
    super.writeExternal(out);
    // Example: a list with elements and no pricingId gives flag byte 0x02. It is followed by the
    // count and the marker/element pairs, and nothing is written for pricingId.
    byte[] nullOrNotNull = new byte[1];
    if (pricedElements == null)
    {
      nullOrNotNull[0] |= 0x1;
    }
    if (pricingId == null)
    {
      nullOrNotNull[0] |= 0x2;
    }
    out.write(nullOrNotNull);
    if (pricedElements != null)
    {
      out.writeInt(pricedElements.size());
      for (Iterator it = pricedElements.iterator();it.hasNext();)
      {
        PricingElementInfo pricedElement = (PricingElementInfo) it.next();
        boolean b = pricedElement != null;
        out.writeBoolean(b);
        if (b)
        {
          out.writeObject(pricedElement);
        }
      }
    }
    if (pricingId != null)
    {
      out.writeObject(pricingId);
    }
  }
}
