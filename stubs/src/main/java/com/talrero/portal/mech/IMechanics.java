// Stand-in for the portal API's mechanics: the behaviour of a kind of thing.
package com.talrero.portal.mech;

public interface IMechanics {
}
