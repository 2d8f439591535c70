/*
 * Carries the result of an availability request as an ordered, lazily created list of Reco
 * entries. The list is null until the first add or a non-null read, and the accessors treat null
 * as empty. accept walks the entries for a Visitor after the superclass children. equals and
 * hashCode treat a null list as equal to an empty one. readExternal and writeExternal share a
 * layout of a flag byte followed by a count and presence-marked entries.
 */
package com.dalrotia.ocg.objectmodel.middleware.response;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.response.ErrorBindable;
import com.dalrotia.ocg.objectmodel.common.response.Output;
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

/**
 * Class representing the response of an availability request.
 */
public class SingleAvailabilityResponse
  extends EntityImpl
  implements ErrorBindable, Output, AvailabilityResponse, Entity
{
  /**
   * Ordered Reco entries. It may contain nulls, which serialization preserves and visiting skips.
   */
  private List responses;

  public int getResponsesSize()
  {
    if (responses == null)
    {
      return 0;
    }
    return responses.size();
  }

  public boolean isResponsesEmpty()
  {
    if (responses == null)
    {
      return true;
    }
    return responses.isEmpty();
  }

  public void clearResponses()
  {
    if (responses == null)
    {
      return;
    }
    responses.clear();
  }

  public boolean containsResponse(Reco response)
  {
    if (responses == null)
    {
      return false;
    }
    return responses.contains(response);
  }

  /**
   * Returns the live iterator over the list, or EmptyIterator.getInstance() when the list was
   * never created.
   */
  public Iterator getResponsesIterator()
  {
    if (responses == null)
    {
      return EmptyIterator.getInstance();
    }
    return responses.iterator();
  }

  public boolean addResponse(Reco response)
  {
    if (responses == null)
    {
      responses = new ArrayList();
    }
    return responses.add(response);
  }

  public boolean removeResponse(Reco response)
  {
    if (responses == null)
    {
      return false;
    }
    return responses.remove(response);
  }

  public Reco getResponseAt(int index)
  {
    // A null list throws the same exception type an empty list would, for any index.
    if (responses == null)
    {
      throw new IndexOutOfBoundsException();
    }
    return (Reco) responses.get(index);
  }

  public void addResponseAt(int index, Reco response)
  {
    if (responses == null)
    {
      // Only index 0 is legal before the list exists; other indexes throw and leave the field
      // null.
      if (index != 0)
        throw new IndexOutOfBoundsException();

      responses = new ArrayList();
    }
    responses.add(index, response);
  }

  public Reco removeResponseAt(int index)
  {
    if (responses == null)
    {
      throw new IndexOutOfBoundsException();
    }
    return (Reco) responses.remove(index);
  }

  public void sortResponses(Comparator cmp)
  {
    if (responses == null)
    {
      return;
    }
    Collections.sort(responses, cmp);
  }

  public void accept(Visitor visitor)
  {
    if (visitor == null)
      return;
    // A false return from visit stops descent into the entries.
    if (!visitor.visit(this))
      return;
    visitChildren(visitor);
  }

  public void visitChildren(Visitor visitor)
  {
    super.visitChildren(visitor);
    if (responses != null)
    {
      for (Iterator itResponses = responses.iterator();itResponses.hasNext();)
      {
        Visitable visitable = (Reco) itResponses.next();
        if (visitable != null)
        {
          visitable.accept(visitor);
        }
      }
    }
  }
  public Object clone() throws CloneNotSupportedException
  {
    SingleAvailabilityResponse copy = (SingleAvailabilityResponse) super.clone();
    if (responses != null)
    {
      try
      {
        // List declares no clone, so the list's public clone is called by reflection. An ArrayList
        // copy shares the Reco elements with the original. Failures become
        // CloneNotSupportedException.
        copy.responses = (List) responses.getClass().getMethod("clone", null).invoke(responses, null);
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
    if (object == null || !(object instanceof SingleAvailabilityResponse))
    {
      return false;
    }
    // Starts from true rather than super.equals, so only the responses list decides equality.
    boolean eq = true;
    SingleAvailabilityResponse other = (SingleAvailabilityResponse) object;
    // Null and empty lists count as equal. For example, a new response equals one whose entries
    // were added and then cleared.
    if (responses == null)
    {
      eq = eq && (other.responses == null || other.responses.isEmpty());
    }
    else if (other.responses == null)
    {
      eq = eq && (responses == null || responses.isEmpty());
    }
    else
    {
      eq = eq && responses.equals(other.responses);
    }
    return eq;
  }

  public int hashCode()
  {
    int hc = 314159;
    // A null or empty list adds 0, so both give 314159, matching equals.
    hc += responses != null && !responses.isEmpty() ? responses.hashCode() : 0;
    return hc;
  }
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    // If bit 0x1 of the flag byte is set, the list is null and nothing follows. Otherwise a count
    // is read, followed by that many marker/entry pairs.
    byte[] nullOrNotNull = new byte[1];
    in.readFully(nullOrNotNull);
    if ((nullOrNotNull[0] & 0x1) == 0)
    {
      // An existing list is appended to; a new one is made only when the field is null.
      if (responses == null)
        responses = new ArrayList();

      int responsesLength = in.readInt();
      for (int i = 0; i < responsesLength; i += 1)
      {
        boolean b = in.readBoolean();
        if (b)
        {
          Reco response = (Reco) in.readObject();
          responses.add(response);
        }
        else
        {
          responses.add(null);
        }
      }
    }
    else
    {
      responses = null;
    }
  }
  public void writeExternal(ObjectOutput out) throws IOException
  {
    // Example: two entries, the second null, write flag 0x00 and count 2. Then comes true plus the
    // first Reco, then false alone.
    byte[] nullOrNotNull = new byte[1];
    if (responses == null)
    {
      nullOrNotNull[0] |= 0x1;
    }
    out.write(nullOrNotNull);
    if (responses != null)
    {
      out.writeInt(responses.size());
      for (Iterator it = responses.iterator();it.hasNext();)
      {
        Reco response = (Reco) it.next();
        boolean b = response != null;
        out.writeBoolean(b);
        if (b)
        {
          out.writeObject(response);
        }
      }
    }
  }
}
