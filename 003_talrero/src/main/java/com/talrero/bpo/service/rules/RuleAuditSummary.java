/*
 * Carries the same audit fields as the detail bean (ids, names, domain, key, changed attribute
 * with before and after values as text and as RuleUITree, user and time) and adds a natural
 * ordering by audit id, highest first. The constructor and the null-normalizing String setters
 * keep most text fields non-null. Unlike RuleAuditDetail, the constructor leaves auditDateTime
 * null until setAuditDateTime is called.
 */
package com.talrero.bpo.service.rules;

import com.talrero.bpo.service.rules.uiTree.RuleUITree;

import java.util.Date;

/**
 * Summary of Rule Audit.
 * 
 */
public class RuleAuditSummary implements Comparable<RuleAuditSummary> {

	private long ruleAuditId = 0l;
	private String auditName = "";
	private String displayName = "";
	private String domain;
	private Long auditKey;
	private String ruleAuditAttr = "";
	private String ruleAttrBefore;
	private String ruleAttrAfter;
	private String username;
	private RuleUITree ruleAuditAttrBefore;
	private RuleUITree ruleAuditAttrAfter;
	/**
	 * Starts null because the constructor does not set it; toString then prints "null" for it.
	 */
	private java.util.Date auditDateTime;

	/**
	 * Gives every field except auditDateTime a non-null default: empty strings, key 0 and two
	 * empty trees.
	 */
	public RuleAuditSummary() {
		domain = "";
		auditKey = 0l;
		ruleAttrBefore = "";
		ruleAttrAfter = "";
		ruleAuditAttrBefore = new RuleUITree();
		ruleAuditAttrAfter = new RuleUITree();
		username = "";
	}

	public long getRuleAuditId() {
		return ruleAuditId;
	}

	public void setRuleAuditId(long ruleAuditId) {
		this.ruleAuditId = ruleAuditId;
	}

	public java.util.Date getAuditDateTime() {
		return auditDateTime;
	}

	public void setAuditDateTime(java.util.Date auditDateTime) {
		this.auditDateTime = auditDateTime;
	}

	public String getRuleAttrAfter() {
		return ruleAttrAfter;
	}

	public void setRuleAttrAfter(String ruleAttrAfter) {
		// Null becomes the empty string here and in the other String setters except setDomain, so
		// those getters never return null.
		this.ruleAttrAfter = ruleAttrAfter == null ? "" : ruleAttrAfter;
	}

	public String getRuleAttrBefore() {
		return ruleAttrBefore;
	}

	public void setRuleAttrBefore(String ruleAttrBefore) {
		this.ruleAttrBefore = ruleAttrBefore == null ? "" : ruleAttrBefore;
	}

	public String getRuleAuditAttr() {
		return ruleAuditAttr;
	}

	public void setRuleAuditAttr(String ruleAuditAttr) {
		this.ruleAuditAttr = ruleAuditAttr == null ? "" : ruleAuditAttr;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username == null ? "" : username;
	}

	public String getAuditName() {
		return auditName;
	}

	public void setAuditName(String auditName) {
		this.auditName = auditName == null ? "" : auditName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName == null ? "" : displayName;
	}

	public Long getAuditKey() {
		return auditKey;
	}

	public void setAuditKey(Long auditKey) {
		this.auditKey = auditKey;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		// Stores the value as given, so null is kept and returned, unlike the other String
		// setters.
		this.domain = domain;
	}

	public RuleUITree getRuleAuditAttrAfter() {
		return ruleAuditAttrAfter;
	}

	public void setRuleAuditAttrAfter(RuleUITree ruleAuditAttrAfter) {
		this.ruleAuditAttrAfter = ruleAuditAttrAfter;
	}

	public RuleUITree getRuleAuditAttrBefore() {
		return ruleAuditAttrBefore;
	}

	public void setRuleAuditAttrBefore(RuleUITree ruleAuditAttrBefore) {
		this.ruleAuditAttrBefore = ruleAuditAttrBefore;
	}

	@Override
	public String toString() {
		// One "Label: value" line per field; a null audit time prints as "null" and the RuleUITree
		// fields are left out.
		StringBuffer sBuff = new StringBuffer();

		sBuff.append("RuleAuditID: ").append(getRuleAuditId()).append("\n");
		sBuff.append("RuleAuditName: ").append(getAuditName()).append("\n");
		sBuff.append("RuleAuditDisplayName: ").append(getDisplayName())
				.append("\n");
		sBuff.append("RuleAuditAttr: ").append(getRuleAuditAttr()).append("\n");
		sBuff.append("Domain: ").append(getDomain()).append("\n");
		sBuff.append("AuditKey: ").append(getAuditKey()).append("\n");
		sBuff.append("RuleAttributeBefore: ").append(getRuleAttrBefore())
				.append("\n");
		sBuff.append("RuleAttributeAfter: ").append(getRuleAttrAfter())
				.append("\n");
		sBuff.append("RuleAttributeAfter: ").append(getRuleAttrAfter())
				.append("\n");
		sBuff.append("Username: ").append(getUsername()).append("\n");
		sBuff.append("AuditDateTime: ").append(getAuditDateTime()).append("\n");

		return sBuff.toString();
	}
	
	/**
	 * So sorting will occur in REVERSE order and compare on audit ID
	 */
	@Override
	public int compareTo(RuleAuditSummary that) {
	    // Named results make the branches readable; only the sign of the return value matters to
	    // sorting code such as Collections.sort.
	    final int BEFORE = -1;
	    final int EQUAL = 0;
	    final int AFTER = 1;
	    
	    // Identity shortcut for the same object; the id comparison below would give 0 anyway.
	    if ( this == that ) return EQUAL;
	        
	    // Inverted against natural order: a smaller id returns AFTER. Example: with ids 5 and 9,
	    // 5.compareTo(9) returns 1, so an ascending sort places 9 before 5.
	    if(this.ruleAuditId < that.ruleAuditId) return AFTER;
	    if(this.ruleAuditId > that.ruleAuditId) return BEFORE;
	    // Equal ids give 0 even when other fields differ, so a TreeSet keeps only one summary per
	    // id, while equals stays the inherited identity check.
	    return EQUAL;
	}

}
