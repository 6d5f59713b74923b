/*
 * Each read returns the same shared Environment, so this object holds no sizes of its own.
 */
package environment

/**
 * The keyboard sizes under the name the 帮回复 panel reads them by.
 */
object EnvironmentSingleton {
    val instance: Environment
        get() = Environment.getInstance()
}
