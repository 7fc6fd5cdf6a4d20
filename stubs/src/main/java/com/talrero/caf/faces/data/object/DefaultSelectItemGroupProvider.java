// Stand-in for the application framework's default select-item provider: one item per value, the value as its label.
package com.talrero.caf.faces.data.object;

import com.talrero.caf.faces.data.ISelectItemGroupProvider;

import java.util.ArrayList;
import java.util.List;

import javax.faces.model.SelectItem;

public class DefaultSelectItemGroupProvider implements ISelectItemGroupProvider {

	private final List<SelectItem> items = new ArrayList<SelectItem>();

	public void initialize(List<String> values) {
		items.clear();
		for (String value : values) {
			items.add(new SelectItem(value, value));
		}
	}
}
