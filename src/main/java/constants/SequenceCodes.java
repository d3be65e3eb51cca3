/*
 * Two integer sequence constants, which start at one rather than zero.
 */
package constants;

public interface SequenceCodes {
	final static int FIRST = 1;
	final static int SECOND = 2;
}
