/*
 * Wraps an ErrorMetadata together with the time the error was last seen. Identity comes from the
 * metadata alone: equals and hashCode both delegate to it. Two definitions that differ only in
 * last-occurred time are therefore equal and hash alike. dataEquals instead compares condition,
 * type, pk and cancel flag one by one.
 */
package com.talrero.bpo.common.process.model.tracking;

import com.talrero.bpo.common.process.processtracker.ErrorMetadata;

import java.util.Date;

public class TrackingErrorDefinition
{
	private ErrorMetadata errorMetadata;
    /**
     * Stays null until a setter runs; both getters return it unchanged.
     */
    private Date lastOccurred = null;
    
    public TrackingErrorDefinition(ErrorMetadata metadata)
    {
        errorMetadata = metadata;
    }

	public ErrorMetadata getErrorMetadata()
	{
		return errorMetadata;
	}

    public Date lastOccurred()
    {
        return lastOccurred;
    }

    public Date getLastOccurred()
    {
        return lastOccurred;
    }

    public void setLastOccurred(Date lastOccurred)
    {
        this.lastOccurred = lastOccurred;
    }

    /**
     * Takes milliseconds since the epoch and stores a new Date built from them.
     */
    public void setLastOccurred(long lastOccurredInMillis)
    {
        lastOccurred = new Date(lastOccurredInMillis);
    }
    
    public boolean equals(Object errorDefinition)
    {
        if (errorDefinition == null)
        {
            return false;
        }
        
        if (!(errorDefinition instanceof TrackingErrorDefinition))
        {
            return false;
        }
        // This side's metadata must be non-null here, whereas hashCode returns 0 when it is null.
        return this.errorMetadata.equals(
            ((TrackingErrorDefinition)errorDefinition).getErrorMetadata());
    }
    
    public int hashCode()
    {
        if (this.errorMetadata != null)
        {
            return this.errorMetadata.hashCode();
        }
        return 0;
    }
    
    public boolean dataEquals(TrackingErrorDefinition errorDefinition)
    {
        if (errorDefinition == null)
        {
            return false;
        }
        else
        {
            ErrorMetadata tempMeta = errorDefinition.getErrorMetadata();
            // Condition and type are compared with equals, pk and cancel flag with ==. Both
            // metadata objects, and this side's condition and type, must be non-null.
            return errorMetadata.getCondition().equals(tempMeta.getCondition()) && errorMetadata.getType().equals(tempMeta.getType()) &&
                   (errorMetadata.getPk() == tempMeta.getPk()) && (errorMetadata.getCancelsProcess() == tempMeta.getCancelsProcess());
        }
    }
    
    public String toString()
    {
        return "TrackingErrorDefinition event type = [" + this.getErrorMetadata().getType() + "]";
    }
}
