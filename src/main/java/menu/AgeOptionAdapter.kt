/*
 * Each label is a fixed string kept apart from the entry's name. ordinal, name and values() follow
 * this declaration order and spelling, while the shown text comes only from label.
 */
package menu

/**
 * The keyboard's menu entries, each with the label shown for it.
 */
enum class AgeOptionAdapter(val label: String) {
    HelpRecover("帮回复"),
    HelpStart("帮开场"),
    HelpPolish("帮润色"),
    HelpInputMethod("键盘"),
    CandidatesMore("更多"),
    Emojicon("表情"),
    Emoticon("颜文字"),
    ClipBoard("剪贴板"),
    Phrases("常用语"),
    Custom("设置"),
    CloseSKB("收起"),
    SwitchKeyboard("切换键盘"),
    EmojiInput("表情联想"),
    JianFan("简繁切换"),
    DarkTheme("深色模式"),
    KeyboardHeight("键盘高度"),
    SymbolShow("符号显示"),
    Mnemonic("助记符"),
    NumberRow("数字行"),
    FlowerTypeface("花漾字"),
    OneHanded("单手模式"),
    FloatKeyboard("悬浮键盘"),
    LockEnglish("锁定英文"),
    Handwriting("手写设置"),
    Feedback("反馈"),
    Settings("键盘设置"),
    SettingsMenu("打开应用"),
    EnableSystemInputMethodSettings("切换输入法")
}
