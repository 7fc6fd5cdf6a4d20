package com.talrero.bpo.service.jobmanager;

/**
 * Named only as a type (field, parameter or result) by the classes of this part.
 */
public class QueueDetail {
}
