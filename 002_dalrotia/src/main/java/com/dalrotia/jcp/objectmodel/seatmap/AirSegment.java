/*
 * Entity with no state of its own that accepts visitors and writes nothing when externalized.
 */
package com.dalrotia.jcp.objectmodel.seatmap;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * The air segment a seat map is displayed for.
 */
public class AirSegment extends EntityImpl implements Entity
{
  /**
   * Constructor.
   */
  public AirSegment()
  {
    super();
  }

  /** Method accept(Visitor) from visitable interface.
   * @param visitor The visitor we want to accept
   */
  public void accept(Visitor visitor)
  {
    // A null visitor is ignored, and a false return from visit skips the children.
    if (visitor == null) return;
    if (!visitor.visit(this)) return;
    visitChildren(visitor);
  }

  /**
   * Reads nothing, which matches writeExternal writing nothing; if fields are added, the two
   * methods must stay in step.
   */
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
  }

  public void writeExternal(ObjectOutput out) throws IOException
  {
  }
}
