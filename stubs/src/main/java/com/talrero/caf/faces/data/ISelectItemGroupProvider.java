// Stand-in for the application framework's provider of the items of a select control.
package com.talrero.caf.faces.data;

public interface ISelectItemGroupProvider {
}
