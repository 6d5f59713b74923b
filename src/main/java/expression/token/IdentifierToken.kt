/*
 * Keeps a name string in a token tagged with the identifier type.
 */
package expression.token

class IdentifierToken(@JvmField val name: String) : Token(TYPE_IDENTIFIER)
