/*
 * Pairs a long timestamp with a detail string for one monitor sample; neither value is checked or
 * converted on the way in or out.
 */
package com.talrero.bpo.service.monitor;

/**
 * 
 * Data class for holding attributes of the monitor Sample
 */
public class MonitorSample {

    private long timestamp;
    private String detail;

    public void setTimestamp(long pTimestamp) {
        this.timestamp = pTimestamp;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setDetail(String pDetail) {
        this.detail = pDetail;
    }

    public String getDetail() {
        return this.detail;
    }

}
