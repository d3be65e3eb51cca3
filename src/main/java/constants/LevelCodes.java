/*
 * Integer level constants; CRITICAL has the largest value and NONE is zero.
 */
package constants;

public interface LevelCodes {
	final static int NONE = 0;
	final static int HIGH = 5;
	final static int MEDIUM = 4;
	final static int CRITICAL = 6;
}
