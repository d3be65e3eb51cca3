/*
 * Each constant's name spells its own value, so a name adds nothing beyond the number. Most are
 * three-digit codes, many matching HTTP status numbers, plus 0, 5001 and 5002.
 */
package app.constants;

// Response and error codes.
public interface ResponseCodes {
    /**
     * As compile-time constants these are inlined where used, so changing a value needs callers
     * recompiled.
     */
    public static final int code420 = 420;
    public static final int code500 = 500;

    public static final int code600 = 600;
    public static final int code700 = 700;
    public static final int code800 = 800;
    public static final int code900 = 900;
    public static final int codeZero = 0;

    /**
     * Declared out of numeric order, for example 414 before 100 and 303 before 302, so find a code
     * by value rather than by position.
     */
    public static final int code414 = 414;
    public static final int code416 = 416;
    public static final int code417 = 417;
    public static final int code101 = 101;
    public static final int code100 = 100;
    public static final int code102 = 102;
    public static final int code103 = 103;
    public static final int code200 = 200;
    public static final int code201 = 201;
    public static final int code202 = 202;
    public static final int code230 = 230;
    public static final int code231 = 231;
    public static final int code232 = 232;
    public static final int code301 = 301;
    public static final int code303 = 303;
    public static final int code302 = 302;
    public static final int code304 = 304;
    public static final int code400 = 400;
    public static final int code401 = 401;
    public static final int code402 = 402;
    public static final int code403 = 403;
    public static final int code404 = 404;
    public static final int code405 = 405;
    public static final int code406 = 406;
    public static final int code407 = 407;
    public static final int code408 = 408;
    public static final int code409 = 409;
    public static final int code410 = 410;
    public static final int code411 = 411;
    public static final int code412 = 412;
    public static final int code413 = 413;
    /**
     * The only four-digit codes, outside the three-digit range of the rest.
     */
    public static final int code5001 = 5001;
    public static final int code5002 = 5002;
}
