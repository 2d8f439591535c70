/*
 * Supplies shared visiting, equality and serialization for ancillary services. This class has no
 * fields of its own, so any two ancillary services are equal here and all of them hash alike.
 */
package com.dalrotia.ocg.objectmodel.middleware;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Base for the ancillary services offered beside a transportation element (train services, ...).
 * The base holds no data; each variant carries its own and chains to these methods.
 */
public abstract class AncillaryService extends EntityImpl {
   
   public void accept(Visitor visitor){
      if(visitor == null){
         return;
      }
      if(!visitor.visit(this)){
         return;
      }
      visitChildren(visitor);
   }
   
   public boolean equals(Object object){
      // Any two AncillaryService instances compare equal here, whatever their class or data. The
      // fixed hash code below keeps hashCode consistent with that.
      return object instanceof AncillaryService;
   }
   
   public int hashCode(){
      return 314159;
   }
   
   /**
    * Neither method reads or writes anything, so a subclass that calls them adds nothing to the
    * stream.
    */
   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
   }

   public void writeExternal(ObjectOutput out) throws IOException {
   }
}
