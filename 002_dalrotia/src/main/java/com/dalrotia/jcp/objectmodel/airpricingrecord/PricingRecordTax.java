/*
 * Holds one tax on a pricing record: an amount, a currency, a designator, a nature, an exemption
 * flag, a payment indicator and an optional ordered list of TaxCollectionPoint objects. The list
 * is created on the first add, and every list accessor, as well as equals and hashCode, treats a
 * null list as empty. Visiting the tax also visits each non-null collection point in list order.
 * writeExternal and readExternal share a one-byte null mask and a fixed field order that must
 * change together.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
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
public class PricingRecordTax extends EntityImpl
{
    private BigDecimal             amount;
    // A raw list of TaxCollectionPoint objects that stays null until the first add; null elements
    // are allowed and survive serialization.
    private List                   collectionPoints;
    private String                 currency;
    private String                 designator;
    // Being primitive, this field has no mask bit (0x10 stays unused) and is always written,
    // between designator and nature.
    private boolean                exempted          =
                                       false;
    private String                 nature;
    private TaxPaymentIndicator    paymentIndicator;

    public BigDecimal getAmount()
    {
         return amount;
    }

    public void setAmount( BigDecimal amount )
    {
         this.amount = amount;
    }

    public int getCollectionPointsSize()
    {
         if ( collectionPoints == null )
         {
             return 0;
         }
         return collectionPoints.size();
    }

    public boolean isCollectionPointsEmpty()
    {
         if ( collectionPoints == null )
         {
             return true;
         }
         return collectionPoints.isEmpty();
    }

    public void clearCollectionPoints()
    {
         if ( collectionPoints == null )
         {
             return;
         }
         collectionPoints.clear();
    }

    public boolean containsCollectionPoint( TaxCollectionPoint collectionPoint )
    {
         if ( collectionPoints == null )
         {
             return false;
         }
         return collectionPoints.contains( collectionPoint );
    }

    public Iterator getCollectionPointsIterator()
    {
         if ( collectionPoints == null )
         {
             return EmptyIterator.getInstance();
         }
         return collectionPoints.iterator();
    }

    // Creates the backing ArrayList on first use and then appends, keeping duplicates.
    public boolean addCollectionPoint( TaxCollectionPoint collectionPoint )
    {
         if ( collectionPoints == null )
         {
             collectionPoints = new ArrayList();
         }
         return collectionPoints.add( collectionPoint );
    }

    public boolean removeCollectionPoint( TaxCollectionPoint collectionPoint )
    {
         if ( collectionPoints == null )
         {
             return false;
         }
         return collectionPoints.remove( collectionPoint );
    }

    // A missing list behaves like an empty one, so any index throws IndexOutOfBoundsException.
    public TaxCollectionPoint getCollectionPointAt( int index )
    {
         if ( collectionPoints == null )
         {
             throw new IndexOutOfBoundsException();
         }
         return (TaxCollectionPoint) collectionPoints.get( index );
    }

    // With no list yet, only index 0 is accepted, matching ArrayList's 0..size insert range; any
    // other index throws and leaves the list null.
    public void addCollectionPointAt( int index, TaxCollectionPoint collectionPoint )
    {
         if ( collectionPoints == null )
         {
             if ( index != 0 )
             {
                 throw new IndexOutOfBoundsException();
             }
             collectionPoints = new ArrayList();
         }
         collectionPoints.add( index, collectionPoint );
    }

    public TaxCollectionPoint removeCollectionPointAt( int index )
    {
         if ( collectionPoints == null )
         {
             throw new IndexOutOfBoundsException();
         }
         return (TaxCollectionPoint) collectionPoints.remove( index );
    }

    // A null comparator falls back to natural ordering, which needs the collection points to be
    // Comparable.
    public void sortCollectionPoints( Comparator cmp )
    {
         if ( collectionPoints == null )
         {
             return;
         }
         Collections.sort( collectionPoints, cmp );
    }

    public String getCurrency()
    {
         return currency;
    }

    public void setCurrency( String currency )
    {
         this.currency = currency;
    }

    public String getDesignator()
    {
         return designator;
    }

    public void setDesignator( String designator )
    {
         this.designator = designator;
    }

    public boolean getExempted()
    {
         return exempted;
    }

    public void setExempted( boolean exempted )
    {
         this.exempted = exempted;
    }

    public String getNature()
    {
         return nature;
    }

    public void setNature( String nature )
    {
         this.nature = nature;
    }

    public TaxPaymentIndicator getPaymentIndicator()
    {
         return paymentIndicator;
    }

    public void setPaymentIndicator( TaxPaymentIndicator paymentIndicator )
    {
         this.paymentIndicator = paymentIndicator;
    }

    // If visit returns false, neither the base children nor the collection points are visited.
    public void accept(Visitor visitor) {
		if (visitor == null) return;
		if (! visitor.visit(this)) return;
		visitChildren( visitor);
    }

    // Visits the base class's children first, then each non-null collection point in list order;
    // each point's own accept decides whether to go deeper.
    public void visitChildren(Visitor visitor) {
    	super.visitChildren(visitor);
        if (collectionPoints != null) {
            for (Iterator itCollectionPoints = collectionPoints.iterator(); itCollectionPoints. hasNext(); ) {
                Visitable o = (TaxCollectionPoint) itCollectionPoints. next();
                if (o != null) {
			        o.accept( visitor);
                }
            }
        }
    }

    // Starts from a shallow copy, so strings and the enum are shared, and amount is rebuilt from
    // its string form, which keeps its scale.
    public Object clone() throws CloneNotSupportedException
    {
         PricingRecordTax copy = (PricingRecordTax) super.clone();
         if ( amount != null )
         {
             copy.amount = new BigDecimal( amount.toString() );
         }
         if ( collectionPoints != null )
         {
             try
             {
                 // Uses the list's own clone method, found by reflection. For an ArrayList this
                 // copies only references, so the TaxCollectionPoint objects are shared with the
                 // original. Any failure becomes CloneNotSupportedException.
                 copy.collectionPoints =
                     (List) collectionPoints.getClass().getMethod( "clone" ).invoke( collectionPoints );
             }
             catch( Exception ex )
             {
                 throw new CloneNotSupportedException( ex.getMessage() );
             }
         }
         copy.paymentIndicator = paymentIndicator;
        return copy;
    }

    // Because the test uses instanceof, subclasses can compare equal. amount uses
    // BigDecimal.equals, so 5.0 and 5.00 are unequal because their scales differ.
    public boolean equals( Object object )
    {
         if ( ( object == null ) || ! ( object instanceof PricingRecordTax ) )
         {
             return false;
         }
         boolean eq = true;
         PricingRecordTax other = (PricingRecordTax) object;
         eq = eq && ( amount == null ? other.amount == null : amount.equals( other.amount ) );
         // A null collection-point list and an empty one are treated as equal in either direction.
         if ( collectionPoints == null )
         {
             eq = eq && ( ( other.collectionPoints == null ) || ( other.collectionPoints.isEmpty() ) );
         }
         else
         {
             if ( other.collectionPoints == null )
             {
                 eq = eq && ( ( collectionPoints == null ) || ( collectionPoints.isEmpty() ) );
             }
             else
             {
                 eq = eq && collectionPoints.equals( other.collectionPoints );
             }
         }
         eq = eq && ( currency == null ? other.currency == null : currency.equals( other.currency ) );
         eq =
             eq &&
             ( designator == null ? other.designator == null : designator.equals( other.designator ) );
         eq = eq && exempted == other.exempted;
         eq = eq && ( nature == null ? other.nature == null : nature.equals( other.nature ) );
         eq =
             eq &&
             ( paymentIndicator == null ? other.paymentIndicator == null : paymentIndicator.equals( other.paymentIndicator ) );
         return eq;
    }

    // Adds each field's hash to a fixed seed. An empty list contributes 0, like a null one, which
    // keeps hashCode consistent with the null-equals-empty rule in equals.
    public int hashCode()
    {
         int hc = 314159;
         hc += amount == null ? 0 : amount.hashCode();
         hc +=
             ( ( collectionPoints != null ) && ( ! collectionPoints.isEmpty() ) ) ? collectionPoints.hashCode() : 0;
         hc += currency == null ? 0 : currency.hashCode();
         hc += designator == null ? 0 : designator.hashCode();
         // Adds 1231 for true and 1237 for false.
         hc += new Boolean( exempted ).hashCode();
         hc += nature == null ? 0 : nature.hashCode();
         hc += paymentIndicator == null ? 0 : paymentIndicator.hashCode();
         return hc;
    }

    // Reads the mask byte first; a set bit means that field was null and nothing follows for it.
    // The bits are 0x1 amount, 0x2 collectionPoints, 0x4 currency, 0x8 designator, 0x20 nature and
    // 0x40 paymentIndicator. The read order must match writeExternal exactly.
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 0x1) == 0x0) {
			amount = (BigDecimal) in.readObject();
		} else {
			amount = null;
		}
		if ((nullOrNotNull[0] & 0x2) == 0x0) {
			// An existing list is reused, so decoded points are appended after any points it
			// already holds.
			if (collectionPoints == null) {
			    collectionPoints = new ArrayList();
			}
			// The stream holds the element count, then a presence boolean for each element,
			// followed by the element itself when the boolean is true.
			int collectionPointsLength = in.readInt();
			for (int i = 0; i < collectionPointsLength; i ++) {
				boolean b = in.readBoolean();
				if (b) {
					// Each present point is restored through readObject, so TaxCollectionPoint
					// must be serializable by the stream in use.
					TaxCollectionPoint collectionPoint = (TaxCollectionPoint) in.readObject();
					collectionPoints.add(collectionPoint);
				} else {
				    collectionPoints.add(null);
	            }
			}
		} else {
    		collectionPoints = null;
    	}
		if ((nullOrNotNull[0] & 0x4) == 0x0) {
			currency = (String) in.readObject();
		} else {
			currency = null;
		}
		if ((nullOrNotNull[0] & 0x8) == 0x0) {
			designator = (String) in.readObject();
		} else {
			designator = null;
		}
		exempted = in.readBoolean();
		if ((nullOrNotNull[0] & 0x20) == 0x0) {
			nature = (String) in.readObject();
		} else {
			nature = null;
		}
		if ((nullOrNotNull[0] & 0x40) == 0x0) {
			// valueOf throws IllegalArgumentException if the stream holds a name this enum does
			// not declare.
			paymentIndicator = TaxPaymentIndicator.valueOf(in.readUTF());
		} else {
			paymentIndicator = null;
    	}
    }

    // Builds the whole mask before writing any field. For example, a tax whose designator and
    // nature are null writes mask 0x28, then amount, the collection points, currency, exempted and
    // the payment indicator.
    public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];

        if (amount == null) {
			nullOrNotNull[0] |= 0x1;
        }

        if (collectionPoints == null) {
			nullOrNotNull[0] |= 0x2;
        }

        if (currency == null) {
			nullOrNotNull[0] |= 0x4;
        }

        if (designator == null) {
			nullOrNotNull[0] |= 0x8;
        }

        if (nature == null) {
			nullOrNotNull[0] |= 0x20;
        }

        if (paymentIndicator == null) {
			nullOrNotNull[0] |= 0x40;
        }
        out.write(nullOrNotNull);

        if (amount != null) {
            out.writeObject(amount);
        }
        if (collectionPoints != null) {
            out.writeInt(collectionPoints.size());
            for(Iterator it = collectionPoints.iterator(); it.hasNext(); ) {
                TaxCollectionPoint collectionPoint = (TaxCollectionPoint) it.next();
                // A null element is written as a false flag with no object after it.
                boolean b = collectionPoint != null;
                out.writeBoolean( b );
                if (b) {
                    out.writeObject(collectionPoint);
                }
            }
        }
        if (currency != null) {
            out.writeObject(currency);
        }
        if (designator != null) {
            out.writeObject(designator);
        }
        out.writeBoolean(exempted);
        if (nature != null) {
            out.writeObject(nature);
        }
        if (paymentIndicator != null) {
            // The payment indicator is written by name, so reordering TaxPaymentIndicator
            // constants keeps old streams readable, but renaming one does not.
            out.writeUTF(paymentIndicator.name());
        }
		
	}
}
