/*
 * Holds a provider's availability result: optional backend transaction data, lazily created lists
 * of decoration groupings, panels and corporate recognitions, and a nullable polling flag. The
 * list fields stay null until the first add, and the collection accessors treat null as an empty
 * list, so callers never need a null check. accept and visitChildren walk the object graph depth
 * first for a Visitor. equals and hashCode treat a null list and an empty one as the same.
 * readExternal and writeExternal share one compact stream layout led by a null-flag byte, so the
 * two must change together.
 */
package com.dalrotia.ocg.objectmodel.middleware.response;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.middleware.BackendTransactionContextualData;
import com.dalrotia.ocg.objectmodel.middleware.CorporateRecognition;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationGrouping;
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

public class ProviderAvailabilityOutput extends EntityImpl implements Output
{
  /**
   * Optional. When null it sets bit 0x1 in the serialized flag byte; when present it is visited
   * before the lists.
   */
  private BackendTransactionContextualData backendTransactionContextualData;

  /**
   * Holds DecorationGrouping elements and stays null until the first add or a non-null read. It
   * may hold null entries, which serialization keeps in place and visiting skips.
   */
  private List decorationGroupings;

  /**
   * Holds Panel elements under the same lazy-creation and null-entry rules as decorationGroupings.
   */
  private List panels;

  /**
   * A Boolean object rather than a boolean, so an unset value (null) can be told apart from false.
   * Null sets bit 0x8 when serialized.
   */
  private Boolean pollingNeeded;

  /**
   * Holds CorporateRecognition entries and is created on the first addCorpoRecogIdentifier call.
   */
  private List corpoRecogIdentifiers;

  public BackendTransactionContextualData getBackendTransactionContextualData()
  {
    return backendTransactionContextualData;
  }

  public void setBackendTransactionContextualData(BackendTransactionContextualData backendTransactionContextualData)
  {
    this.backendTransactionContextualData = backendTransactionContextualData;
  }

  /**
   * Reports 0 when the list has never been created, so callers need not check for null.
   */
  public int getDecorationGroupingsSize()
  {
    if (decorationGroupings == null)
    {
      return 0;
    }
    return decorationGroupings.size();
  }

  public boolean isDecorationGroupingsEmpty()
  {
    if (decorationGroupings == null)
    {
      return true;
    }
    return decorationGroupings.isEmpty();
  }

  public void clearDecorationGroupings()
  {
    if (decorationGroupings == null)
    {
      return;
    }
    decorationGroupings.clear();
  }

  public boolean containsDecorationGrouping(DecorationGrouping decorationGrouping)
  {
    if (decorationGroupings == null)
    {
      return false;
    }
    return decorationGroupings.contains(decorationGrouping);
  }

  /**
   * Returns the live list iterator, so its remove changes this object. When the list is null,
   * EmptyIterator.getInstance() is returned instead.
   */
  public Iterator getDecorationGroupingsIterator()
  {
    if (decorationGroupings == null)
    {
      return EmptyIterator.getInstance();
    }
    return decorationGroupings.iterator();
  }

  /**
   * Adds the corporate recognition of a corporate code the provider recognized.
   */
  public boolean addCorpoRecogIdentifier(CorporateRecognition corpoRecogIdentifier)
  {
    if (corpoRecogIdentifiers == null)
    {
      corpoRecogIdentifiers = new ArrayList();
    }
    return corpoRecogIdentifiers.add(corpoRecogIdentifier);
  }

  public boolean addDecorationGrouping(DecorationGrouping decorationGrouping)
  {
    // Creating the list here ends the null state; from then on, size and emptiness reflect the
    // ArrayList.
    if (decorationGroupings == null)
    {
      decorationGroupings = new ArrayList();
    }
    return decorationGroupings.add(decorationGrouping);
  }

  public boolean removeDecorationGrouping(DecorationGrouping decorationGrouping)
  {
    if (decorationGroupings == null)
    {
      return false;
    }
    return decorationGroupings.remove(decorationGrouping);
  }

  public DecorationGrouping getDecorationGroupingAt(int index)
  {
    // With no list this throws the same exception type an empty list would give for any index,
    // such as 0.
    if (decorationGroupings == null)
    {
      throw new IndexOutOfBoundsException();
    }
    return (DecorationGrouping) decorationGroupings.get(index);
  }

  public void addDecorationGroupingAt(int index, DecorationGrouping decorationGrouping)
  {
    // On a null list only index 0 is legal, since ArrayList.add(index, e) on an empty list accepts
    // just 0. Any other index fails before a list is created, so the field stays null.
    if (decorationGroupings == null)
    {
      if (index != 0)
        throw new IndexOutOfBoundsException();

      decorationGroupings = new ArrayList();
    }
    decorationGroupings.add(index, decorationGrouping);
  }

  public DecorationGrouping removeDecorationGroupingAt(int index)
  {
    if (decorationGroupings == null)
    {
      throw new IndexOutOfBoundsException();
    }
    return (DecorationGrouping) decorationGroupings.remove(index);
  }

