/*
 * Holds two lists of CodeDescriptor entries, payment types and supported credit cards, and gives
 * each list the same size, lookup, add, remove, indexed and sort operations. Each list stays null
 * until its first add or a read creates it. The accessors, equals and hashCode treat a null list
 * like an empty one, but the serialized form still records which lists are null. Visitor
 * traversal, cloning, equality, hashing and externalization all handle the lists in one fixed
 * order: payment types first, then credit cards. The externalized form starts with one null bit
 * per list, then each present list's count and flagged elements, and reading must follow exactly
 * that order.
 */
package com.dalrotia.ocg.objectmodel.middleware.response.purchasecondition;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * <b>Classe Payment Options</b><br>
 * SÃ©quence superRef : EntityImpl<br>
 * 
 * 
 */
public class PaymentOptions
        extends EntityImpl
        implements Entity {

    /**
     * Null until addPaymentType, addPaymentTypeAt or readExternal creates it as an ArrayList. It
     * may hold null entries, which visitChildren skips and writeExternal marks with a false flag.
     */
    private List paymentType;

    public int getPaymentTypeSize() {
        if (this.paymentType == null) {
            return 0;
        }
        return this.paymentType.size();
    }

    public boolean isPaymentTypeEmpty() {
        if (this.paymentType == null) {
            return true;
        }
        return this.paymentType.isEmpty();
    }

    public void clearPaymentType() {
        if (this.paymentType == null) {
            return;
        }
        this.paymentType.clear();
    }

    public boolean containsPaymentType(CodeDescriptor paymentType) {
        if (this.paymentType == null) {
            return false;
        }
        return this.paymentType.contains(paymentType);
    }

    /**
     * Returns EmptyIterator.getInstance() when the list was never created. Otherwise it returns
     * the live list iterator, so removing through it changes this object.
     */
    public Iterator getPaymentTypeIterator() {
        if (this.paymentType == null) {
            return EmptyIterator.getInstance();
        }
        return this.paymentType.iterator();
    }

    /**
     * Creates the list on first use, so a fresh object accepts elements without setup. A null
     * argument is stored like any other element.
     */
    public boolean addPaymentType(CodeDescriptor paymentType) {
        if (this.paymentType == null) {
            this.paymentType = new ArrayList();
        }
        return this.paymentType.add(paymentType);
    }

    public boolean removePaymentType(CodeDescriptor paymentType) {
        if (this.paymentType == null) {
            return false;
        }
        return this.paymentType.remove(paymentType);
    }

    /**
     * With no list, any index throws IndexOutOfBoundsException, just as an empty list would.
     * Otherwise get(index) requires 0 <= index < size.
     */
    public CodeDescriptor getPaymentTypeAt(int index) {
        if (this.paymentType == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CodeDescriptor) this.paymentType.get(index);
    }

    /**
     * With no list yet, only index 0 is valid, as with inserting into an empty list. For example,
     * addPaymentTypeAt(1, x) on a fresh object throws, while addPaymentTypeAt(0, x) creates the
     * list holding only x.
     */
    public void addPaymentTypeAt(int index, CodeDescriptor paymentType) {
        if (this.paymentType == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.paymentType = new ArrayList();
        }
        this.paymentType.add(index, paymentType);
    }

    public CodeDescriptor removePaymentTypeAt(int index) {
        if (this.paymentType == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CodeDescriptor) this.paymentType.remove(index);
    }

    /**
     * Sorts in place with Collections.sort, which keeps equal elements in their relative order.
     * With a null comparator the elements must be Comparable. Nothing happens when the list was
     * never created.
     */
    public void sortPaymentType(Comparator cmp) {
        if (this.paymentType == null) {
            return;
        }
        Collections.sort(this.paymentType, cmp);
    }

    /**
     * The second CodeDescriptor list, created lazily exactly like paymentType. It is serialized
     * after paymentType under header bit 0x2.
     */
    private List supportedCreditCards;

    public int getSupportedCreditCardsSize() {
        if (this.supportedCreditCards == null) {
            return 0;
        }
        return this.supportedCreditCards.size();
    }

    public boolean isSupportedCreditCardsEmpty() {
        if (this.supportedCreditCards == null) {
            return true;
        }
        return this.supportedCreditCards.isEmpty();
    }

    public void clearSupportedCreditCards() {
        if (this.supportedCreditCards == null) {
            return;
        }
        this.supportedCreditCards.clear();
    }

    public boolean containsSupportedCreditCard(
            CodeDescriptor supportedCreditCard) {
        if (this.supportedCreditCards == null) {
            return false;
        }
        return this.supportedCreditCards.contains(supportedCreditCard);
    }

    public Iterator getSupportedCreditCardsIterator() {
        if (this.supportedCreditCards == null) {
            return EmptyIterator.getInstance();
        }
        return this.supportedCreditCards.iterator();
    }

    public boolean addSupportedCreditCard(CodeDescriptor supportedCreditCard) {
        if (this.supportedCreditCards == null) {
            this.supportedCreditCards = new ArrayList();
        }
        return this.supportedCreditCards.add(supportedCreditCard);
    }

    public boolean removeSupportedCreditCard(CodeDescriptor supportedCreditCard) {
        if (this.supportedCreditCards == null) {
            return false;
        }
        return this.supportedCreditCards.remove(supportedCreditCard);
    }

    public CodeDescriptor getSupportedCreditCardAt(int index) {
        if (this.supportedCreditCards == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CodeDescriptor) this.supportedCreditCards.get(index);
    }

    public void addSupportedCreditCardAt(
            int index,
            CodeDescriptor supportedCreditCard) {
        if (this.supportedCreditCards == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.supportedCreditCards = new ArrayList();
        }
        this.supportedCreditCards.add(index, supportedCreditCard);
    }

    public CodeDescriptor removeSupportedCreditCardAt(int index) {
        if (this.supportedCreditCards == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CodeDescriptor) this.supportedCreditCards.remove(index);
    }

    public void sortSupportedCreditCards(Comparator cmp) {
        if (this.supportedCreditCards == null) {
            return;
        }
        Collections.sort(this.supportedCreditCards, cmp);
    }

    /**
     * Visits this node first, and a false result from visitor.visit prunes the walk so no children
     * are visited. A null visitor is ignored.
     */
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        this.visitChildren(visitor);
    }

    /**
     * The order is fixed: superclass children, then each payment type in list order, then each
     * supported card. Null elements are skipped, and each element's own accept decides whether its
     * subtree is entered.
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if (this.paymentType != null) {
            Iterator itPaymentType = this.paymentType.iterator();
            while (itPaymentType.hasNext()) {
                Visitable visitable = (CodeDescriptor) itPaymentType.next();
                if ((visitable != null)) {
                    visitable.accept(visitor);
                }
            }
        }
        if (this.supportedCreditCards != null) {
            Iterator itSupportedCreditCards = this.supportedCreditCards
                    .iterator();
            while (itSupportedCreditCards.hasNext()) {
                Visitable visitable = (CodeDescriptor) itSupportedCreditCards
                        .next();
                if ((visitable != null)) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    /**
     * Copies each list by reflectively invoking its public clone. Because the lists are built as
     * ArrayList, the copy gets a new list holding the same element references. Adding to or
     * removing from the copy's lists leaves the original's lists unchanged, while the
     * CodeDescriptor objects stay shared. Any reflection failure is rethrown as
     * CloneNotSupportedException with the cause's message.
     */
    public Object clone() throws CloneNotSupportedException {
        PaymentOptions copy = (PaymentOptions) super.clone();
        if (this.paymentType != null) {
            try {
                Method clone = this.paymentType.getClass().getMethod(
                        "clone",
                        null);
                copy.paymentType = (List) clone.invoke(this.paymentType, null);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (this.supportedCreditCards != null) {
            try {
                Method clone = this.supportedCreditCards.getClass().getMethod(
                        "clone",
                        null);
                copy.supportedCreditCards = (List) clone.invoke(
                        this.supportedCreditCards,
                        null);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * Compares only the two lists, and a null list equals an empty one. For example, an object
     * whose paymentType is null equals one whose paymentType is an empty ArrayList on that field.
     * Non-empty lists are compared with List.equals, element by element in order.
     */
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (!(object instanceof PaymentOptions)) {
            return false;
        }
        boolean eq = true;
        PaymentOptions other = (PaymentOptions) object;
        if (this.paymentType == null) {
            eq = eq
                    && ((other.paymentType == null) || other.paymentType
                            .isEmpty());
        } else if (other.paymentType == null) {
            eq = eq
                    && ((this.paymentType == null) || this.paymentType
                            .isEmpty());
        } else {
            eq = eq && this.paymentType.equals(other.paymentType);
        }
        if (this.supportedCreditCards == null) {
            eq = eq
                    && ((other.supportedCreditCards == null) || other.supportedCreditCards
                            .isEmpty());
        } else if (other.supportedCreditCards == null) {
            eq = eq
                    && ((this.supportedCreditCards == null) || this.supportedCreditCards
                            .isEmpty());
        } else {
            eq = eq && this.supportedCreditCards.equals(other.supportedCreditCards);
        }
        return eq;
    }

    /**
     * A null list and an empty list both add 0, which keeps the hash consistent with equals. A
     * non-empty list adds its List.hashCode to the base 314159, and int overflow simply wraps.
     */
    public int hashCode() {
        int hc = 314159;
        hc += ((this.paymentType == null) || this.paymentType.isEmpty()) ? 0
                : this.paymentType.hashCode();
        hc += ((this.supportedCreditCards == null) || this.supportedCreditCards
                .isEmpty()) ? 0 : this.supportedCreditCards.hashCode();
        return hc;
    }

    /**
     * Reads exactly what writeExternal writes. First comes a one-byte header: bit 0x1 marks a null
     * payment-type list and bit 0x2 a null card list. Then, for each non-null list, an int count
     * follows, and each element has a boolean presence flag plus the object when the flag is true.
     */
    public void readExternal(ObjectInput in) throws IOException,
            ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // A clear bit means the list was present when written, even if it was empty. The list is
        // created when absent, so a count of 0 still leaves a non-null list.
        if ((nullOrNotNull[0] & 0x1) == 0) {
            if (this.paymentType == null) {
                this.paymentType = new ArrayList();
            }
            int paymentTypeLength = in.readInt();
            for (int i = 0; i < paymentTypeLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    CodeDescriptor paymentType = (CodeDescriptor) in
                            .readObject();
                    this.paymentType.add(paymentType);
                } else {
                    this.paymentType.add(null);
                }
            }
        } else {
            this.paymentType = null;
        }
        // The card-list data follows the payment-type entries in the stream, so this block must
        // stay after the first one.
        if ((nullOrNotNull[0] & 0x2) == 0) {
            if (this.supportedCreditCards == null) {
                this.supportedCreditCards = new ArrayList();
            }
            int supportedCreditCardsLength = in.readInt();
            for (int i = 0; i < supportedCreditCardsLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    CodeDescriptor supportedCreditCard = (CodeDescriptor) in
                            .readObject();
                    this.supportedCreditCards.add(supportedCreditCard);
                } else {
                    this.supportedCreditCards.add(null);
                }
            }
        } else {
            this.supportedCreditCards = null;
        }
    }

    /**
     * Example: with paymentType null and supportedCreditCards [A, null], the header byte is 0x1,
     * followed by int 2, true, A, false. A null list writes nothing beyond its header bit.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];
        if (this.paymentType == null) {
            nullOrNotNull[0] |= 0x1;
        }
        if (this.supportedCreditCards == null) {
            nullOrNotNull[0] |= 0x2;
        }
        // The header must be written first, because readExternal uses it to decide which list
        // sections follow.
        out.write(nullOrNotNull);
        if (this.paymentType != null) {
            out.writeInt(this.paymentType.size());
            Iterator it = this.paymentType.iterator();
            while (it.hasNext()) {
                CodeDescriptor paymentType = (CodeDescriptor) it.next();
                boolean b = (paymentType != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(paymentType);
                }
            }
        }
        if (this.supportedCreditCards != null) {
            out.writeInt(this.supportedCreditCards.size());
            Iterator it = this.supportedCreditCards.iterator();
            while (it.hasNext()) {
                CodeDescriptor supportedCreditCard = (CodeDescriptor) it.next();
                boolean b = (supportedCreditCard != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(supportedCreditCard);
                }
            }
        }
    }

}
