package com.talrero.bpo.service.rules;

import java.io.Serializable;

/**
 * Base of the actions a rule fires. Two actions are equal when they are of the same class and
 * have the same name.
 */
public abstract class AbstractAction implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The name this action gets within the given rule.
	 */
	public abstract String generateActionName(String ruleName);

	/**
	 * An action is valid once it has a name.
	 */
	public boolean isValid() {
		return !isEmpty(getName());
	}

	protected boolean isEmpty(String value) {
		return value == null || value.trim().length() == 0;
	}

	public int hashCode() {
		return 31 * getClass().hashCode() + (name == null ? 0 : name.hashCode());
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		AbstractAction other = (AbstractAction) obj;
		return name == null ? other.name == null : name.equals(other.name);
	}

	public String toString() {
		return getClass().getSimpleName() + "[name=" + name + "]";
	}
}