  /**
   * Sorts in place with the given Comparator. Collections.sort is stable, so elements that compare
   * equal keep their order. A null list is left null.
   */
  public void sortDecorationGroupings(Comparator cmp)
  {
    if (decorationGroupings == null)
    {
      return;
    }
    Collections.sort(decorationGroupings, cmp);
  }

  public int getPanelsSize()
  {
    if (panels == null)
    {
      return 0;
    }
    return panels.size();
  }

  public boolean isPanelsEmpty()
  {
    if (panels == null)
    {
      return true;
    }
    return panels.isEmpty();
  }

  public void clearPanels()
  {
    if (panels == null)
    {
      return;
    }
    panels.clear();
  }

  public boolean containsPanel(Panel panel)
  {
    if (panels == null)
    {
      return false;
    }
    return panels.contains(panel);
  }

  public Iterator getPanelsIterator()
  {
    if (panels == null)
    {
      return EmptyIterator.getInstance();
    }
    return panels.iterator();
  }

  public boolean addPanel(Panel panel)
  {
    if (panels == null)
    {
      panels = new ArrayList();
    }
    return panels.add(panel);
  }

  public boolean removePanel(Panel panel)
  {
    if (panels == null)
    {
      return false;
    }
    return panels.remove(panel);
  }

  public Panel getPanelAt(int index)
  {
    if (panels == null)
    {
      throw new IndexOutOfBoundsException();
    }
    return (Panel) panels.get(index);
  }

  /**
   * Same rule as addDecorationGroupingAt: while the list is null, only index 0 is accepted.
   */
  public void addPanelAt(int index, Panel panel)
  {
    if (panels == null)
    {
      if (index != 0)
        throw new IndexOutOfBoundsException();

      panels = new ArrayList();
    }
    panels.add(index, panel);
  }

  public Panel removePanelAt(int index)
  {
    if (panels == null)
    {
      throw new IndexOutOfBoundsException();
    }
    return (Panel) panels.remove(index);
  }

  public void sortPanels(Comparator cmp)
  {
    if (panels == null)
    {
      return;
    }
    Collections.sort(panels, cmp);
  }

  public Boolean getPollingNeeded()
  {
    return pollingNeeded;
  }

  public void setPollingNeeded(Boolean pollingNeeded)
  {
    this.pollingNeeded = pollingNeeded;
  }

