package expression.token

/**
 * 表达式令牌抽象基类，定义计算器解析过程中的各类令牌结构。
 * @property type 令牌类型标识符
 */
abstract class Token(@JvmField val type: Short) {
    /**
     * 令牌类型常量定义
     * @see TYPE_OPERATOR 运算符类型
     * @see TYPE_FUNCTION 函数类型
     * @see TYPE_BRACKET 括号类型
     * @see TYPE_NUMBER 数字类型
     * @see TYPE_IDENTIFIER 标识符类型
     * @see TYPE_STRING 字符串类型
     * @see TYPE_END 结束标识类型
     */
    companion object {
        /**
         * Type codes are compared by value, so every constant must stay distinct; the numbering
         * does not follow declaration order, with number at 1 and end at 7.
         */
        const val TYPE_OPERATOR: Short = 2
        const val TYPE_FUNCTION: Short = 3
        const val TYPE_BRACKET: Short = 4
        const val TYPE_NUMBER: Short = 1
        const val TYPE_IDENTIFIER: Short = 6
        const val TYPE_STRING: Short = 5
        const val TYPE_END: Short = 7
    }
}
