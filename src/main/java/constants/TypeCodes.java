/*
 * Integer media type constants; NONE is zero and the rest run one to four.
 */
package constants;

public interface TypeCodes {
	final static int NONE = 0;
	final static int TEXT = 2;
	final static int IMAGE = 1;
	final static int VIDEO = 3;
	final static int AUDIO = 4;
}
