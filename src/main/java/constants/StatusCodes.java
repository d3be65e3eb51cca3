/*
 * Integer status constants; several names share values, so codes 1 and 2 each stand for three
 * names.
 */
package constants;

public interface StatusCodes {
	final static int NONE = 0;
	final static int ACTIVE = 2;
	final static int PENDING = 1;
	final static int FINISHED = 3;
	final static int DRAFT = 1;
	final static int PAUSED = 2;
	final static int LOCAL = 1;
	final static int REMOTE = 2;
}
