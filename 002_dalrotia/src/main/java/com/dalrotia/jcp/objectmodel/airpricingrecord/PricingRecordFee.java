/*
 * Holds one fee on a pricing record: an amount, a currency, a commercial name, a subtype, an
 * AirlineFeeType, an exemption flag and an optional list of AirlineFeeIndicator values. The
 * indicator list is only created on the first add, so every list accessor treats a null list as
 * empty, and equals and hashCode follow the same rule. writeExternal and readExternal share a
 * one-byte null mask and a fixed field order, so any change to one must be mirrored in the other.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public class PricingRecordFee extends EntityImpl
{
    private BigDecimal amount;
    private String     commercialName;
    private String     currency;
    // Being primitive, this field has no bit in the null mask and is always written, between
    // currency and the indicator list.
    private boolean    exempted      = false;
    // A raw list of AirlineFeeIndicator values that stays null until the first add; it may also
    // hold null elements, which serialization preserves.
    private List       indicators;
    private String     subType;
    private AirlineFeeType       type;

    public BigDecimal getAmount()
    {
         return amount;
    }

    public void setAmount( BigDecimal amount )
    {
         this.amount = amount;
    }

    public String getCommercialName()
    {
         return commercialName;
    }

    public void setCommercialName( String commercialName )
    {
         this.commercialName = commercialName;
    }

    public String getCurrency()
    {
         return currency;
    }

    public void setCurrency( String currency )
    {
         this.currency = currency;
    }

    public boolean getExempted()
    {
         return exempted;
    }

    public void setExempted( boolean exempted )
    {
         this.exempted = exempted;
    }

    public int getIndicatorsSize()
    {
         if ( indicators == null )
         {
             return 0;
         }
         return indicators.size();
    }

    public boolean isIndicatorsEmpty()
    {
         if ( indicators == null )
         {
             return true;
         }
         return indicators.isEmpty();
    }

    public void clearIndicators()
    {
         if ( indicators == null )
         {
             return;
         }
         indicators.clear();
    }

    public boolean containsIndicator( AirlineFeeIndicator indicator )
    {
         if ( indicators == null )
         {
             return false;
         }
         return indicators.contains( indicator );
    }

    public Iterator getIndicatorsIterator()
    {
         if ( indicators == null )
         {
             return EmptyIterator.getInstance();
         }
         return indicators.iterator();
    }

    // Creates the backing ArrayList on first use and then appends; duplicates are kept, so an
    // ArrayList returns true here.
    public boolean addIndicator( AirlineFeeIndicator indicator )
    {
         if ( indicators == null )
         {
             indicators = new ArrayList();
         }
         return indicators.add( indicator );
    }

    public boolean removeIndicator( AirlineFeeIndicator indicator )
    {
         if ( indicators == null )
         {
             return false;
         }
         return indicators.remove( indicator );
    }

    // A missing list behaves like an empty one, so any index throws IndexOutOfBoundsException.
    public AirlineFeeIndicator getIndicatorAt( int index )
    {
         if ( indicators == null )
         {
             throw new IndexOutOfBoundsException();
         }
         return (AirlineFeeIndicator) indicators.get( index );
    }

    // With no list yet, only index 0 is valid, which matches ArrayList's rule that an insert index
    // runs from 0 to size; index 1 on a fresh fee throws before any list is created.
    public void addIndicatorAt( int index, AirlineFeeIndicator indicator )
    {
         if ( indicators == null )
         {
             if ( index != 0 )
             {
                 throw new IndexOutOfBoundsException();
             }
             indicators = new ArrayList();
         }
         indicators.add( index, indicator );
    }

    public AirlineFeeIndicator removeIndicatorAt( int index )
    {
         if ( indicators == null )
         {
             throw new IndexOutOfBoundsException();
         }
         return (AirlineFeeIndicator) indicators.remove( index );
    }

    // A null comparator sorts by the enum's natural order, which is its declaration order.
    public void sortIndicators( Comparator cmp )
    {
         if ( indicators == null )
         {
             return;
         }
         Collections.sort( indicators, cmp );
    }

    public String getSubType()
    {
         return subType;
    }

    public void setSubType( String subType )
    {
         this.subType = subType;
    }

    public AirlineFeeType getType()
    {
         return type;
    }

    public void setType( AirlineFeeType type )
    {
         this.type = type;
    }

    // If visit returns false, the walk stops before any children are visited.
    public void accept(Visitor visitor) {
		if (visitor == null) return;
		if (! visitor.visit(this)) return;
		visitChildren( visitor);
    }

    // Only the base class's children are visited; the indicators are enum values and are not
    // walked.
    public void visitChildren(Visitor visitor) {
    	super.visitChildren(visitor);
    }

    // Starts from a shallow copy, so strings and the enum are shared because they are immutable.
    // amount is rebuilt from its string form, which keeps its scale.
    public Object clone() throws CloneNotSupportedException
    {
         PricingRecordFee copy = (PricingRecordFee) super.clone();
         if ( amount != null )
         {
             copy.amount = new BigDecimal( amount.toString() );
         }
         if ( indicators != null )
         {
             try
             {
                 // Calls the list's public clone method by reflection, and the copied list shares
                 // its elements. A list type without such a method, or a failing call, surfaces as
                 // CloneNotSupportedException.
                 copy.indicators = (List) indicators.getClass().getMethod( "clone" ).invoke( indicators );
             }
             catch( Exception ex )
             {
                 throw new CloneNotSupportedException( ex.getMessage() );
             }
         }
         copy.type = type;
        return copy;
    }

    // Because the test uses instanceof, a subclass instance can compare equal. amount is compared
    // with BigDecimal.equals, so 1.0 and 1.00 differ because their scales differ.
    public boolean equals( Object object )
    {
         if ( ( object == null ) || ! ( object instanceof PricingRecordFee ) )
         {
             return false;
         }
         boolean eq = true;
         PricingRecordFee other = (PricingRecordFee) object;
         eq = eq && ( amount == null ? other.amount == null : amount.equals( other.amount ) );
         eq = eq && ( commercialName == null ? other.commercialName == null :
                      commercialName.equals( other.commercialName ) );
         eq = eq && ( currency == null ? other.currency == null : currency.equals( other.currency ) );
         eq = eq && exempted == other.exempted;
         // A null list and an empty list count as equal in either direction.
         if ( indicators == null )
         {
             eq = eq && ( ( other.indicators == null ) || ( other.indicators.isEmpty() ) );
         }
         else
         {
             if ( other.indicators == null )
             {
                 eq = eq && ( ( indicators == null ) || ( indicators.isEmpty() ) );
             }
             else
             {
                 eq = eq && indicators.equals( other.indicators );
             }
         }
         eq = eq && ( subType == null ? other.subType == null : subType.equals( other.subType ) );
         eq = eq && ( type == null ? other.type == null : type.equals( other.type ) );
         return eq;
    }

    // Adds each field's hash to a fixed seed. An empty indicator list adds 0, just like a null
    // one, so objects that are equal under the null-equals-empty rule still hash alike.
    public int hashCode()
    {
         int hc = 314159;
         hc += amount == null ? 0 : amount.hashCode();
         hc += commercialName == null ? 0 : commercialName.hashCode();
         hc += currency == null ? 0 : currency.hashCode();
         // Adds 1231 for true and 1237 for false.
         hc += new Boolean( exempted ).hashCode();
         hc += ( ( indicators != null ) && ( ! indicators.isEmpty() ) ) ? indicators.hashCode() : 0;
         hc += subType == null ? 0 : subType.hashCode();
         hc += type == null ? 0 : type.hashCode();
         return hc;
    }

    // Reads the mask byte first; a set bit means the field was null and has no data in the stream.
    // The bits are 0x1 amount, 0x2 commercialName, 0x4 currency, 0x10 indicators, 0x20 subType and
    // 0x40 type; 0x8 is never set. Fields must be read in exactly the order they were written.
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 0x1) == 0x0) {
			amount = (BigDecimal) in.readObject();
		} else {
			amount = null;
		}
		if ((nullOrNotNull[0] & 0x2) == 0x0) {
			commercialName = (String) in.readObject();
		} else {
			commercialName = null;
		}
		if ((nullOrNotNull[0] & 0x4) == 0x0) {
			currency = (String) in.readObject();
		} else {
			currency = null;
		}
		exempted = in.readBoolean();
		if ((nullOrNotNull[0] & 0x10) == 0x0) {
			// An existing list is reused, so decoded entries are appended after any entries it
			// already holds.
			if (indicators == null) {
			indicators = new ArrayList();
			                }
			// Each element is a presence boolean, followed by the constant's name when true; one
			// indicator plus one null element arrive as 2, true, the name, false.
			int indicatorsLength = in.readInt();
			for (int i = 0; i < indicatorsLength; i ++) {
				boolean b = in.readBoolean();
				if (b) {
					// valueOf throws IllegalArgumentException if the stream holds a name that this
					// enum does not declare.
					AirlineFeeIndicator indicator = AirlineFeeIndicator.valueOf(in.readUTF());
					indicators.add(indicator);
				} else {
					indicators.add(null);
				}
			}
		} else {
			indicators = null;
		}
		if ((nullOrNotNull[0] & 0x20) == 0x0) {
			subType = (String) in.readObject();
		} else {
			subType = null;
		}
		if ((nullOrNotNull[0] & 0x40) == 0x0) {
			type = AirlineFeeType.valueOf(in.readUTF());
		} else {
			type = null;
    	}
    }

    // Builds the whole mask before writing any field, because the reader needs it first. For
    // example, a fee with only amount and type null writes mask 0x41, then commercialName,
    // currency, exempted, the indicator list and subType.
    public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];

        if (amount == null) {
			nullOrNotNull[0] |= 0x1;
        }

        if (commercialName == null) {
			nullOrNotNull[0] |= 0x2;
        }

        if (currency == null) {
			nullOrNotNull[0] |= 0x4;
        }

        if (indicators == null) {
			nullOrNotNull[0] |= 0x10;
        }

        if (subType == null) {
			nullOrNotNull[0] |= 0x20;
        }

        if (type == null) {
			nullOrNotNull[0] |= 0x40;
        }
        out.write(nullOrNotNull);

        if (amount != null) {
            out.writeObject(amount);
        }
        if (commercialName != null) {
            out.writeObject(commercialName);
        }
        if (currency != null) {
            out.writeObject(currency);
        }
        out.writeBoolean(exempted);
        if (indicators != null) {
            out.writeInt(indicators.size());

			Iterator it = indicators.iterator();

			while(it.hasNext()) {
				AirlineFeeIndicator indicator = (AirlineFeeIndicator) it.next();
				// A null element is written as a false flag with no name after it.
				boolean b = indicator != null;
				out.writeBoolean( b );
				if (b) {
					out.writeUTF(indicator.name());
				}

			}

        }
        if (subType != null) {
            out.writeObject(subType);
        }
        if (type != null) {
			// The type is written by name rather than by ordinal, so reordering AirlineFeeType
			// constants keeps old streams readable, but renaming one does not.
			out.writeUTF(type.name());
        }

    }
}
