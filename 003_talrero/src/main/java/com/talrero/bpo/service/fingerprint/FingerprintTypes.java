package com.talrero.bpo.service.fingerprint;

/**
 * Values are char, so these codes are the characters 1 to 4, not the digits '1' to '4'.
 */
public interface FingerprintTypes {

	/**
	 * Constant for Fingerprint analytical type : matching fingerprints
	 */
	public static final char MATCH_FINGERPRINT = 1;
	/**
	 * Constant for Fingerprint analytical type : new fingerprints
	 */
	public static final char NEW_FINGERPRINT = 2;
	/**
	 * Constant for Fingerprint analytical type : predictive fingerprints
	 */
	public static final char PREDICTIVE_FINGERPRINT = 3;
	/**
	 * Constant for Fingerprint analytical type : historical fingerprints
	 */
	public static final char HISTORICAL_FINGERPRINT = 4;
}
