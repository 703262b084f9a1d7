/*
 * Parse error whose message is either built from a field index or given directly.
 */
package unnamed;

public class UnknownFieldException extends ParseBaseException {

    public UnknownFieldException(int fieldIndex) {
        super(MiscUtils.concatIntString(fieldIndex, "An unknown field for index "));
    }
    
    public UnknownFieldException(String message) {
        super(message);
    }
}
