/*
 * Mutable holder for one page's text, title, book and chapter ids, page percent and push state,
 * all defaulting to empty or zero.
 */
package app.model6

data class NextPageContentBean (
    var content: String = "",
    var title: String = "",
    var bookId: String = "",
    var curChapterId: String= "",
    var nextChapterId: String= "",
    var curPagePercent: Int = 0,
    var pushState: Int = 0)
