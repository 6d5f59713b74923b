package app.grammar;

import com.ctc.wstx.shaded.msv_core.grammar.NameClass;
import com.ctc.wstx.shaded.msv_core.grammar.NameClassVisitor;
import com.ctc.wstx.shaded.msv_core.grammar.SimpleNameClass;

/**
 * Name class that accepts the given local name in any namespace, or the wildcard "*".
 * Visitors see it as a simple name class with an empty namespace.
 */
public final class Literal extends NameClass {

    public final String value;
    public Literal( String _value ) { value=_value; }
    /**
     * Visitors get a simple name class with an empty namespace, not this class.
     */
    public Object visit( NameClassVisitor r ) { return new SimpleNameClass("",value)
            .visit(r); }

    private static final long serialVersionUID = 1L;
    public String toString() { return value; }
    public boolean accepts( String nsUri, String localname ) {
        // The namespace is ignored, so any namespace matches; a local name of "*" is also accepted
        // regardless of value.
        return value.equals(localname) || "*".equals(localname);
    }
}
