package com.talrero.bpo.service.improve;

import java.util.Date;

/**
 * The sigma value of a process on one day.
 */
public class SigmaValue {

    private Date date;
    private double sigmaValue;

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setSigmaValue(double sigmaValue) {
		this.sigmaValue = sigmaValue;
	}

	public String toString(){
	    return "Sigma Value: date[" + date + "] value[" + sigmaValue + "]";
	}
}
