/*
 * Holds the result of a rules-retrieval call: an optional error, the echoed request, a list of
 * rule sets and a list of warnings. Both lists stay null until first needed, and the list
 * accessors, equals and hashCode treat a null list as empty, so callers never have to create one.
 * The static JiBX unmarshal method fills the object from XML, reading elements in a fixed order
 * and reusing any instance passed in. It can also be walked with a Visitor, cloned, and written
 * and read back through writeExternal and readExternal, which must stay in step byte for byte.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;
import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

//////////////////////////////////////////////////////
//  CLASS SPECIFICATION
//////////////////////////////////////////////////////

public class RulesRetrieveResponse  extends EntityImpl implements IUnmarshallable {


	
	
	
    /**
     * Constructor
     */
    public RulesRetrieveResponse()
    {
        super();
    }

	   /**
     * Accessor method for the 
     * {@link com.dalrotia.jcp.objectmodel.ruleservice.RulesRetrieveResponse#error} field.
     */
    public Error getError()
	{
        return this.error;
	}
	
    /**
     * Accessor method for the 
     * {@link com.dalrotia.jcp.objectmodel.ruleservice.RulesRetrieveResponse#error} field.
     */
	public void setError(Error __accessorParam)
	{
        this.error = __accessorParam;
		return;
	}
	
    /**
     * Accessor method for the 
     * {@link com.dalrotia.jcp.objectmodel.ruleservice.RulesRetrieveResponse#retrieveRequest} field.
     */
    public RulesRetrieveRequest getRetrieveRequest()
	{
        return this.retrieveRequest;
	}
	
    /**
     * Accessor method for the 
     * {@link com.dalrotia.jcp.objectmodel.ruleservice.RulesRetrieveResponse#retrieveRequest} field.
     */
	public void setRetrieveRequest(RulesRetrieveRequest __accessorParam)
	{
        this.retrieveRequest = __accessorParam;
		return;
	}
	
    /**
     * Accessor method for List type fields with significant ordering.
     * -----------------------------------------------------------------------
     * 
     * Accessor method for the 
     * {@link com.dalrotia.jcp.objectmodel.ruleservice.RulesRetrieveResponse#rulesSet} field.
     */
    public int getRulesSetSize()
	{
        // A list that was never created counts as size 0, which agrees with isRulesSetEmpty and
        // with equals and hashCode treating null and empty alike.
        if (this.rulesSet == null)
            return 0;

		return this.rulesSet.size();
	}
	
    /**
     * Accessor method for List type fields with significant ordering.
     * -----------------------------------------------------------------------
     * 
     * Is the 
     * {@link com.dalrotia.jcp.objectmodel.ruleservice.RulesRetrieveResponse#rulesSet} field empty?
     */
    public boolean isRulesSetEmpty()
	{
        if (this.rulesSet == null)
            return true;

		return this.rulesSet.isEmpty();
	}

    public void clearRulesSet()
	{

        if (this.rulesSet == null) return;
		this.rulesSet.clear();
		return;
	}

    public boolean containsRulesSet(RulesSet __param)
	{
        if (this.rulesSet == null) return false;

		return this.rulesSet.contains(__param);
	}

    /**
     * Accessor method for the 
     * {@link com.dalrotia.jcp.objectmodel.ruleservice.RulesRetrieveResponse#rulesSet} field.
     */
    public Iterator getRulesSetIterator()
	{
        // With no list, a shared empty iterator is returned so callers can loop without a null
        // check; otherwise the iterator walks the live list itself.
        if (this.rulesSet == null)
            return EmptyIterator.getInstance();

		return this.rulesSet.iterator();
	}

    public boolean addRulesSet(RulesSet __param)
	{

        // The first add creates an ArrayList; later adds go to whatever list the field holds,
        // including one set by unmarshalling.
        if (this.rulesSet == null) 
            this.rulesSet = new ArrayList();
		return this.rulesSet.add(__param);
	}

    public boolean removeRulesSet(RulesSet __param)
	{
        if (this.rulesSet == null) return false;

		return this.rulesSet.remove(__param);
	}

    public RulesSet getRulesSetAt(int index)
	{
        // With no list every index is out of range, so this throws the same exception type an
        // empty list would.
        if (this.rulesSet == null)
            throw new IndexOutOfBoundsException();

		return (RulesSet) this.rulesSet.get(index);
	}

     public void addRulesSetAt(int index, RulesSet __param)
	{
        // A missing list can only take an insert at position 0, the one index valid for an empty
        // list; for example addRulesSetAt(0, s) creates the list and stores s, while
        // addRulesSetAt(1, s) throws.
        if (this.rulesSet == null) {
            if (index == 0)
                this.rulesSet = new ArrayList();
            else
                throw new IndexOutOfBoundsException();
        }

		this.rulesSet.add(index, __param);
		return;
	}

         public RulesSet removeRulesSetAt(int index)
	{
        if (this.rulesSet == null)
            throw new IndexOutOfBoundsException();

		return (RulesSet) this.rulesSet.remove(index);
	}

          public void sortRulesSet(Comparator cmp)
	{

        if (this.rulesSet == null) return;
		// Passing a null comparator sorts by natural ordering, which needs the elements to be
		// Comparable.
		Collections.sort(this.rulesSet, cmp);
		return;
	}

	
    /**
     * Accessor method for List type fields with significant ordering.
     * -----------------------------------------------------------------------
     * 
     * Accessor method for the 
     * {@link com.dalrotia.jcp.objectmodel.ruleservice.RulesRetrieveResponse#warnings} field.
     */
    public int getWarningsSize()
	{
        // The warnings accessors below follow the same null-as-empty rules as the rule-set ones
        // above.
        if (this.warnings == null)
            return 0;

		return this.warnings.size();
	}
	
    /**
     * Accessor method for List type fields with significant ordering.
     * -----------------------------------------------------------------------
     * 
     * Is the 
     * {@link com.dalrotia.jcp.objectmodel.ruleservice.RulesRetrieveResponse#warnings} field empty?
     */
    public boolean isWarningsEmpty()
	{
        if (this.warnings == null)
            return true;

		return this.warnings.isEmpty();
	}

    public void clearWarnings()
	{

        if (this.warnings == null) return;
		this.warnings.clear();
		return;
	}

    public boolean containsWarning(Warning __param)
	{
        if (this.warnings == null) return false;

		return this.warnings.contains(__param);
	}

    /**
     * Accessor method for the 
     * {@link com.dalrotia.jcp.objectmodel.ruleservice.RulesRetrieveResponse#warnings} field.
     */
    public Iterator getWarningsIterator()
	{
        if (this.warnings == null)
            return EmptyIterator.getInstance();

		return this.warnings.iterator();
	}

    public boolean addWarning(Warning __param)
	{

        if (this.warnings == null) 
            this.warnings = new ArrayList();
		return this.warnings.add(__param);
	}

    public boolean removeWarning(Warning __param)
	{
        if (this.warnings == null) return false;

		return this.warnings.remove(__param);
	}

    public Warning getWarningAt(int index)
	{
        if (this.warnings == null)
            throw new IndexOutOfBoundsException();

		return (Warning) this.warnings.get(index);
	}

     public void addWarningAt(int index, Warning __param)
	{
        if (this.warnings == null) {
            if (index == 0)
                this.warnings = new ArrayList();
            else
                throw new IndexOutOfBoundsException();
        }

		this.warnings.add(index, __param);
		return;
	}

         public Warning removeWarningAt(int index)
	{
        if (this.warnings == null)
            throw new IndexOutOfBoundsException();

		return (Warning) this.warnings.remove(index);
	}

          public void sortWarnings(Comparator cmp)
	{

        if (this.warnings == null) return;
		Collections.sort(this.warnings, cmp);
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

        // The visitor's answer decides whether the children are walked; false skips this object's
        // whole subtree.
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
        // Base-class children go first, then error, retrieveRequest, each rule set and each
        // warning in list order; null list entries are skipped.
        super.visitChildren(visitor);

            // For the 'error' field.
        if (this.error != null) {
            error.accept(visitor);
        }
            // For the 'retrieveRequest' field.
        if (this.retrieveRequest != null) {
            retrieveRequest.accept(visitor);
        }
            // For the 'rulesSet' field.
        if (this.rulesSet != null) {
            Iterator itRulesSet = this.rulesSet.iterator();
            while (itRulesSet.hasNext()) {
                Visitable visitable = (RulesSet) itRulesSet.next();
                if (visitable != null)
                    visitable.accept(visitor);
            }
        }
            // For the 'warnings' field.
        if (this.warnings != null) {
            Iterator itWarnings = this.warnings.iterator();
            while (itWarnings.hasNext()) {
                Visitable visitable = (Warning) itWarnings.next();
                if (visitable != null)
                    visitable.accept(visitor);
            }
        }
        return;
    }

    /**
     * Create a clone of this object. The lists are copied, the other fields are shared.
     */
    public Object clone() throws java.lang.CloneNotSupportedException {
        // super.clone copies every field by reference, so only the two lists need replacing below.
        RulesRetrieveResponse copy = (RulesRetrieveResponse) super.clone();

            // For the 'error' field.
        copy.error = this.error;
            // For the 'retrieveRequest' field.
        copy.retrieveRequest = this.retrieveRequest;
            // For the 'rulesSet' field.
        if (this.rulesSet != null) {
            try {
                // List declares no public clone, so the concrete list's clone method is found by
                // reflection; the copy holds whatever that clone returns, which for an ArrayList
                // still shares the elements.
                copy.rulesSet = (List) this.rulesSet.getClass().getMethod("clone", new Class[0]).invoke(this.rulesSet, new Object[0]);
            }
            catch (Exception ex) {
                // Any reflection failure, such as a list type without a public clone, surfaces as
                // CloneNotSupportedException carrying the cause's message.
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
            // For the 'warnings' field.
        if (this.warnings != null) {
            try {
                copy.warnings = (List) this.warnings.getClass().getMethod("clone", new Class[0]).invoke(this.warnings, new Object[0]);
            }
            catch (Exception ex) {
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
        if (!(object instanceof RulesRetrieveResponse))
            return false;

        boolean eq = true;
        RulesRetrieveResponse other = (RulesRetrieveResponse) object;
            // For the 'error' field.
        eq = eq && (this.error == null ? other.error == null : this.error.equals(other.error));
            // For the 'retrieveRequest' field.
        eq = eq && (this.retrieveRequest == null ? other.retrieveRequest == null : this.retrieveRequest.equals(other.retrieveRequest));
            // For the 'rulesSet' field.
        if (this.rulesSet == null) {
            // A null list equals an empty one, so a response that never had rule sets and one
            // whose list was cleared compare equal.
            eq = eq && (other.rulesSet == null || other.rulesSet.isEmpty());
        }
        else if (other.rulesSet == null) {
            eq = eq && (this.rulesSet == null || this.rulesSet.isEmpty());
        }
        else {
            eq = eq && this.rulesSet.equals(other.rulesSet);
        }
            // For the 'warnings' field.
        if (this.warnings == null) {
            eq = eq && (other.warnings == null || other.warnings.isEmpty());
        }
        else if (other.warnings == null) {
            eq = eq && (this.warnings == null || this.warnings.isEmpty());
        }
        else {
            eq = eq && this.warnings.equals(other.warnings);
        }
        return eq;
    }

    /**
     * Generate a hash code consistent with equals.
     */
    public int hashCode()
    {
        // Field hashes are summed onto a fixed seed, and null and empty lists both add 0 to keep
        // the hash consistent with equals; for example, a response with only error set hashes to
        // 314159 plus error.hashCode() whether rulesSet is null or empty.
        int hc = 314159;
            // For the 'error' field.
        hc = hc + (this.error == null ? 0 : this.error.hashCode());
            // For the 'retrieveRequest' field.
        hc = hc + (this.retrieveRequest == null ? 0 : this.retrieveRequest.hashCode());
            // For the 'rulesSet' field.
        hc = hc + (this.rulesSet == null || this.rulesSet.isEmpty() ? 0 : this.rulesSet.hashCode());
            // For the 'warnings' field.
        hc = hc + (this.warnings == null || this.warnings.isEmpty() ? 0 : this.warnings.hashCode());
        return hc;
    }

    /**
     * During a <i>read</i> operation, manages the action to take
     */
    public void readExternal(ObjectInput in) throws IOException, java.lang.ClassNotFoundException {
		// Bit 1 of the flag byte marks error, 2 retrieveRequest, 4 rulesSet and 8 warnings; a set
		// bit means nothing follows in the stream for that field.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
    
		if ((nullOrNotNull[0] & 1) == 0) {
		    this.error = (Error) in.readObject();
		} else {
			this.error = null;
		}
		if ((nullOrNotNull[0] & 2) == 0) {
		    this.retrieveRequest = (RulesRetrieveRequest) in.readObject();
		} else {
			this.retrieveRequest = null;
		}
		if ((nullOrNotNull[0] & 4) == 0) {
			// An existing list is appended to rather than replaced, so reading into an instance
			// that already has rule sets keeps the earlier entries in front.
			if (this.rulesSet == null) 
				this.rulesSet = new ArrayList();
			int rulesSetLength = in.readInt();
			for (int i = 0; i < rulesSetLength; i++) {
				// Each entry is a presence boolean followed by the object only when true, so null
				// entries come back at their original positions.
				boolean b = in.readBoolean();
				if (b) {
					RulesSet rulesSet = (RulesSet) in.readObject();
					this.rulesSet.add(rulesSet);
				} else {
					this.rulesSet.add(null);
				}
			}
		} else {
			this.rulesSet = null;
		}
		
		if ((nullOrNotNull[0] & 8) == 0) {
			if (this.warnings == null) 
				this.warnings = new ArrayList();
			int warningsLength = in.readInt();
			for (int i = 0; i < warningsLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					Warning warning = (Warning) in.readObject();
					this.warnings.add(warning);
				} else {
					this.warnings.add(null);
				}
			}
		} else {
			this.warnings = null;
		}
    }
    
    /**
     * During a <i>write</i> operation, manages the action to take
     */
    public void writeExternal(ObjectOutput out) throws IOException {
		// each set bit of the leading byte marks a null field
		byte[] nullOrNotNull = new byte[1];
		// The bits and the write order here must match readExternal exactly; for example, with
		// only warnings null the byte is 0x08 and the error, the request and the rule-set list
		// follow in that order.
		if (this.error == null) {
			nullOrNotNull[0] |= 0x01;
		}
		if (this.retrieveRequest == null) {
			nullOrNotNull[0] |= 0x02;
		}
		if (this.rulesSet == null) {
			nullOrNotNull[0] |= 0x04;
		}
		if (this.warnings == null) {
			nullOrNotNull[0] |= 0x08;
		}
		out.write(nullOrNotNull);
		if (this.error != null) {
			out.writeObject(this.error);
		}
		if (this.retrieveRequest != null) {
			out.writeObject(this.retrieveRequest);
		}
		if (this.rulesSet != null) {
			// The entry count goes first, then for each entry a presence boolean and the object
			// when present, which is the layout readExternal reads back.
			out.writeInt(this.rulesSet.size());
			Iterator it = this.rulesSet.iterator();
			while (it.hasNext()) {
				RulesSet rulesSet = (RulesSet) it.next();
				boolean b = (rulesSet != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(rulesSet);
				}
			}
		}
		if (this.warnings != null) {
			out.writeInt(this.warnings.size());
			Iterator it = this.warnings.iterator();
			while (it.hasNext()) {
				Warning warning = (Warning) it.next();
				boolean b = (warning != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(warning);
				}
			}
		}
    }
	
    /**
     * Null means absent for every field; the two lists hold RulesSet and Warning elements and are
     * created lazily.
     */
    private Error error;
	private RulesRetrieveRequest retrieveRequest;
	private List rulesSet;
	private List warnings;

  
	/**
	 * Returns the instance JiBX passes in when there is one, so unmarshalling can fill an existing
	 * object; only otherwise is a new one made.
	 */
	public static RulesRetrieveResponse JiBX_OTA_ProfileRulesRetrieveRS_binding_newinstance_2_0(RulesRetrieveResponse instance, UnmarshallingContext context) throws JiBXException {
        if (instance != null){
            return instance;
        }   
        return new RulesRetrieveResponse();
    }


	/**
	 * Reads the optional QueryMirroring, any Success elements, the optional Errors and Warnings,
	 * then the rule sets, in that fixed document order, with this object tracked in the context
	 * until popObject.
	 */
	public static RulesRetrieveResponse JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_2_0(RulesRetrieveResponse instance, UnmarshallingContext ctx) throws JiBXException {

	    // trackable instance - add to context
	    ctx.pushTrackedObject(instance);
		if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "QueryMirroring")) {
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "QueryMirroring");
			// The nested request is reused if already present, and its own unmarshal method fills
			// it from the QueryMirroring content.
			instance.retrieveRequest = (RulesRetrieveRequest) com.dalrotia.jcp.objectmodel.ruleservice.RulesRetrieveRequest.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_2_0((RulesRetrieveRequest) com.dalrotia.jcp.objectmodel.ruleservice.RulesRetrieveRequest.JiBX_RulesRetrieveRequest_newinstance_2_0(instance.retrieveRequest, ctx), ctx);
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "QueryMirroring");
		} else {
			// Without a QueryMirroring element, a reused instance loses any request it held from
			// before.
			instance.retrieveRequest = null;
		}
		// 'Success' elements carry no data and are skipped
		while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Success")) {
			ctx.parsePastElement("http://www.opentravel.org/OTA/2003/05", "Success");
		}
		if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Errors")) {
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Errors");
			// Errors is handled the same way as QueryMirroring: an existing error object is
			// refilled, and an absent element leaves the field null.
			instance.error = (Error) com.dalrotia.jcp.objectmodel.ruleservice.Error.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_2_0((Error) com.dalrotia.jcp.objectmodel.ruleservice.Error.JiBX_Errors_newinstance_2_0(instance.error, ctx), ctx);
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Errors");
		} else {
			instance.error = null;
		}
	    // Like the other fields, an absent Warnings element clears any previous warnings.
	    if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Warnings")) {
	        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Warnings");
	        instance.warnings = (List) JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_1_194((List) JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_2(instance.warnings, ctx), ctx);
	        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Warnings");
	    } else {
	        instance.warnings = null;
	    }
	    // The rule-set list is parsed only when the adapter's test method returns true at the
	    // current position; otherwise the field becomes null, again dropping any earlier rule
	    // sets.
	    instance.rulesSet = (List) (!JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_ProfileRulesRetrieveRS_binding_test_1_194(ctx) ?
	                                    (List) null : (List) JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_1_195((List) JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_2(instance.rulesSet, ctx), ctx));
	    // Popping here balances the push at the start, and it must happen before returning so the
	    // context's object stack stays in step for the caller.
	    ctx.popObject();
	    return instance;
	}


	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		// Looks up the unmarshaller registered under this class's name and lets it fill this
		// object in place.
		ctx.getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.RulesRetrieveResponse").unmarshal(this, ctx);
	}

	public String JiBX_getName() {
		return "com.dalrotia.jcp.objectmodel.ruleservice.RulesRetrieveResponse";
	}
	

	public static final String JiBX_bindingList = "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory|";



    public String JiBX_className() {
        return "com.dalrotia.jcp.objectmodel.ruleservice.RulesRetrieveResponse";
    }
}

// Class RulesRetrieveResponse