  /**
   * Visits this node first. If visit returns false the children are skipped, which lets a visitor
   * prune the subtree. A null visitor is ignored.
   */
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
    // Superclass children come first, then the backend data, then decoration groupings in list
    // order, then panels. Null entries are skipped.
    super.visitChildren(visitor);
    if (backendTransactionContextualData != null)
    {
      backendTransactionContextualData.accept(visitor);
    }
    if (decorationGroupings != null)
    {
      for (Iterator itDecorationGroupings = decorationGroupings.iterator();itDecorationGroupings.hasNext();)
      {
        Visitable visitable = (DecorationGrouping) itDecorationGroupings.next();
        if (visitable != null)
        {
          visitable.accept(visitor);
        }
      }
    }
    if (panels != null)
    {
      for (Iterator itPanels = panels.iterator();itPanels.hasNext();)
      {
        Visitable visitable = (Panel) itPanels.next();
        if (visitable != null)
        {
          visitable.accept(visitor);
        }
      }
    }
  }
  public Object clone() throws CloneNotSupportedException
  {
    // super.clone gives a field-by-field copy. The lists are then replaced so the copy can add or
    // remove elements without affecting the original.
    ProviderAvailabilityOutput copy = (ProviderAvailabilityOutput) super.clone();
    // The backend data reference is shared with the original, not copied.
    copy.backendTransactionContextualData = backendTransactionContextualData;
    if (decorationGroupings != null)
    {
      try
      {
        // List does not declare clone, so the list's public clone method is found and called by
        // reflection. For an ArrayList this copies references only, so the elements stay shared.
        // Any failure becomes a CloneNotSupportedException carrying the cause's message.
        copy.decorationGroupings = (List) decorationGroupings.getClass().getMethod("clone").invoke(decorationGroupings);
      }
      catch (Exception ex)
      {
        throw new CloneNotSupportedException(ex.getMessage());
      }
    }
    if (panels != null)
    {
      try
      {
        copy.panels = (List) panels.getClass().getMethod("clone").invoke(panels);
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
    if (object == null || !(object instanceof ProviderAvailabilityOutput))
    {
      return false;
    }
    boolean eq = true;
    ProviderAvailabilityOutput other = (ProviderAvailabilityOutput) object;
    // Null-safe comparison: the fields match when both are null or when equals holds.
    eq = eq && (backendTransactionContextualData == null ? other.backendTransactionContextualData == null : backendTransactionContextualData.equals(other.backendTransactionContextualData));
    // A null list and an empty list count as equal. For example, an object that never added a
    // grouping equals one whose groupings were added and then cleared. Otherwise the lists compare
    // element by element, in order.
    if (decorationGroupings == null)
    {
      eq = eq && (other.decorationGroupings == null || other.decorationGroupings.isEmpty());
    }
    else if (other.decorationGroupings == null)
    {
      eq = eq && (decorationGroupings == null || decorationGroupings.isEmpty());
    }
    else
    {
      eq = eq && decorationGroupings.equals(other.decorationGroupings);
    }
    if (panels == null)
    {
      eq = eq && (other.panels == null || other.panels.isEmpty());
    }
    else if (other.panels == null)
    {
      eq = eq && (panels == null || panels.isEmpty());
    }
    else
    {
      eq = eq && panels.equals(other.panels);
    }
    eq = eq && (pollingNeeded == null ? other.pollingNeeded == null : pollingNeeded.equals(other.pollingNeeded));
    return eq;
  }

  public int hashCode()
  {
    // Starts from a fixed seed and adds each part's hash. A null or empty list adds 0, matching
    // equals, which treats the two alike. With backend data and polling flag null and both lists
    // null or empty, the result is 314159.
    int hc = 314159;
    hc += backendTransactionContextualData == null ? 0 : backendTransactionContextualData.hashCode();
    hc += decorationGroupings != null && !decorationGroupings.isEmpty() ? decorationGroupings.hashCode() : 0;
    hc += panels != null && !panels.isEmpty() ? panels.hashCode() : 0;
    hc += pollingNeeded == null ? 0 : pollingNeeded.hashCode();
    return hc;
  }
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    // Reads the layout that writeExternal produces. First comes one flag byte, where a set bit
    // means the field is null (0x1 backend data, 0x2 groupings, 0x4 panels, 0x8 polling flag).
    // Each non-null field follows in that order.
    byte[] nullOrNotNull = new byte[1];
    in.readFully(nullOrNotNull);
    if ((nullOrNotNull[0] & 0x1) == 0)
    {
      backendTransactionContextualData = (BackendTransactionContextualData) in.readObject();
    }
    else
    {
      backendTransactionContextualData = null;
    }
    if ((nullOrNotNull[0] & 0x2) == 0)
    {
      // Entries are appended to whatever list already exists; a new ArrayList is made only when
      // the field is null.
      if (decorationGroupings == null)
        decorationGroupings = new ArrayList();

      // Each element is preceded by a boolean presence marker, so null entries come back as null
      // at the same position.
      int decorationGroupingsLength = in.readInt();
      for (int i = 0; i < decorationGroupingsLength; i += 1)
      {
        boolean b = in.readBoolean();
        if (b)
        {
          DecorationGrouping decorationGrouping = (DecorationGrouping) in.readObject();
          decorationGroupings.add(decorationGrouping);
        }
        else
        {
          decorationGroupings.add(null);
        }
      }
    }
    else
    {
      decorationGroupings = null;
    }
    if ((nullOrNotNull[0] & 0x4) == 0)
    {
      if (panels == null)
        panels = new ArrayList();

      int panelsLength = in.readInt();
      for (int i = 0; i < panelsLength; i += 1)
      {
        boolean b = in.readBoolean();
        if (b)
        {
          Panel panel = (Panel) in.readObject();
          panels.add(panel);
        }
        else
        {
          panels.add(null);
        }
      }
    }
    else
    {
      panels = null;
    }
    if ((nullOrNotNull[0] & 0x8) == 0)
    {
      pollingNeeded = (Boolean) in.readObject();
    }
    else
    {
      pollingNeeded = null;
    }
  }
  public void writeExternal(ObjectOutput out) throws IOException
  {
    // Example: with only panels null, the flag byte is 0x04. The stream then holds the backend
    // data, the groupings count with its entries, and the polling flag.
    byte[] nullOrNotNull = new byte[1];
    if (backendTransactionContextualData == null)
    {
      nullOrNotNull[0] |= 0x1;
    }
    if (decorationGroupings == null)
    {
      nullOrNotNull[0] |= 0x2;
    }
    if (panels == null)
    {
      nullOrNotNull[0] |= 0x4;
    }
    if (pollingNeeded == null)
    {
      nullOrNotNull[0] |= 0x8;
    }
    out.write(nullOrNotNull);
    if (backendTransactionContextualData != null)
    {
      out.writeObject(backendTransactionContextualData);
    }
    if (decorationGroupings != null)
    {
      // The count is written first so readExternal knows how many marker/element pairs follow. A
      // null element writes only false.
      out.writeInt(decorationGroupings.size());
      for (Iterator it = decorationGroupings.iterator();it.hasNext();)
      {
        DecorationGrouping decorationGrouping = (DecorationGrouping) it.next();
        boolean b = decorationGrouping != null;
        out.writeBoolean(b);
        if (b)
        {
          out.writeObject(decorationGrouping);
        }
      }
    }
    if (panels != null)
    {
      out.writeInt(panels.size());
      for (Iterator it = panels.iterator();it.hasNext();)
      {
        Panel panel = (Panel) it.next();
        boolean b = panel != null;
        out.writeBoolean(b);
        if (b)
        {
          out.writeObject(panel);
        }
      }
    }
    if (pollingNeeded != null)
    {
      out.writeObject(pollingNeeded);
    }
  }
}
