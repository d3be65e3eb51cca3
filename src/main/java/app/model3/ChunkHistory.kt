package app.model3

/**
 * Хранит список чанков текста.
 */
class ChunkHistory(historyList: List<TextChunk>) {
    /**
     * Keeps the passed list itself, not a copy.
     */
    var history : List<TextChunk> = historyList
        get() {
            // если списка нет, подставляется и сохраняется пустой
            if (field == null) {
                field = ArrayList()
            }
            return field
        }

}
