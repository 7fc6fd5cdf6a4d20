package com.talrero.bpo.service.diagnostics;

import java.util.Collection;

/**
 * Interface for the Diagnostics endpoint service.
 */
public interface IDiagnosticsService
{
    /**
     * Name under which this service is known. The getProblems overloads widen in scope: one domain
     * narrowed by an optional property, one whole domain, a collection of domain numbers given as
     * strings, or every domain. getClockDifference returns server time minus client time, so 1500
     * means the AE clock reads 1.5 seconds ahead of the client.
     */
    String SERVICE_NAME = "diagnostics";

    /**
     * Get current problems.
     * @param domains list of domain numbers to analyze.
     * @param doAll true to run all inspections, false to run effort-based inspections only.
     */
    Problem[] getProblems(Collection<String> domains, boolean doAll);

    /**
     * Get current problems.
     * @param domain the domain to analyze.
     * @param property the property (e.g. "broker") to analyze or null for all.
     * @param doAll true to run all inspections, false to run effort-based inspections only.
     */
    Problem[] getProblems(int domain, String property, boolean doAll);

    /**
     * Get current problems.
     * @param domain the domain to analyze.
     * @param doAll true to run all inspections, false to run effort-based inspections only.
     */
	Problem[] getProblems(int domain, boolean doAll);
	/**
     * Get current problems in all domains.
     * @param doAll true to run all inspections, false to run effort-based inspections only.
     */
	Problem[] getProblems(boolean doAll);

    /**
     * Look for deadlock thread data.
     */
    ThreadData[] findDeadlocks();

    /**
     * Get thread dump diagnostics
     */
    ThreadData[] doThreadDump();

    /**
     * Get the AE server's time zone ID for use with creation of Calendar objects.
     */
    String getAETimeZoneID();

    /**
     * Get the difference (in milliseconds) between the AE server's system clock and the specified client time.
     * @param clientTimeZoneCurrentTimeMillis the client computer's system clock reading
     * @return the difference in milliseconds (aeServerTime minus clientTime).
     */
    Long getClockDifference(Long clientTimeZoneCurrentTimeMillis);
}
