/*
 * Holds string constants that serve as message keys for EDA subscription errors. They suit the key
 * parameter of EDASubscriptionServiceException, whose (key, args) constructor encodes the key and
 * arguments into its message via ParameterizedMessage.encode and later returns the key from
 * getKey.
 */
package com.talrero.bpo.service.eda.exception;

/**
 * The class is final and holds only static constants, so it is never subclassed. Changing a value
 * changes the key that getKey reports for any exception built with it.
 */
public final class Keys {
    
    public static final String MESSAGE_CANNOT_LIST_EVENT_TYPES = "webm.res.ae.eda.cannotListEventTypes";

    public static final String MESSAGE_CANNOT_SUBSCRIBE_TO_EVENT_TYPES = "webm.res.ae.eda.cannotSubscribeToEventTypes";

    public static final String MESSAGE_CANNOT_UNSUBSCRIBE_FROM_EVENT_TYPES = "webm.res.ae.eda.cannotUnsubscribeFromEventTypes";

    public static final String MESSAGE_CANNOT_EXTRACT_FIELDS = "webm.res.ae.eda.cannotExtractFields";
    
    public static final String MESSAGE_CANNOT_GET_SUBSCRIBERS_FROM_DB = "webm.res.ae.eda.cannotGetSubscriberFromDb";
    
    public static final String MESSAGE_CANNOT_ADD_SUBSCRIBER_TO_DB = "webm.res.ae.eda.cannotAddSubscriberToDb";
    
    public static final String MESSAGE_CANNOT_REMOVE_SUBSCRIBER_FROM_DB = "webm.res.ae.eda.cannotRemoveSubscriberFromDb";
    
    public static final String MESSAGE_CANNOT_CLOSE_STATEMENT = "webm.res.ae.eda.cannotCloseStatement";
    
    public static final String MESSAGE_CANNOT_INITIALIZE_DB_CONNECTION = "webm.res.ae.eda.cannotInitializeDbConnection";
    
    public static final String MESSAGE_CANNOT_INITIALIZE_EVENT_CONSUMER = "webm.res.ae.eda.cannotInitializeEventConsumer";
}
