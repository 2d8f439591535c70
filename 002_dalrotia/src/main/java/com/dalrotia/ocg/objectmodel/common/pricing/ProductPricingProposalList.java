/*
 * Ties a list of pricing proposals to one product type, adding that field to what
 * PricingProposalList already holds. Cloning, equality, hashing and externalization each call the
 * superclass version first and then handle the product field. Visiting hands the walk over to the
 * superclass's children. Because the superclass writes and reads its data before the product's,
 * both stream methods must keep that same order.
 */
package com.dalrotia.ocg.objectmodel.common.pricing;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * This entity groups all PricingProposals for a specific product together.
 */
public class ProductPricingProposalList extends PricingProposalList
    implements PricingProposalGrouping, Entity
{
    /**
     * The product these PricingProposals belong to.
     */
    private ProductTypeEnum product;
    
    /**
     * product property getter.
     * @return ProductTypeEnum
     */
    public ProductTypeEnum getProduct() {
        return product;
    }
    
    /**
     * product property setter.
     * @param in ProductTypeEnum
     */
    public void setProduct(ProductTypeEnum in) {
        this.product = in;
    }
    
    /**
     * 
     * {@inheritDoc}
     */
    public void accept(Visitor v)
    {
        // A null visitor is ignored, and a visitor whose visit returns false for this list stops
        // the walk before any children are visited.
        if(v == null)
        {
            return;
        }
        else if(v != null && !v.visit(this))
        {
            return;
        }
        visitChildren(v);
    }
        
    /**
     * 
     * {@inheritDoc}
     */
    public void visitChildren(Visitor v)
    {
        super.visitChildren(v);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        ProductPricingProposalList clone = (ProductPricingProposalList)super.clone();
        // Enum constants are shared single instances, so copying the reference is all this field
        // needs in the clone.
        clone.product = this.product;
        return clone;
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean equals(Object obj)
    {
        if(obj == null || !(obj instanceof ProductPricingProposalList))
        {
            return false;
        }
        boolean isEqual = super.equals(obj);
        ProductPricingProposalList other = (ProductPricingProposalList)obj;
    
        // Lists whose superclass parts are equal match only when both products are null or both
        // are the same constant.
        isEqual = isEqual && ( this.product==null ? other.product==null : this.product.equals(other.product) );
    
        return isEqual;
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode()
    {
        int hc = super.hashCode();
        // A null product adds nothing, so a list without a product hashes the same as its
        // superclass part alone.
        hc += this.product==null ? 0 : this.product.hashCode();
        return hc;
    }

    /**
     * 
     * {@inheritDoc}
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        super.readExternal(in);
        
        // One flag byte comes before the product. If bit 0 is set, the product is null and nothing
        // follows. If it is clear, the constant's name follows as UTF.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        if(((nullOrNotNull[0] & 1 << 0) == 0)) {
            // Enum.valueOf throws IllegalArgumentException if the stream holds a name that
            // ProductTypeEnum does not declare.
            this.product = ProductTypeEnum.valueOf(in.readUTF());
        }else
        {
            this.product = null;
        }
        
    }

    /**
     * 
     * {@inheritDoc}
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
        super.writeExternal(out);
        
        byte[] nullOrNotNull = new byte[1];
        
        // The constant's name is written rather than its ordinal, so reordering the enum's
        // constants does not change what an existing stream decodes to.
        if(this.product==null) nullOrNotNull[0] = (byte)(nullOrNotNull[0] | (1 << 0));
        
        out.write(nullOrNotNull);
        
        if(this.product!=null) out.writeUTF(this.product.name());
    
    }
}
