/*
 * Contract for a datatype library that creates a reader State for a start tag and resolves a local
 * type name to a ValueVerifier.
 */
package app.datatype;

import app.xml.verifier.DatatypeException;
import app.xml.verifier.ValueVerifier;

import com.ctc.wstx.shaded.msv_core.reader.State;
import com.ctc.wstx.shaded.msv_core.util.StartTagInfo;

public interface DatatypeLibraryLoader {
    State createReader(StartTagInfo context);

    ValueVerifier getType(String localName) throws DatatypeException;
}
