/*
 * Caches datatype libraries by namespace URI. getLibrary first returns any cached entry. For the
 * schema-datatypes namespace it creates a single library and registers it under both schema
 * namespace keys, so a later lookup under either key returns that same instance. Any other
 * unregistered URI yields null.
 */
package app.datatype;

import com.ctc.wstx.shaded.msv_core.reader.datatype.xsd.u3007oOOo8_2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DatatypeRegistry implements Serializable {
    private final Map libraries = new HashMap();

    public DatatypeLibraryLoader getLibrary(String namespaceUri) {
        DatatypeLibraryLoader dl = (DatatypeLibraryLoader) libraries.get(namespaceUri);
        if (dl != null) {
            return dl;
        }
        // namespaceUri must be non-null here, because equals is called on it.
        if (namespaceUri.equals("http://www.w3.org/2001/XMLSchema-datatypes")) {
            dl = new u3007oOOo8_2();
            libraries.put("http://www.w3.org/2001/XMLSchema-datatypes", dl);
            libraries.put("http://www.w3.org/2001/XMLSchema", dl);
            return dl;
        }
        return dl;
    }

    public void putLibrary(String namespaceUri, DatatypeLibraryLoader library) {
        libraries.put(namespaceUri, library);
    }
}
