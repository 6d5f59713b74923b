package expression.token

/**
 * 数字令牌实现类，存储数值型表达式元素。
 * @param value 解析后的双精度浮点数值
 */
class NumberToken(@JvmField val value: Double) : Token(TYPE_NUMBER) {

    /**
     * 构造函数，将字符数组解析为数字令牌。
     * @param chars 字符数组
     * @param offset 起始偏移量
     * @param length 数字长度
     */
    constructor(chars: CharArray?, offset: Int, length: Int) : this(
        String(chars!!, offset, length).toDouble()
    )
}
