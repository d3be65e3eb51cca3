/*
 * Integer read mode constants, with NONE as zero and BOTH numbered two.
 */
package constants;

public interface ReadModeCodes {
	final static int NONE = 0;
	final static int BOTH = 2;
	final static int READ = 1;
	final static int WRITE = 3;
}
