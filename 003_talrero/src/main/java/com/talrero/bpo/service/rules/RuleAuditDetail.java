/*
 * Holds one audited change to a rule as a mutable bean: identifying fields (audit id, names,
 * domain, key), the attribute that changed, its before and after values both as strings and as
 * RuleUITree objects, the user and a timestamp. The constructor and the null-normalizing String
 * setters keep most text fields non-null, so callers can append or compare them without null
 * checks. toString renders the fields one per line.
 */
package com.talrero.bpo.service.rules;

import com.talrero.bpo.service.rules.uiTree.RuleUITree;

import java.util.Date;

/**
 * Details a Rule Audit in terms of the Rule that changed
 * 
 * 
 */
public class RuleAuditDetail {

	/**
	 * Primitive id that stays 0 until a caller assigns the stored audit's id with setRuleAuditId.
	 */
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
	private java.util.Date auditDateTime;

	/**
	 * Leaves every field non-null: strings empty, key 0, both trees empty, and the timestamp set
	 * to the construction time, which setAuditDateTime can replace with the stored time.
	 */
	public RuleAuditDetail() {
		domain = "";
		auditKey = 0l;
		ruleAttrBefore = "";
		ruleAttrAfter = "";
		ruleAuditAttrBefore = new RuleUITree();
		ruleAuditAttrAfter = new RuleUITree();
		username = "";
        // Set date/time
        auditDateTime = new Date();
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
		// A null argument becomes the empty string, so getRuleAttrAfter never returns null; the
		// other String setters follow the same rule except setDomain.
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
		// Stores the Long as given, so a null passed here reaches getAuditKey and prints as "null"
		// in toString, unlike the 0 default.
		this.auditKey = auditKey;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		// Unlike the other String setters there is no null-to-empty step, so a null domain is kept
		// and returned.
		this.domain = domain;
	}

	public RuleUITree getRuleAuditAttrAfter() {
		return ruleAuditAttrAfter;
	}

	public void setRuleAuditAttrAfter(RuleUITree ruleAuditAttrAfter) {
		// Keeps the caller's tree reference rather than a copy, so later changes to that tree show
		// through getRuleAuditAttrAfter.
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
		// Builds one "Label: value" line per field; the Long key and Date are appended through
		// String.valueOf, so a null key or date prints as "null", and the two RuleUITree fields
		// are not included.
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

}
