package com.talrero.bpo.service.data.access;

import com.talrero.bpo.service.data.access.model.IRepresentationData;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Represents the result of a service call. A result can carry a status, metadata, messages and data. 
 * <p>
 * The status indicates the state of the service call and operations associated with it. 
 * </p>
 * <p>
 * Metadata are key/value pairs and can carry relevant information besides the data such as the 
 * timeframe. 
 * </p>
 * <p>
 * Messages are used to convey related information such as error messages or warnings. They are not
 * localized and assume English.
 * </p>
 * <p>
 * Data is the actual data extracted returned by the service. The data must be represented according to 
 * one of the corresponding formats.
 * </p>
 * 
 */
public class Result implements Serializable {
    
    /** Version identifier */
    private static final long serialVersionUID = 1L;
    
    /**
     * The possible service call outcomes.
     */
    public enum Status {
        
        /** The service call failed. */
        ERROR,
        
        /** Something was wrong with the service call. */
        WARNING,
        
        /** The service call succeeded. */
        SUCCESS;
    }
    
    /** The data exposed by the service call. */
    private IRepresentationData[] data;
    
    /** The status of the operation */
    private int status;
    
    /** The list of messages related to the call (warnings, errors, etc.). */
    private Message[] messages;
    
    /** The meta information related to the service call response. */
    private Property[] metadata;
    
    /**
     * Default constructor.
     */
    public Result() {
        // This leaves status at 0, which is ERROR, and leaves every array null. The getters then
        // return empty arrays.
        super();
    }
    
    /**
     * Constructs a result from the given data, status, messages and metadata.
     * 
     * @param data the data produced by the operation
     * @param status the operation status
     * @param messages the messages related to the service call
     * @param metadata meta information associated with the service call
     */
    public Result(IRepresentationData[] data, int status, Message[] messages, Property[] metadata) {
        super();

        // status is a Status ordinal: 0 is ERROR, 1 is WARNING and 2 is SUCCESS. Rejecting other
        // values keeps the array lookup in toString in range.
        if (status < 0 || status >= Status.values().length) {
            throw new IllegalArgumentException("Result status [" + status + "] is invalid. It must be " 
                    + "one of the following: " + Arrays.toString(Status.values()));
        }

        // The arrays are kept as passed, not copied, and null is accepted. The getters turn null
        // into an empty array.
        this.data = data;
        this.status = status;
        this.messages = messages;
        this.metadata = metadata;
    }
    
    /**
     * Returns the data exposed by the service call.
     * 
     * @return an array or an empty array if no data is available
     */
    public IRepresentationData[] getData() {
        IRepresentationData[] result;
        
        if (this.data != null) {
            // The clone is shallow. The caller gets a new array, but its elements are the same
            // objects held here.
            result = this.data.clone();
        } else {
            // A missing array comes back as a new empty array, so this getter never returns null.
            result = new IRepresentationData[0];
        }
        
        return result;
    }
    
    /**
     * Returns the status of the operation. Use the values of the {@link Status} enumeration
     * to understand the status value.
     * 
     * @return the status indicating the outcome; one of the {@link Status}' values
     */
    public int getStatus() {
        return this.status;
    }
    
    /**
     * Returns the list of messages related to the service call (warnings, error, etc.). Use the values
     * of the {@link Message.MessageType} enumeration to understand the meaning of the message.
     * 
     * @return an array or an empty array if there are no messages
     */
    public Message[] getMessages() {
        Message[] result;
        
        if (this.messages != null) {
            result = this.messages.clone();
        } else {
            result = new Message[0];
        }

        return result;
    }
    
    /**
     * Returns the metadata associated with the service call, i.e. information that is not
     * part of the data returned.
     * 
     * @return an array or an empty array if there is no metadata
     */
    public Property[] getMetadata() {
        Property[] result;
        
        if (this.metadata != null) {
            result = this.metadata.clone();
        } else {
            result = new Property[0];
        }

        return result;
    }
    
    @Override
    public String toString() {
        // The platform line separator is used, so line endings depend on the running system.
        final String newLine = System.getProperty("line.separator");
        final StringBuilder builder = new StringBuilder();
        
        // The status is printed by ordinal, so a default-constructed result prints as ERROR.
        builder.append(String.format("Result [%s]:", Status.values()[this.status])).append(newLine);
        
        // The output order is status, then messages, metadata and data, with one line per element.
        if (this.messages != null) {
            for (Message message : this.messages) {
                builder.append(message.toString()).append(newLine); 
            }
        }
        
        if (this.metadata != null) {
            for (Property property : this.metadata) {
                builder.append(property.toString()).append(newLine); 
            }
        }
        
        if (this.data != null) {
            for (IRepresentationData representationData : this.data) {
                builder.append(representationData.toString()).append(newLine); 
            }
        }
        
        return builder.toString();
    }
}
