/*
 * Adapts a plain Kotlin function into a LiveData Observer and passes each emitted value to it
 * unchanged.
 */
package com.evveza.adreader.ui.search

import androidx.lifecycle.Observer

// 将函数包装为 LiveData 观察者，相等性由被包装的函数决定
internal class SearchPageActivityObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        function(it);
    }

    override fun equals(other: Any?): Boolean {
        return other is SearchPageActivityObserver && function == other.function
    }

    /**
     * The hash comes from the function, to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
