package app.datatype;

import app.xml.verifier.DatatypeException;
import app.xml.verifier.ValueVerifier;

import com.ctc.wstx.shaded.msv_core.reader.oO8u3007_2;

public interface DatatypeLibraryLoader {
    oO8u3007_2 createReader(com.ctc.wstx.shaded.msv_core.util.o8u30070u3007_2 context);

    /**
     * Looks up a type by local name; failures surface as DatatypeException.
     */
    ValueVerifier getType(String localName) throws DatatypeException;
}
