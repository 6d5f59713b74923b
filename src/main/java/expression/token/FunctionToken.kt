/*
 * Wraps an exp4j Function in a token tagged with the function type.
 */
package expression.token

import net.objecthunter.exp4j.function.Function

class FunctionToken(@JvmField val function: Function) : Token(TYPE_FUNCTION)
