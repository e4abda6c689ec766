package app.util.sequence

import java.util.NoSuchElementException

/**
 * 一个 [Sequence]，第一个元素由 [seed] 计算，之后的值通过反复调用所提供的 [nextFn] 函数进行计算。
 * 任一函数返回 null 时序列结束。
 */
class GeneratorSequence<T : Any>(
    private val seed: () -> T?,
    private val nextFn: (T) -> T?
) : Sequence<T> {
    /**
     * 实现了 Sequence 的迭代器的私有类
     */
    private inner class GeneratorIterator : Iterator<T> {
        /**
         * 已计算出的下一个值。
         */
        private var nextValue: T? = null

        /**
         * 表示下一个值的状态：
         * 状态为 -2 表示“下一个是种子值”；
         * 状态为 -1 表示“未知下一个”；
         * 状态为 0 表示“没有更多元素”；
         * 状态为 1 表示“已知下一个”。
         * 如果生成器返回 null，则表示没有更多元素。
         */
        private var state = -2

        private fun computeNext() {
            // 调用 seed 或 nextFn，具体取决于我们所处的状态
            if (state == -2) {
                nextValue = seed()
            } else {
                // State -1 is only set after next() returned a non-null value, so nextValue is
                // non-null here.
                nextValue = nextFn(nextValue!!)
            }
            state = if (nextValue == null) 0 else 1
        }

        override fun hasNext(): Boolean {
            if (state < 0) {
                computeNext()
            }
            return state == 1
        }

        override fun next(): T {
            if (state < 0) {
                computeNext()
            }
            if (state == 0) {
                throw NoSuchElementException()
            }
            val nextVal = nextValue as T
            // The next value is computed lazily, so nextFn runs only when hasNext or next is
            // called again.
            state = -1
            return nextVal
        }
    }

    /**
     * Each iterator starts in state -2, so every iteration calls seed afresh.
     */
    override fun iterator(): Iterator<T> = GeneratorIterator()   // 新的生成器迭代器实例
}
