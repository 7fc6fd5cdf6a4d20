package com.talrero.bpo.service.data.access;

/**
 * The types of problem events.
 * 
 */
public enum ProblemEventType {
    
    /** The event is caused by a rule violation */
    RULE_VIOLATION,
    
    /** The event is cased by a SLA violation */
    SLA_VIOLATION,
    
    /** The event can come from any of the types */
    ANY_TYPE;
    
    /**
     * Extract the problem event type from the db enum.
     * 
     * @param type the db enum value.
     * 
     * @return the problem event type
     */
    public static final ProblemEventType extractProblemEventType(int type) {
        
        ProblemEventType result;
        
        // Only 0 and 2 map to a value. Every other value, 1 included, throws. ANY_TYPE is never
        // returned here.
        switch (type) {
        case 0:
            result = RULE_VIOLATION;
            break;
            
        case 2:
            result = SLA_VIOLATION;
            break;
            
        default:
            throw new RuntimeException("Unsupported problem event type : " + type);
        }
        
        return result;
    }
}
