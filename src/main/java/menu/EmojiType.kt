/*
 * Two constants in a fixed order: Emojicon has ordinal 0 and Emoticon has 1.
 */
package menu

/**
 * The two emoji pages of the symbol container: pictures (Emojicon) and text faces (Emoticon).
 */
enum class EmojiType {
    Emojicon,
    Emoticon
}
