/*
 * Holds a piece of text with start and end offsets.
 */
package app.model3

class TextChunk(
    val content: String,
    val start: Int,
    val end: Int
)
