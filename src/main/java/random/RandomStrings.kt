/*
 * Adds a Random extension that builds a string of the given length from characters of ALPHABET.
 */
package random

import kotlin.random.Random

object RandomStrings {
    private const val ALPHABET = "23456789abcdefghjkmnpqrstvwxyz"

    @JvmStatic
    fun Random.randomString(length: Int): String {
        // Length zero gives an empty string; a negative length throws IllegalArgumentException.
        require(length >= 0) { "invalid length: $length" }
        return (0 until length).map { ALPHABET.random(this) }.joinToString(separator = "")
    }
}
