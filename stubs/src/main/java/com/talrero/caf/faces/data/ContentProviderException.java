// Stand-in for the application framework's content-provider exception: a data provider of a page failed.
package com.talrero.caf.faces.data;

public class ContentProviderException extends Exception {
}
