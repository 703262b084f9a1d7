/*
 * Abstract base holding one int code fixed at construction.
 */
package unnamed;

public abstract class CodeHolder {
	public final int code;

	public CodeHolder(int code) {
		super();
		this.code = code;
	}
}
