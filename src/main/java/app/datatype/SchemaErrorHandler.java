package app.datatype;

import com.ctc.wstx.shaded.msv_core.grammar.O88_2;

public interface SchemaErrorHandler {
    /**
     * Receives one error: the grammar expression involved and its message.
     */
    void handle(O88_2 exp, String msg);
}
