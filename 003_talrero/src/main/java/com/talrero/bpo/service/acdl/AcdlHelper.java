package com.talrero.bpo.service.acdl;

import com.talrero.bpo.service.extractor.OptimizeAsset;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Static helpers that form and encode asset identifiers. The class cannot be instantiated.
 */
public final class AcdlHelper {

	private AcdlHelper() {
	}

	private final static String ENCODING_UTF8 = "UTF-8";

	// URL Encodes a string and will percent encode asterisk '*'
	public static String encode(String assetIdentifier){
		
		String result = null;
		try {                                  
			// URLEncoder uses form encoding: a space becomes '+' and '*' passes through unchanged.
			// For example, "a b*c" becomes "a+b%2Ac" once the replacement below runs.
			result = URLEncoder.encode(assetIdentifier, ENCODING_UTF8);
			// url encoding does not encode asterisk, so need to explicitly encode it
			result = result.replaceAll("\\*","%2A");
		} catch (UnsupportedEncodingException e) {
			// Should never get here as UTF-8 is core java
			result=assetIdentifier;
		}
		
		return result;
	}
	
	// Decodes a URL String
	public static String decode(String assetIdentifier){
		String result=null;
		try {
			// A '+' decodes to a space and "%2A" decodes to '*', so decode(encode(x)) returns x.
			result = URLDecoder.decode(assetIdentifier,ENCODING_UTF8);
		} catch (UnsupportedEncodingException e) {
			// Should never get here as UTF-8 is core java
			result = assetIdentifier;
		}
		return result;
		
	}
	
	// Creates a composite ID
	public static String constructUniqueAssetId(OptimizeAsset optimizeAsset, boolean encodeIds){
		
		// Derive asset identifier
		String assetIdentifier = optimizeAsset.getId();
		
		if(encodeIds){
			assetIdentifier = encode(assetIdentifier);
		}
		  
		// Derive asset type
		String assetType = optimizeAsset.getType();
		
		// The type and identifier are joined with a dot, e.g. type "KPI" and encoded id "a+b" give
		// "KPI.a+b". Dots inside the type are not escaped.
		return assetType+"."+assetIdentifier;
	}
	
}
