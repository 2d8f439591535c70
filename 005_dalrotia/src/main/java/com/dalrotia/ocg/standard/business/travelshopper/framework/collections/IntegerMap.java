/*
 * Holds int-to-int pairs in flat int arrays, one per bucket, with slot 0 counting the pairs and
 * the pairs packed after it, so no object is allocated per entry. put updates an existing key in
 * place or appends, growing only the bucket that is full; get and containsKey scan just the key's
 * bucket. writeExternal and readExternal carry the bucket count and the stored pairs, and
 * EntryIterator walks the pairs bucket by bucket. There is no removal.
 */
package com.dalrotia.ocg.standard.business.travelshopper.framework.collections;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Iterator;

/**
 * Map that associates int keys to int values.
 * The keys are hashed in buckets (bucketIndex=|key%nbBuckets|). 
 * The buckets have a variable size, to save memory (instead of a sparse array) and for good time performance (better than a linked list).
 * Each bucket store {nb,k0,v0,k1,v1,...}  
 */
public class IntegerMap implements Externalizable
{
	private static final long	serialVersionUID	= 6302667081028761072L;
    /**
     * A byte, so at most 127 buckets; the no-argument constructor leaves this and buckets unset
     * until readExternal fills them.
     */
    private byte nbBuckets;
    private short incrementBucketSize;	// Increment in the number of (key,value) pairs of a bucket
    private int[][] buckets;
    
    public IntegerMap()
    {
    }

    public IntegerMap(byte nbBuckets,short initialBucketSize,short incrementBucketSize)
    {
    	this.nbBuckets=nbBuckets;
    	this.incrementBucketSize=incrementBucketSize;
    	buckets=new int[nbBuckets][];
    	for (int i=0;i<nbBuckets;i++)
    	{
    		buckets[i]=new int[1+initialBucketSize*2];
    		buckets[i][0]=0;	// no (key,value) pairs in each bucket
    	}
    }

    public void put(int key,int value)
    {
    	// Math.abs turns a negative remainder into a valid index, e.g. key -7 with 3 buckets gives
    	// -1, hence bucket 1.
    	int[] bucket=buckets[Math.abs(key%nbBuckets)];
    	for (int i=0;i<bucket[0];i++)
    		if (bucket[1+i*2]==key)
    		{
    			bucket[2+i*2]=value;
    			return;
    		}
    	// Check if the bucket is full
    	if (bucket.length==1+bucket[0]*2)
    	{
    		int[] newBucket=new int[bucket.length+incrementBucketSize*2];
    		// The count is bumped here because the else branch is skipped, so both paths leave
    		// bucket[0] already including the new pair.
    		newBucket[0]=bucket[0]+1;	// one more entry in the bucket
    		System.arraycopy(bucket,1,newBucket,1,bucket.length-1);
    		bucket=newBucket;
    		buckets[Math.abs(key%nbBuckets)]=bucket;
    	}
    	else
    		bucket[0]++;
    	// The new pair takes the last counted position, e.g. with the count now 3 it lands in
    	// slots 5 and 6.
    	int pos=1+(bucket[0]-1)*2;
    	bucket[pos++]=key;
    	bucket[pos]=value;
    }

	/**
	 * Returned by get so that a stored 0 can be told apart from an absent key through found.
	 */
	static public class Result
	{
		public int value;
		public boolean found;
		
		private Result(int value)
		{
			this.value=value;
			found=true;
		}
		
		private Result()
		{
			found=false;
		}
	}
	
	public Result get(int key)
	{
    	int[] bucket=buckets[Math.abs(key%nbBuckets)];
    	for (int i=0;i<bucket[0];i++)
    		if (bucket[1+i*2]==key)
    			return new Result(bucket[2+i*2]);
    	return new Result();
	}
	
    public boolean containsKey(int key)
    {
    	int[] bucket=buckets[Math.abs(key%nbBuckets)];
    	for (int i=0;i<bucket[0];i++)
    		if (bucket[1+i*2]==key)
    			return true;
    	return false;
    }

	public void writeExternal(ObjectOutput out) throws IOException 
	{
		out.writeByte(nbBuckets);
		for (int i=0;i<nbBuckets;i++)
		{
			int[] bucket=buckets[i];
			out.writeInt(bucket[0]);
			for (int j=0;j<bucket[0];j++)
			{
				out.writeInt(bucket[1+j*2]);
				out.writeInt(bucket[2+j*2]);
			}
		}
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException 
	{
		nbBuckets=in.readByte();
    	buckets=new int[nbBuckets][];
		for (int i=0;i<nbBuckets;i++)
		{
			int	size=in.readInt();
			// Buckets are rebuilt holding exactly size pairs, so each is full and the next put of
			// a new key into it grows it.
			int[] bucket=new int[1+size*2];
			buckets[i]=bucket;
			bucket[0]=size;
			for (int j=0;j<size;j++)
			{
				bucket[1+j*2]=in.readInt();
				bucket[2+j*2]=in.readInt();
			}
		}
	}

	public static class Entry
	{
		private int key;
		private int value;
		public Entry(int key,int value)
		{
			this.key=key;
			this.value=value;
		}
		public int getKey()
		{
			return key;
		}
		public int getValue()
		{
			return value;
		}
	}
	
	public class EntryIterator implements Iterator
	{
		private int	bucketIndex=0;
		private int bucketPosition=0;
		public EntryIterator()
		{
			// Skip the leading empty buckets
			while ((bucketIndex<nbBuckets) && (buckets[bucketIndex][0]==0))
				bucketIndex++;
		}
		public boolean hasNext()
		{
			if (bucketIndex>=nbBuckets)
				return false;
			if (bucketPosition>=buckets[bucketIndex][0])
				return false;
			return true;
		}
		public Object next()
		{
			if (bucketIndex>=nbBuckets)
				return null;
			if (bucketPosition>=buckets[bucketIndex][0])
				return null;
			int[] bucket=buckets[bucketIndex];
			Entry entry= new Entry(bucket[1+bucketPosition*2],bucket[2+bucketPosition*2]);
			// After a bucket's last pair, moves on to the next bucket that holds pairs, so hasNext
			// only has to check the current bucket.
			if (bucketPosition>=bucket[0]-1)
			{
				bucketPosition=0;
				do	// Skip all the empty buckets
					bucketIndex++;
				while ((bucketIndex<nbBuckets) && (buckets[bucketIndex][0]==0));
			}
			else
				bucketPosition++;
			return entry;
		}
		public void remove()
		{
			throw new UnsupportedOperationException();
		}
	}

	public Iterator entries()
	{
		return new EntryIterator();
	}
}
