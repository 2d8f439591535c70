package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Iterator;

import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

//////////////////////////////////////////////////////
//  CLASS SPECIFICATION
//////////////////////////////////////////////////////

public class RulesSet  extends EntityImpl implements IUnmarshallable {


	
	
	
    /**
     * Constructor
     */
    public RulesSet()
    {
        super();
    }

	   /**
     * Accessor method for the 
     * {@link com.dalrotia.jcp.objectmodel.ruleservice.RulesSet#profile} field.
     */
    public Profile getProfile()
	{
        return this.profile;
	}
	
    /**
     * Accessor method for the 
     * {@link com.dalrotia.jcp.objectmodel.ruleservice.RulesSet#profile} field.
     */
	public void setProfile(Profile __accessorParam)
	{
        this.profile = __accessorParam;
		return;
	}
	
    /**
     * Accessor method for the 
     * {@link com.dalrotia.jcp.objectmodel.ruleservice.RulesSet#rules} field.
     */
    public RuleList getRules()
	{
        // This never returns null. An empty RuleList is created on first access. rules can still
        // be null on a new object, after readExternal, or in a clone, and equals and hashCode
        // allow for that.
        if (this.rules == null)
            this.rules = new RuleList();
        return this.rules;
	}
	
    /**
     * Accessor method for the 
     * {@link com.dalrotia.jcp.objectmodel.ruleservice.RulesSet#rules} field.
     */
	public void setRules(RuleList __accessorParam)
	{

        // A null rule list is rejected here. To empty the rules, pass an empty RuleList instead.
        if (__accessorParam == null) 
            throw new IllegalArgumentException("member `com.dalrotia.jcp.objectmodel.ruleservice.RuleList rules' cannot be set to `null'");
        this.rules = __accessorParam;
		return;
	}
	

    /**
     * Accept the given visitor. But first, ask it if it desires to visit this
     * element; if so, notify it accordingly and then continue visiting other
     * elements down the data structure.
     * 
     * @param visitor
     *            The <code>Visitor</code> being used.
     */

    public void accept(Visitor visitor)
    {
        if (visitor == null)
            return;

        if (!visitor.visit(this))
            return;

        visitChildren(visitor);
        return;
    }

    /**
     * Visit the constituent components of this object.
     */

    public void visitChildren(Visitor visitor)
    {
        // Children are visited in this order: base-class children, then the profile, then each
        // rule. Null rules are skipped.
        super.visitChildren(visitor);

            // For the 'profile' field.
        if (this.profile != null) {
            profile.accept(visitor);
        }
            // For the 'rules' field.
        if (this.rules != null) {
            Iterator itRules = this.rules.iterator();
            while (itRules.hasNext()) {
                Visitable visitable = (Rule) itRules.next();
                if (visitable != null)
                    visitable.accept(visitor);
            }
        }
        return;
    }

    /**
     * Create a clone of this object. The rule list is copied, the profile is shared.
     */
    public Object clone() throws java.lang.CloneNotSupportedException {
        // The RuleList is copied through its public clone method, found by reflection. The profile
        // is shared with the original.
        RulesSet copy = (RulesSet) super.clone();

            // For the 'profile' field.
        copy.profile = this.profile;
            // For the 'rules' field.
        if (this.rules != null) {
            try {
                copy.rules = (RuleList) this.rules.getClass().getMethod("clone", new Class[0]).invoke(this.rules, new Object[0]);
            }
            catch (Exception ex) {
                // If RuleList has no public clone method, or the call fails, the failure is
                // reported as CloneNotSupportedException.
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * Determine whether this object is equal to another.
     */
    public boolean equals(Object object) {
        if (object == null)
            return false;
        if (!(object instanceof RulesSet))
            return false;

        boolean eq = true;
        RulesSet other = (RulesSet) object;
            // For the 'profile' field.
        eq = eq && (this.profile == null ? other.profile == null : this.profile.equals(other.profile));
            // For the 'rules' field.
        if (this.rules == null) {
            eq = eq && (other.rules == null || other.rules.isEmpty());
        }
        else if (other.rules == null) {
            eq = eq && (this.rules == null || this.rules.isEmpty());
        }
        else {
            eq = eq && this.rules.equals(other.rules);
        }
        return eq;
    }

    /**
     * Generate a hash code consistent with equals.
     */
    public int hashCode()
    {
        // The field hashes are summed onto a fixed seed. Null and empty rule lists both add 0.
        int hc = 314159;
            // For the 'profile' field.
        hc = hc + (this.profile == null ? 0 : this.profile.hashCode());
            // For the 'rules' field.
        hc = hc + (this.rules == null || this.rules.isEmpty() ? 0 : this.rules.hashCode());
        return hc;
    }

    /**
     * During a <i>read</i> operation, manages the action to take
     */
    public void readExternal(ObjectInput in) throws IOException, java.lang.ClassNotFoundException {
		// The leading byte marks null fields: bit 1 is profile and bit 2 is rules. Read order must
		// match writeExternal.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
    
		if ((nullOrNotNull[0] & 1) == 0) {
		    this.profile = (Profile) in.readObject();
		} else {
			this.profile = null;
		}
		if ((nullOrNotNull[0] & 2) == 0) {
		    this.rules = (RuleList) in.readObject();
		} else {
			this.rules = null;
		}
    }
    
    /**
     * During a <i>write</i> operation, manages the action to take
     */
    public void writeExternal(ObjectOutput out) throws IOException {
		// each set bit of the leading byte marks a null field
		byte[] nullOrNotNull = new byte[1];
		if (this.profile == null) {
			nullOrNotNull[0] |= 0x01;
		}
		if (this.rules == null) {
			nullOrNotNull[0] |= 0x02;
		}
		// The flag byte must be written first. The rule list is then written as one object, unlike
		// the element-by-element lists in RulesRetrieveResponse.
		out.write(nullOrNotNull);
		if (this.profile != null) {
			out.writeObject(this.profile);
		}
		if (this.rules != null) {
			out.writeObject(this.rules);
		}
    }
	
    private Profile profile;
	private RuleList rules;

  
	public static RulesSet JiBX_OTA_ProfileRulesRetrieveRS_binding_newinstance_2_0(RulesSet instance, UnmarshallingContext context) throws JiBXException {
        if (instance != null){
            return instance;
        }   
        return new RulesSet();
    }


	public static RulesSet JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_2_0(RulesSet instance, UnmarshallingContext ctx) throws JiBXException {

	    // trackable instance - add to context
	    ctx.pushTrackedObject(instance);
	    Profile profile = instance.profile;
		// The profile is unmarshalled by the unmarshaller registered under Profile's class name,
		// reusing the current profile if there is one.
		instance.profile = (Profile) ctx.getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.Profile").unmarshal((Object) profile, ctx);
	    // The rule list is always unmarshalled, with no presence test. Any existing list is
	    // reused.
	    instance.rules = (RuleList) com.dalrotia.jcp.objectmodel.ruleservice.RuleList.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_3_0((RuleList) com.dalrotia.jcp.objectmodel.ruleservice.RuleList.JiBX_OTA_ProfileRulesRetrieveRS_binding_newinstance_3_0(instance.rules, ctx), ctx);
	    ctx.popObject();
	    return instance;
	}


	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		ctx.getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.RulesSet").unmarshal(this, ctx);
	}

	public String JiBX_getName() {
		return "com.dalrotia.jcp.objectmodel.ruleservice.RulesSet";
	}
	

	public static final String JiBX_bindingList = "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory|";



    public String JiBX_className() {
        return "com.dalrotia.jcp.objectmodel.ruleservice.RulesSet";
    }
}

// Class RulesSet
