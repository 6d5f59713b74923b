/*
 * Callback that receives a schema Expression together with an error message.
 */
package app.datatype;

import com.ctc.wstx.shaded.msv_core.grammar.Expression;

public interface SchemaErrorHandler {
    void handle(Expression exp, String msg);
}
